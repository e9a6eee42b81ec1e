/*
 * Lets the user choose which apps appear in a home "my apps" list, picking from apps grouped by
 * category. The caller passes both lists as serializable intent extras. Every category app is
 * first flagged isDefault "1" or "0" by whether its id is in my apps. After that, taps in the
 * draggable grid and in the category list edit both lists together: removal is refused at one app
 * and adding is refused at seven. One tab per category scrolls the category list to its group, and
 * scrolling the list moves the tab indicator back. Saving sends the ordered ids to the presenter,
 * whose onSuccess closes the screen with a result.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.adapter.CategoryEditAdapter;
import com.ralvelor.smartcity.features.apps.adapter.MyAppEditAdapter;
import com.ralvelor.smartcity.features.apps.presenter.AppsEditPresenter;
import com.ralvelor.smartcity.features.apps.view.IAppsEditView;
import com.ralvelor.smartcity.utils.Density;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/appcategory_edit")
public class AppsEditActivity extends BaseMvpActivity<IAppsEditView, AppsEditPresenter> implements IAppsEditView {

  private static final String TAG = "AppsActivity";

  @BindView(R.id.tv_cancel)
  TextView mCancel;
  @BindView(R.id.tv_sure)
  TextView mSure;
  @BindView(R.id.rtv_reset)
  TextView rtv_reset;
  @BindView(R.id.my_recycleview)
  RecyclerView mMyRecylerView;
  @BindView(R.id.categoryRecylerView)
  RecyclerView mCategoryRecylerView;

  @BindView(R.id.commonTabLayout)
  TabLayout mCommonTabLayout;

  private MyAppEditAdapter mMyAppAdapter;
  private CategoryEditAdapter mCategoryAdapter;

  /**
   * The grid adapter is built on this list, so every add or remove below changes this list and
   * then refreshes that adapter.
   */
  List<AppBean> mMyAppList;
  /**
   * Each category holds its own app list, and each app's isDefault flag ("1" or "0") says whether
   * that app id is currently in mMyAppList.
   */
  List<AppsortResponseEntity.AppSortListBean> mAppSortList;

  @Override
  protected void beforeOnCreate() {
    super.beforeOnCreate();
    setStatusBarColor(R.color.white);
  }

  @Override
  public AppsEditPresenter createPrenter() {
    return new AppsEditPresenter();
  }

  @Override
  protected int provideLayoutResourceID() {
    Density.setDefault(this);
    return R.layout.activity_apps_edit;
  }

  @Override
  protected void initializeViewsAndData() {
    // Both extras are required, because the loops below iterate over both lists directly.
    mMyAppList = (List<AppBean>) getIntent().getSerializableExtra("mMyAppList");
    mAppSortList = (List<AppsortResponseEntity.AppSortListBean>) getIntent().getSerializableExtra("mAppSortList");

    // The ids are collected first so that the flagging pass can test each category app against
    // them.
    List<String> myAppIds = new ArrayList<>();
    for (AppBean mMyApp : mMyAppList) {
      myAppIds.add(mMyApp.getAppId());
    }

    //更新显示的"添加"和"移除"按钮问题
    for (int i = 0; i < mAppSortList.size(); i++) {
      // For example, with my apps A and B, a category holding B and C gets B flagged "1" and C
      // flagged "0".
      for (int j = 0; j < mAppSortList.get(i).getAppList().size(); j++) {
        String appid = mAppSortList.get(i).getAppList().get(j).getAppId();
        if (myAppIds.contains(appid)) {
          mAppSortList.get(i).getAppList().get(j).setIsDefault("1");
        } else {
          mAppSortList.get(i).getAppList().get(j).setIsDefault("0");
        }
      }
    }

    initTab();
    initUI();

    setSomeOnClickListeners(mCancel, mSure, rtv_reset);
  }

  private void initTab() {
    // Tabs are added in list order, so tab index i stands for category i, and that index is also
    // used as the category list position when scrolling.
    for (int i = 0; i < mAppSortList.size(); i++) {
      TabLayout.Tab tab = mCommonTabLayout.newTab();
      tab.setText(mAppSortList.get(i).getSortName());
      mCommonTabLayout.addTab(tab);
    }
    // The listener is registered after the tabs are added, so the automatic selection of the first
    // tab during addTab triggers no scroll.
    mCommonTabLayout.addOnTabSelectedListener(onTabSelectedListener);
  }

  private void initUI() {

    //我的应用
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    // My apps are laid out in a four-column grid.
    mMyRecylerView.setLayoutManager(gridLayoutManager);

    mMyAppAdapter = new MyAppEditAdapter(mMyAppList);

    // The drag callback moves items inside the adapter's data while they are dragged, and the
    // saved order is later read back from getData.
    ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mMyAppAdapter);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);

    itemTouchHelper.attachToRecyclerView(mMyRecylerView);
    mMyAppAdapter.bindToRecyclerView(mMyRecylerView);
    // Dragging is started from each item's appLayout view, and the true argument enables drag on
    // long press.
    mMyAppAdapter.enableDragItem(itemTouchHelper, R.id.appLayout, true);
    mMyAppAdapter.setOnItemDragListener(new OnItemDragListener() {
      @Override
      public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        // The lifted item grows to 130% while it is dragged, and onItemDragEnd scales it back to
        // 1.0.
        viewHolder.itemView.animate().scaleX(1.3f).scaleY(1.3f);
      }

      @Override
      public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
      }

      @Override
      public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        viewHolder.itemView.animate().scaleX(1.0f).scaleY(1.0f);
      }
    });

    mMyAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Tapping a grid item removes it unless it is the last one left, in which case only the
        // toast shows.
        if (mMyAppList.size() <= 1) {
          CustomToast.showToast(AppsEditActivity.this, "\u9996\u9875\u6700\u5c11\u67091\u4e2a\u5e94\u7528");
        }else {
          // The category list flag is cleared by matching the app id. The break leaves only the
          // inner loop, so a matching entry is cleared in every category that contains it.
          for (int i = 0; i < mAppSortList.size(); i++) {
            for (int j = 0; j < mAppSortList.get(i).getAppList().size(); j++) {
              if (mAppSortList.get(i).getAppList().get(j).getAppId().equals(mMyAppList.get(position).getAppId())) {
                mAppSortList.get(i).getAppList().get(j).setIsDefault("0");
                break;
              }
            }
          }

          // The flags are cleared before this removal because position indexes mMyAppList, and
          // after removal it would point at a different app.
          mMyAppList.remove(position);
          mMyAppAdapter.notifyDataSetChanged();

          // Both adapters are refreshed because both lists have changed.
          mCategoryAdapter.notifyDataSetChanged();
        }
      }
    });

    //tab下面的应用list
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setStackFromEnd(false);
    mCategoryRecylerView.setLayoutManager(linearLayoutManager);
    mCategoryRecylerView.setNestedScrollingEnabled(true);

    // firstPosition is the category index in mAppSortList and secondPosition is the app's index
    // within that category.
    mCategoryAdapter = new CategoryEditAdapter(mAppSortList, new CategoryEditAdapter.AllAppsClickListener() {
      @Override
      public void itemClick(AppBean app, int firstPosition, int secondPosition) {

        // A flag of "1" means the app is already in my apps, so the tap removes it; any other
        // value means the tap adds it.
        if ("1".equals(app.getIsDefault())) {

          // Removal is allowed only while at least two apps remain, so the home list keeps one.
          if (mMyAppList.size() > 1) {
            mAppSortList.get(firstPosition).getAppList().get(secondPosition).setIsDefault("0");
            mCategoryAdapter.notifyDataSetChanged();

            // The match is by id because the category entry and the my-apps entry are separate
            // objects. Breaking right after remove stops the for-each from advancing over the list
            // it just changed.
            for (AppBean appBean : mMyAppList) {
              if (appBean.getAppId().equals(app.getAppId())) {
                mMyAppList.remove(appBean);
                break;
              }
            }

            mMyAppAdapter.notifyDataSetChanged();
          } else {
            CustomToast.showToast(AppsEditActivity.this, "\u9996\u9875\u6700\u5c11\u67091\u4e2a\u5e94\u7528");
          }
        } else {
          // With six apps one more can be added, making seven, and the next add shows the limit
          // toast instead.
          if (mMyAppList.size() >= 7) {
            CustomToast.showToast(AppsEditActivity.this, "\u9996\u9875\u6700\u591a\u6dfb\u52a07\u4e2a\u5e94\u7528");
          } else {
            // There is no break here, so every category entry with this id is flagged as added.
            for (int i = 0; i < mAppSortList.size(); i++) {
              for (int j = 0; j < mAppSortList.get(i).getAppList().size(); j++) {
                if (mAppSortList.get(i).getAppList().get(j).getAppId().equals(app.getAppId())) {
                  mAppSortList.get(i).getAppList().get(j).setIsDefault("1");
                }
              }
            }
            mCategoryAdapter.notifyDataSetChanged();


            // A new AppBean copies the id, name, description and icon id, so the grid entry is
            // separate from the category entry. It is appended last, which also puts it last in
            // the saved order.
            AppBean appBean = new AppBean();
            appBean.setIsDefault("1");
            appBean.setAppDesc(app.getAppDesc());
            appBean.setAppIconId(app.getAppIconId());
            appBean.setAppId(app.getAppId());
            appBean.setAppName(app.getAppName());

            mMyAppList.add(appBean);
            mMyAppAdapter.notifyDataSetChanged();
          }
        }
      }
    });
    mCategoryAdapter.bindToRecyclerView(mCategoryRecylerView);

    mCategoryRecylerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // When scrolling stops at the bottom, the last tab is selected, because the last
        // categories may never become the first visible item that onScrolled uses.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1))
          setTabScrollToPosition(mCommonTabLayout.getTabCount() - 1);
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The first visible position is used as the tab index, relying on one list item per
        // category.
        int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        setTabScrollToPosition(firstVisibleItem);
      }
    });
  }

  private void setTabScrollToPosition(final int position) {
    // setScrollPosition moves the indicator and, with true, the selected text, but it does not
    // select the tab. So onTabSelected is not fired and scrolling the list cannot feed back into
    // another scroll.
    mCommonTabLayout.post(new Runnable() {
      @Override
      public void run() {
        mCommonTabLayout.setScrollPosition(position, 0, true);
      }
    });
  }

  private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
      int position = tab.getPosition();
      smoothMoveToPosition(mCategoryRecylerView, position);
      // Any throwable from the tracking call is swallowed, so tracking cannot break tab switching.
      try {
        ASMProbeHelp.getInstance().trackTabLayout(this, tab, false);
      } catch (Throwable e) {
      }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
      // Reselecting also scrolls, so tapping the current tab after scrolling away returns the list
      // to that group.
      int position = tab.getPosition();

      smoothMoveToPosition(mCategoryRecylerView, position);
    }
  };

  @Override
  protected void dealClickAction(View view) {
    switch (view.getId()) {
      //返回
      case R.id.tv_cancel:
        onBackPressed();
        break;
      //保存应用列表
      case R.id.tv_sure:
        // App ids are joined with commas in the grid's current order, including drags. For
        // example, ids 12, 7 and 30 give "12,7,30", and an empty grid gives "".
        String result = "";
        for (AppBean app : mMyAppAdapter.getData()) {
          // The isEmpty check keeps the first id from getting a leading comma.
          if (TextUtils.isEmpty(result)) {
            result = result + app.getAppId();
          } else {
            result = result + "," + app.getAppId();
          }
        }
        getPresenter().setDefaultApp(result, mMyAppList.size());
        break;
      //恢复默认
      case R.id.rtv_reset:
        // Reset goes through a confirmation dialog, and only its sure button asks the presenter to
        // reset.
        EnsureTipsDialog ensureTipsDialog = new EnsureTipsDialog(this, null, "\u60a8\u786e\u5b9a\u5c06\u5e38\u7528\u5e94\u7528\u6062\u590d\u6210\u7cfb\u7edf\u9ed8\u8ba4\u72b6\u6001\u5417\uff1f", new EnsureTipsDialog.IOnButtonClickListener() {
          @Override
          public void onCancelClick() {

          }

          @Override
          public void onSureClick() {
            getPresenter().resetDefaultApp();
          }
        });
        ensureTipsDialog.show();
        break;
    }
  }


  /**
   * 滑动到指定位置
   *
   * @param mRecyclerView
   * @param position
   */
  private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
    LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());

    // The list jumps without animation, putting the category's item at the top of the list with
    // offset 0.
    layoutManager.scrollToPositionWithOffset(position, 0);
  }

  @Override
  public void onSuccess() {
    // Result code 20001 is set for the caller before the screen closes.
    setResult(20001);
    onBackPressed();
  }
}
