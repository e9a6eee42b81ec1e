/*
 * Renders each address entry in a list as a title line, a composed address line and a location
 * icon whose image and title colour follow the entry's selected flag. Once a keyword is set
 * through setkeyWord, the icon is hidden and the first match of the keyword in the title is tinted
 * blue. The keyword stays until it is set again, and it applies to every row bound after that.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.apps.model.AddressSelectionBean;

import java.util.List;

/**
 * @desc 地址选择界面
 */
public class AddressSelectionAdapter extends BaseQuickAdapter<AddressSelectionBean, BaseViewHolder> {
    private String keyWord;
    private boolean isSearch = false;

    public AddressSelectionAdapter(List<AddressSelectionBean> dataList) {
        super(R.layout.item_address_selection, dataList);
        isSearch = false;
    }

    public AddressSelectionAdapter(List<AddressSelectionBean> dataList, boolean isSearch) {
        super(R.layout.item_address_selection, dataList);
        this.isSearch = isSearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressSelectionBean item) {

        helper.setText(R.id.tv_district, item.getTitle());

        // When city and province are equal, the province is left out so the same name is not shown
        // twice; otherwise the line joins province, city, adName and snippet with no separator.
        if (TextUtils.equals(item.getCity(), item.getProvince()))
            helper.setText(R.id.tv_address, item.getCity() + item.getAdName() + item.getSnippet());
        else
            helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getAdName() + item.getSnippet());

        // The address line is hidden whenever the snippet is empty, even though a text was
        // composed for it just above.
        if (TextUtils.isEmpty(item.getSnippet()))
            helper.setGone(R.id.tv_address, false);
        else
            helper.setGone(R.id.tv_address, true);

        //关键字不为空时,根据关键字匹配进行标色
        if (!TextUtils.isEmpty(keyWord)) {
            helper.setGone(R.id.iv_loc, false);
            // indexOf finds only the first match, so for the title "abab" and the keyword "ab"
            // only characters 0 to 2 are tinted.
            if (!TextUtils.isEmpty(keyWord) && item.getTitle().contains(keyWord)) {
                SpannableString ss = new SpannableString(item.getTitle());
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4286FE")), item.getTitle().indexOf(keyWord), item.getTitle().indexOf(keyWord) + keyWord.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_district, ss);
            }
        } else helper.setGone(R.id.iv_loc, true);
        // This runs after the keyword step, so it sets the icon image even when the icon is
        // hidden, and it sets the base title colour under any keyword span.
        if (item.isSelected()) {
            helper.setImageResource(R.id.iv_loc, R.drawable.ic_alloc_blue);
            helper.setTextColor(R.id.tv_district, Color.parseColor("#4286FE"));
        } else {
            helper.setImageResource(R.id.iv_loc, R.drawable.ic_alloc_normal);
            helper.setTextColor(R.id.tv_district, Color.parseColor("#333333"));
        }
    }

    public void setkeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
