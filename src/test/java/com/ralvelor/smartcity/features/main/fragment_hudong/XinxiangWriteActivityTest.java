/*
 * Robolectric tests for the mailbox: the letter form opened from its home tile, the backend's list
 * of the user's letters, and a letter's detail page. The first test picks a type and a job from
 * option pickers, is refused for a short phone number, then sends the letter and checks the newest
 * stored letter and every field on its detail page. The second test checks that the send button
 * stays grey and does nothing until every required field, the e-mail included, is filled in.
 * choose and find drive the picker dialog by finding its ListView inside the dialog's view tree.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackGetRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.GovFeedbackGetUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.InteractionUi;
import com.ralvelor.smartcity.features.main.fragment_hudong.model.XinxiangItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.ralvelor.smartcity.features.InteractionUi.click;
import static com.ralvelor.smartcity.features.InteractionUi.dialog;
import static com.ralvelor.smartcity.features.InteractionUi.openApp;
import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mailbox: write a letter (市长信箱 tile, /ui/xinxiang_write), the list of letters and a
 * letter's page (/ui/xinxiang_detail).
 */
@RunWith(RobolectricTestRunner.class)
public class XinxiangWriteActivityTest {

    @Before
    public void setUp() throws Exception {
        InteractionUi.setUp();
    }

    @Test
    public void aWrittenLetterIsListedAndShownOnItsPage() throws Throwable {
        // Logs in as a specific account, so the letter list fetched later belongs to this user.
        TestApp.login("13800000002", "Test123456");
        XinxiangWriteActivity write = openApp("126");
        write.findViewById(R.id.ll_xinfang).performClick();
        // Row 2 of the type picker; the assertion below shows that it gives "民生问题".
        choose(2);
        write.findViewById(R.id.ll_job).performClick();
        // Row 4 of the job picker, shown as "教师".
        choose(4);
        assertEquals("民生问题", ((TextView) write.findViewById(R.id.tv_suggest_type)).getText().toString());
        assertEquals("教师", ((TextView) write.findViewById(R.id.tv_job_type)).getText().toString());
        ((EditText) write.findViewById(R.id.et_zhuti)).setText("建议增设社区图书室");
        ((EditText) write.findViewById(R.id.et_name)).setText("李四");
        ((EditText) write.findViewById(R.id.et_phone)).setText("1380000");
        ((EditText) write.findViewById(R.id.et_email)).setText("lisi@example.com");
        ((EditText) write.findViewById(R.id.et_content)).setText("小区周边没有公共阅读场所，建议在社区服务中心增设图书室。");

        click(write, R.id.toolbar_right_text_btn);
        // A seven-digit number fails the phone check with a toast, and the letter is not sent.
        assertEquals("请输入正确手机号", toast());
        ((EditText) write.findViewById(R.id.et_phone)).setText("13800000002");
        click(write, R.id.toolbar_right_text_btn);
        // A successful send finishes the form.
        TestApp.until(write::isFinishing);
        assertEquals("邮件已发送", toast());

        // The letters of the user, newest first; a letter's page shows it.
        GovFeedbackGetRequestEntity request = new GovFeedbackGetRequestEntity();
        // Asks for the first page of ten; the newest letter comes first, so index 0 is the letter
        // just sent.
        request.setPage("1");
        request.setLimit("10");
        List<GovFeedbackResponseEntity.RowsBean> letters = Backend.call(new GovFeedbackGetUseCase(new HomeRepositoyImp()), request).getResult().getRows();
        GovFeedbackResponseEntity.RowsBean letter = letters.get(0);
        assertEquals("建议增设社区图书室", letter.getMesTittle());
        // A letter that has just been sent has replyState "0".
        assertEquals("0", letter.getReplyState());
        // The detail page takes the letter wrapped in XinxiangItem as the serializable "model"
        // extra.
        ARouter.getInstance().build("/ui/xinxiang_detail").withSerializable("model", new XinxiangItem(letter)).navigation();
        XinxiangDetialActivity page = TestApp.open(TestApp.nextStarted());
        String shown = TestApp.text(page.getWindow().getDecorView());
        // Every value typed or picked on the form must appear somewhere in the page's text,
        // including the full phone number.
        for (String field : new String[]{"建议增设社区图书室", "民生问题", "李四", "13800000002", "教师", "lisi@example.com", "小区周边没有公共阅读场所"}) {
            assertTrue(shown, shown.contains(field));
        }
    }

    @Test
    public void sendingWaitsForTheRequiredFields() throws Throwable {
        TestApp.login("13800000002", "Test123456");
        XinxiangWriteActivity write = openApp("126");
        ((EditText) write.findViewById(R.id.et_zhuti)).setText("路灯");
        ((EditText) write.findViewById(R.id.et_name)).setText("李四");
        ((EditText) write.findViewById(R.id.et_phone)).setText("13800000002");
        TextView send = write.getToolbarHelper().getToolbar().findViewById(R.id.toolbar_right_text_btn);
        // 0xFF999999 is an opaque grey text colour, which marks the button as not yet ready.
        assertEquals(0xFF999999, send.getCurrentTextColor());
        click(write, R.id.toolbar_right_text_btn);
        // Gives any send attempt time to finish; the form must still be open afterwards.
        TestApp.idle(300);
        assertTrue(!write.isFinishing());
        // With the e-mail too, the send button lights up.
        ((EditText) write.findViewById(R.id.et_email)).setText("lisi@example.com");
        // Filling in the e-mail alone switches the button to the accent colour; no click is
        // needed.
        assertEquals(write.getResources().getColor(R.color.colorAccent), send.getCurrentTextColor());
    }

    /** Picks the row of the option picker showing now and confirms it. */
    private static void choose(int row) {
        Dialog picker = dialog();
        // The picker's ListView is reached by walking the dialog's view tree rather than by an id.
        ListView options = find(picker.getWindow().getDecorView());
        // Passing row as both position and id selects that option the way a tap would.
        options.performItemClick(null, row, row);
        picker.findViewById(R.id.rtv_sure).performClick();
        // A short idle lets the picker close and the chosen text reach the form.
        TestApp.idle(20);
    }

    /**
     * Depth-first search that returns the first ListView found, or null when there is none.
     */
    private static ListView find(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
