/*
 * RxJava Observer base for API calls, where subclasses supply onNext and completion is ignored.
 * onError first calls onErrorLoading. It then passes the error, by exception type, to one of four
 * overridable handlers. By default these toast the server message, open the login route, toast a
 * network error, or toast a generic message with details.
 */
package com.ralvelor.smartcity.base;

import android.accounts.NetworkErrorException;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.CustomToast;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Observer;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        //这里判断不通的异常类型区别对待（这里定义是否登录失效时服务器返回的跟接口业务无关的异常）
        try {
            // Runs before type dispatch for every error, so a subclass can end its loading state
            // whatever the error type.
            onErrorLoading();
            // The branches exclude each other and are checked in order; a Throwable that is not an
            // Exception, such as an Error, matches none and is dropped after onErrorLoading.
            if (e instanceof ApiResponseException) {
                onApiError((ApiResponseException) e);
                //登录信息失效 跳转到登录页面
            } else if (e instanceof ApiUnLoginException) {
                onTokenError((ApiUnLoginException) e);
            } else if (e instanceof NetworkErrorException || e instanceof ConnectException || e instanceof TimeoutException || e instanceof UnknownHostException) {
                //手机网络错误
                onNetError((Exception) e);
            } else if (e instanceof Exception) {
                onOtherError((Exception) e);
            }
        } catch (Exception e1) {
            // Failures thrown by any handler, including subclass overrides, are printed here and
            // never leave onError.
            e1.printStackTrace();
        }
    }

    public void onErrorLoading() {
    }

    public void onApiError(ApiResponseException e) {
        CustomToast.showToast(AppApplication.getAppApplication(), e.getMessage());
    }

    //登录信息过期
    public void onTokenError(ApiUnLoginException e) {
        // Opens the "/ui/login" route with no extras.
        ARouter.getInstance().build("/ui/login").navigation();
    }

    //网络未连接
    public void onNetError(Exception e) {
        CustomToast.showToast(AppApplication.getAppApplication(), R.string.network_error);
    }

    //未知异常
    public void onOtherError(Exception e) {
        // The raw exception message is appended after the fixed text, so a null message shows as
        // "null".
        CustomToast.showToast(AppApplication.getAppApplication(), "网络环境波动，请稍后再试\n" + e.getMessage());
    }

}
