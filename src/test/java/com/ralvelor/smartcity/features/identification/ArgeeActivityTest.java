/*
 * Opens the agreement page by its route and checks the toolbar title and that the full agreement
 * text from resources is on screen. It then presses back and expects the page to finish.
 */
package com.ralvelor.smartcity.features.identification;

import android.view.View;
import android.widget.TextView;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user agreement page (/ui/argee), opened by its route (no screen of the app links to it). */
@RunWith(RobolectricTestRunner.class)
public class ArgeeActivityTest {

    @Test
    public void theAgreementShowsUnderItsTitleAndBackCloses() throws Throwable {
        ArgeeActivity agreement = TestApp.navigate("/ui/argee");
        assertEquals("用户使用协议", ((TextView) agreement.findViewById(R.id.toolbar_title)).getText().toString());
        String shown = TestApp.text(agreement.getWindow().getDecorView());
        // Passing the shown text as the message puts the whole screen in a failure report.
        assertTrue(shown, shown.contains(agreement.getString(R.string.agreement_text)));

        View back = agreement.findViewById(R.id.toolbar_back);
        // When the layout has no toolbar_back, the parent of tv_back is pressed as the back
        // control instead.
        if (back == null) {
            back = (View) agreement.findViewById(R.id.tv_back).getParent();
        }
        back.performClick();
        assertTrue(agreement.isFinishing());
    }
}
