/*
 * Sends government-feedback queries and deletions to the server and reports the outcome to the
 * attached IXinxiangFragmentView. Each public method builds a request entity, creates a fresh use
 * case over a new HomeRepositoyImp, and subscribes an anonymous BaseObserver. That observer
 * forwards results, network errors and the end of loading to the view. Every view call is wrapped
 * in try/catch, so a failure while updating the view is printed and dropped rather than thrown
 * back into the observer.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.presenter;

import android.content.Context;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackGetRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.GovFeedbackDeleteUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.GovFeedbackGetUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IXinxiangFragmentView;

import java.util.List;

public class XinxiangFragmentPresenter extends MvpBasePresenter<IXinxiangFragmentView>{
    @Override
    public void initialize() {

    }

   /**
    * Fetches one page of feedback rows matching keyword. keyword must not be null, because
    * replaceAll is called on it directly.
    */
   public void getXinxiang(final Context activityContext,String keyword,int page){
        String keywords = keyword;
        // Removes only ASCII spaces, wherever they appear, so " road repair " becomes
        // "roadrepair"; tabs and other whitespace are kept.
        keywords = keywords.replaceAll(" ","");
        GovFeedbackGetRequestEntity requestEntity = new GovFeedbackGetRequestEntity();
        requestEntity.setKeyword(keywords);
        // Page size is fixed at ten and both values go out as strings, so page 3 sends limit "10"
        // and page "3".
        requestEntity.setLimit(10+"");
        requestEntity.setPage(page+"");
       new GovFeedbackGetUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<GovFeedbackResponseEntity>>() {
           @Override
           public void onNext(BaseResponse<GovFeedbackResponseEntity> baseResponseEntityBaseResponse) {
              try {
                  // Only the rows list reaches the view; a null result makes getRows throw, and
                  // the catch below absorbs that too.
                  getView().onSuccess(baseResponseEntityBaseResponse.getResult().getRows());
              }catch (Exception e){
                  e.printStackTrace();
              }
           }

           @Override
           public void onNetError(Exception e) {
               try {
                   getView().onNetError();
               }catch (Exception e1){
                   e1.printStackTrace();
               }
           }

           @Override
           public void onErrorLoading() {
               // The base-class handling runs first, then the view is told that loading has
               // finished.
               super.onErrorLoading();
               try {
                   getView().onFinishLoading();
               }catch (Exception e){
                   e.printStackTrace();
               }
           }
       },requestEntity);
   }

    /**
     * Deletes the feedback entries with the given ids. On success it passes that same list back to
     * the view, which can then drop those rows; the response body is not read.
     */
    public void deleteXingxiang(final List<String> id) {
        GovFeedbackDeleteRequestEntity requestEntity = new GovFeedbackDeleteRequestEntity();
        requestEntity.setId(id);
        new GovFeedbackDeleteUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    getView().onDeleteSuccess(id);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().onNetError();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().onFinishLoading();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },requestEntity);

    }
}
