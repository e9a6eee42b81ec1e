/*
 * Shows one of three paged lists (appointments, to-do items or completed items), chosen by
 * comparing the title extra with three fixed strings. initUI picks the adapter and wires refresh
 * and load-more listeners that call the matching presenter method with a page number, certificate
 * number and phone. Results come back through onSuccessToDo, onSuccessUndo, onSuccessDone,
 * onLoadError or onFinishLoading. pageIndex is shared by the listeners and callbacks: a refresh
 * sets it to 1, load-more adds one, and a success callback clears its list only on page 1.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserDoneResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserUndoResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.adapter.MyDoneAdapter;
import com.ralvelor.smartcity.features.setting.adapter.MyTodoAdapter;
import com.ralvelor.smartcity.features.setting.adapter.MyUndoAdapter;
import com.ralvelor.smartcity.features.setting.presenter.MyDonePresenter;
import com.ralvelor.smartcity.features.setting.view.IMyDoneView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/mydone")
public class MyDoneActivity extends BaseMvpActivity<IMyDoneView, MyDonePresenter> implements IMyDoneView {
    @BindView(R.id.recylerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled by the injector before initializeViewsAndData runs; it must be non-null, because
     * setTitle and every title.equals check read it, and a value matching none of the three
     * strings leaves no adapter and no listener wired.
     */
    @Autowired(name = "title")
    String title;
    /**
     * Only the list matching the title is ever filled; the other two stay empty, so onLoadError's
     * check of all three sizes reduces to the current screen's list.
     */
    private List<UserOrderResponseEntiy.DataBean> myOrderList = new ArrayList<>();
    private List<UserUndoResponseEntiy.DataBean> myUndoList = new ArrayList<>();
    private List<UserDoneResponseEntiy.DataBean> myDoneList = new ArrayList<>();
    private MyTodoAdapter myTodoAdapter;
    private MyUndoAdapter myUndoAdapter;
    private MyDoneAdapter myDoneAdapter;
    /**
     * The page most recently requested, starting at 1; it is written by the listeners before each
     * request and read by the callbacks to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private EmptyViewUtils mEmptyViewUtils;


    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_mydone;
    }


    @Override
    public MyDonePresenter createPrenter() {
        return new MyDonePresenter();
    }


    @Override
    protected void dealClickAction(View view) {
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle(title);
        getToolbarHelper().enableBack(this);
        initUI();
    }


    private void initUI() {
        mEmptyViewUtils = new EmptyViewUtils(this, null);
        // Both values are read once and captured by the listeners below, so every later page
        // request sends the same identity as the first.
        String phone = PersonInfoUtil.getUserInfo().getMobile();
        String idCard = PersonInfoUtil.getUserInfo().getCertificateNo();
        // Each branch pairs one adapter and list with one presenter method; the empty view is
        // attached before any data arrives, so it shows until rows are added.
        if (title.equals("我的预约")) {
            myTodoAdapter = new MyTodoAdapter(myOrderList);
            myTodoAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
            recyclerView.setAdapter(myTodoAdapter);
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Resetting to 1 makes the success callback clear the old rows before adding
                    // the fresh first page.
                    pageIndex = 1;
                    getPresenter().getTodoList(pageIndex, idCard, phone);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // For example, after pages 1 and 2 have loaded, pageIndex is 2 and this
                    // requests page 3.
                    pageIndex += 1;
                    getPresenter().getTodoList(pageIndex, idCard, phone);
                }
            });
        } else if (title.equals("我的待办")) {
            myUndoAdapter = new MyUndoAdapter(myUndoList);
            myUndoAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
            recyclerView.setAdapter(myUndoAdapter);
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageIndex = 1;
                    getPresenter().getUndoList(pageIndex, idCard, phone);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageIndex += 1;
                    getPresenter().getUndoList(pageIndex, idCard, phone);
                }
            });
        } else if (title.equals("已办事项")) {
            myDoneAdapter = new MyDoneAdapter(myDoneList);
            myDoneAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
            recyclerView.setAdapter(myDoneAdapter);
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageIndex = 1;
                    getPresenter().getDoneList(pageIndex, idCard, phone);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageIndex += 1;
                    getPresenter().getDoneList(pageIndex, idCard, phone);
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Triggers the listener's onRefresh, which sends the first page request; nothing is
        // requested until this call.
        refreshLayout.autoRefresh();
    }

    /**
     * Stops both indicators, then decides by whether any rows are shown. With no rows, errorType 0
     * shows a network-error view whose tap restarts the refresh, errorType 1 shows the empty view
     * for the current title, and any other value changes nothing. With rows, the page number steps
     * back.
     */
    @Override
    public void onLoadError(int errorType) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        if (myOrderList.size() == 0 && myUndoList.size() == 0 && myDoneList.size() == 0) {
            if (errorType == 0) {
                mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshLayout.autoRefresh();
                    }
                });
            } else if (errorType == 1) {
                if (title.equals("我的预约")) {
                    mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORDER, null);
                } else if (title.equals("我的待办")) {
                    mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_TODO, null);
                } else if (title.equals("已办事项")) {
                    mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DONE, null);
                }
            }

        } else {
            // A failed load-more steps the page back so the same page is requested again.
            if (pageIndex > 1) {
                // For example, a failed request for page 3 leaves pageIndex at 2, so the next
                // load-more asks for page 3 again; page 1 is never stepped below.
                pageIndex -= 1;
            }
            // Only the appointment adapter is checked here; on the other two screens a failure
            // with rows just steps the page back.
            if (myTodoAdapter != null && myTodoAdapter.getData().size() > 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }


    }


    /**
     * Page 1 replaces the list and later pages append; for example, a refresh after two pages
     * resets pageIndex to 1, so the clear removes both pages before the new rows are added.
     * myTodoAdapter exists only on the appointment screen, so this must only be called there.
     */
    @Override
    public void onSuccessToDo(boolean isReachLimit, List<UserOrderResponseEntiy.DataBean> userDoList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            myOrderList.clear();
        }
        myOrderList.addAll(userDoList);
        myTodoAdapter.notifyDataSetChanged();
        // The presenter's limit flag turns off further load-more until the next refresh.
        if (isReachLimit) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * Same replace-or-append rule as onSuccessToDo, for the to-do list; myUndoAdapter exists only
     * when that title was chosen.
     */
    @Override
    public void onSuccessUndo(boolean isReachLimit, List<UserUndoResponseEntiy.DataBean> userUndoList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            myUndoList.clear();
        }
        myUndoList.addAll(userUndoList);
        myUndoAdapter.notifyDataSetChanged();
        if (isReachLimit) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * Same replace-or-append rule for completed items; myDoneAdapter is set only on that screen.
     */
    @Override
    public void onSuccessDone(boolean isReachLimit, List<UserDoneResponseEntiy.DataBean> userDoneList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageIndex == 1) {
            myDoneList.clear();
        }
        myDoneList.addAll(userDoneList);
        myDoneAdapter.notifyDataSetChanged();
        if (isReachLimit) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Stops both indicators without touching the list or pageIndex.
     */
    @Override
    public void onFinishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
