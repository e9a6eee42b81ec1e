package com.ralvelor.smartcity.features.main.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows AppBean entries wrapped as MultileNewsAppItem; each item's type (set in setItemViewType)
 * picks one of the two layouts below.
 */
public class MultipleNewsAdapter extends BaseMultiItemQuickAdapter<MultileNewsAppItem, BaseViewHolder> {

    /**
     * convert loads images through mContext, so the caller's context is kept here.
     */
    public MultipleNewsAdapter(Context mContext, List<MultileNewsAppItem> data) {
        super(data);
        this.mContext = mContext;

        // Layout_category_item_2: text-only item, Layout_category_item_1: item with image
        addItemType(MultileNewsAppItem.Layout_category_item_2, R.layout.item_home_news_default);
        addItemType(MultileNewsAppItem.Layout_category_item_1, R.layout.item_home_news_image);

    }


    @Override
    protected void convert(BaseViewHolder helper, MultileNewsAppItem item) {
        switch (helper.getItemViewType()) {
            case MultileNewsAppItem.Layout_category_item_2:
                try {
                    // Empty fields show as "". A non-empty source gets a trailing space to
                    // separate it from the time. If the time doesn't match "yyyy-MM-dd HH:mm:ss",
                    // the fields set before it keep their new text and the time view is
                    // cleared.
                    helper.setText(R.id.tv_new_content, TextUtils.isEmpty(item.getBean().getAppName()) ? "" : item.getBean().getAppName())
                            .setText(R.id.tv_src, TextUtils.isEmpty(item.getBean().getSrcCode()) ? "" : item.getBean().getSrcCode() + " ")
                            .setText(R.id.tv_content_time, TextUtils.isEmpty(item.getBean().getCreateTime()) ? "" : TimeUtils.format(TimeUtils.stringToLong(item.getBean().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                } catch (Exception e) {
                    // malformed items keep their other fields; the time is cleared
                    helper.setText(R.id.tv_content_time, "");
                }
                break;
            case MultileNewsAppItem.Layout_category_item_1:
                try {
                    // The image is requested first, so it still loads if a later text step throws.
                    Glide.with(mContext).load(item.getBean().getImageUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into((ImageView) helper.getView(R.id.iv_news_img));
                    helper.setText(R.id.tv_new_title, TextUtils.isEmpty(item.getBean().getAppName()) ? "" : item.getBean().getAppName())
                            .setText(R.id.tv_new_content, TextUtils.isEmpty(item.getBean().getContent()) ? "" : item.getBean().getContent())
                            .setText(R.id.tv_src, TextUtils.isEmpty(item.getBean().getSrcCode()) ? "" : item.getBean().getSrcCode() + " ")
                            .setText(R.id.tv_content_time, TextUtils.isEmpty(item.getBean().getCreateTime()) ? "" : TimeUtils.format(TimeUtils.stringToLong(item.getBean().getCreateTime(), "yyyy-MM-dd HH:mm:ss")));
                } catch (Exception e) {
                    // malformed items keep their other fields; the time is cleared
                    helper.setText(R.id.tv_content_time, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds items from raw beans and keeps only those whose platform type contains "1". Because
     * this is a substring match, "1", "1,2" and "21" all qualify. An item is Layout_category_item_1
     * when it has an image URL and Layout_category_item_2 otherwise. The result is a new list; the
     * adapter's data is not changed.
     */
    public List<MultileNewsAppItem> setItemViewType(List<AppBean> data) {
        List<MultileNewsAppItem> dataRes = new ArrayList<>();

        for (AppBean bean : data) {
            if (bean.getPlatformType() != null && bean.getPlatformType().contains("1")) {
                MultileNewsAppItem item = new MultileNewsAppItem();
                if (TextUtils.isEmpty(bean.getImageUrl())) {
                    item.setItemType(MultileNewsAppItem.Layout_category_item_2);
                } else {
                    item.setItemType(MultileNewsAppItem.Layout_category_item_1);
                }
                item.setBean(bean);
                dataRes.add(item);
            }
        }

        return dataRes;
    }

}
