/*
 * Asks the server for the latest app version and tells the setting view whether to show an update
 * dot, passing an AppUpdateBean that describes the offer; it can also open this package's page in
 * an app store. checkUpdate compares server sequence numbers with the constant 20221031. A newer
 * formal version gives a regular, possibly forced, update. Otherwise a gray release whose time
 * window is open now may be offered to users with matching tags or to listed builds. Results reach
 * the view only through onUpdateDotVisible, and failures are printed or ignored without telling
 * it.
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
import com.ralvelor.smartcity.features.setting.view.ISettingView;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;

import java.util.List;

public class SettingPresenter extends MvpBasePresenter<ISettingView> {


    /**
     * Opens the store listing through a market: URI built from this package's name. NEW_TASK lets
     * a non-Activity context start it. Any failure, such as no app handling the scheme, is only
     * printed.
     */
    public void jumpToMarket(Context mContext) {
        try {
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);//跳转到对应的应用市场
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void checkUpdate() {
        // Sends an empty AppUpdateRequestEntity. Only onNext reacts, so a network error leaves the
        // view unchanged.
        new GetAppVersionUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppUpdateResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppUpdateResponseEntiy> response) {
                // An exception below, such as a non-numeric sequence number or a null result, is
                // printed, and the view gets no callback.
                try {
                    AppUpdateResponseEntiy res = response.getResult();
                    boolean isForced = true;
                    // 20221031 is the version code of this build
                    if (Integer.parseInt(res.getVerSequenceNum()) > 20221031) {
                        // A formal version newer than 20221031 is always offered. The gray release
                        // is looked at only when there is none.
                        AppUpdateBean bean = new AppUpdateBean();
                        bean.setAppVersionCode(res.getVerSequenceNum());
                        bean.setUpdateTitle("是否更新到" + res.getNewVersion() + "版本？");
                        // The integer steps truncate, so a target size of 2500 gives 250000 / 1024
                        // = 244, then 2.44, shown as "2.44M". The update log follows after a blank
                        // line.
                        bean.setUpdateInfo(Integer.parseInt(res.getTargetSize()) * 100 / 1024 / 100.0 + "M" + "\n\n" + res.getUpdateLog());
                        // The update is forced when the flag is the string "1" or the minimum
                        // sequence number exceeds 20221031. For example, a minimum of 20221101
                        // forces it even with flag "0".
                        isForced = "1".equals(res.getConstraintupdate()) || 20221031 < Integer.parseInt(res.getMinSequenceNum());
                        bean.setConstraint(isForced);
                        bean.setUpdateUrl(res.getApkFileUrl());
                        // The first argument repeats the branch test, so it is true here.
                        getView().onUpdateDotVisible(Integer.parseInt(response.getResult().getVerSequenceNum()) > 20221031, bean);
                    } else {
                        // Seconds since the epoch, compared inclusively with the gray window's
                        // start and end.
                        long nowTime = System.currentTimeMillis() / 1000;
                        if (res.getGrayVersion() != null && nowTime >= res.getGrayVersion().getStartTime() && nowTime <= res.getGrayVersion().getEndTime()) {
                            // The gray build must itself be newer than 20221031.
                            if (Integer.parseInt(res.getGrayVersion().getVerSequenceNum()) > 20221031) {
                                if (res.getGrayVersion().getTrafficType() == 1) {
                                    // Tag targeting needs a stored token, user info with tags, and
                                    // server tags. If any of these is missing, there is no offer.
                                    if (!TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN)) && PersonInfoUtil.getUserInfo() != null
                                            && PersonInfoUtil.getUserInfo().getUserTags() != null && res.getGrayVersion().getTrafficContent() != null) {
                                        List<String> list = res.getGrayVersion().getTrafficContent();
                                        // Keeps only the server tags the user also has, so a
                                        // single shared tag qualifies.
                                        list.retainAll(PersonInfoUtil.getUserInfo().getUserTags());
                                        if (list.size() > 0) {
                                            AppUpdateBean bean = new AppUpdateBean();
                                            bean.setAppVersionCode(res.getGrayVersion().getVerSequenceNum());
                                            bean.setUpdateTitle("恭喜您，获得新版本" + res.getGrayVersion().getNewVersion() + "内测资格");
                                            // Same size arithmetic as above, but getTargetSize is
                                            // used as a number without parsing.
                                            bean.setUpdateInfo(res.getGrayVersion().getTargetSize() * 100 / 1024 / 100.0 + "M" + "\n\n" + res.getGrayVersion().getUpdateLog());
                                            // Gray offers are never forced and are marked as gray
                                            // for the view.
                                            bean.setConstraint(false);
                                            bean.setUpdateUrl(res.getGrayVersion().getApkFileUrl());
                                            bean.setGrayVersion(true);
                                            getView().onUpdateDotVisible(true, bean);
                                        } else {
                                            getView().onUpdateDotVisible(false, null);
                                        }
                                    } else {
                                        getView().onUpdateDotVisible(false, null);
                                    }
                                } else if (res.getGrayVersion().getTrafficType() == 2) {
                                    // Build targeting: the offer is made only when
                                    // getTrafficVersion contains "20221031".
                                    if (res.getGrayVersion().getTrafficVersion() != null && res.getGrayVersion().getTrafficVersion().contains("20221031")) {
                                        AppUpdateBean bean = new AppUpdateBean();
                                        bean.setAppVersionCode(res.getGrayVersion().getVerSequenceNum());
                                        bean.setUpdateTitle("恭喜您，获得新版本" + res.getGrayVersion().getNewVersion() + "内测资格");
                                        bean.setUpdateInfo(res.getGrayVersion().getTargetSize() * 100 / 1024 / 100.0 + "M" + "\n\n" + res.getGrayVersion().getUpdateLog());
                                        bean.setConstraint(false);
                                        bean.setUpdateUrl(res.getGrayVersion().getApkFileUrl());
                                        bean.setGrayVersion(true);
                                        getView().onUpdateDotVisible(true, bean);
                                    } else {
                                        getView().onUpdateDotVisible(false, null);
                                    }
                                } else {
                                    // Any other traffic type gets no offer.
                                    getView().onUpdateDotVisible(false, null);
                                }
                            } else {
                                getView().onUpdateDotVisible(false, null);
                            }
                        } else {
                            getView().onUpdateDotVisible(false, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, new AppUpdateRequestEntity());
    }

    /**
     * Empty, because the presenter keeps no state; each checkUpdate builds its own use case.
     */
    @Override
    public void initialize() {
    }
}
