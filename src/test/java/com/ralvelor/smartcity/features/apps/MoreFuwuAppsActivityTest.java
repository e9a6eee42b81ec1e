/*
 * A Robolectric test for a theme's "more services" list. It fetches the server's theme apps
 * through ThemeAppsUseCase and takes the first entry of its conven list. It routes to
 * /ui/more_fuwu_apps with that entry's name, app list and banner as extras. It checks the title,
 * the visible banner card and the three app rows, then taps the first row and checks the appBean
 * extra of the activity it starts.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.ThemeAppsUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A theme's "more services" list (/ui/more_fuwu_apps), opened with a theme of the server's
 * theme apps as the service pages open it (MainFuwuItemFragment, MultipleAppCategoryAdapter).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFuwuAppsActivityTest {

    @Test
    public void listsAThemesServicesAndOpensOne() throws Throwable {
        TestApp.backend();
        // Backend.call runs the use case directly, outside any screen, and returns its
        // BaseResponse.
        BaseResponse<ThemeAppsResponseEntity> themes = Backend.call(new ThemeAppsUseCase(new HomeRepositoyImp()), new BaseRequestEntity());
        ThemeAppsResponseEntity.ServiceBean travel = themes.getResult().getConven().get(0);
        ARouter.getInstance().build("/ui/more_fuwu_apps")
                .withString("title", travel.getServiceappName())
                .withSerializable("list", (Serializable) travel.getAppList())
                .withString("banner", travel.getThemeBannerImg())
                .navigation();
        MoreFuwuAppsActivity more = TestApp.open(TestApp.nextStarted());

        assertTrue(TestApp.text(more.getWindow().getDecorView()).contains("出行服务"));
        // With a banner passed in, the card that holds it is shown.
        assertEquals(View.VISIBLE, more.findViewById(R.id.cardView).getVisibility());
        RecyclerView list = more.findViewById(R.id.recycler);
        assertEquals(3, list.getAdapter().getItemCount());
        // Each row's text ends in a newline, so the three rows concatenated read as one string.
        assertEquals("公交查询\n乘车码\n交通出行\n", TestApp.text(Screens.row(list, 0)) + TestApp.text(Screens.row(list, 1))
                + TestApp.text(Screens.row(list, 2)));

        Screens.tap(Screens.row(list, 0));
        AppBean app = (AppBean) TestApp.nextStarted().getSerializableExtra("appBean");
        assertEquals("公交查询", app.getAppName());
        assertTrue(app.getAppUrl().endsWith("/h5/bus.html"));
    }
}
