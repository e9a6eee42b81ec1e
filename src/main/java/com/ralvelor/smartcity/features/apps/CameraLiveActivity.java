/*
 * Shows a pull-to-refresh, paged list of posts loaded by CameraLivePresenter, with per-item likes
 * and a toolbar button for publishing a new post. The presenter reports back through refreshData,
 * loadMoreData, finishRefreshOrLoadMore, setResultNull, setResultError and onDoLikeCameraLive.
 * Each of these edits the shared mModelList, which the adapter is built on, and then refreshes the
 * adapter. Publishing requires a stored token, and a successful return from publishing triggers a
 * fresh refresh.
 */
package com.ralvelor.smartcity.features.apps;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.adapter.CameraLiveAdapter;
import com.ralvelor.smartcity.features.apps.presenter.CameraLivePresenter;
import com.ralvelor.smartcity.features.apps.view.ICameraLiveView;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/cameralive")
public class CameraLiveActivity extends BaseMvpActivity<ICameraLiveView, CameraLivePresenter> implements ICameraLiveView {

  /**
   * This request code is passed when opening the publish screen and is checked in
   * onActivityResult.
   */
  private static final int CODE_REQUEST_PUBLISH = 1002;
  @BindView(R.id.recylerView)
  RecyclerView mRecylerView;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  /**
   * The adapter is built on this list, and the shown code only clears and refills it and never
   * reassigns it.
   */
  private List<TakePicResponseEntiy.RowsBean> mModelList = new ArrayList<>();
  private CameraLiveAdapter mAdapter;
  private EmptyViewUtils mEmptyViewUtils;
  /**
   * Last page loaded. Refresh resets this to 1; load-more asks for the next page and increments
   * it once that page arrives, so the first load-more asks for page 2.
   */
  private int mPageNum = 1;// mPageNum页码 初始值为1

  @Override
  protected int provideLayoutResourceID() {
    return R.layout.activity_camera_live;
  }

  @Override
  public CameraLivePresenter createPrenter() {
    return new CameraLivePresenter();
  }

  @Override
  protected void initializeViewsAndData() {
    // The placeholder is created first because initUI hands its empty view to the adapter.
    initPlaceHolder();
    initUI();
    setSomeOnClickListeners();
  }

  @Override
  public void initPlaceHolder() {
    mEmptyViewUtils = new EmptyViewUtils(this, null);
  }

  @Override
  public void setResultNull() {
    // Rows are cleared so that the adapter's empty view shows, using the empty-content placeholder
    // type.
    mModelList.clear();
    mAdapter.notifyDataSetChanged();
    mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_SHARE_LIFE, null);
  }

  @Override
  public void setResultError(int errorCode) {
    mModelList.clear();
    mAdapter.notifyDataSetChanged();
    // Any error clears the rows and shows the network-error placeholder.
    mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, null);
  }

  private void initUI() {

    provideToolbar();
    setTitle(R.string.camera_live_title);

    getToolbarHelper().enableBack(this);
    getToolbarHelper().initToolbarRightIb(R.mipmap.ic_camera, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no stored token, or an empty one, the login route opens; otherwise publish opens
        // for a result under CODE_REQUEST_PUBLISH.
        if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
          ARouter.getInstance().build("/ui/login").navigation();
        } else {
          ARouter.getInstance().build("/ui/publish").navigation(CameraLiveActivity.this, CODE_REQUEST_PUBLISH);
        }
        // Any throwable from the tracking call is swallowed, so it cannot break the click.
        try {
          ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
      }
    });
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPageNum advances only in loadMoreData, so a load-more that delivers no rows leaves it
        // unchanged and the next attempt asks for the same page again.
        getPresenter().loadMoreData(mPageNum + 1, 0);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPageNum = 1;//由于刷新操作数据，此时mPageNum对于页码为1
        getPresenter().refreshData(0);
      }
    });

    mAdapter = new CameraLiveAdapter(mModelList, false);
    // The placeholder's view is shown by the adapter whenever mModelList is empty.
    mAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
    mAdapter.bindToRecyclerView(mRecylerView);
    mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mRecylerView.addItemDecoration(
        new HorizontalDividerItemDecoration.Builder(this)
            .color(getResources().getColor(R.color.color_divide_dark))
            .sizeResId(R.dimen.dp_005)
            .marginResId(R.dimen.paddingleft, R.dimen.paddingright)
            .showLastDivider()
            .build());
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is passed to the detail screen as a serializable extra, and "from" tells
        // that screen which list opened it.
        ARouter.getInstance().build("/ui/share_life_comment_detail").withSerializable("rowsbean", (Serializable) mModelList.get(position)).withInt("from", ShareLifeCommentDetailActivity.FROM_SHARELIFLIST_ACTIVITY).navigation();
      }
    });

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.tv_zan:
            // Toggles the like: "0" sends a like, anything else an unlike.
            TakePicResponseEntiy.RowsBean rowsBean = mModelList.get(position);
            // position is sent along so that onDoLikeCameraLive can update the same row once the
            // request finishes.
            getPresenter().doLikeCameraLive(rowsBean.getId(), "0".equals(rowsBean.getIsLiske()) ? "1" : "0", position);
            break;
        }
      }
    });

    //初始化数据和 mRefreshLayout
    mRefreshLayout.autoRefresh();

  }

  @Override
  public void refreshData(List<TakePicResponseEntiy.RowsBean> rowsBeans) {
    // A refresh replaces the list contents rather than appending to them.
    mRefreshLayout.finishRefresh();
    mModelList.clear();
    mModelList.addAll(rowsBeans);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void loadMoreData(List<TakePicResponseEntiy.RowsBean> rowsBeans) {
    mPageNum += 1;//mPageNum累计加1
    // Load-more rows are appended after the existing ones.
    mModelList.addAll(rowsBeans);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public void finishRefreshOrLoadMore(int type) {
    // Type 0 ends a refresh, type 1 ends a load-more, and type 2 ends a load-more and marks that
    // no more data remains; any other value does nothing.
    if (type == 0) {
      mRefreshLayout.finishRefresh();
    } else if (type == 1) {
      mRefreshLayout.finishLoadMore();
    } else if (type == 2) {
      mRefreshLayout.finishLoadMoreWithNoMoreData();
    }
  }

  @Override
  public void onNeedLogin() {
    // Login opens with request code 1001, which onActivityResult uses to close this screen.
    ARouter.getInstance().build("/ui/login").navigation(CameraLiveActivity.this, 1001);
  }


  @Override
  public void onDoLikeCameraLive(int position, String isLike) {
    // The like count is stored as a string and parsed here. For example, "5" becomes "6" when
    // isLike is "1" and "4" when it is "0".
    int likes = Integer.parseInt(mModelList.get(position).getLikeNo());

    if ("0".equals(isLike)) {
      likes -= 1;
    } else {
      likes += 1;
    }
    mModelList.get(position).setLikeNo(likes + "");
    mModelList.get(position).setIsLiske(isLike);
    mAdapter.notifyDataSetChanged();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A successful publish reloads the list, while any return from the 1001 login request closes
    // this screen whatever its result code.
    if (resultCode == Activity.RESULT_OK && requestCode == CODE_REQUEST_PUBLISH) {
      mRefreshLayout.autoRefresh();
    } else if (requestCode == 1001) {
      finish();
    }
  }

  @Override
  public void onDoLikeComment(int parentPosition, int childPosition, String isLike) {
  }

  @Override
  public void onUnReadNewsNum(String str) {
  }

  @Override
  protected void dealClickAction(View view) {
  }
}
