/*
 * Shows a points page with three parts: a header with the total points, the rank and a star
 * rating, a list of point-earning rules, and a footer list built from the response's point-consume
 * list. On every onResume, on pull-to-refresh and after a successful setPoints, the activity asks
 * JiFenPresenter for both the points summary and the rule list, and the presenter answers through
 * onGetPointsSuccess and onGetPointsRuleSuccess. The header and footer are inflated by hand and
 * attached to JiFenRuleAdapter, so their views are looked up with findViewById. Tapping a rule's
 * button dispatches on the rule id, leading to sharing, navigation, an immediate points claim or
 * an H5 interceptor.
 */
package com.ralvelor.smartcity.features.jifen;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRuleResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.jifen.adapter.JiFenRuleAdapter;
import com.ralvelor.smartcity.features.jifen.adapter.MultileJifenRuleItem;
import com.ralvelor.smartcity.features.jifen.presenter.JiFenPresenter;
import com.ralvelor.smartcity.features.jifen.view.IJiFenlView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.ShareUtils;
import com.ralvelor.smartcity.view.JifenRuleDialog;
import com.ralvelor.smartcity.view.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/ui/jifen")
public class JiFenActivity extends BaseMvpActivity<IJiFenlView, JiFenPresenter> implements IJiFenlView {

    private RecyclerView footerRecycler;
    private JiFenRuleAdapter jiFenRuleAdapter;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * Passed to jiFenRuleAdapter and changed only in place (clear and add), so the adapter keeps
     * seeing this same list and only needs notifyDataSetChanged.
     */
    private List<MultileJifenRuleItem> rulesList = new ArrayList<>();
    /**
     * Backing list of mFenFooterAdapter, refilled in place in the same way as rulesList.
     */
    private List<AppBean> footerList = new ArrayList<>();
    private JiFenFooterAdapter mFenFooterAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    LinearLayout ll_zongbang;
    /**
     * Looked up in initHeader from the separately inflated header, so these stay null until
     * initializeViewsAndData has run.
     */
    ConstraintLayout cons_1;
    ConstraintLayout cons_2;
    ImageView tv_back;
    ImageView iv_jifen_rule;
    TextView tv_ren;
    TextView tv_mingci;
    TextView tv_chaoyue;
    TextView tv_point_today;
    TextView tv_total_points;
    SimpleRatingBar rb_starts;

    /**
     * Locally known rules: a server rule whose app type is "1" is kept only if its app id matches
     * one of these rule ids.
     */
    private List<PointRulesBean> localPoints = PointRulesBean.getPointRules();

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
    }

    @Override
    public JiFenPresenter createPrenter() {
        return new JiFenPresenter();
    }

    /**
     * Order matters here. The adapter must exist before initHeader and initFooter, because both
     * add their views to it. setHeaderAndEmpty(true) then keeps the header visible while the empty
     * view is shown for an empty rule list.
     */
    @Override
    protected void initializeViewsAndData() {
        mEmptyViewUtils = new EmptyViewUtils(this, null);
        jiFenRuleAdapter = new JiFenRuleAdapter(rulesList);
        jiFenRuleAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        jiFenRuleAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        initHeader();
        initFooter();
        jiFenRuleAdapter.setHeaderAndEmpty(true);

        setSomeOnClickListeners(ll_zongbang, cons_1, cons_2, iv_jifen_rule);

        // A pull-to-refresh requests both data sets again; the refresh spinner is ended by
        // onFinishLoading, which onGetPointsRuleSuccess calls.
        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getPointsContent();
                getPresenter().getRulePoints();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        jiFenRuleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.rtv_button:
                        // A rule whose couldPoint is "0" ignores the tap. The share rule is the
                        // exception and stays tappable whatever its couldPoint is.
                        if ("0".equals(rulesList.get(position).getAppBean().getCouldPoint())
                                && !PointRulesBean.getShareBean().getRuleId().equals(rulesList.get(position).getAppBean().getAppId()))
                            return;
                        // Dispatch compares the tapped rule's app id with the rule ids of the
                        // fixed PointRulesBean entries, and the first match wins. Any rule that
                        // matches none of them is handed to H5SkipInterceptor with its AppBean.
                        if (PointRulesBean.getShareBean().getRuleId().equals(rulesList.get(position).getAppBean().getAppId())) {
                            ShareUtils.showShare(JiFenActivity.this, ShareDialog.Type.NORMAL, new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    // Points for sharing are claimed only here, in onComplete;
                                    // onError and onCancel award nothing. getPoint() + "" turns
                                    // the value into the String that setPoints takes.
                                    getPresenter().setPoints(rulesList.get(position).getAppBean().getAppId(), rulesList.get(position).getAppBean().getPoint() + "");
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                        } else if (PointRulesBean.getCertifyBean().getRuleId().equals(rulesList.get(position).getAppBean().getAppId())) {
                            // The certify rule claims no points here; it only opens the
                            // identification status screen.
                            ARouter.getInstance().build("/ui/identification_status")
                                    .greenChannel().navigation();
                        } else if (PointRulesBean.getSignBean().getRuleId().equals(rulesList.get(position).getAppBean().getAppId())) {
                            // The sign rule claims its points at once, without leaving the screen;
                            // onSetPointsSuccess then reloads both lists.
                            getPresenter().setPoints(rulesList.get(position).getAppBean().getAppId(), rulesList.get(position).getAppBean().getPoint() + "");
                        } else if (PointRulesBean.getGovernmentBean().getRuleId().equals(rulesList.get(position).getAppBean().getAppId())) {
                            // The government rule opens the app category screen with the
                            // "selectTab" extra preset.
                            ARouter.getInstance().build("/ui/appcategory")
                                    .withString("selectTab", "政务服务")
                                    .navigation(JiFenActivity.this);
                        } else {
                            new H5SkipInterceptor().interceptor(rulesList.get(position).getAppBean());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Inflates the header with a null parent, looks up its views and adds it to jiFenRuleAdapter,
     * so it must run after the adapter is created.
     */
    private void initHeader() {
        ConstraintLayout header = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.header_jifen, null);
        tv_back = header.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish() has already run, and any Throwable thrown by the click tracking is
                // swallowed, so tracking cannot interfere with leaving the screen.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {

                }
            }
        });
        iv_jifen_rule = header.findViewById(R.id.iv_jifen_rule);
        tv_total_points = header.findViewById(R.id.tv_total_points);
        tv_point_today = header.findViewById(R.id.tv_point_today);
        tv_mingci = header.findViewById(R.id.tv_mingci);
        tv_chaoyue = header.findViewById(R.id.tv_chaoyue);
        rb_starts = header.findViewById(R.id.rb_starts);
        cons_1 = header.findViewById(R.id.cons_1);
        cons_2 = header.findViewById(R.id.cons_2);
        jiFenRuleAdapter.addHeaderView(header);
    }

    /**
     * The footer holds its own RecyclerView and adapter, and jiFenRuleAdapter places it after all
     * the rule rows.
     */
    private void initFooter() {
        LinearLayout footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.footer_jifen, null);
        footerRecycler = footer.findViewById(R.id.footer_recycler);
        jiFenRuleAdapter.addFooterView(footer);
        mFenFooterAdapter = new JiFenFooterAdapter(footerList);
        mFenFooterAdapter.bindToRecyclerView(footerRecycler);

        footerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mFenFooterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A footer item is handed to H5SkipInterceptor, the same way as a rule that
                // matches no fixed entry.
                new H5SkipInterceptor().interceptor(footerList.get(position));
            }
        });

    }

    @Override
    protected void dealClickAction(final View v) {
        switch (v.getId()) {
            case R.id.iv_jifen_rule:
                new JifenRuleDialog(this).show();
                break;
            case R.id.cons_1:
                // Opens the ranking screen with "currentItem" set to 1.
                ARouter.getInstance().build("/ui/jifen_sort").withInt("currentItem", 1).navigation();
                break;
            case R.id.cons_2:
                ARouter.getInstance().build("/ui/jifen_history").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetPointsSuccess(UserPointsResponseEntiy entiy) {
        // Rank and total arrive as strings and go through Integer.parseInt, so a value that is not
        // numeric throws NumberFormatException.
        int rank = Integer.parseInt(entiy.getRankOverall());
        int total = Integer.parseInt(entiy.getTotalPeople());
        // A rank of zero or below counts as not ranked: the star bar is hidden, and both text
        // views show the same label.
        if (rank <= 0) {
            tv_mingci.setTextSize(14);
            tv_chaoyue.setText("暂未参加排行");
            rb_starts.setVisibility(View.GONE);
            tv_mingci.setText("暂未参加排行");
        } else {
            // The percentage beaten uses integer math, and rank 1 counts as beating everyone.
            // Example: rank 1 of 200 gives (200-0)*100/200 = 100; rank 50 of 200 gives
            // (200-50)*100/200 = 75.
            int ratios = (total - (rank == 1 ? 0 : rank)) * 100 / total;
            tv_chaoyue.setText("打败了" + ratios + "%青城人");
            rb_starts.setVisibility(View.VISIBLE);
            // Stars are ratios/10 + 1, capped at 10. Example: 75 gives 7+1 = 8, 95 gives 9+1 = 10,
            // 100 hits the cap at 10, and 4 gives 1.
            rb_starts.setRating(ratios / 10 < 10 ? ratios / 10 + 1 : 10);
            tv_mingci.setTextSize(23);
            tv_mingci.setText(entiy.getRankOverall());
        }
        tv_total_points.setText(entiy.getPoint());
    }

    @Override
    public void onGetPointsRuleSuccess(PointsRuleResponseEntiy entiy) {
        // Clearing first means that repeated refreshes replace the rows instead of adding
        // duplicates.
        rulesList.clear();
        onFinishLoading();
        List<AppBean> list = new ArrayList<>();

        // rules of type "1" are only shown when they are known locally
        for (int i = 0; i < entiy.getPointRuleList().size(); i++) {
            if ("1".equals(entiy.getPointRuleList().get(i).getAppType())) {
                // A type "1" rule is added once for each matching local entry, so a rule id that
                // appears twice in localPoints adds that rule twice.
                for (int j = 0; j < localPoints.size(); j++) {
                    if (localPoints.get(j).getRuleId().equals(entiy.getPointRuleList().get(i).getAppId())) {
                        list.add(entiy.getPointRuleList().get(i));
                    }
                }
            } else {
                list.add(entiy.getPointRuleList().get(i));
            }

        }

        // A lone rule gets its own layout type, item4. Otherwise the first row uses item1, the
        // last uses item3 and the rows between use item2. Four rules give item1, item2, item2,
        // item3, and two rules give item1, item3. With no rules, rulesList stays empty and the
        // empty view shows.
        if (list.size() == 1) {
            MultileJifenRuleItem multileJifenRuleItem = new MultileJifenRuleItem();
            multileJifenRuleItem.setAppBean(list.get(0));
            multileJifenRuleItem.setItemType(MultileJifenRuleItem.Layout_category_item4);
            rulesList.add(multileJifenRuleItem);
        } else {
            for (int i = 0; i < list.size(); i++) {
                MultileJifenRuleItem multileJifenRuleItem = new MultileJifenRuleItem();
                multileJifenRuleItem.setAppBean(list.get(i));
                if (i == 0) {
                    multileJifenRuleItem.setItemType(MultileJifenRuleItem.Layout_category_item1);
                } else if (i == list.size() - 1) {
                    multileJifenRuleItem.setItemType(MultileJifenRuleItem.Layout_category_item3);
                } else {
                    multileJifenRuleItem.setItemType(MultileJifenRuleItem.Layout_category_item2);
                }
                rulesList.add(multileJifenRuleItem);
            }
        }
        // Counts the rules whose couldPoint is "0" and shows the count over the total. Example: 3
        // of 8 rules gives "任务数 3/8".
        int count = 0;
        for (MultileJifenRuleItem multileJifenRuleItem : rulesList) {
            if ("0".equals(multileJifenRuleItem.getAppBean().getCouldPoint())) {
                count++;
            }
        }
        tv_point_today.setText("任务数 " + count + "/" + rulesList.size());
        footerList.clear();
        // The footer is refilled from the same response, then both adapters are notified, because
        // each list was changed in place.
        footerList.addAll(entiy.getPointConsumeList());
        mFenFooterAdapter.notifyDataSetChanged();
        jiFenRuleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishLoading() {
        // refreshView is a ButterKnife binding, so the guard covers any call made before the views
        // are bound.
        if (refreshView != null) {
            refreshView.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both data sets every time the screen comes back to the foreground. Points earned
        // on other screens, for example after the certify rule's navigation, then show up without
        // a manual refresh.
        getPresenter().getPointsContent();
        getPresenter().getRulePoints();
    }

    @Override
    public void onSetPointsSuccess(String msg) {
        // msg is ignored. A successful claim only reloads the summary and the rules, so the
        // totals, the rank and the couldPoint states update.
        getPresenter().getPointsContent();
        getPresenter().getRulePoints();
    }

    /**
     * Inner adapter for the footer list, using the item_main_me layout with an alpha-in load
     * animation. Each row loads the item's rule icon with Glide and shows its app name.
     */
    class JiFenFooterAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {

        public JiFenFooterAdapter(@Nullable List<AppBean> data) {
            super(R.layout.item_main_me, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppBean item) {
            Glide.with(mContext).load(item.getRuleIcon()).into((ImageView) helper.getView(R.id.my_account_gjj_img));
            helper.setText(R.id.my_account_gjj_dsc, item.getAppName());
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_jifen;
    }
}
