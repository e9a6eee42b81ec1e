package com.ralvelor.smartcity.features.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.CreateGesturePresenter;
import com.ralvelor.smartcity.features.setting.view.ICreateGestureView;
import com.ralvelor.smartcity.utils.LockPatternUtil;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.LockPatternIndicator;
import com.ralvelor.smartcity.view.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the gesture password: the pattern is drawn twice and kept when both drawings match.
 * It is stored under "gesture_id" in the form of LockPatternUtil.patternToString, which
 * GestureUnlockActivity reads through AppData.getFingerPassword("gesture_id"). The screen then
 * turns "is_open_gesture" on and returns result code 10000, the code GestureActivity and
 * SafeLockActivity wait for on request 10000.
 */
@Route(path = "/ui/gesture")
public class CreateGestureActivity extends BaseMvpActivity<ICreateGestureView, CreateGesturePresenter> implements ICreateGestureView {

    /**
     * Message and text color for each step of the creation.
     */
    private enum Status {
        //默认的状态，刚开始的时候（初始化状态）
        DEFAULT(R.string.create_gesture_default, R.color.grey_a5a5a5),
        //第一次记录成功
        CORRECT(R.string.create_gesture_correct, R.color.grey_a5a5a5),
        //连接的点数小于4（二次确认的时候就不再提示连接的点数小于4，而是提示确认错误）
        LESSERROR(R.string.create_gesture_less_error, R.color.red_f4333c),
        //二次确认错误
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_f4333c),
        //二次确认正确
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatterIndicator;

    @BindView(R.id.messageTv)
    TextView messageTv;

    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;

    @BindView(R.id.resetBtn)
    Button resetBtn;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Preference key of the stored pattern, read by GestureUnlockActivity.
     */
    private static final String KEY_GESTURE = "gesture_id";
    /**
     * Result code the callers (request code 10000) take as "gesture created".
     */
    private static final int RESULT_CREATED = 10000;
    /**
     * Fewest dots a pattern must connect.
     */
    private static final int MIN_POINTS = 4;
    /**
     * Milliseconds a wrong pattern stays on screen before it is cleared.
     */
    private static final long DELAYTIME = 600L;

    /**
     * The first drawing; null until a valid one is made.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;

    @Override
    public CreateGesturePresenter createPrenter() {
        return new CreateGesturePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_create_gesture;
    }

    @Override
    protected void initializeViewsAndData() {
        // FLAG_SECURE keeps this screen out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        provideNormalToobar();
        setTitle("设置手势密码");
        getToolbarHelper().enableBack(this);
        lockPatternView.setOnPatternListener(patternListener);
        setSomeOnClickListeners(resetBtn);
        updateStatus(Status.DEFAULT, null);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.resetBtn:
                //重新设置：丢弃第一次绘制，从头开始
                mChosenPattern = null;
                lockPatterIndicator.setDefaultIndicator();
                updateStatus(Status.DEFAULT, null);
                lockPatternView.postClearPatternRunnable(0);
                break;
        }
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels a pending clear so it cannot wipe a pattern the user has started drawing.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            if (pattern == null) {
                return;
            }
            if (mChosenPattern == null) {
                // First drawing: it must connect at least MIN_POINTS dots.
                if (pattern.size() < MIN_POINTS) {
                    updateStatus(Status.LESSERROR, pattern);
                } else {
                    mChosenPattern = new ArrayList<>(pattern);
                    updateStatus(Status.CORRECT, pattern);
                }
            } else {
                // Second drawing: it must be the same as the first.
                if (LockPatternUtil.patternToString(mChosenPattern).equals(LockPatternUtil.patternToString(pattern))) {
                    updateStatus(Status.CONFIRMCORRECT, pattern);
                } else {
                    updateStatus(Status.CONFIRMERROR, pattern);
                }
            }
        }
    };

    /**
     * 更新状态
     *
     * @param status
     * @param pattern the drawing that led to this status, null for DEFAULT
     */
    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        messageTv.setTextColor(getResources().getColor(status.colorId));
        messageTv.setText(status.strId);
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                // The indicator shows the first drawing while the user draws it again.
                lockPatterIndicator.setIndicator(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case LESSERROR:
            case CONFIRMERROR:
                // The first drawing is kept after a confirm error, so the next drawing is
                // checked against it again.
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                saveChosenPattern(pattern);
                break;
        }
    }

    /**
     * 保存手势密码，开启手势锁并返回
     */
    private void saveChosenPattern(List<LockPatternView.Cell> pattern) {
        PreferenceUtils.putString(KEY_GESTURE, LockPatternUtil.patternToString(pattern));
        // The callers also set this flag on RESULT_CREATED; it is set here too for the change
        // path, which opens this screen without a request code.
        PreferenceUtils.putBoolean("is_open_gesture", true);
        CustomToast.showToast(this, R.string.create_gesture_confirm_correct);
        setResult(RESULT_CREATED);
        finish();
    }
}
