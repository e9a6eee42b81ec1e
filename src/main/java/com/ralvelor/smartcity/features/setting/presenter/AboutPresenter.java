/*
 * Backs an about screen. It opens this app's store page, and it checks the server for a newer
 * release, either a normal one or a gray (trial) one. checkUpdate compares server sequence numbers
 * with a fixed number for this build. A higher normal release is offered first. Otherwise a gray
 * release is offered only within its time window, and only when the user's tags or this build's
 * number match. Each path through onNext ends in one onUpdateDotVisible call, unless an exception
 * is thrown, in which case it is printed instead.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.GetAppVersionUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IAboutView;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;

import java.util.List;

public class AboutPresenter  extends MvpBasePresenter<IAboutView> {
    @Override
    public void initialize() {

    }

    /**
     * Builds a market URI from this app's package name and starts it as a new task, so a
     * non-activity context also works. If no app can handle it, the exception is printed.
     */
    public void jumpToMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最新版本
     */
    public void checkUpdate() {
        // A new use case and repository are made on each call, so repeated checks share no state.
        GetAppVersionUseCase mGetAppVersionUseCase = new GetAppVersionUseCase(new SetRepositoyImp());
        AppUpdateRequestEntity requestEntity = new AppUpdateRequestEntity();
        mGetAppVersionUseCase.subscribe(new BaseObserver<BaseResponse<AppUpdateResponseEntiy>>() {



            // The empty body replaces the base error handling, so a failed request makes no view
            // call and the dot stays as it was.
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(BaseResponse<AppUpdateResponseEntiy> response) {
                try {
                    AppUpdateResponseEntiy result = response.getResult();

                    AppUpdateBean appUpdateBean = new AppUpdateBean();
                    // The server sends sequence numbers as strings. A value that cannot be parsed
                    // ends in the catch below, with no view call.
                    int verSequenceNum = Integer.parseInt(result.getVerSequenceNum());
                    // sequence number of this build
                    int currSequenceNum = 20221031;
                    if (verSequenceNum > currSequenceNum) {
                        appUpdateBean.setUpdateTitle("是否更新到" + result.getNewVersion() + "版本？");
                        // The size is scaled to two decimals by truncation: 1500 gives 150000/1024
                        // = 146, which shows as 1.46M, followed by the update log.
                        appUpdateBean.setUpdateInfo((Integer.parseInt(result.getTargetSize()) * 100 / 1024 / 100.0) + "M\n\n" + result.getUpdateLog());
                        // The update is forced when the server flag is "1", or when this build is
                        // below the server's minimum sequence number.
                        appUpdateBean.setConstraint("1".equals(result.getConstraintupdate()) || currSequenceNum < Integer.parseInt(result.getMinSequenceNum()));
                        appUpdateBean.setUpdateUrl(result.getApkFileUrl());


                        // The first argument is always true here, because this branch already
                        // required the newer number.
                        getView().onUpdateDotVisible(Integer.parseInt(response.getResult().getVerSequenceNum()) > currSequenceNum, appUpdateBean);
                    } else {
                        // The gray window bounds are compared with the current time in seconds,
                        // and both ends count as inside.
                        long nowSeconds = System.currentTimeMillis() / 1000;
                        // The gray release is skipped when it is missing, outside its window, or
                        // not newer than this build.
                        if (result.getGrayVersion() == null || nowSeconds < result.getGrayVersion().getStartTime() || nowSeconds > result.getGrayVersion().getEndTime()||Integer.parseInt(result.getGrayVersion().getVerSequenceNum())<=currSequenceNum) {
                            getView().onUpdateDotVisible(false,null);
                            return;
                        }
                        if (result.getGrayVersion().getTrafficType() == 1) {//按标签
                            // Tag targeting needs a stored token, user info, user tags and a
                            // target tag list. If any one is missing, no offer is shown.
                            if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN)) || PersonInfoUtil.getUserInfo() == null||PersonInfoUtil.getUserInfo().getUserTags()==null||result.getGrayVersion().getTrafficContent()==null) {
                                getView().onUpdateDotVisible(false,null) ;
                                return;
                            }
                            List<String> list = result.getGrayVersion().getTrafficContent();
                            // retainAll keeps in the returned list only the tags the user also
                            // has, so a non-empty list means at least one match.
                            list.retainAll(PersonInfoUtil.getUserInfo().getUserTags());
                            if (list.size() > 0) {
                                AppUpdateBean appUpdateBean2=new AppUpdateBean();
                                appUpdateBean2.setAppVersionCode(result.getGrayVersion().getVerSequenceNum());
                                appUpdateBean2.setUpdateTitle("恭喜您，获得新版本" + result.getGrayVersion().getNewVersion() + "内测资格");
                                // Here the size is already numeric, and it uses the same
                                // two-decimal formula as above.
                                appUpdateBean2.setUpdateInfo(result.getGrayVersion().getTargetSize() * 100/ 1024 / 100.0 + "M\n\n" + result.getGrayVersion().getUpdateLog());
                                // Gray offers are never forced, and they carry their own version
                                // code and download URL.
                                appUpdateBean2.setConstraint(false);
                                appUpdateBean2.setUpdateUrl(result.getGrayVersion().getApkFileUrl());
                                appUpdateBean2.setGrayVersion(true);
                                getView().onUpdateDotVisible(true,appUpdateBean2);
                            } else {
                                getView().onUpdateDotVisible(false,null);
                            }
                        } else if (result.getGrayVersion().getTrafficType() == 2) {//按版本
                            // Version targeting offers the gray release when the target versions
                            // contain this build's number as a string.
                            if (result.getGrayVersion().getTrafficVersion()!=null&&result.getGrayVersion().getTrafficVersion().contains(currSequenceNum+"")) {
                                AppUpdateBean appUpdateBean2=new AppUpdateBean();
                                appUpdateBean2.setAppVersionCode(result.getGrayVersion().getVerSequenceNum());
                                appUpdateBean2.setUpdateTitle("恭喜您，获得新版本" + result.getGrayVersion().getNewVersion() + "内测资格");
                                appUpdateBean2.setUpdateInfo(result.getGrayVersion().getTargetSize() * 100/ 1024 / 100.0 + "M\n\n" + result.getGrayVersion().getUpdateLog());
                                appUpdateBean2.setConstraint(false);
                                appUpdateBean2.setUpdateUrl(result.getGrayVersion().getApkFileUrl());
                                appUpdateBean2.setGrayVersion(true);
                                getView().onUpdateDotVisible(true,appUpdateBean2);
                            } else {
                                getView().onUpdateDotVisible(false,null);
                            }
                        } else {
                            // Any other traffic type hides the dot.
                            getView().onUpdateDotVisible(false,null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, requestEntity);
    }
}
