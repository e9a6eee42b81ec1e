/*
 * Binds the rows of a personal-centre app list. Each normal entry shows an app icon and name and,
 * when a login token is stored, a short description chosen by the app's special tag. The two
 * balance tags hide their value unless the entry's open-eyes flag is set. For those tags an eye
 * icon is shown, and its taps go to the adapter's item-child click listener. The flag is read from
 * the item on every bind. Entries of the empty type get their own layout but no per-item binding.
 */
package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.main.fragment.model.MainMeAppsEntity;
import com.ralvelor.smartcity.utils.StringUtils;

import java.util.List;

public class MainMeAadpter extends BaseMultiItemQuickAdapter<MainMeAppsEntity, BaseViewHolder> {

    /**
     * Used for the Glide loads; the colour lookups below use mContext inherited from the base
     * adapter instead.
     */
    private Context context;
    FrameLayout mEmptyLayout;


    /**
     * Registers the two entry types the list can hold: LAYOUT_NORMAL for app rows and LAYOUT_VIEW
     * for the empty-state row.
     */
    public MainMeAadpter(Context context, List<MainMeAppsEntity> data) {
        super(data);
        this.context = context;
        addItemType(MainMeAppsEntity.LAYOUT_NORMAL, R.layout.item_main_me);
        addItemType(MainMeAppsEntity.LAYOUT_VIEW, R.layout.item_main_me_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMeAppsEntity item) {
        switch (helper.getItemViewType()) {
            case MainMeAppsEntity.LAYOUT_NORMAL:

                // The eye icon is hidden first because holders are reused: only the two balance
                // cases below show it again, so any other row would otherwise keep an eye from an
                // earlier bind.
                helper.setGone(R.id.iv_eyes, false);
                // Eye taps are delivered to the adapter's item-child click listener rather than
                // handled here.
                helper.addOnClickListener(R.id.iv_eyes);
                ImageView view = helper.getView(R.id.my_account_gjj_img);
                // An app id of "-1" gets a fixed share drawable instead of a remote icon; every
                // other app loads getAppIconId with the default icon as placeholder while loading.
                if("-1".equals(item.getAppBean().getAppId())){
                    Glide.with(context).load(R.drawable.ic_mainme_share).into(view);
                }else{
                    Glide.with(context).load(item.getAppBean().getAppIconId()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into(view);
                }
                helper.setText(R.id.my_account_gjj_dsc, item.getAppBean().getAppName());

                // The description stays blank when no token is stored, and the null tag check
                // keeps the string switch below from throwing a NullPointerException.
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN)) || item.getAppBean() == null || item.getAppBean().getSpecialTag() == null) {
                    helper.setText(R.id.tv_des, "");
                } else {
                    switch (item.getAppBean().getSpecialTag()) {
                        case "APP_LUCK_DRAW":
                            // A missing value shows as 0. The text before the number is two
                            // characters plus a space, so the span starts at 3: with drawCount
                            // "12" the number sits at indices 3–4 and the span covers [3, 5).
                            String drawCount = "0";
                            if (!TextUtils.isEmpty(item.getAppBean().getValueDesc())) {
                                drawCount = item.getAppBean().getValueDesc();
                            }
                            SpannableString spannableString = new SpannableString("剩余 " + drawCount + " 次");
                            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_main)), 3,
                                    3 + drawCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tv_des, spannableString);
                            break;
                        case "APP_POINT":
                            String points = "0";
                            if (!TextUtils.isEmpty(item.getAppBean().getValueDesc())) {
                                points = item.getAppBean().getValueDesc();
                            }
                            // Here the number leads the text, so its colour span starts at 0:
                            // points "35" gives "35分" with [0, 2) coloured.
                            SpannableString spannableString2 = new SpannableString(points + "分");
                            spannableString2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_main)), 0,
                                    0 + points.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tv_des, spannableString2);
                            break;
                        case "APP_SOCIAL_SECURITY":
                            KLog.e("=======社保：：");
                            // "0000" is used when no balance is given. Masking happens before the
                            // span is sized, so the coloured range follows the length of the text
                            // actually shown.
                            String socialSecurityBalance = "0000";
                            if (!TextUtils.isEmpty(item.getAppBean().getValueDesc())) {
                                socialSecurityBalance = item.getAppBean().getValueDesc();
                            }
                            // The eye drawable mirrors the item's open-eyes flag: closed masks the
                            // value and shows the invisible icon, open shows the raw value and the
                            // visible icon.
                            if (!item.isOpenEyes()) {
                                socialSecurityBalance = StringUtils.replaceAllWithStar(socialSecurityBalance);
                                helper.setImageResource(R.id.iv_eyes, R.drawable.img_pass_invisible);
                            } else {
                                helper.setImageResource(R.id.iv_eyes, R.drawable.img_pass_visible);
                            }
                            SpannableString spannableString3 = new SpannableString("余额 " + socialSecurityBalance + " 元");
                            spannableString3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_main)), 3,
                                    3 + socialSecurityBalance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tv_des, spannableString3);
                            // Shows the eye icon that was hidden at the top of this case.
                            helper.setGone(R.id.iv_eyes, true);
                            break;
                        case "APP_ACCUMULATION_FUND":
                            // Same default, masking and colouring steps as the social-security
                            // balance above.
                            String fundBalance = "0000";
                            if (!TextUtils.isEmpty(item.getAppBean().getValueDesc())) {
                                fundBalance = item.getAppBean().getValueDesc();
                            }
                            if (!item.isOpenEyes()) {
                                fundBalance = StringUtils.replaceAllWithStar(fundBalance);
                                helper.setImageResource(R.id.iv_eyes, R.drawable.img_pass_invisible);
                            } else {
                                helper.setImageResource(R.id.iv_eyes, R.drawable.img_pass_visible);
                            }
                            SpannableString spannableString4 = new SpannableString("余额 " + fundBalance + " 元");
                            spannableString4.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_main)), 3,
                                    3 + fundBalance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tv_des, spannableString4);
                            helper.setGone(R.id.iv_eyes, true);
                            break;
                        case "APP_CONTACT_US":
                            // The whole value is coloured; an empty value clears any text left
                            // from an earlier bind.
                            if (!TextUtils.isEmpty(item.getAppBean().getValueDesc())) {
                                SpannableString spannableStringContact = new SpannableString(item.getAppBean().getValueDesc());
                                spannableStringContact.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_text_main)), 0,
                                        item.getAppBean().getValueDesc().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                helper.setText(R.id.tv_des, spannableStringContact);
                            } else {
                                helper.setText(R.id.tv_des, "");
                            }
                            break;
                        default:
                            // Any other tag shows the raw value text without styling.
                            helper.setText(R.id.tv_des, item.getAppBean().getValueDesc());
                            break;
                    }
                }
                break;

            // The empty-state layout needs no per-item data, so nothing is bound for it.
            default:
                break;
        }
    }
}
