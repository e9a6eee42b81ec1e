/*
 * Builds the user's "me" page: a header with avatar, name, unread-news badge and shortcuts above a
 * list of the user's apps grouped by category. fetchData and pull-to-refresh ask the presenter for
 * user info, the app list and the unread count, and the results come back through the IMainMeView
 * callbacks. Those callbacks refill the list shared with the adapter, update the header views and
 * end the refresh animation. Clicks on header shortcuts and list items go to the login route when
 * no token is stored. Scrolling the list fades in the title bar background.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.flyco.systembar.SystemBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.apps.MyCommentLikeActivity;
import com.ralvelor.smartcity.features.main.fragment.adapter.MainMeAadpter;
import com.ralvelor.smartcity.features.main.fragment.model.MainMeAppsEntity;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainMePresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainMeView;
import com.ralvelor.smartcity.jpush.JpushAliasHelper;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class MainMeFragment extends BaseMvpFragment<IMainMeView, MainMePresenter>
    implements IMainMeView {
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.recycler) RecyclerView recyclerView;
  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.rl_title) LinearLayout rl_title;
  TextView account_name, tv_edit, tv_card, tv_like, tv_comment;
  ImageView accountImg;
  RoundTextView rtv_news;
  RelativeLayout account_news;
  FrameLayout fl_setting, fl_kefu;
  private MainMeAadpter mainMeAadpter;
  /**
   * mDistance sums the vertical scroll in pixels and maxDistance is the scroll at which the title
   * bar becomes opaque; 210 is only the starting value until fetchData replaces it with 200dp in
   * pixels.
   */
  int mDistance = 0, maxDistance = 210;
  private List<MainMeAppsEntity> meAppsEntities = new ArrayList<MainMeAppsEntity>();

  ProgressBar pb_info;

  private EmptyViewUtils mEmptyViewUtils;

  private long mCurrentTime = 0;

  public static MainMeFragment newInstance(String url) {
    Bundle bundle = new Bundle();
    MainMeFragment fragment = new MainMeFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Caps the alpha at 255 before applying it to the title bar background; rl_title is checked
   * because scroll events may arrive when the bound view is null.
   */
  private void setSystemBarAlpha(int alpha) {
    if (alpha >= 255) {
      alpha = 255;
    }
    if (rl_title != null) {
      rl_title.getBackground().setAlpha(alpha);
    }
  }

  @Override public MainMePresenter createPresenter() {
    return new MainMePresenter();
  }

  /**
   * maxDistance is set here, before any scrolling can use it; the three requests answer
   * independently through getUserInfoSuccess or getUserInfoFailed, onGetAppsSuccess and
   * onUnReadNewsNum.
   */
  @Override protected void fetchData() {
    maxDistance = DeviceUtils.dp2px(getActivity(), 200);

    UserInfoRequestEntity userInfoRequestEntity = new UserInfoRequestEntity();
    getPresenter().getUserInfo(userInfoRequestEntity);
    getPresenter().getUserApps();
    getPresenter().getNewsCount();
  }

  /**
   * The adapter is given meAppsEntities itself, so the callbacks that clear and refill that list
   * only need notifyDataSetChanged to update the screen.
   */
  @Override protected void initialize() {
    mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mainMeAadpter = new MainMeAadpter(getActivity(), meAppsEntities);
    recyclerView.setAdapter(mainMeAadpter);
    View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.include_main_me_header, null);
    mainMeAadpter.addHeaderView(headerView);
    mainMeAadpter.setOnItemClickListener(new BlockQuickItemClickListener() {
      @Override public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on an app without a stored token opens the login route instead of the app; with a
        // token the item's AppBean is opened through H5SkipInterceptor.
        if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
          ARouter.getInstance()
              .build("/ui/login")
              .navigation();
        } else {
          new H5SkipInterceptor(getActivity()).interceptor(meAppsEntities.get(position).getAppBean());
        }
      }
    });

    // Keeps the header visible above the empty view when no apps are loaded.
    mainMeAadpter.setHeaderAndEmpty(true);
    mainMeAadpter.setEmptyView(mEmptyViewUtils.getEmptyView());

    // initHeader must run first: initUI registers click listeners on the header views and
    // initUserData writes to them, both of which would meet null fields otherwise.
    initHeader(headerView);
    initUI();
    initUserData();
  }

  private void initHeader(View view) {
    account_name = view.findViewById(R.id.tv_name);
    tv_edit = view.findViewById(R.id.tv_edit);
    fl_setting = view.findViewById(R.id.fl_setting);
    fl_kefu = view.findViewById(R.id.fl_kefu);
    accountImg = view.findViewById(R.id.iv_header);
    tv_card = view.findViewById(R.id.tv_card);
    account_news = view.findViewById(R.id.account_news);
    rtv_news = view.findViewById(R.id.rtv_news);
    tv_like = view.findViewById(R.id.tv_like);
    tv_comment = view.findViewById(R.id.tv_comment);

    pb_info = view.findViewById(R.id.pb_info);
  }

  private void initUI() {
    SystemBarHelper.setHeightAndPadding(getActivity(), rl_title);
    // set all clicklistener
    setSomeOnClickListeners(account_name, accountImg, account_news, tv_card, fl_setting, tv_edit,
        tv_like, tv_comment, fl_kefu);
    refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
      @Override
      public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
          int headerHeight, int extendHeight) {
        if (rl_title != null) {
          // The title bar fades out while the refresh header is pulled: percent 0.4 gives alpha
          // 0.6, and a pull at or past 100% gives 0.
          rl_title.setAlpha(1.0f - Math.min(percent, 1.0f));
        }
      }
    });
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {

      // Repeats the three requests of fetchData; the user-info, apps and failure callbacks end the
      // refresh animation.
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        UserInfoRequestEntity userInfoRequestEntity = new UserInfoRequestEntity();
        getPresenter().getUserInfo(userInfoRequestEntity);
        getPresenter().getNewsCount();
        getPresenter().getUserApps();
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
      }

      @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is negative when scrolling back up, so mDistance follows the list's total offset;
        // with maxDistance 600, a distance of 300 gives (300 / 600) * 255 = 127.
        mDistance += dy;
        int alpha = (int) ((mDistance * 1.0f / maxDistance) * 255);
        setSystemBarAlpha(alpha);
      }
    });
  }

  /**
   * Every header shortcut needs a stored token; without one the login route opens and no other
   * action runs.
   */
  @Override protected void dealClickAction(View view) {
    if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
      ARouter.getInstance()
          .build("/ui/login")
          .navigation();
      return;
    }

    switch (view.getId()) {
      case R.id.iv_header:
      case R.id.tv_edit:
      case R.id.tv_name:
        ARouter.getInstance()
            .build("/ui/account")
            .navigation();
        break;

      case R.id.account_news:
        ARouter.getInstance()
            .build("/ui/news_manage")
            .navigation();
        break;
      case R.id.tv_card:
        // The card action depends on the stored auth status: empty or "0" shows a toast and opens
        // identification, "2" shows a toast and opens identification again, "3" shows a toast and
        // opens the identification status page, and any other value opens the card page with
        // isNeedPwd set to "1".
        if (!TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getAuthStatus()) && !"0".equals(PersonInfoUtil.getUserInfo().getAuthStatus())){
          if("2".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
            CustomToast.showToast(getActivity(),"请重新认证后再使用");
            ARouter.getInstance()
                .build("/ui/identification")
                .greenChannel()
                .navigation();
          }else if("3".equals(PersonInfoUtil.getUserInfo().getAuthStatus())){
            CustomToast.showToast(getActivity(),"请等待认证成功后再使用");
            ARouter.getInstance()
                .build("/ui/identification_status")
                .greenChannel()
                .navigation();
          }else {
            ARouter.getInstance()
                .build("/ui/card")
                .withString("isNeedPwd", "1")
                .navigation();
          }

        }else {
          CustomToast.showToast(getActivity(),"请认证后再使用");
          ARouter.getInstance()
              .build("/ui/identification")
              .greenChannel()
              .navigation();
        }

        break;
      case R.id.fl_setting:
        ARouter.getInstance()
            .build("/ui/setting")
            .navigation();
        break;
      case R.id.fl_kefu:
        ARouter.getInstance()
            .build("/ui/online_service")
            .navigation();
        break;
      case R.id.tv_like:
        // The same route serves both lists. The tab extra picks which list opens.
        ARouter.getInstance()
            .build("/ui/my_comment_like")
            .withInt(MyCommentLikeActivity.PARAM_TAB, MyCommentLikeActivity.TAB_LIKE)
            .navigation();
        break;
      case R.id.tv_comment:
        ARouter.getInstance()
            .build("/ui/my_comment_like")
            .withInt(MyCommentLikeActivity.PARAM_TAB, MyCommentLikeActivity.TAB_COMMENT)
            .navigation();
        break;
    }
  }

  @Override protected int provideLayoutResourceID() {
    return R.layout.fragment_main_me;
  }

  /**
   * Resets the header to the logged-out look: the default avatar drawn rounded, the fixed name
   * text and a hidden news badge.
   */
  private void initUserData() {
    RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(getActivity(), 180))
        .error(R.mipmap.ic_unlogin);
    Glide.with(this).load(R.mipmap.ic_unlogin).apply(options).into(accountImg);
    account_name.setText("登录");
    rtv_news.setVisibility(View.GONE);
  }

  /**
   * The real name is shown only when the stored auth status is "1" and the response has a
   * non-empty real name; otherwise the mobile number is shown.
   */
  private void setUserData(UserInfoResponseEntiy response) {

    if ("1".equals(PersonInfoUtil.getUserInfo().getAuthStatus()) && !TextUtils.isEmpty(response.getRealname())){
      account_name.setText(response.getRealname());
    }else {
      account_name.setText(response.getMobile());
    }

    // The current avatar drawable is the placeholder, so the old image stays until the new one
    // loads, and a failed load falls back to the default avatar.
    RequestOptions options = new RequestOptions().placeholder(accountImg.getDrawable())
        .transform(new GlideRoundTransform(getActivity(), 180))
        .error(R.mipmap.ic_unlogin);
    Glide.with(this).load(response.getHeadImg()).apply(options).into(accountImg);
  }

  /**
   * Sets the push alias, ends the refresh animation and fills the header from the response.
   */
  @Override public void getUserInfoSuccess(UserInfoResponseEntiy response) {
    JpushAliasHelper.setAlias(getActivity());
    refreshLayout.finishRefresh();
    setUserData(response);
  }

  @Override public void getUserInfoFailed(String msg) {
    refreshLayout.finishRefresh();
  }

  @Override public void onGetInfoIntegrity(Float integrity) {
  }

  @Override public void onSetTodoNum(String num) {
  }

  @Override public void onSetDoneNum(String num) {
  }

  @Override public void onSetUndoNum(String num) {
  }

  /**
   * Returns the header to its logged-out look and ends the refresh animation.
   */
  @Override public void onNeedLogin() {
    initUserData();
    refreshLayout.finishRefresh();
  }

  @Override public void onNetError() {
    // A toast appears only when apps are already listed; with an empty list the empty view below
    // reports the error.
    if (meAppsEntities != null && meAppsEntities.size() > 0) {
      CustomToast.showToast(getActivity(), R.string.network_error);
    }

    refreshLayout.finishRefresh();

    // Without a stored token the header is reset to the logged-out look.
    if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN)))
      initUserData();
    mainMeAadpter.notifyDataSetChanged();

    // The empty view takes its full width but only its content height, so it sits below the header
    // instead of filling the page.
    FrameLayout.LayoutParams params =
        (FrameLayout.LayoutParams) mEmptyViewUtils.getEmptyView().getLayoutParams();
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    mEmptyViewUtils.getEmptyView().setLayoutParams(params);

    mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR,  new View.OnClickListener() {
      @Override public void onClick(View v) {
        // autoRefresh starts the pull-to-refresh, which repeats all three requests; any exception
        // from the click tracking is caught so the retry is never interrupted.
        refreshLayout.autoRefresh();
        try {
          ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
      }
    });
  }

  @Override public void onGetAppsSuccess(List<MineAppsResponseEntity> myAppsBeans) {
    refreshLayout.finishRefresh();
    // The list is cleared first so a refresh replaces the apps instead of adding them a second
    // time; an empty response leaves an empty list and the adapter shows its empty view.
    meAppsEntities.clear();

    // Each group adds its apps as LAYOUT_NORMAL items, then one LAYOUT_VIEW item without an app
    // bean. Groups of 3 and 2 apps give 3 + 1 + 2 + 1 = 7 items.
    for (int i = 0; i < myAppsBeans.size(); i++) {
      for (AppBean bean : myAppsBeans.get(i).getAppList()) {
        MainMeAppsEntity entity = new MainMeAppsEntity();
        entity.setAppBean(bean);
        entity.setItemType(MainMeAppsEntity.LAYOUT_NORMAL);
        meAppsEntities.add(entity);
      }

      MainMeAppsEntity entity1 = new MainMeAppsEntity();
      entity1.setItemType(MainMeAppsEntity.LAYOUT_VIEW);
      meAppsEntities.add(entity1);
    }
    mainMeAadpter.notifyDataSetChanged();
  }

  @Override public void onFialed(String msg) {
    CustomToast.showToast(getActivity(), msg);
    refreshLayout.finishRefresh();
  }

  /**
   * "0" hides the badge, values from 1 to 99 show the text as received, and larger ones show
   * "99+", so 150 becomes "99+".
   */
  @Override public void onUnReadNewsNum(String num) {
    int intNum;
    try {
      intNum = Integer.parseInt(num);
      if (intNum == 0) {
        rtv_news.setVisibility(View.GONE);
      } else {
        rtv_news.setVisibility(View.VISIBLE);
        if (intNum > 99) {
          rtv_news.setText("99+");
        } else {
          rtv_news.setText(num);
        }
      }
    } catch (Exception e) {
      return;
    }
  }

  @Override protected boolean forceFetchData() {
    return true;
  }
}
