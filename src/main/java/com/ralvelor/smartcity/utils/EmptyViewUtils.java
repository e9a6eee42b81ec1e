/*
 * Builds and updates a reusable placeholder view that stands in for missing content. The
 * constructor either adopts a caller-supplied view or inflates the shared placeholder layout. It
 * then looks up the image, title, description, reload button and network-check link, and records
 * the reload button's starting text and background color. showView switches on one of the integer
 * type constants to set the image, the texts, which views are visible and the reload button's
 * look, then binds the caller's click handler to that button. Callers place getEmptyView() in
 * their screen and call showView whenever the state changes; setShowNetCheck reveals the link that
 * showView wires to the network check route.
 */
package com.ralvelor.smartcity.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;

/**
 * PlaceHolder占位页面
 *
 */
public class EmptyViewUtils {

    /**
     * These codes are only matched by showView's switch, so each value must stay unique, since a
     * duplicate case label fails to compile; empty states use 1000 to 1014, the network error 2001
     * and searches 3001 to 3002.
     */
    public static final int TYPE_DEFAULT = 0; //默认为数据刷新
    public static final int TYPE_EMPTY_DEFAULT = 1000; //无数据，数据被偷走了

    /**
     * Empty
     */
    public static final int TYPE_EMPTY_NORMAL = 1001; //无数据，精彩期待
    public static final int TYPE_EMPTY_ORDER = 1002;  //无数据，无预约事项
    public static final int TYPE_EMPTY_ADDRESS = 1003;//无数据，点击添加地址
    /**
     * Renders exactly like TYPE_EMPTY_NORMAL, so the two differ only in the code the caller
     * passes.
     */
    public static final int TYPE_EMPTY_SHARE_LIFE = 1004; //无数据，精彩期待
    public static final int TYPE_EMPTY_SHARE_MY = 1005; //分享空
    public static final int TYPE_EMPTY_EMAIL = 1006; //无邮件
    public static final int TYPE_EMPTY_DONE = 1007; //已办事项空
    public static final int TYPE_EMPTY_TODO = 1008; //待办事项空
    public static final int TYPE_EMPTY_APPSEARCH = 1009; //应用搜索空
    public static final int TYPE_EMPTY_ORGANIZATION = 1010; //部门空
    public static final int TYPE_EMPTY_GOVERNMENT = 1011; //暂无数据，还没有评论，快来评论吧～
    public static final int TYPE_EMPTY_NEWS = 1012; //消息中心 没有推送消息～
    public static final int TYPE_EMPTY_DEMAND_MY = 1013; //我的需求空
    public static final int TYPE_EMPTY_POINT_HISTORY = 1014; //积分明细 过去一年无积分明细
    /**
     * Network
     */
    public static final int TYPE_NETERROR = 2001; //无网络

    /**
     * Search
     */
    public static final int TYPE_SEARCH_NULL = 3001; //搜索为空
    public static final int TYPE_SEARCH_ORGANIZATION = 3002; //搜索部门空

    /**
     * Root of the placeholder; every other view field is found inside it, so a supplied view must
     * contain the same ids as the inflated layout.
     */
    private View mEmptyView;

    private ImageView mPlaceImage;
    private TextView mPlaceTitle;
    private TextView mPlaceDesc;
    /**
     * Hidden at construction; only TYPE_NETERROR and TYPE_EMPTY_SHARE_MY make it visible again.
     */
    private RoundTextView mReload;
    /**
     * Its visibility is changed only by setShowNetCheck, never by showView.
     */
    private TextView tv_netcheck;
    private Context context;
    /**
     * Text and color captured from the layout before any showView call, so TYPE_NETERROR can undo
     * what TYPE_EMPTY_SHARE_MY writes over them.
     */
    private CharSequence mReloadText;
    private int mReloadColor;


    /**
     * With a null view the layout is inflated with no parent, so the caller must attach
     * getEmptyView() itself. The lookups below run before anything else, so a layout lacking
     * rtv_reload fails here with a NullPointerException.
     */
    public EmptyViewUtils(Context context, View placeHolderView) {
        if (null != placeHolderView) {
            this.mEmptyView = placeHolderView;
        } else {
            this.mEmptyView = LayoutInflater.from(context).inflate(R.layout.layout_common_placeholder, null);
        }
        this.context = context;
        mPlaceImage  = mEmptyView.findViewById(R.id.placeImage);
        mPlaceTitle  = mEmptyView.findViewById(R.id.placeTitle);
        mPlaceDesc   = mEmptyView.findViewById(R.id.placeDesc);
        mReload      = mEmptyView.findViewById(R.id.rtv_reload);
        tv_netcheck      = mEmptyView.findViewById(R.id.tv_netcheck);
        // Hiding the button first means a fresh instance shows no reload action until a type that
        // wants it is shown.
        mReload.setVisibility(View.GONE);
        // Read here, while the button still holds its layout values; reading after a
        // TYPE_EMPTY_SHARE_MY call would capture the replaced label and color instead.
        mReloadText = mReload.getText();
        mReloadColor = mReload.getDelegate().getBackgroundColor();
    }

    /**
     * One-way switch: nothing in this class hides the link again, so it stays visible across every
     * later showView call.
     */
    public void setShowNetCheck(){
        tv_netcheck.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the same instance on every call, so updates made by showView appear wherever the
     * caller has already placed it.
     */
    public View getEmptyView() {
        return this.mEmptyView;
    }

    /**
     * Apart from the title being made visible first, each case sets only some views, so anything a
     * case leaves untouched keeps the state from the previous call. A type with no matching case
     * changes no other content but still rebinds both listeners.
     */
    public void showView(int type, View.OnClickListener onClick) {

        mPlaceTitle.setVisibility(View.VISIBLE);
        switch (type) {

            case TYPE_DEFAULT:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("正在刷新~");
                mPlaceDesc.setVisibility(View.GONE);
                mReload.setVisibility(View.GONE);
                break;

            case TYPE_EMPTY_DEFAULT:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("糟糕，数据被偷走了~");
                mReload.setVisibility(View.GONE);
                break;

            // Restores the constructor's label and color. For example, after TYPE_EMPTY_SHARE_MY
            // relabels the button and tints it with colorAccent, a following TYPE_NETERROR shows
            // the original label and background again.
            case TYPE_NETERROR:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("没有网络");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("请检查网络配置");
                mReload.setVisibility(View.VISIBLE);
                mReload.setText(mReloadText);
                mReload.getDelegate().setBackgroundColor(mReloadColor);
                break;

            case TYPE_EMPTY_NORMAL:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("精彩内容敬请期待");
                mReload.setVisibility(View.GONE);
                break;

            case TYPE_EMPTY_SHARE_LIFE:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("精彩内容敬请期待");
                mReload.setVisibility(View.GONE);
                break;

            // The button shown here fires the same onClick passed to showView that the network
            // reload uses, so the caller's listener must act according to the type it asked for.
            case TYPE_EMPTY_SHARE_MY:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.GONE);
                mReload.setVisibility(View.VISIBLE);
                // The text and background set here are restored only by TYPE_NETERROR.
                mReload.setText("去发布");
                mReload.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.colorAccent));

                break;
            case TYPE_EMPTY_EMAIL:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("快点击右上角新建发送第一条邮件吧！");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_ORDER:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("您还没有预约事项");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_ADDRESS:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("点击右上角进行添加地址！");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_DONE:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("您还没有已办事项");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_TODO:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("您还没有待办事项");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_APPSEARCH:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("搜应用");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("输入关键词搜索");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_ORGANIZATION:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("暂时没有相关服务热线~");
                mReload.setVisibility(View.GONE);
                break;
            // The only case that uses the search placeholder image; every other case except
            // TYPE_EMPTY_POINT_HISTORY uses the generic empty image.
            case TYPE_SEARCH_NULL:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_search);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.GONE);
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_SEARCH_ORGANIZATION: //搜索组织没有结果
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("换个词试试~");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_GOVERNMENT:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("还没有评论，快来评论吧～");
                mReload.setVisibility(View.GONE);
                break;
            case TYPE_EMPTY_NEWS:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("还没有推送消息～");
                mReload.setVisibility(View.GONE);
                break;
            // Uses its own image and shows only the description.
            case TYPE_EMPTY_POINT_HISTORY:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty_jifen);
                // The title is hidden here only; each call makes it visible again first.
                mPlaceTitle.setVisibility(View.GONE);
                mPlaceDesc.setVisibility(View.VISIBLE);
                mPlaceDesc.setText("近一年暂无数据");
                mReload.setVisibility(View.GONE);
                break;
            // Shows only the image and title, hiding both the description and the button.
            case TYPE_EMPTY_DEMAND_MY:
                mPlaceImage.setImageResource(R.mipmap.ic_placeholder_empty);
                mPlaceTitle.setText("暂无数据");
                mPlaceDesc.setVisibility(View.GONE);
                mReload.setVisibility(View.GONE);
                break;
        }
        // Rebound on every call, so the listener passed most recently wins; passing null removes
        // the previous one.
        mReload.setOnClickListener(onClick);
        // A new listener is created on each call and routes through ARouter to the network check
        // page; it has effect only once setShowNetCheck has made the link visible.
        tv_netcheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/ui/network_check").navigation();
            }
        });

    }

}
