/*
 * Loads the demand list page by page for an IDemandView and tells the view how each refresh or
 * load-more ended. Every public method builds a fresh request with a page size of limit, runs it
 * through a new RequestListUseCase and reports back from observer callbacks. The view gets a
 * status code through finishRefreshOrLoadMore: 0 after any refresh, 2 when a load-more returned
 * fewer than limit rows, and 1 otherwise, including after a load-more error. Each view call sits
 * in a try block, so an exception there is caught instead of leaving the callback.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.presenter;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.RequestListUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IDemandView;

import java.util.List;

public class DemandPresenter extends MvpBasePresenter<IDemandView> {

    /**
     * The page size sent with every request, and also the threshold for deciding that no further
     * pages exist.
     */
    private int limit = 10;

    /**
     * Holds the last keyword passed to refreshData(String), which getKeyWord returns. It starts
     * empty and only records the keyword for callers to read back.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord;
    }

    @Override
    public void initialize() {

    }

    /**
     * 数据分页
     */
    public void loadMoreData(int page) {
        DemandListRequestEntity requestEntity = new DemandListRequestEntity();
        requestEntity.setCurrentPageIndex(page + "");
        requestEntity.setPageSize(limit + "");
        // Only this variant sets the tjrtag field, filling it with the signed-in user's id; the
        // other methods leave it unset.
        requestEntity.setTjrtag(PersonInfoUtil.getUserInfo().getUserId());

        RequestListUseCase useCase = new RequestListUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<List<DemandListResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<DemandListResponseEntity>> response) {
                // A short page marks the end of the data. With limit 10, a page of 7 rows makes
                // isNoMoreData true and sends status 2, while a full page of 10 sends 1 so the
                // view may ask for the next page. A null result also counts as the end.
                boolean isNoMoreData = response.getResult() == null || response.getResult().size() < limit;
                try {
                    if (response.getResult() != null) {
                        // Non-null rows are appended before the status is sent, so the view
                        // already holds them when its load-more state finishes.
                        getView().loadMoreData(response.getResult());
                    }
                    getView().finishRefreshOrLoadMore(isNoMoreData ? 2 : 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    // A failed load-more reports 1, the same as a full page, so the view does not
                    // mark the list as ended.
                    getView().finishRefreshOrLoadMore(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /***
     * 数据分页，关键字不参与请求
     */
    public void loadMoreData(int page, String keyword) {
        DemandListRequestEntity requestEntity = new DemandListRequestEntity();
        requestEntity.setCurrentPageIndex(page +"");
        requestEntity.setPageSize(limit + "");
        RequestListUseCase useCase = new RequestListUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<List<DemandListResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<DemandListResponseEntity>> response) {
                // Follows the same end-of-data rule as the other load-more: fewer than limit rows,
                // or a null result, gives status 2.
                boolean isNoMoreData = response.getResult() == null || response.getResult().size() < limit;
                try {
                    if (response.getResult() != null) {
                        getView().loadMoreData(response.getResult());
                    }
                    getView().finishRefreshOrLoadMore(isNoMoreData ? 2 : 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /***
     * 刷新数据
     */
    public void refreshData() {
        DemandListRequestEntity requestEntity = new DemandListRequestEntity();
        // A refresh always requests page index "0", however far the list had been paged.
        requestEntity.setCurrentPageIndex("0");
        requestEntity.setPageSize(limit + "");
        RequestListUseCase useCase = new RequestListUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<List<DemandListResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<DemandListResponseEntity>> response) {
                try {
                    // A null or empty first page calls setResultNull instead of refreshData, so
                    // the view can show its empty state; status 0 follows in either case.
                    if (response.getResult() == null || response.getResult().isEmpty()) {
                        getView().setResultNull();
                    } else {
                        getView().refreshData(response.getResult());
                    }
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onNetError(Exception e) {
                super.onNetError(e);
                try {
                    // A network failure reports error code 0 to the view, and any exception the
                    // view throws here is dropped without being printed.
                    getView().setResultError(0);
                } catch (Exception e1) {
                }
            }
        }, requestEntity);
    }

    /***
     * 记录关键字并刷新数据
     */
    public void refreshData(String keyword) {
        // The keyword is stored before the request starts, so getKeyWord returns it even while the
        // request is in flight or after it fails.
        this.keyWord = keyword;
        DemandListRequestEntity requestEntity = new DemandListRequestEntity();
        requestEntity.setCurrentPageIndex("0");
        requestEntity.setPageSize(limit + "");
        RequestListUseCase useCase = new RequestListUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<List<DemandListResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<DemandListResponseEntity>> response) {
                try {
                    if (response.getResult() == null || response.getResult().isEmpty()) {
                        getView().setResultNull();
                    } else {
                        getView().refreshData(response.getResult());
                    }
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onNetError(Exception e) {
                super.onNetError(e);
                try {
                    getView().setResultError(0);
                } catch (Exception e1) {
                }
            }
        }, requestEntity);
    }

}
