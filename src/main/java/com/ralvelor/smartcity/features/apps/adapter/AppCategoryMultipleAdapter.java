/*
 * Builds and shows a sectioned list of city services and news. setItemViewType turns a flat list
 * of AppBean into display items, placing a featured section, an online section and a news section
 * in that order, each behind its own header; the caller then passes that list to the adapter.
 * convert binds each item by its view type, loading images with Glide and sending taps either to a
 * router path or to H5SkipInterceptor. Every item also carries a span size: 2 for headers,
 * featured and news items, and 1 for online items.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

import java.util.ArrayList;
import java.util.List;

public class AppCategoryMultipleAdapter extends BaseMultiItemQuickAdapter<MultileAppCategoryItem,BaseViewHolder> {
    private Context mContext;
    protected boolean isScrolling=false;
    public AppCategoryMultipleAdapter(Context context,List<MultileAppCategoryItem> data){
        super(data);
        mContext=context;
        // View types 0 and 1 are headers, 2 is a featured app, 3 an online app and 5 a news entry;
        // no layout is registered for type 4, and setItemViewType produces only these five types.
        addItemType(0, R.layout.item_appcategory_title);
        addItemType(1, R.layout.item_appcategory_title_top);
        addItemType(2, R.layout.item_traffic_tsfw);
        addItemType(3, R.layout.item_traffic_zxfw);
        addItemType(5, R.layout.item_traffic_bszx);
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultileAppCategoryItem item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title,item.getText());

                // setVisible hides with INVISIBLE, so the button keeps its space; only a header
                // that was given a right text shows it.
                if(TextUtils.isEmpty(item.getRightText())){
                    helper.setVisible(R.id.btnMore1,false);
                }else{
                    helper.setVisible(R.id.btnMore1,true);
                    helper.setText(R.id.btnMore1,item.getRightText());
                }
                // The listener is set on every bind, even while the button is hidden, and it
                // always opens the same route whatever the header text.
                helper.getView(R.id.btnMore1).setOnClickListener(v -> {
                    ARouter.getInstance().build("/ui/journalism").navigation();
                });

                break;
                // This is the same as type 0 but is bound to tv_title1 in the title_top layout.
                case 1:
                helper.setText(R.id.tv_title1,item.getText());
                if(TextUtils.isEmpty(item.getRightText())){
                    helper.setVisible(R.id.btnMore1,false);
                }else{
                    helper.setVisible(R.id.btnMore1,true);
                    helper.setText(R.id.btnMore1,item.getRightText());
                }
                helper.getView(R.id.btnMore1).setOnClickListener(v -> {
                    ARouter.getInstance().build("/ui/journalism").navigation();
                });
                break;


            // News entries use the no-argument H5SkipInterceptor with the entry's href and a fixed
            // title, while the two app cases below pass the whole item.
            case 5:
                helper.setText(R.id.title,item.getContent());
                helper.setText(R.id.publish,item.getSrc());
                Glide.with(mContext)
                        .load(item.getImageUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_app_default))
                        .into(((ImageView)helper.getView(R.id.img)));
                helper.getView(R.id.item_bszx_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new H5SkipInterceptor().interceptor(item.getHref(),"资讯");
                    }
                });

                break;
            case 2:
                helper.setText(R.id.item_tsfw_name,item.getAppName());
                helper.setText(R.id.item_tsfw_dsc,item.getAppDesc());
                Glide.with(mContext)
                        .load(item.getAppIconId())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ccm))
                        .into((ImageView) helper.getView(R.id.item_tsfw_img));
                helper.getView(R.id.use).setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        // mContext must be an Activity here, because the cast runs at the moment
                        // of the tap.
                        new H5SkipInterceptor((Activity) mContext).interceptor(item);
                    }
                });
                break;
            case 3:
                helper.setText(R.id.item_zxfw_name,item.getAppName());
                Glide.with(mContext)
                        .load(item.getAppIconId())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.ic_app_default))
                        .into(((ImageView) helper.getView(R.id.item_zxfw_img)));
                helper.getView(R.id.item_zxfw_lv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new H5SkipInterceptor((Activity) mContext).interceptor(item);
                    }
                });

                break;
        }
    }


    /**
     * Sorts each bean by isVip. Null or empty makes only a news item (type 5), "1" makes both a
     * featured item (type 2) and an online item (type 3), and any other value makes only an online
     * item. For beans with isVip "", "1" and "0" the result is: featured header, 1 featured item,
     * online header, 2 online items, news header, 1 news item. An empty input gives an empty list.
     */
    public List<MultileAppCategoryItem> setItemViewType(List<AppBean> appBeans) {
        List<MultileAppCategoryItem> appCategoryItems = new ArrayList<>();
        MultileAppCategoryItem headOne = new MultileAppCategoryItem();
        headOne.setItemType(0);
        headOne.setSpanSize(2);
        headOne.setText("特色服务");

        MultileAppCategoryItem headThree = new MultileAppCategoryItem();
        headThree.setItemType(1);
        headThree.setSpanSize(2);
        headThree.setText("在线服务");

        List<MultileAppCategoryItem> mutilTsfws = new ArrayList<>();
        List<MultileAppCategoryItem> newsItems = new ArrayList<>();
        List<MultileAppCategoryItem> zxfws = new ArrayList<>();
        for(AppBean appBean: appBeans){
            if(TextUtils.isEmpty(appBean.getIsVip())){
                MultileAppCategoryItem mutilZxfw = new MultileAppCategoryItem();
                mutilZxfw.setContent(appBean.getContent());
                mutilZxfw.setCreateTime(appBean.getCreateTime());
                mutilZxfw.setHref(appBean.getHref());
                mutilZxfw.setAppId(appBean.getAppId());
                mutilZxfw.setIsTop(appBean.getIsTop());
                mutilZxfw.setSortId(appBean.getSortId());
                mutilZxfw.setSrc(appBean.getSrc());
                mutilZxfw.setImageUrl(appBean.getImageUrl());
                mutilZxfw.setItemType(5);
                mutilZxfw.setSpanSize(2);
                newsItems.add(mutilZxfw);
                // continue skips the online item below, so news beans never appear as apps.
                continue;
            }
            if("1".equals(appBean.getIsVip())){
                MultileAppCategoryItem featuredItem = new MultileAppCategoryItem();

                featuredItem.setAppId(appBean.getAppId());
                featuredItem.setAppType(appBean.getAppType());
                featuredItem.setAppName(appBean.getAppName());
                featuredItem.setAppDesc(appBean.getAppDesc());
                featuredItem.setAppIconId(appBean.getAppIconId());
                featuredItem.setAppUrl(appBean.getAppUrl());
                featuredItem.setItemType(2);
                featuredItem.setSpanSize(2);

                mutilTsfws.add(featuredItem);
            }

            // Every bean with a non-empty isVip reaches this point, including those already added
            // as featured.
            MultileAppCategoryItem onlineItem = new MultileAppCategoryItem();
            onlineItem.setAppId(appBean.getAppId());
            onlineItem.setAppType(appBean.getAppType());
            onlineItem.setAppName(appBean.getAppName());
            onlineItem.setAppDesc(appBean.getAppDesc());
            onlineItem.setAppIconId(appBean.getAppIconId());
            onlineItem.setAppUrl(appBean.getAppUrl());
            onlineItem.setItemType(3);
            // Online items alone take span size 1, which is half of the 2 given to every other
            // item.
            onlineItem.setSpanSize(1);

            zxfws.add(onlineItem);

        }
        if(mutilTsfws.size()>0){
            appCategoryItems.add(headOne);
            appCategoryItems.addAll(mutilTsfws);
        }

        if(zxfws.size()>0){
            appCategoryItems.add(headThree);
            appCategoryItems.addAll(zxfws);
        }

        MultileAppCategoryItem headFive = new MultileAppCategoryItem();
        // The news header uses the type 1 layout when a section sits above it, and the type 0
        // layout when news comes first.
        if(mutilTsfws.size()>0||zxfws.size()>0){
            headFive.setItemType(1);
            headFive.setSpanSize(2);

        }else{
            headFive.setItemType(0);
            headFive.setSpanSize(2);

        }
        headFive.setText("办事资讯");
        // Only this header has a right text, so only its more button becomes visible.
        headFive.setRightText("查看全部");
        // Each header is added only when at least one item sits under it.
        if(newsItems.size()>0){
            appCategoryItems.add(headFive);
            appCategoryItems.addAll(newsItems);
        }

        return appCategoryItems;
    }

}
