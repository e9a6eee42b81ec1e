/*
 * Renders an expandable three-level contact directory in a single RecyclerView. Level 0 rows are
 * group headers. Level 1 rows are either expandable departments or single contacts, depending on
 * their type. Level 2 rows are contacts. Expansion uses the base adapter's expand and collapse,
 * which add or remove child rows below the tapped row, so labels and icons are read from each
 * item's expanded flag on every bind. In department names containing the current keyword, the
 * first match is coloured. Phone taps go to an optional host listener, address taps open a
 * map-choice dialog, and every click is also passed to an analytics tracker.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.MapChooseDialog;

import java.util.List;

public class ContactItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Search text to highlight in department names. It starts empty and is read on each bind, so a
     * new value shows only on rows bound after it is set.
     */
    private String keyWord;
    /**
     * Receives phone taps from both Level 1 and Level 2 contact rows. It may stay null, and then
     * taps are only tracked.
     */
    private OnClickPhoneNumerListener onClickPhoneNumerListener;

    public ContactItemAdapter(List<MultiItemEntity> data) {
        super(data);
        keyWord = "";
        // View types 0, 1 and 2 select the three layouts. Each item's type must match its class,
        // because convert casts the item to the ContactBean level for that type.
        addItemType(0, R.layout.item_contact_first);
        addItemType(1, R.layout.item_contact_second);
        addItemType(2, R.layout.item_contact_third);
    }

    /**
     * Does not refresh the list; the caller must rebind rows for the new highlight to appear.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                // A Level 0 group header. Its title, collapse/expand label and minus/arrow icon
                // follow the item's expanded flag.
                final ContactBean.Level0 lv0 = (ContactBean.Level0) item;
                helper.setText(R.id.item_contact_name, lv0.title);
                helper.setText(R.id.tv_right, lv0.isExpanded() ? "收起" : "展开");
                helper.setImageResource(R.id.iv_right, lv0.isExpanded() ? R.mipmap.ic_minus : R.mipmap.ic_icon_right);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing other groups shifts this row's adapter position.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            // With the default animation, collapse removes this group's child rows
                            // below it and expand inserts them.
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                        // Click tracking runs after the toggle, and anything it throws is caught
                        // and dropped, so the tap's own effect is never undone.
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        } catch (Throwable throwable) {
                        }
                    }
                });
                break;
            case 1:
                final ContactBean.Level1 lv1 = (ContactBean.Level1) item;
                // Type "1" marks a Level 1 item that is itself an expandable department with a
                // phone number and address. Any other type is drawn as a single contact entry.
                if (TextUtils.equals("1", lv1.getType())) {
                    // setGone shows the view when passed true and removes it from layout when
                    // passed false. Here the contact block is hidden and the department header is
                    // shown.
                    helper.setGone(R.id.ll_contact_info, false);
                    helper.setGone(R.id.item_dep_name_rl, true);
                    helper.setGone(R.id.view_line_mid, true);
                    helper.setText(R.id.item_dep_name, lv1.getTitle());
                    helper.setText(R.id.tv_right, lv1.isExpanded() ? "收起" : "展开");
                    helper.setImageResource(R.id.item_dep_arrow, lv1.isExpanded() ? R.mipmap.ic_minus : R.mipmap.ic_icon_right);
                    helper.setText(R.id.tv_phone, lv1.getBean().getPhonenum());
                    // The address line takes space only when an address exists.
                    if (TextUtils.isEmpty(lv1.getBean().getAddress())) {
                        helper.setGone(R.id.item_dep_address, false);
                    } else {
                        helper.setGone(R.id.item_dep_address, true);
                    }
                    helper.setText(R.id.item_dep_address, lv1.getBean().getAddress());

                    // Hands the department's stored phone number to the listener, without the
                    // empty-text substitution used for display.
                    helper.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onClickPhoneNumerListener != null) {
                                onClickPhoneNumerListener.onClickNumber(lv1.getBean().getPhonenum());
                            }
                            try {
                                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                            } catch (Throwable throwable) {
                            }
                        }
                    });

                    helper.getView(R.id.item_dep_address).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog gets only the address, as empty text when there is none;
                            // the other four arguments are always empty.
                            MapChooseDialog dialog = new MapChooseDialog(mContext, "", "", "", "", TextUtils.isEmpty(lv1.getBean().getAddress()) ? "" : lv1.getBean().getAddress());
                            dialog.show();
                            try {
                                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                            } catch (Throwable throwable) {
                            }
                        }
                    });

                    // Tapping the row toggles its children without animation. The type is checked
                    // again inside the listener, and a non-"1" item only records the click.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.equals("1", lv1.getType())) {
                                try {
                                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                                } catch (Throwable throwable) {
                                }
                                return;
                            }
                            int pos = helper.getAdapterPosition();
                            if (lv1.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                            try {
                                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                            } catch (Throwable throwable) {
                            }
                        }
                    });
                } else {
                    // The single-contact case is the mirror image: the contact block and address
                    // are shown, and the department header and middle divider are hidden.
                    helper.setGone(R.id.ll_contact_info, true);
                    helper.setGone(R.id.item_dep_name_rl, false);
                    helper.setGone(R.id.view_line_mid, false);
                    // The address view is shown only when an address exists.
                    helper.setGone(R.id.tv_address, !TextUtils.isEmpty(lv1.getBean().getAddress()));
                    helper.setText(R.id.item_dep_phone_number, TextUtils.isEmpty(lv1.getBean().getPhonenum()) ? "" : lv1.getBean().getPhonenum());
                    helper.setText(R.id.tv_gov_name, TextUtils.isEmpty(lv1.getBean().getDepname()) ? "" : lv1.getBean().getDepname());
                    helper.setText(R.id.tv_address, TextUtils.isEmpty(lv1.getBean().getAddress()) ? "" : lv1.getBean().getAddress());
                    // Only the first match is coloured. For the name "City Police Bureau" and
                    // keyword "Police", indexOf gives 5 and the span covers characters 5 to 11.
                    // With no match the plain name is set. keyWord must be non-null, because
                    // String.contains throws on null.
                    if (!TextUtils.isEmpty(lv1.getBean().getDepname()) && lv1.getBean().getDepname().contains(keyWord)) {
                        SpannableString spannableString = new SpannableString(lv1.getBean().getDepname());
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2626")),lv1.getBean().getDepname().indexOf(keyWord),lv1.getBean().getDepname().indexOf(keyWord)+keyWord.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tv_gov_name, spannableString);
                    }else {
                        helper.setText(R.id.tv_gov_name, TextUtils.isEmpty(lv1.getBean().getDepname()) ? "" : lv1.getBean().getDepname());
                    }
                    // Address and phone taps here behave like the department case but read from
                    // the nested bean of this contact.
                    helper.getView(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MapChooseDialog dialog = new MapChooseDialog(mContext, "", "", "", "", TextUtils.isEmpty(lv1.getBean().getAddress()) ? "" : lv1.getBean().getAddress());
                            dialog.show();
                            try {
                                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                            } catch (Throwable throwable) {
                            }
                        }
                    });

                    helper.getView(R.id.item_dep_phone_number).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onClickPhoneNumerListener != null) {
                                onClickPhoneNumerListener.onClickNumber(lv1.getBean().getPhonenum());
                            }
                            try {
                                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                            } catch (Throwable throwable) {
                            }
                        }
                    });
                }

                break;
            case 2:
                // A Level 2 row is a leaf contact, drawn like the non-"1" Level 1 case with the
                // same highlight and tap handling. Its fields are read from the item itself
                // instead of a nested bean.
                final ContactBean.Level2 lv2 = (ContactBean.Level2) item;
                helper.setText(R.id.item_dep_phone_number, TextUtils.isEmpty(lv2.getPhonenum()) ? "" : lv2.getPhonenum());
                helper.setText(R.id.tv_gov_name, TextUtils.isEmpty(lv2.getDepname()) ? "" : lv2.getDepname());
                helper.setText(R.id.tv_address, TextUtils.isEmpty(lv2.getAddress()) ? "" : lv2.getAddress());
                if (!TextUtils.isEmpty(lv2.getDepname()) && lv2.getDepname().contains(keyWord)) {
                    SpannableString spannableString = new SpannableString(lv2.getDepname());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2626")),lv2.getDepname().indexOf(keyWord),lv2.getDepname().indexOf(keyWord)+keyWord.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_gov_name, spannableString);
                }else {
                    helper.setText(R.id.tv_gov_name, TextUtils.isEmpty(lv2.getDepname()) ? "" : lv2.getDepname());
                }

                helper.getView(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MapChooseDialog dialog = new MapChooseDialog(mContext, "", "", "", "", TextUtils.isEmpty(lv2.getAddress()) ? "" : lv2.getAddress());
                        dialog.show();
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        } catch (Throwable throwable) {
                        }
                    }
                });

                helper.getView(R.id.item_dep_phone_number).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickPhoneNumerListener != null) {
                            // The listener gets the stored number, which may differ from the empty
                            // text shown when no number exists.
                            onClickPhoneNumerListener.onClickNumber(lv2.getPhonenum());
                        }
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                        } catch (Throwable throwable) {
                        }
                    }
                });
                break;
            // Any other view type is left unbound.
            default:
                break;
        }
    }

    public void setOnClickPhoneNumerListener(OnClickPhoneNumerListener onClickPhoneNumerListener) {
        this.onClickPhoneNumerListener = onClickPhoneNumerListener;
    }

    /**
     * Implemented by the host to act on a tapped phone number.
     */
    public interface OnClickPhoneNumerListener{
        void onClickNumber(String number);
    }

}
