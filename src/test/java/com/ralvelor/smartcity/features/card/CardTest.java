/*
 * Logs in before each test, keeps the returned phone and opens the card list, holding until a
 * known card name is on screen. Cards are found by name among the laid-out rows and their face is
 * clicked; started intents are checked for target class and page URL. The social-security card
 * goes through ElectrcSocialActivity, whose SDK outcome is set with EsscSDK.setResult beforehand
 * and reset after each test. The checks read the callbacks the backend recorded for this phone and
 * the user's points through UserPointsUseCase.
 */
package com.ralvelor.smartcity.features.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UserPointsUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.features.social.ElectrcSocialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My cards (/ui/card): the list, opening a card, and the social-security card through its SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CardTest {
    private String phone;
    private Activity cards;

    @Before
    public void open() throws Throwable {
        phone = FreshAccount.login();
        cards = TestApp.navigate("/ui/card");
        // The 残疾人证 name appearing is taken as the sign that the list has loaded.
        TestApp.until(() -> TestApp.text(cards.getWindow().getDecorView()).contains("残疾人证"));
    }

    @After
    public void sdkUnavailableAgain() {
        // Resetting to null keeps a result set in one test from reaching the next. With null, the
        // unavailable-SDK test expects a "-1" code.
        EsscSDK.setResult(null);
    }

    @Test
    public void listsTheCardsAndOpensOne() throws Exception {
        String shown = TestApp.text(cards.getWindow().getDecorView());
        for (String card : new String[]{"社会保障卡", "电子身份证", "电子驾驶证", "市公安局交通管理局"}) {
            assertTrue(shown, shown.contains(card));
        }
        // a card page of its own
        card("电子驾驶证").performClick();
        Intent driver = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), driver.getComponent().getClassName());
        assertTrue(((AppBean) driver.getSerializableExtra("appBean")).getAppUrl().endsWith("h5/card-driver.html"));
        // a card whose page the stand-in gives on request
        card("电子身份证").performClick();
        Intent id = TestApp.nextStarted();
        assertTrue(((AppBean) id.getSerializableExtra("appBean")).getAppUrl().endsWith("h5/card-id.html"));
        // a card the app cannot apply for
        card("残疾人证").performClick();
        // The toast uses its own view, so the message is read from its tv_toast_clear.
        assertEquals("请线下申请卡片", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_clear)).getText().toString());
    }

    @Test
    public void theSocialCardSdkResultIsReportedWithoutPointsWhenUnavailable() throws Throwable {
        // With no SDK result, the activity finishes and the first recorded callback starts with
        // "9005 " followed by JSON whose code is "-1". The points stay "0".
        Activity social = openSocialCard();
        TestApp.until(() -> !backendCallbacks().isEmpty());
        assertTrue(social.isFinishing());
        assertTrue(backendCallbacks().get(0), backendCallbacks().get(0).startsWith("9005 {\"code\":\"-1\""));
        assertEquals("0", points());
    }

    @Test
    public void aSocialCardIssuedOrSignedEarnsItsPointsOnce() throws Throwable {
        EsscSDK.setResult("{\"actionType\":\"001\",\"signNo\":\"A1\"}");
        openSocialCard();
        // actionType 001 records one callback and raises points from 0 to 30.
        TestApp.until(() -> backendCallbacks().size() == 1);
        TestApp.until(() -> "30".equals(points()));
        // the same action again earns nothing more; the second-level signing ("005") earns its own
        openSocialCard();
        TestApp.until(() -> backendCallbacks().size() == 2);
        // The idle gives a repeated award time to show up before points are checked; they stay 30.
        // Then 005 adds 30 more, for 60.
        TestApp.idle(300);
        assertEquals("30", points());
        EsscSDK.setResult("{\"actionType\":\"005\"}");
        openSocialCard();
        TestApp.until(() -> "60".equals(points()));
    }

    private Activity openSocialCard() throws Exception {
        card("社会保障卡").performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(ElectrcSocialActivity.class.getName(), next.getComponent().getClassName());
        return TestApp.open(next);
    }

    private List<String> backendCallbacks() {
        return TestApp.backend().services().cardCallbacks(phone);
    }

    /** The user's points, as the points screen asks for them. */
    private static String points() throws Exception {
        // Exceptions and Errors are rethrown as they are, and any other Throwable from
        // Backend.call is wrapped, so this method declares only Exception.
        try {
            BaseResponse<UserPointsResponseEntiy> answer = Backend.call(new UserPointsUseCase(new UserRepositoyImp()), new PointsRequestEntity());
            return answer.getResult().getPoint();
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    /** The card face of the row with this name. */
    private View card(String name) {
        // Rows without tv_card_name are skipped, and the match compares the whole title text. What
        // is returned is the row's rl_card, the view that takes the click.
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_card_name);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i).findViewById(R.id.rl_card);
            }
        }
        throw new AssertionError("no card " + name);
    }
}
