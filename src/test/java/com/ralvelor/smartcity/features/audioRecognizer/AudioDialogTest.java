/*
 * Tests the voice dialog from end to end. Each test grants permissions and readies the backend
 * through grantMicrophone, then opens the dialog from the home or apps screen. speak hands
 * MyRecognizer a phrase and its understanding JSON, then presses and releases the talk button.
 * Outcomes are read from the dialog's title and content, from
 * SpeechSynthesizerHelper.getLastSpokenText and from the intents TestApp.nextStarted returns. The
 * @After method dismisses a dialog that is still showing.
 */
package com.ralvelor.smartcity.features.audioRecognizer;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.features.apps.AppsActivity;
import com.ralvelor.smartcity.features.apps.Screens;
import com.ralvelor.smartcity.features.apps.SearchAppActivity;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.ttscore.SpeechSynthesizerHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice assistant (AudioDialog, from home and from the apps screen): speech through the
 * recognizer, smartcity/ai/dispatch, then the answer spoken, an app opened, or a search.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioDialogTest {

    /** A dialog left open still holds the app's one recogniser: closed as the user would. */
    @After
    public void closeTheDialog() {
        // getLatestDialog is null when no dialog was shown, and isShowing skips a dialog the test
        // has already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Test
    public void fromHomeASpokenAppNameOpensTheApp() throws Exception {
        grantMicrophone();
        HomeActivity home = TestApp.navigate("/ui/home");
        // The voice button is looked up until it exists, and only then tapped.
        TestApp.until(() -> home.findViewById(R.id.topVoice) != null);
        Screens.tap(home.findViewById(R.id.topVoice));
        Dialog dialog = ShadowDialog.getLatestDialog();

        // An app/open result naming 公交查询 starts H5ContainerActivity with that app and closes the
        // dialog.
        speak(dialog, "打开公交查询", "{\"results\":[{\"domain\":\"app\",\"intent\":\"open\",\"object\":{\"appname\":\"公交查询\"}}]}");
        Intent next = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("公交查询", ((AppBean) next.getSerializableExtra("appBean")).getAppName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fromTheAppsScreenTheWeatherIsSpokenAndAnUnknownWishIsAnswered() throws Exception {
        Dialog dialog = openFromAppsScreen();
        speak(dialog, "今天天气怎么样", "{\"results\":[{\"domain\":\"weather\",\"intent\":\"today\",\"object\":{}}]}");
        // For weather/today the same sentence is spoken and shown in content, under the 播报天气
        // title.
        TestApp.until(() -> "今天天气晴，气温12度，空气质量指数45".equals(SpeechSynthesizerHelper.getLastSpokenText()));
        assertEquals("播报天气", text(dialog, R.id.tv_title));
        assertEquals("今天天气晴，气温12度，空气质量指数45", text(dialog, R.id.content));

        // Speech without a meaning the recogniser knows is searched as said.
        speak(dialog, "我想去火星", "{\"results\":[]}");
        // An empty results list leads to a spoken apology that quotes the phrase, and the same
        // apology is shown in content.
        TestApp.until(() -> "抱歉，没有找到“我想去火星”相关的服务".equals(SpeechSynthesizerHelper.getLastSpokenText()));
        assertEquals("抱歉，没有找到“我想去火星”相关的服务", text(dialog, R.id.content));

        // A semantic result without its results list is searched as said too.
        speak(dialog, "我想去月球", "{}");
        // JSON with no results key gives the same apology as an empty list.
        TestApp.until(() -> "抱歉，没有找到“我想去月球”相关的服务".equals(SpeechSynthesizerHelper.getLastSpokenText()));

        // Nothing heard.
        speak(dialog, null, null);
        // With null text and null understanding, the title and content turn to a retry prompt and
        // nothing is searched. btnClose then dismisses the dialog.
        assertEquals("没听清楚,请再说一遍", text(dialog, R.id.tv_title));
        assertEquals("贴近手机话筒说话，保证声音清晰", text(dialog, R.id.content));
        Screens.tap(dialog.findViewById(R.id.btnClose));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSpokenSearchOpensTheAppSearch() throws Exception {
        Dialog dialog = openFromAppsScreen();
        // An app/search result closes the dialog and starts the app search with "appname" 数据.
        // Opened, that search lists six apps.
        speak(dialog, "搜索数据", "{\"results\":[{\"domain\":\"app\",\"intent\":\"search\",\"object\":{\"appname\":\"数据\"}}]}");
        assertFalse(dialog.isShowing());
        Intent next = TestApp.nextStarted();
        assertEquals("数据", next.getStringExtra("appname"));
        SearchAppActivity search = TestApp.open(next);
        TestApp.until(() -> ((android.support.v7.widget.RecyclerView) search.findViewById(R.id.appRecylerView)).getAdapter().getItemCount() == 6);
    }

    @Test
    public void anAnswerThatArrivesAfterTheDialogIsClosedIsNotSpoken() throws Exception {
        Dialog dialog = openFromAppsScreen();
        // The press and release are inlined rather than using speak, whose idle step would run
        // past the moment the phrase is shown. The loop below steps the main looper one task at a
        // time and stops right there.
        MyRecognizer.setNextUtterance("我想去土星", "{\"results\":[]}");
        View talk = dialog.findViewById(R.id.startAuto);
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        // The speech is heard and its search sent; the user closes the dialog before the answer.
        while (!"我想去土星".equals(text(dialog, R.id.content))) {
            // The loop has no bound: if content never shows the phrase, the test hangs.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A crash on the main thread (as the answer's callback would throw) is kept, not lost.
        List<Throwable> crashes = new ArrayList<>();
        // The current handler is saved so it can be put back once the answer has had time to
        // arrive.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        Screens.tap(dialog.findViewById(R.id.btnClose));

        // The apology still reaches content after the close. The checks below require that no
        // crash was caught and that the apology was not spoken.
        TestApp.until(() -> "抱歉，没有找到“我想去土星”相关的服务".equals(text(dialog, R.id.content)));
        TestApp.idle(200);
        Thread.currentThread().setUncaughtExceptionHandler(before);
        // Crashes are compared through toString, so an empty list reads "[]", and a failure
        // message shows any caught exception.
        assertEquals("[]", crashes.toString());
        assertNotEquals("抱歉，没有找到“我想去土星”相关的服务", SpeechSynthesizerHelper.getLastSpokenText());
    }

    /**
     * The title check confirms the newest dialog is the voice dialog in its opening state.
     */
    static Dialog openFromAppsScreen() throws Exception {
        grantMicrophone();
        AppsActivity apps = TestApp.navigate("/ui/appcategory");
        Screens.tap(apps.findViewById(R.id.iv_voice));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hi,你可以这样说", text(dialog, R.id.tv_title));
        return dialog;
    }

    /** The user has allowed the microphone, and the storage that home's version check asks for. */
    static void grantMicrophone() {
        // The backend is readied here as well, so every caller that grants permissions also has it
        // ready.
        TestApp.backend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Holds the talk button while the recogniser hears the text (null: nothing) and lets go. */
    static void speak(Dialog dialog, String text, String nlu) {
        // The utterance is set before the press so it is waiting when recognition starts. The up
        // event is stamped 500 ms after the down, both at (1, 1), and then 20 is passed to
        // TestApp.idle.
        MyRecognizer.setNextUtterance(text, nlu);
        View talk = dialog.findViewById(R.id.startAuto);
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.idle(20);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
