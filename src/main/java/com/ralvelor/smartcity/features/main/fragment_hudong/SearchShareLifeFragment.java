/*
 * Shows search results for shared-life posts in a list that can page with load-more.
 * searchSharelife stores the term, resets the page and asks the presenter for page one. The
 * presenter then calls back refreshMyShareData, loadMoreMyShareData, setResultNull, setResultError
 * or finishRefreshOrLoadMore. mShareModelList is the adapter's data and keyWord is the current
 * term; both callbacks compare a term against keyWord so that a result for an older term is
 * dropped. Tapping a row opens the comment detail screen, and onActivityResult applies what that
 * screen sends back to the same row.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.apps.adapter.CameraLiveAdapter;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.MyShareLfiePresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IMyShareLifeView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * @Description 分享生活搜索页面
 *
 */

public class SearchShareLifeFragment extends BaseMvpFragment<IMyShareLifeView ,MyShareLfiePresenter>
        implements IMyShareLifeView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;


    private CameraLiveAdapter mCameraLiveAdapter;
    /**
     * Last page loaded, starting at 1. It is reset on each new search and raised by one when a
     * load-more page arrives.
     */
    private int mPageNum = 1;
    /**
     * Handed to the adapter in initUI; every path here clears or appends to this same list in
     * place and then calls notifyDataSetChanged.
     */
    private List<TakePicResponseEntiy.RowsBean> mShareModelList = new ArrayList<>();
    private EmptyViewUtils mEmptyViewUtils;
    public static final int CODE_REQUEST_PUBLISH_F = 10003;//发表点赞评论请求
    public static final int CODE_REQUEST_NEED_LOGIN = 10004;//请求登录
    private View clickView;
    /**
     * Current search term; an empty string means no search is active.
     */
    private String keyWord="";
    /**
     * The term a load-more was asked for. A page that arrives after the term changed is dropped.
     */
    private String mLoadMoreKeyWord="";


    @Override
    public MyShareLfiePresenter createPresenter() {
        return new MyShareLfiePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_search_demand;
    }

    @Override
    protected void initialize() {
        setAnalySysEventUrl("/ui/hudong_search_sharelife");
        setAnalySysEventTitle("分享生活搜索");
        initUI();
    }

    /**
     * The adapter and empty view stay null until initUI runs, so this may be called before the
     * view exists; the term and page are still stored. An empty term clears the list and hides the
     * empty view without calling the presenter.
     */
    public  void searchSharelife(String str){
        keyWord=str;
        mPageNum=1;
        if (TextUtils.isEmpty(keyWord)){
            mShareModelList.clear();
            if (mCameraLiveAdapter!=null){
                mCameraLiveAdapter.notifyDataSetChanged();
            }
            if (mEmptyViewUtils!=null){
                mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
            }
        }else {
            if (mCameraLiveAdapter!=null){
                mCameraLiveAdapter.setKeyWord(keyWord);
            }
            // The answer comes back through refreshMyShareData, setResultNull or setResultError.
            getPresenter().refreshMyShareData(keyWord);
            if (mEmptyViewUtils!=null){
                mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }


    private void initUI() {
        // Built first because setEmptyView below hands its view to the adapter.
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
        // Load more reuses the current keyWord and asks for the next page, so right after a search
        // it asks for page 2.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mLoadMoreKeyWord = keyWord;
                getPresenter().loadMoreMineData(mPageNum + 1,keyWord);
            }
        });
        //data为空的情况
        mCameraLiveAdapter = new CameraLiveAdapter(mShareModelList, false);
        mCameraLiveAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCameraLiveAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).sizeResId(R.dimen.dp_005).marginResId(R.dimen.paddingleft, R.dimen.paddingleft).color(getResources().getColor(R.color.color_divide_dark)).build());
        //item点击
        mCameraLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row and its position go to the detail screen under CODE_REQUEST_PUBLISH_F,
                // so onActivityResult can write the returned data back into the row at that
                // position.
                ARouter.getInstance().build("/ui/share_life_comment_detail")
                        .withSerializable("rowsbean", (Serializable) mShareModelList.get(position))
                        .withInt("currentPosition", position)
                        .withInt("from", ShareLifeCommentDetailActivity.FROM_SHARELIFLIST_FRAGMENT_SEARCH)
                        .navigation(getActivity(), CODE_REQUEST_PUBLISH_F);
                new AnalySysEvent(getActivity()).doSearchResultClick(keyWord,"输入词","文字搜索",position,"1",null,"分享详情");
            }
        });
        //item中控件的点击
        mCameraLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_zan://点赞
                        clickView = view;
                        // Returns early when the view does not support fast clicks and ClickUtils
                        // reports a repeat click within 800 ms.
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800l)) {
                            return;
                        }
                        TakePicResponseEntiy.RowsBean bean = mShareModelList.get(position);
                        // Sends the opposite of the current state: "0" sends "1", and any other
                        // value, including null, sends "0".
                        getPresenter().doLikeCameraLive(bean.getId(), "0".equals(bean.getIsLiske()) ? "1" : "0", position);
                        break;
                    case R.id.tv_zan_1://热评点赞
                        clickView = view;
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800l)) {
                            return;
                        }
                        // tv_zan_1, tv_zan_2 and tv_zan_3 read hot comments 0, 1 and 2, and that
                        // index goes to the presenter with the row position.
                        TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList = mShareModelList.get(position).getHotCommentList().get(0);
                        getPresenter().doLikeComment(hotCommentList.getCommentId(), "0".equals(hotCommentList.getIsLike()) ? "1" : "0", position, 0);
                        break;
                    case R.id.tv_zan_2://热评点赞
                        clickView = view;
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800l)) {
                            return;
                        }
                        TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList1 = mShareModelList.get(position).getHotCommentList().get(1);
                        getPresenter().doLikeComment(hotCommentList1.getCommentId(), "0".equals(hotCommentList1.getIsLike()) ? "1" : "0", position, 1);
                        break;
                    case R.id.tv_zan_3://热评点赞
                        clickView = view;
                        if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800l)) {
                            return;
                        }
                        TakePicResponseEntiy.RowsBean.HotCommentList hotCommentList2 = mShareModelList.get(position).getHotCommentList().get(2);
                        getPresenter().doLikeComment(hotCommentList2.getCommentId(), "0".equals(hotCommentList2.getIsLike()) ? "1" : "0", position, 2);
                        break;
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK asks for a full refresh. The detail screen's own result code instead updates
        // only the row it came from.
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_REQUEST_PUBLISH_F) {//发表点赞评论成功，刷新数据
            mRefreshLayout.autoRefresh();
        }else if (resultCode == ShareLifeCommentDetailActivity.RESULT_CODE_SHARELIF_DETAIL && requestCode == CODE_REQUEST_PUBLISH_F) {//点赞评论更新局部刷新
            // The position the detail screen got from onItemClick, with 0 as the default.
            int currentPosition = data.getIntExtra("currentPosition", 0);
            TakePicResponseEntiy.RowsBean  rowsBean = (TakePicResponseEntiy.RowsBean) data.getSerializableExtra("rowsbean");
            mShareModelList.get(currentPosition).setReplyNo(rowsBean.getReplyNo());
            mShareModelList.get(currentPosition).setIsLiske(rowsBean.getIsLiske());
            mShareModelList.get(currentPosition).setLikeNo(rowsBean.getLikeNo());
            mShareModelList.get(currentPosition).setWatchNo(rowsBean.getWatchNo());
            // Clears and refills the row's existing hot-comment list instead of replacing it with
            // the returned list.
            mShareModelList.get(currentPosition).getHotCommentList().clear();
            mShareModelList.get(currentPosition).getHotCommentList().addAll(rowsBean.getHotCommentList());
            mCameraLiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setResultNull() {
        mShareModelList.clear();
        mCameraLiveAdapter.notifyDataSetChanged();
        // Shows the empty state for a search with no hits and logs a display event with no results
        // and a count of 0.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_SEARCH_ORGANIZATION, null);
        new AnalySysEvent(getActivity()).doSearchResultDisplay("/ui/hudong_search_sharelife","分享生活搜索" ,keyWord,"输入词","文字搜索",false,0);
    }

    @Override
    public void setResultError(int errorCode) {
        // Read before the list is cleared. The toast appears only if results were on screen; the
        // network-error view appears only for errorCode 0.
        boolean hadResults = mShareModelList.size() > 0;
        mShareModelList.clear();//清除
        mCameraLiveAdapter.notifyDataSetChanged();
        if (errorCode == 0){
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, null);
        }
        if (hadResults){
            CustomToast.showToast(getActivity(),R.string.network_error);
        }
    }

    @Override
    public void refreshMyShareData(List<TakePicResponseEntiy.RowsBean> listrows) {
        // Compares against the term the presenter reports and drops the page if it differs. For
        // example, if "ab" is typed while "a" is still loading, the "a" page is ignored and does
        // not touch the refresh indicator.
        if (!TextUtils.equals(keyWord,getPresenter().getKeyWord())){
            return;
        }
        mRefreshLayout.finishRefresh();
        mShareModelList.clear();
        mShareModelList.addAll(listrows);
        ////////刷新界面
        mCameraLiveAdapter.notifyDataSetChanged();
        new AnalySysEvent(getActivity()).doSearchResultDisplay("/ui/hudong_search_sharelife","分享生活搜索",keyWord,"输入词","文字搜索",mShareModelList.size()>0,mShareModelList.size());
    }

    @Override
    public void finishRefreshOrLoadMore(int type) {
        // 0 ends a refresh, 1 ends a load-more, and 2 ends a load-more and marks that no more data
        // exists. Any other value is ignored.
        if (type == 0) {
            mRefreshLayout.finishRefresh();
        } else if (type == 1) {
            mRefreshLayout.finishLoadMore();
        } else if (type == 2) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void loadMoreMyShareData(List<TakePicResponseEntiy.RowsBean> listrows) {
        // Drops a page asked for under an earlier term.
        if (!TextUtils.equals(keyWord, mLoadMoreKeyWord)) {
            return;
        }
        // Raised only when a page is accepted, so a dropped or failed load-more asks for the same
        // page again. For example, 1 asks for 2, page 2 arrives and makes this 2, and the next
        // request asks for 3.
        mPageNum++;
        mShareModelList.addAll(listrows);
        ////////刷新界面
        mCameraLiveAdapter.notifyDataSetChanged();
    }

    @Override
    protected void dealClickAction(View v) {

    }

    @Override
    public void onDoLikeCameraLive(int position, String isLike) {//点赞

    }

    @Override
    public void onDoLikeComment(int position, int hotCommentPosition, String isLike) {//评论点赞

    }



    /**
     * Returns false and fetchData is empty; data arrives only through searchSharelife.
     */
    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void fetchData() {

    }

    public static SearchShareLifeFragment newInstance() {
        return new SearchShareLifeFragment();
    }

}
