/*
 * Shows mixed search results, picking a layout for each row by its view type. On every bind it
 * reads the current text of the given EditText, trims it, and tints where that keyword last
 * appears in app and department names. Hot-word and text rows show their text unchanged. Rows of
 * types 3 and 4 share one layout and get no data bound here.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.apps.model.SearchModel;

import java.util.List;

public class SearchMainAdapter extends BaseMultiItemQuickAdapter<SearchModel, BaseViewHolder> {

    /**
     * Read on every bind, so highlighting always follows the box's current text, not the text at
     * construction.
     */
    private EditText mEditText;

    public SearchMainAdapter(@Nullable List<SearchModel> data, EditText editText) {
        super(data);
        // 0: hot word, 1: text, 2: app, 3: more apps, 4: more departments, 5: department
        addItemType(0, R.layout.item_search_hot);
        addItemType(1, R.layout.item_search_text);
        addItemType(2, R.layout.item_search_normal);
        addItemType(3, R.layout.item_search_more);
        addItemType(4, R.layout.item_search_more);
        addItemType(5, R.layout.item_search_normal);
        mEditText = editText;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel item) {
        // Trimmed so spaces around the keyword do not stop a match; matching is case-sensitive.
        String keyWord = mEditText.getText().toString().trim();
        switch (helper.getItemViewType()) {
            case 0:
                // Joining with the empty string gives setText a String, whatever type getWords
                // returns.
                helper.setText(R.id.tv_hot, "" + item.getHotWord().getWords());
                break;
            case 2:
                String name = item.getAppBean().getAppName();
                // lastIndexOf tints only the last match; for "Tax Tax" and keyword "Tax", start is
                // 4 and end is 7. An empty keyword gives start equal to the name length, so the
                // span is empty and nothing shows as tinted.
                int start = name.lastIndexOf(keyWord);
                if (start < 0) {
                    helper.setText(R.id.tv_hot, name);
                } else {
                    int end = start + keyWord.length();
                    SpannableString spannableString = new SpannableString(name);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_hot, spannableString);
                }

                Glide.with(mContext)
                        .load(item.getAppBean().getAppIconId())
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_app_default))
                        .into((ImageView) helper.getView(R.id.icon));
                break;
            case 5:
                // Department rows always show the fixed department drawable rather than a per-item
                // icon.
                Glide.with(mContext)
                        .load(R.drawable.ic_search_department)
                        .into((ImageView) helper.getView(R.id.icon));
                String nameD = item.getDepartmentBean().getName();
                // Same last-match rule as app rows, applied to the department name.
                int startD = nameD.lastIndexOf(keyWord);
                if (startD < 0) {
                    helper.setText(R.id.tv_hot, nameD);
                } else {
                    int end = startD + keyWord.length();
                    SpannableString spannableString = new SpannableString(nameD);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorAccent)),
                            startD, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_hot, spannableString);
                }
                break;
            case 1:
                helper.setText(R.id.tv_hot, item.getText());
                break;
            // Types 3 and 4 land here, so their more-rows keep whatever the layout holds by
            // default.
            default:
                break;
        }
    }
}
