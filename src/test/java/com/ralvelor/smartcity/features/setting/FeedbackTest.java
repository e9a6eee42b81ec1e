/*
 * Tests the report screen from its two entries: opened by ARouter with a post's content id and its
 * author's user id, and from the settings feedback row. Each submits from the toolbar button and
 * waits for the screen to finish, and both end with the same success toast.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Reports on a post (/ui/feedback with the post) and the settings entry's feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Throwable {
        TestApp.backend();
        TestApp.login();
    }

    @Test
    public void aPostIsReported() throws Exception {
        // As the post's detail screen opens it: the post and its author.
        ARouter.getInstance().build("/ui/feedback").withString("beUserId", "10002").withString("contentId", "8001").navigation();
        // Navigating the route starts FeedbackActivity; that started intent is then opened as a
        // live activity.
        Activity report = TestApp.open(SettingsApp.started(FeedbackActivity.class));
        // Submitting empty content is refused with a toast asking for a reason.
        report.findViewById(R.id.toolbar_right_text_btn).performClick();
        assertEquals("请填写举报原因", TestApp.toast());

        ((EditText) report.findViewById(R.id.et_content)).setText("内容不实");
        report.findViewById(R.id.toolbar_right_text_btn).performClick();
        // Success closes the screen, so the toast is checked after it finishes.
        TestApp.until(report::isFinishing);
        assertEquals("举报成功", TestApp.toast());
    }

    @Test
    public void feedbackIsSentFromTheSettings() throws Exception {
        Activity settings = TestApp.navigate("/ui/setting");
        settings.findViewById(R.id.rl_feedback).performClick();
        Activity feedback = TestApp.open(SettingsApp.started(FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        // The counter shows the text length out of 500: the eight characters typed give 8/500.
        assertEquals("8/500", ((android.widget.TextView) feedback.findViewById(R.id.tv_count)).getText().toString());
        feedback.findViewById(R.id.toolbar_right_text_btn).performClick();
        TestApp.until(feedback::isFinishing);
        // The settings entry shows the same report-success toast.
        assertEquals("举报成功", TestApp.toast());
    }
}
