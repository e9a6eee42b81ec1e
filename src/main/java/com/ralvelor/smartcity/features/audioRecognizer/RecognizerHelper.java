/*
 * Keeps one shared recognizer for the app. init builds it once with a listener that forwards
 * events to a UIListener. The constructor prepares a single parameter map, which is used both to
 * load the offline engine and on every start. That map holds decoder settings, understanding, an
 * asset grammar file, custom prompt sounds and command-word slot data. startRecognizer runs a
 * configuration check and then starts; onDestroy releases the engine and clears the instance so
 * the next init builds a fresh one.
 */
package com.ralvelor.smartcity.features.audioRecognizer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.StatusRecogListener;
import com.ralvelor.smartcity.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerHelper {

    private static final String TAG = "RecognizerHelper";
    @SuppressLint("StaticFieldLeak")
    private static RecognizerHelper mRecognizerHelper;

    private MyRecognizer myRecognizer;
    private Context mCtx;
    private static boolean enableOffline = true;
    private Map<String, Object> mRecogParams;

    /**
     * When an instance already exists, the given context and listener are ignored and the existing
     * one is returned. Only onDestroy resets this.
     */
    public static RecognizerHelper init(Context ctx, UIListener uiListener) {
        if (mRecognizerHelper == null) {
            mRecognizerHelper = new RecognizerHelper(ctx, uiListener);
        }
        return mRecognizerHelper;
    }

    private RecognizerHelper(Context ctx, UIListener uiListener) {
        this.mCtx = ctx;
        StatusRecogListener mRecogListener = new MyRecogListener(uiListener);
        myRecognizer = new MyRecognizer(ctx, mRecogListener);
        // The parameter map is built only inside this branch, so it stays null when the flag is
        // false.
        if (enableOffline) {
            mRecogParams = new HashMap<>();
            mRecogParams.put("decoder", 2);
            mRecogParams.put("pid", 1536);
            mRecogParams.put("accept-audio-volume", true);
            // 开启语义理解
            mRecogParams.put("nlu", "enable");
            // 离线语法文件
            mRecogParams.put("grammar", "assets:///baidu_speech_grammar.bsg");

            //  自定义提示音
            //开始录音
            mRecogParams.put("sound_start", R.raw.bdspeech_recognition_start);
            //结束录音
            mRecogParams.put("sound_end", R.raw.bdspeech_speech_end);
            //识别成功
            mRecogParams.put("sound_success", R.raw.bdspeech_recognition_success);
            //识别失败
            mRecogParams.put("sound_error", R.raw.bdspeech_recognition_error);
            //识别取消
            mRecogParams.put("sound_cancel", R.raw.bdspeech_recognition_cancel);
            // 离线命令词设置 添加slotdata参数到识别参数中
            mRecogParams.putAll(fetchSlotDataParam());
            // Loaded after the slot data is merged, so the offline engine receives the
            // command-word values.
            myRecognizer.loadOfflineEngine(mRecogParams);
        }
    }

    /**
     * 生成离线命令词的slot-data参数
     */
    private Map<String, Object> fetchSlotDataParam() {
        // If building the JSON throws, the map is returned empty and putAll adds nothing.
        Map<String, Object> params = new HashMap<>();
        try {
            JSONObject grammar = new JSONObject();
            JSONArray nameArray = new JSONArray().put("妈妈").put("爸爸");
            JSONArray appNameArray = new JSONArray().put("社保").put("公积金");
            // Yields {"name":[...],"appname":[...]} as the slot-data value.
            grammar.put("name", nameArray).put("appname", appNameArray);
            params.put("slot-data", grammar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @SuppressLint("HandlerLeak")
    public void startRecognizer() {
        // Handler() with no arguments binds to the calling thread's Looper, so startRecognizer
        // must run on a thread that has one, such as the main thread.
        AutoCheck autoCheck = new AutoCheck(mCtx, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 100 carries the AutoCheck itself; its error text is read while holding
                // the object's lock and is only logged.
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.w("AutoCheckMessage", message);
                    }
                }
            }
        }, enableOffline);
        // start follows right after in the same call, using the same map.
        autoCheck.checkAsr(mRecogParams);
        myRecognizer.start(mRecogParams);
    }

    public void stopRecognizer() {
        myRecognizer.stop();
    }

    public void cancel() {
        myRecognizer.cancel();
    }

    public void onDestroy() {
        myRecognizer.release();
        // Clearing the static reference lets the next init create a new recognizer.
        mRecognizerHelper = null;
        Log.i(TAG, "onDestory");
    }
}
