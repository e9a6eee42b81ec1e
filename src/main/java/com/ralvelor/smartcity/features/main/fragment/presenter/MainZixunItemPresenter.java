/*
 * Loads one page of the news list for a given class code and tells the view whether more pages
 * remain. The page number and a fixed page size of 20 go into the request. On success, the
 * server's total count and the returned rows decide the hasMore flag, which is passed to refreshUI
 * together with the rows. Loading-error and network-error callbacks map to the view's
 * onFinishLoading() and netError().
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.InfoListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoListResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.InfoListUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.view.IMainZixunItemView;

public class MainZixunItemPresenter extends MvpBasePresenter<IMainZixunItemView> {

    @Override
    public void initialize() {

    }

    /**
     * get news list
     *
     * @param classCode class code of news type
     * @param page page number
     */
    public void getNewsList(final String classCode, final int page) {
        InfoListRequestEntity entity = new InfoListRequestEntity();
        entity.setClassCode(classCode);
        // The page size is sent as "20", and the hasMore check below also assumes 20 rows per
        // page, so both must change together.
        entity.setLimit("20");
        // The page is sent as its decimal string, and the hasMore arithmetic treats it as 1-based.
        entity.setPage(page + "");
        InfoListUseCase infoListUseCase = new InfoListUseCase(new HomeRepositoyImp());
        infoListUseCase.subscribe(new BaseObserver<BaseResponse<InfoListResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<InfoListResponseEntity> infoListResponseEntityBaseResponse) {
                try {
                    int total = Integer.valueOf(infoListResponseEntityBaseResponse.getResult().getTotal());
                    // Rows seen so far are all earlier full pages plus this page's rows. For
                    // example, with a total of 45, page 2 returning 20 rows gives 40 < 45, so
                    // hasMore is true; page 3 returning 5 rows gives 45, which is not above 45, so
                    // hasMore is false. A non-numeric total throws and refreshUI is skipped.
                    boolean hasMore = total > (page - 1) * 20 + infoListResponseEntityBaseResponse.getResult().getRows().size();
                    getView().refreshUI(hasMore, infoListResponseEntityBaseResponse.getResult().getRows());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // The base handling runs first, and then the view is told that loading has ended.
                super.onErrorLoading();
                try {
                    getView().onFinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().netError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }, entity);
    }

}
