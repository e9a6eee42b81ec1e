package com.ralvelor.smartcity.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import com.flyco.roundview.RoundTextView;

/**
 * SMS code countdown: hides the "get code" button and shows the count view with the remaining
 * seconds, then swaps them back when the time is up.
 */
public class CountDownUtil {
    private final Activity activity;
    private final RoundTextView countView;
    private final RoundTextView getView;
    private final String format;
    private final CountDownTimer timer;

    public CountDownUtil(Activity activity, RoundTextView countView, RoundTextView getView, Long totalTime, Long stepTime) {
        this(activity, countView, getView, totalTime, stepTime, "%ss");
    }

    /**
     * @param format text of the count view, %s being the remaining seconds, e.g. "重新发送(%s)"
     */
    public CountDownUtil(Activity activity, RoundTextView countView, RoundTextView getView, Long totalTime, Long stepTime, String format) {
        this.activity = activity;
        this.countView = countView;
        this.getView = getView;
        this.format = format;
        this.timer = new CountDownTimer(totalTime, stepTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isGone()) {
                    cancel();
                    return;
                }
                CountDownUtil.this.countView.setText(String.format(CountDownUtil.this.format, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                if (isGone()) {
                    return;
                }
                CountDownUtil.this.countView.setVisibility(View.GONE);
                CountDownUtil.this.getView.setVisibility(View.VISIBLE);
            }
        };
    }

    public void start() {
        getView.setVisibility(View.GONE);
        countView.setVisibility(View.VISIBLE);
        timer.start();
    }

    /**
     * The screen was closed: stop touching its views.
     */
    private boolean isGone() {
        return activity == null || activity.isFinishing();
    }
}
