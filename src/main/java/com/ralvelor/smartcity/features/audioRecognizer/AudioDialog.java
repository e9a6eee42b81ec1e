/*
 * Runs push-to-talk speech recognition in a bottom dialog, turns the final text into a search
 * query, and then either opens the matched app or reads the returned message aloud. Holding the
 * start button drives RecognizerHelper, whose UIListener callbacks update the views;
 * finalRecogResult picks a search key from the NLU JSON and search() sends it to AISearchUseCase.
 * The synthesizer reports progress to mainHandler, which highlights the spoken text and opens the
 * app once an opening message ends. While shown, a three-second poll swaps between the voice and
 * offline layouts unless isPlaying is set. dismiss tears down the poll, recognizer and
 * synthesizer.
 */
package com.ralvelor.smartcity.features.audioRecognizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.roundview.RoundLinearLayout;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AISearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AISearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AISearchUseCase;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.AppData;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.ttscore.SpeechSynthesizerHelper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registered as the recognizer's UIListener in onCreate, so recognition callbacks arrive on these
 * overridden methods.
 */
public class AudioDialog extends Dialog implements View.OnClickListener, UIListener {
    private Context mCtx;
    private AudioView mAudioView;
    private static final String TAG = "AudioDialog";
    private RecognizerHelper mRecognizerHelper;
    private RoundLinearLayout mStartAudio;
    private RoundLinearLayout rl_audio_false;
    private TextView mTitle;
    private TextView mContent;
    private TextView mBtnState;
    private SpeechSynthesizerHelper mSpeechSynthesizerHelper;
    /**
     * Stays null until the switch listener first runs; it is read only inside that listener.
     */
    private Boolean isAutoPlay;
    private OnListener mOnListener;
    private AppBean mAppBean;
    /**
     * Last message shown or spoken; mainHandler checks its prefix when playback ends to decide
     * whether to open the app.
     */
    private String mVoiceMsg;
    /**
     * While true, the network poll leaves the layout alone so it does not overwrite recognition or
     * playback text.
     */
    private boolean isPlaying = false;//是否正在语音播报中
    /**
     * Not read anywhere in the code shown.
     */
    protected int status = 2;

    /**
     * openApp casts the context to Activity, so this dialog must be built with an Activity
     * context.
     */
    public AudioDialog(@NonNull Context context, OnListener listener) {
        super(context, R.style.bottom_dialog);
        this.mCtx = context;
        this.mOnListener = listener;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mCtx).inflate(R.layout.dialog_audio, null);
        setContentView(view);
        mAudioView = (AudioView) view.findViewById(R.id.audioView);
        mStartAudio = (RoundLinearLayout) view.findViewById(R.id.startAuto);
        rl_audio_false = (RoundLinearLayout) view.findViewById(R.id.rl_audio_false);
        SwitchCompat btnSwitch = (SwitchCompat) view.findViewById(R.id.btnSwitch);
        ImageView btnClose = (ImageView) view.findViewById(R.id.btnClose);
        mContent = (TextView) view.findViewById(R.id.content);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mBtnState = (TextView) view.findViewById(R.id.btnState);
        btnClose.setOnClickListener(this);
        // mainHandler is a field initializer, so it already exists when it is handed to the
        // synthesizer here.
        mRecognizerHelper = RecognizerHelper.init(mCtx, this);
        mSpeechSynthesizerHelper = SpeechSynthesizerHelper.init(mCtx, mainHandler);
        // Registered before setChecked, so restoring a saved "on" value counts as a state change,
        // fires this listener and applies volume 1; a saved "off" matches the default and does not
        // fire it.
        btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAutoPlay = isChecked;
                AppData.setAutoPlayVolume(isAutoPlay);
                if (mSpeechSynthesizerHelper != null) {
                    if (!isAutoPlay) {
                        mSpeechSynthesizerHelper.setStereoVolume(0);
                    } else {
                        mSpeechSynthesizerHelper.setStereoVolume(1);
                    }
                }
                // Analytics tracking is wrapped so any Throwable from it cannot break the toggle.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(buttonView, false);
                } catch (Throwable ex) {
                }
            }
        });
        btnSwitch.setChecked(AppData.isAutoPlayVolume());
        mStartAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Set on press so the network poll stops touching the views; only a
                        // finished playback in mainHandler clears it.
                        isPlaying = true;
                        mRecognizerHelper.startRecognizer();
                        v.setBackgroundResource(R.drawable.bg_voice_focus);
                        if (mSpeechSynthesizerHelper != null) {
                            // Stops any message still being read so it does not talk over the
                            // user.
                            mSpeechSynthesizerHelper.stop();
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // CANCEL is handled like UP so recognition still stops when the gesture is
                        // taken away from the view.
                        mRecognizerHelper.stopRecognizer();
                        v.setBackgroundResource(R.drawable.bg_voice_nor);
                        break;
                }
                // Returning true consumes the whole gesture, so ACTION_UP or ACTION_CANCEL reaches
                // this listener.
                return true;
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //当前数据长度
                    SpannableString spannableString = new SpannableString(mContent.getText().toString());
                    // arg1 counts characters already spoken; values past the current text length
                    // are ignored, for example after the text was replaced.
                    if (msg.arg1 <= spannableString.toString().length()) {
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mCtx.getResources().getColor(R.color.colorAccent));
                        // Colors characters 0 to arg1: with a five-character text and arg1 3, the
                        // first three are highlighted.
                        spannableString.setSpan(foregroundColorSpan, 0, msg.arg1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mContent.setText(spannableString);
                        isPlaying = true;
                        // Reaching the full length, e.g. arg1 5 for five characters, marks
                        // playback as done.
                        if (msg.arg1 == spannableString.toString().length()) {//语音合成播放完成
                            mAudioView.pauseVolume();
                            // Only an app-opening message launches the app after it has been fully
                            // read.
                            if (mVoiceMsg.startsWith("正在为您打开")) {//播放打开应用语音
                                openApp();
                            }
                            isPlaying = false;
                        }
                        KLog.d("===========isPlaying:" + isPlaying + "当前长度：" + msg.arg1 + "当前长度：" + spannableString.toString().length());
                    }
                    break;
                case 0:
                    // Reapplies the saved auto-play choice as volume 1 or 0 on this message.
                    if (AppData.isAutoPlayVolume()) {
                        mSpeechSynthesizerHelper.setStereoVolume(1);
                    } else {
                        mSpeechSynthesizerHelper.setStereoVolume(0);
                    }
                    KLog.d(TAG, msg.toString());
                    break;
            }
        }
    };
    private Subscription subscription;

    //检查网络
    private void checkNet() {
        // Fires immediately and then every three seconds on the main thread; the Subscription is
        // kept so cancel and dismiss can stop it.
        subscription = Observable.interval(0, 3,
                TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Skips the whole tick while recognition or playback owns the views.
                        if (isPlaying) {
                            return;
                        }
                        try {
                            // Online shows the sample prompt and the talk button; offline hides
                            // the waveform and button and shows the offline panel instead.
                            if (DeviceUtils.isNetworkAvailable(AppApplication.getAppApplication())) {
                                mTitle.setText("Hi,你可以这样说");
                                mContent.setText("今天天气如何");
                                mAudioView.setVisibility(View.VISIBLE);
                                rl_audio_false.setVisibility(View.GONE);
                                mStartAudio.setVisibility(View.VISIBLE);
                            } else {
                                mTitle.setText("网络不可用");
                                mContent.setText("请检查网络设置");
                                mAudioView.setVisibility(View.INVISIBLE);
                                rl_audio_false.setVisibility(View.VISIBLE);
                                mStartAudio.setVisibility(View.GONE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;
        }

        try {
            // Tracking failures are swallowed so they cannot affect the click.
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable ex) {
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are set after super.show so the dialog sits full width at the bottom
        // of the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        mTitle.setText("Hi,你可以这样说");
        mContent.setText("今天天气如何");
        // Each show starts a new poll; cancel and dismiss unsubscribe it.
        checkNet();
    }

    @Override
    public void cancel() {
        // Dialog.cancel also ends up dismissing, so the helpers are released as well.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        mAudioView.pauseVolume();

        // Helpers are nulled after release, so a second dismiss, such as the one openApp makes,
        // skips them.
        if (mRecognizerHelper != null) {
            mRecognizerHelper.stopRecognizer();
            mRecognizerHelper.onDestroy();
            mRecognizerHelper = null;
        }
        if (mSpeechSynthesizerHelper != null) {
            mSpeechSynthesizerHelper.stop();
            mSpeechSynthesizerHelper.release();
            mSpeechSynthesizerHelper = null;
        }
        super.dismiss();
    }

    @Override
    public void start(String hintWord) {
        // Called when listening begins: clears earlier text and labels the button with the
        // release-to-stop hint.
        mTitle.setText("我正在听，请说话...");
        mContent.setText("");
        mAudioView.pauseVolume();
        mBtnState.setText("松开停止");
    }

    @Override
    public void updateVolume(int volumePercent, int volume) {
        // The level values are ignored; any volume update just keeps the waveform animating.
        mAudioView.playVolume();
    }

    @Override
    public void updateRecogResult(String recogResult) {
        mContent.setText(recogResult);
    }

    @Override
    public void finalRecogResult(String result, String nlu) {
        // Reports the recognized text to the analytics event before acting on it.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("data", "搜索内容：" + result);
        MobclickAgent.onEvent(mCtx, UMengEvent.main_home_voice_search, map);

        mContent.setText(result);
        // The caller is told about the result before any search is started.
        mOnListener.onSuccess(result, nlu);

        try {
            JSONObject jsonObject = new JSONObject(nlu);
            // results_nlu is a JSON string nested inside the payload; if it is missing, optString
            // gives "" and parsing throws, so no search runs.
            JSONObject jsonObject_nlu = new JSONObject(jsonObject.optString("results_nlu"));
            JSONArray results = jsonObject_nlu.optJSONArray("results");
            // Only the first NLU result is used to choose the action.
            if (results != null && results.length() > 0) {
                String domain = results.optJSONObject(0).optString("domain");
                String intent = results.optJSONObject(0).optString("intent");
                JSONObject slot = results.optJSONObject(0).optJSONObject("object");
                // App domain: "open" searches by the app name, "search" closes the dialog and
                // routes to the app search screen; other intents do nothing.
                if (domain.equals("app")) {  //应用
                    String appname = slot.optString("appname");
                    if (intent.equals("open")) { //打开应用
                        search(appname);
                    } else if (intent.equals("search")) {//搜索应用
                        dismiss();
                        //搜索应用
                        ARouter.getInstance().build("/ui/appsearch").withString("appname", appname).navigation();
                    }
                } else if (domain.equals("weather")) { //天气
                    if (intent.equals("today")) { //今天天气

                    } else if (intent.equals("tomorrow")) {//明天天气

                    } else if (intent.equals("week")) {//未来天气

                    }
                    // Every weather intent sends the same fixed weather key to the search.
                    search("天气");
                } else { //没有意义识别结果按搜应用问
                    // Any other domain, or no NLU results, searches with the raw recognized text.
                    search(result);
                }
            } else { //没有意义识别结果按搜应用问
                search(result);
            }

        } catch (JSONException e) {
            // A parse failure only prints the trace; no search is made for that result.
            e.printStackTrace();
        }


    }

    @Override
    public void onlineResult(String nluResult) {
        KLog.d(TAG, nluResult);
    }

    @Override
    public void recogError(String errorMessage) {
        // Shows the retry prompt with the recognizer's message, then notifies the caller of the
        // failure.
        mTitle.setText("没听清楚,请再说一遍");
        mContent.setText(errorMessage);
        mOnListener.onFail();
    }

    @Override
    public void finish() {
        // Recognition ended: stops the waveform and restores the hold-to-talk label.
        mAudioView.pauseVolume();
        mBtnState.setText("长按说话");
    }

    /**
     * Callback to the creator with the final text and NLU JSON, or a notice of failure.
     */
    public interface OnListener {
        void onSuccess(String result, String nlu);

        void onFail();
    }

    private void search(String content) {
        AISearchRequestEntity requestEntity = new AISearchRequestEntity();
        requestEntity.setKey(content);
        AISearchUseCase aiSearchUseCase = new AISearchUseCase(new HomeRepositoyImp());
        aiSearchUseCase.subscribe(new Observer<BaseResponse<AISearchResponseEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Server errors show and read their own message; not-logged-in errors are left
                // silent.
                if (e instanceof ApiResponseException) {
                    {
                        mVoiceMsg = e.getMessage();
                        mTitle.setText("");
                        mContent.setText(mVoiceMsg);
                        if (!TextUtils.isEmpty(mVoiceMsg) && mSpeechSynthesizerHelper != null) {
                            mSpeechSynthesizerHelper.speak(mVoiceMsg);
                            mAudioView.playVolume();
                        }
                    }
                } else if (!(e instanceof ApiUnLoginException)) {
                    // Any other error is treated as no network and read aloud with a fixed
                    // message.
                    mVoiceMsg = "网络不可用，请检查网络设置";
                    mTitle.setText("");
                    mContent.setText(mVoiceMsg);
                    if (!TextUtils.isEmpty(mVoiceMsg) && mSpeechSynthesizerHelper != null) {
                        mSpeechSynthesizerHelper.speak(mVoiceMsg);
                        mAudioView.playVolume();
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<AISearchResponseEntity> resEntityBaseResponse) {
                AISearchResponseEntity data = resEntityBaseResponse.getResult();
                // Type "1" takes the first app in the list and opens it right away; type "2" reads
                // the returned voice message; other types change nothing.
                if (data.getType().equals("1")) {
                    mAppBean = data.getAppList().get(0);
                    mTitle.setText("");
                    mVoiceMsg = "正在为您打开" + mAppBean.getAppName();
                    mContent.setText(mVoiceMsg);
                    // The dialog is dismissed, releasing the synthesizer, before openApp runs, so
                    // the opening message is shown but not spoken on this path.
                    dismiss();
                    openApp();
                } else if (data.getType().equals("2")) {
                    mVoiceMsg = data.getVoiceMsg();
                    // A message beginning with today's-weather text gets the weather title; others
                    // clear the title.
                    if (mVoiceMsg.startsWith("今天天气")) {
                        mTitle.setText("播报天气");
                    } else {
                        mTitle.setText("");
                    }
                    mContent.setText(mVoiceMsg);
                    if (!TextUtils.isEmpty(mVoiceMsg) && mSpeechSynthesizerHelper != null) {
                        mSpeechSynthesizerHelper.speak(mVoiceMsg);
                        mAudioView.playVolume();
                    }
                }
            }
        }, requestEntity);
    }

    //打开应用
    private void openApp() {
        // Hands the stored mAppBean to H5SkipInterceptor from the Activity context, then closes
        // the dialog.
        H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor((Activity) mCtx);
        h5SkipInterceptor.interceptor(mAppBean);
        dismiss();
    }

}
