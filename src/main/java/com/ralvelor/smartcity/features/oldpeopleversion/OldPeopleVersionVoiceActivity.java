/*
 * Lets the user search by voice in elderly mode. At start it asks the presenter for the prompt
 * text, which arrives through onVoiceTips, and sets up a RecognizerHelper. Holding the microphone
 * image records speech, and the final recognized text opens the main search screen as its appname
 * extra. The other view callbacks are left empty because this screen requests only the prompts.
 * The helper is stopped and released in onDestroy.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.socks.library.KLog;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.audioRecognizer.RecognizerHelper;
import com.ralvelor.smartcity.features.audioRecognizer.UIListener;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.List;

@Route(path = "/ui/oldpeopleversionVoice")
public class OldPeopleVersionVoiceActivity extends BaseMvpActivity<IOldPeopleVersionView, OldPeopleVersionPresenter> implements IOldPeopleVersionView{

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.iv_voice)
    ImageView iv_voice;

    @Override
    public OldPeopleVersionPresenter createPrenter() {
        return new OldPeopleVersionPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_oldpeopleversion_voice;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();

        // Clears the toolbar title; the prompts in tv_tips serve as the heading.
        setTitle("");

        getToolbarHelper().enableBack(this);



        getPresenter().getVoiceInitYips();

        setSomeOnClickListeners();


        // Created before the touch listener below, which uses it on every press.
        mRecognizerHelper = RecognizerHelper.init(this, new UIListener() {
            @Override
            public void start(String engineType) {

            }

            @Override
            public void updateVolume(int volume, int allVolume) {

            }

            @Override
            public void updateRecogResult(String part) {

            }

            @Override
            public void onlineResult(String result) {

            }

            @Override
            public void finalRecogResult(String result, String rawResult) {
                // Each final result opens a new search screen; this activity is not finished and
                // stays beneath it.
                ARouter.getInstance().build("/ui/mainsearch").withString("appname", result).navigation();

            }

            @Override
            public void finish() {

            }

            @Override
            public void recogError(String errorResult) {

                KLog.d("====result:" + errorResult);

                // The raw error is only logged; the user sees a fixed retry prompt.
                CustomToast.showToast(OldPeopleVersionVoiceActivity.this, "无法识别请重新尝试");

            }
        });

        iv_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Recording lasts from press to release: DOWN starts it and switches to the
                // pressed image, UP or CANCEL stops it and restores the image.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        v.setBackgroundResource(R.drawable.ic_oldpeople_voice_2);

                        // Starts listening on the finger press itself, so speech begins while the
                        // button is held.
                        mRecognizerHelper.startRecognizer();
                    }
                    break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // CANCEL is handled like UP so a gesture taken over by a parent still
                        // stops recording and resets the image.
                        mRecognizerHelper.stopRecognizer();
                        v.setBackgroundResource(R.drawable.ic_oldpeople_voice);

                        break;
                }
                // Returning true consumes the gesture, so the view keeps receiving events through
                // UP or CANCEL.
                return true;
            }
        });

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onMenuSuccess(AppMenuResponseEntity entity) {

    }

    @Override
    public void onSortAppsSuccess(List<AppBean> data) {

    }

    @Override
    public void onVoiceTips(String tips) {
        // The prompt text may be empty when the server sent no words.
        tv_tips.setText(tips);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mRecognizerHelper != null) {

            // Stops any recording still running before the helper is released, then the reference
            // is dropped.
            mRecognizerHelper.stopRecognizer();
            mRecognizerHelper.onDestroy();
            mRecognizerHelper = null;
        }
    }

    /**
     * Set in initializeViewsAndData and cleared in onDestroy.
     */
    private RecognizerHelper mRecognizerHelper;
    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()){
            default:
                break;

        }
    }


}
