package com.ralvelor.smartcity.features.main;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPSearchByIdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.BottomMenuRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppConfigRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MournResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchByIdUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.BottomMenuUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MournUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.AppConfigUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.AppWindowUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.GetAppVersionUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeUpdateUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UnReadMessgaeUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;

import java.util.List;

/**
 * Presenter for IHomeView. Each method starts one use case and hands the result to the view.
 * Exceptions thrown inside a view callback are printed and dropped.
 */
public class HomePresenter extends MvpBasePresenter<IHomeView> {
    @Override
    public void initialize() {

    }


    /**
     * 丧葬模式
     */
    public void changeMourn() {
        // The mourn request carries no fields; a bare BaseRequestEntity is enough.
        BaseRequestEntity baseRequestEntity = new BaseRequestEntity();
        new MournUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<MournResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<MournResponseEntity> mournResponseEntityBaseResponse) {
                try {
                    getView().onMourn(mournResponseEntityBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, baseRequestEntity);
    }

    /**
     * 底部菜单栏
     */
    public void getBottomMenu() {
        new BottomMenuUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<List<BottomMenuResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<BottomMenuResponseEntity>> listBaseResponse) {
                try {
                    getView().setBottomMenuData(listBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // On failure the view gets null instead of a list, so setBottomMenuData must
                    // accept null.
                    getView().setBottomMenuData(null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, new BottomMenuRequestEntity());
    }

    /**
     * 全屏整屏广告
     */
    public void getAppWindow() {
        AppConfigRequestEntity baseRequestEntity = new AppConfigRequestEntity();
        new AppWindowUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppConfigResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppConfigResponseEntiy> windowConfigResponse) {
                try {
                    getView().onWindowSuccess(windowConfigResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, baseRequestEntity);
    }


    /**
     * 请求APP配置信息
     */
    public void getAppConfig() {
        AppConfigRequestEntity baseRequestEntity = new AppConfigRequestEntity();
        new AppConfigUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppConfigResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppConfigResponseEntiy> appConfigResponse) {
                try {
                    getView().onConfig(appConfigResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, baseRequestEntity);
    }


    public void searchById(String appId, String defaultUrl) {
        APPSearchByIdRequestEntity appSearchByIdRequestEntity = new APPSearchByIdRequestEntity();
        appSearchByIdRequestEntity.setAppId(appId);
        new AppSearchByIdUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppBean>>() {
            @Override
            public void onNext(BaseResponse<AppBean> appResponse) {
                try {
                    AppBean app = appResponse.getResult();
                    // A non-empty defaultUrl replaces the app URL returned by the server before
                    // the view sees it.
                    if (!TextUtils.isEmpty(defaultUrl)) {
                        app.setAppUrl(defaultUrl);
                    }
                    getView().onSearchSuccess(app);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base handling runs here, so the view gets no callback when the search
                // fails.
                super.onError(e);
            }
        }, appSearchByIdRequestEntity);
    }

    /**
     * get the version  need update
     */
    public void getVersion() {
        new GetAppVersionUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppUpdateResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppUpdateResponseEntiy> appUpdateResponseEntiyBaseResponse) {
                // The constant 20221031 is used four times in this method: formal check,
                // minimum-sequence check, gray-sequence check and the trafficVersion string. Keep
                // all four equal.
                AppUpdateResponseEntiy responseEntiy = appUpdateResponseEntiyBaseResponse.getResult();
                try {
                    if (Integer.parseInt(responseEntiy.getVerSequenceNum()) > 20221031) {
                        // Stops here if the user chose to ignore exactly this release sequence
                        // number.
                        if (PreferenceUtils.getInt("IGNORE_UPDATE_VERSION", 0) == Integer.parseInt(responseEntiy.getVerSequenceNum())) {
                            return;
                        }
                        AppUpdateBean bean = new AppUpdateBean();
                        bean.setAppVersionCode(responseEntiy.getVerSequenceNum());
                        bean.setUpdateTitle("是否更新到" + responseEntiy.getNewVersion() + "版本？");
                        // Shows the size with two decimals: 1536 gives 153600 / 1024 = 150, then
                        // 1.50, shown as "1.5M". The multiply by 100 fits in an int only for sizes
                        // up to 21474836.
                        bean.setUpdateInfo((Integer.parseInt(responseEntiy.getTargetSize()) * 100 / 1024) / 100.0 + "M\n\n" + responseEntiy.getUpdateLog());
                        // The update is forced when the server sends "1" or when the minimum
                        // sequence number is above 20221031.
                        bean.setConstraint("1".equals(responseEntiy.getConstraintupdate()) || 20221031 < Integer.parseInt(responseEntiy.getMinSequenceNum()));
                        bean.setUpdateUrl(responseEntiy.getApkFileUrl());
                        getView().onDoUpdate(bean);
                        /***老人版*/
                        if (!bean.isConstraint()) {
                            boolean isOpenOldVersin = PreferenceUtils.getBoolean("isOpenOldVersin", false);
                            if (isOpenOldVersin) {
                                ARouter.getInstance().build("/ui/oldpeopleversion").navigation();
                            }
                        }

                    } else {
                        /***老人版*/

                        boolean isOpenOldVersin = PreferenceUtils.getBoolean("isOpenOldVersin", false);
                        // On this path the elder-mode screen opens before any gray-release check,
                        // so it opens even when no prompt follows.
                        if (isOpenOldVersin) {
                            ARouter.getInstance().build("/ui/oldpeopleversion").navigation();
                        }

                        //是否选择不在提示新版本
                        if (PreferenceUtils.getInt("IGNORE_UPDATE_GRAY_VERSION", 0) == Integer.parseInt(responseEntiy.getGrayVersion().getVerSequenceNum())) {
                            // Stops here when the user already dismissed this gray sequence
                            // number.
                            return;
                        }
                        // Epoch seconds, so the gray startTime and endTime must also be in
                        // seconds.
                        long curreentTime = System.currentTimeMillis() / 1000;

                        //是否是内测版本
                        if (responseEntiy.getGrayVersion() != null && curreentTime >= responseEntiy.getGrayVersion().getStartTime()
                                && curreentTime <= responseEntiy.getGrayVersion().getEndTime()) {
                            // The gray build must be newer than 20221031 to be offered.
                            if (Integer.parseInt(responseEntiy.getGrayVersion().getVerSequenceNum()) > 20221031) {
                                if (responseEntiy.getGrayVersion().getTrafficType() == 1) {//流量投放
                                    // Only logged-in users with known tags are matched, and only
                                    // against a non-null tag list.
                                    if (!TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))
                                            && PersonInfoUtil.getUserInfo() != null && PersonInfoUtil.getUserInfo().getUserTags() != null
                                            && responseEntiy.getGrayVersion().getTrafficContent() != null) {
                                        List<String> userTags = responseEntiy.getGrayVersion().getTrafficContent();
                                        // retainAll changes the response's own list in place.
                                        // After this, trafficContent holds only the tags the user
                                        // shares with it.
                                        userTags.retainAll(PersonInfoUtil.getUserInfo().getUserTags());
                                        // At least one shared tag makes the user eligible.
                                        if (userTags.size() > 0) {
                                            AppUpdateBean bean = new AppUpdateBean();
                                            bean.setAppVersionCode(responseEntiy.getGrayVersion().getVerSequenceNum());
                                            bean.setUpdateTitle("恭喜您，获得新版本" + responseEntiy.getGrayVersion().getNewVersion() + "内测资格");
                                            bean.setUpdateInfo(responseEntiy.getGrayVersion().getTargetSize() * 100 / 1024 / 100.0 + "M\n\n" + responseEntiy.getGrayVersion().getUpdateLog());
                                            // Gray builds are never forced. The gray flag lets the
                                            // view tell them apart from formal releases.
                                            bean.setConstraint(false);
                                            bean.setUpdateUrl(responseEntiy.getGrayVersion().getApkFileUrl());
                                            bean.setGrayVersion(true);
                                            getView().onDoUpdate(bean);
                                        }
                                    }
                                } else if (responseEntiy.getGrayVersion().getTrafficType() == 2) {//定向投放
                                    // Targeted release: offered only when trafficVersion contains
                                    // "20221031".
                                    if (responseEntiy.getGrayVersion().getTrafficVersion() != null && responseEntiy.getGrayVersion().getTrafficVersion().contains("20221031")) {
                                        AppUpdateBean bean = new AppUpdateBean();
                                        bean.setAppVersionCode(responseEntiy.getGrayVersion().getVerSequenceNum());
                                        bean.setUpdateTitle("恭喜您，获得新版本" + responseEntiy.getGrayVersion().getNewVersion() + "内测资格");
                                        bean.setUpdateInfo(responseEntiy.getGrayVersion().getTargetSize() * 100 / 1024 / 100.0 + "M\n\n" + responseEntiy.getGrayVersion().getUpdateLog());
                                        bean.setConstraint(false);
                                        bean.setUpdateUrl(responseEntiy.getGrayVersion().getApkFileUrl());
                                        bean.setGrayVersion(true);
                                        getView().onDoUpdate(bean);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // When the version check fails, the elder-mode preference is still applied.
                boolean isOpenOldVersin = PreferenceUtils.getBoolean("isOpenOldVersin", false);
                if (isOpenOldVersin) {
                    ARouter.getInstance().build("/ui/oldpeopleversion").navigation();
                }
            }
        }, new AppUpdateRequestEntity());
    }


    /**
     * 设置消息已读
     */
    public void doReadMessageType(String messageTypeId, String id) {
        MessageUpdateRequestEntity requestEntity = new MessageUpdateRequestEntity();
        requestEntity.setId(id);
        requestEntity.setMessageTypeId(messageTypeId);
        // Status "1" is the value this read update sends.
        requestEntity.setStatus("1");
        new MessgaeUpdateUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {

            }

            // Left empty so a login error from this background call is swallowed here and not
            // handled by BaseObserver.
            @Override
            public void onTokenError(ApiUnLoginException e) {

            }
        }, requestEntity);
    }

    /**
     * 未读消息数
     */
    public void getNewsCount() {
        new UnReadMessgaeUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                try {
                    getView().onUnReadNewsNum(Integer.parseInt(baseResponse.getResult()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, new BaseRequestEntity());
    }
}
