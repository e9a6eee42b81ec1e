/*
 * Loads three paged lists for one user, selected by ID card and phone: to-do, undo and done items.
 * All three methods share one shape. Each sends the page index as a string with a fixed page size
 * of "10", parses the response's rows value as an int, and hands the view a flag that is true when
 * that value is below 10, together with the result data. Errors map the same way in every method:
 * a network error gives onLoadError(0), any other error gives onLoadError(1), and onErrorLoading
 * runs the base handling before telling the view to stop its loading state.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserDoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserOrderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUndoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserDoneResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserUndoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UserDoneUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UserOrderUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UserUndoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IMyDoneView;

public class MyDonePresenter extends MvpBasePresenter<IMyDoneView> {

    /**
     * Nothing is set up here; each list method builds its own request and observer.
     */
    @Override
    public void initialize() {

    }

    /**
     * pageIndex is sent as the page index in string form, for example 2 becomes "2".
     */
    public void getTodoList(int pageIndex, String idcard, String phone) {
        UserOrderRequestEntity requestEntity=new UserOrderRequestEntity();
        requestEntity.setPageIndex(pageIndex + "");
        // The page size "10" goes together with the "< 10" checks in the onNext callbacks below,
        // so changing one without the other breaks the last-page flag.
        requestEntity.setPageSize("10");
        requestEntity.setPhone(phone);
        requestEntity.setIdCard(idcard);
        new UserOrderUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserOrderResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserOrderResponseEntiy> userOrderEntiyBaseResponse) {
               try {
                    // rows is parsed from a string. For example, "7" gives 7 < 10, which is true,
                    // and "10" gives false. If rows is not numeric, Integer.parseInt throws, the
                    // catch swallows it, and the view gets no data for that page.
                    getView().onSuccessToDo(Integer.parseInt(userOrderEntiyBaseResponse.getResult().getRows()) < 10, userOrderEntiyBaseResponse.getResult().getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are reported as code 0, so the view can tell them apart from code 1
            // in onOtherError.
            @Override
            public void onNetError(Exception e) {
               try {
                    getView().onLoadError(0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // The base handling runs first, and then onFinishLoading lets the view end its
                // loading state whatever the error was.
                super.onErrorLoading();
                try {
                    getView().onFinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Errors that are neither network nor API errors are reported as code 1.
            @Override
            public void onOtherError(Exception e) {
               try {
                    getView().onLoadError(1);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        },requestEntity);
    }
    /**
     * Same request and callback layout as getTodoList, but it uses the undo request and use case
     * and reports through onSuccessUndo.
     */
    public void getUndoList(int pageIndex, String idcard, String phone){
        UserUndoRequestEntity requestEntity=new UserUndoRequestEntity();
        requestEntity.setPageIndex(pageIndex + "");
        requestEntity.setPageSize("10");
        requestEntity.setPhone(phone);
        requestEntity.setIdCard(idcard);
        new UserUndoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserUndoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserUndoResponseEntiy> userTodoModelBaseResponse) {
               try {
                    // The same last-page test as the to-do list: a rows value under 10 sets the
                    // flag to true.
                    getView().onSuccessUndo(Integer.parseInt(userTodoModelBaseResponse.getResult().getRows()) < 10, userTodoModelBaseResponse.getResult().getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().onLoadError(0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().onFinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherError(Exception e) {
                try {
                    getView().onLoadError(1);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        },requestEntity);
    }
    /**
     * Same request and callback layout as getTodoList, but it uses the done request and use case
     * and reports through onSuccessDone.
     */
    public void getDoneList(int pageIndex, String idcard, String phone){
        UserDoneRequestEntity requestEntity=new UserDoneRequestEntity();
        requestEntity.setPageIndex(pageIndex + "");
        requestEntity.setPageSize("10");
        requestEntity.setPhone(phone);
        requestEntity.setIdCard(idcard);
        new UserDoneUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserDoneResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserDoneResponseEntiy> userDoneModelBaseResponse) {
              try {
                    // The same last-page test: a rows value under 10 sets the flag passed to
                    // onSuccessDone to true.
                    getView().onSuccessDone(Integer.parseInt(userDoneModelBaseResponse.getResult().getRows()) < 10, userDoneModelBaseResponse.getResult().getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
               try {
                    getView().onLoadError(0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().onFinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherError(Exception e) {
                try {
                    getView().onLoadError(1);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        },requestEntity);
    }
}
