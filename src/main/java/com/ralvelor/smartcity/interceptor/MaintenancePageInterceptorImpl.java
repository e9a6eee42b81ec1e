/*
 * Points an app at a maintenance page while it is under repair, by rewriting the AppBean taken
 * from the extras: its URL becomes the repairing URL, or a default H5 page when none is set, and
 * its type becomes "2". One-off windows are compared as epoch seconds and daily windows as HH:mm
 * times. Running last at priority 5, it continues the navigation in every case; any exception,
 * including one from a missing appBean, just leaves the bean as it was.
 */
package com.ralvelor.smartcity.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.utils.TimeUtils;

import java.util.Calendar;

/**
 * 维护拦截器
 *
 */
@Interceptor(name = "maintenance", priority = 5)
public class MaintenancePageInterceptorImpl implements IInterceptor {

    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        AppBean appBean = (AppBean) postcard.getExtras().getSerializable("appBean");
        try {
            if (appBean.getIsRepairing() == 1) {
                if ("1".equals(appBean.getRepairingType())) {//一次性维护
                    // Seconds, so the value compares directly with the begin and end values parsed
                    // below.
                    long currentTimeStamp = System.currentTimeMillis() / 1000;
                    // The empty branch is outside the window: end already passed or begin still
                    // ahead. A missing begin or end falls to the else, so maintenance applies at
                    // once. Example: begin 100, end 200, now 150 rewrites the bean; now 250 leaves
                    // it as is.
                    if (!TextUtils.isEmpty(appBean.getRepairingBegin()) && !TextUtils.isEmpty(appBean.getRepairingEnd()) &&
                            (Long.parseLong(appBean.getRepairingEnd()) < currentTimeStamp || Long.parseLong(appBean.getRepairingBegin()) > currentTimeStamp)) {
                    } else {
                        appBean.setAppUrl(TextUtils.isEmpty(appBean.getRepairingUrl()) ?
                                AppConstans.CustomPath.H5_DEVELOP : appBean.getRepairingUrl());
                        appBean.setAppType("2");
                    }
                } else if ("2".equals(appBean.getRepairingType())) {//每日维护
                    // A daily window missing either time counts as in maintenance all day.
                    if (TextUtils.isEmpty(appBean.getRepairingStartTime()) || TextUtils.isEmpty(appBean.getRepairingEndTime())) {
                        appBean.setAppUrl(TextUtils.isEmpty(appBean.getRepairingUrl()) ?
                                AppConstans.CustomPath.H5_DEVELOP : appBean.getRepairingUrl());
                        appBean.setAppType("2");
                    } else {
                        // Only hour and minute of the parsed times are used below; seconds are
                        // dropped.
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTime(TimeUtils.stringToDate(appBean.getRepairingStartTime(), "HH:mm:ss"));
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(TimeUtils.stringToDate(appBean.getRepairingEndTime(), "HH:mm:ss"));
                        boolean currentInTimeScope = TimeUtils.isCurrentInTimeScope(startCalendar.get(Calendar.HOUR_OF_DAY),
                                startCalendar.get(Calendar.MINUTE),
                                endCalendar.get(Calendar.HOUR_OF_DAY),
                                endCalendar.get(Calendar.MINUTE));
                        // Outside the daily window the bean is left untouched.
                        if (currentInTimeScope) {
                            appBean.setAppUrl(TextUtils.isEmpty(appBean.getRepairingUrl()) ?
                                    AppConstans.CustomPath.H5_DEVELOP : appBean.getRepairingUrl());
                            appBean.setAppType("2");
                        }
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Runs whatever happened above, including a parse error or an unknown repairing type,
            // so the chain never stalls here.
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }
}
