/*
 * A Robolectric test for the app catalogue reached without logging in. It waits for seven
 * categories, checks that the tab bar mirrors them and that the my-apps row shows the four default
 * apps. It then taps an app in the 便民服务 category's grid and checks that H5ContainerActivity is
 * started with that app's name and URL in the appBean extra.
 */
package com.ralvelor.smartcity.features.apps;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.features.apps.adapter.CategoryAdapter;
import com.ralvelor.smartcity.features.apps.adapter.MyAppAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse all app categories with the "my apps" row (/ui/appcategory) and open an app. */
@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {

    @Test
    public void showsTheCategoriesAndMyAppsAndOpensAnApp() throws Exception {
        TestApp.backend();
        AppsActivity apps = TestApp.navigate("/ui/appcategory");
        RecyclerView list = apps.findViewById(R.id.categoryRecylerView);
        CategoryAdapter categories = (CategoryAdapter) list.getAdapter();
        // The tab bar is checked only after the category data has loaded, since it has one tab per
        // category.
        TestApp.until(() -> categories.getData().size() == 7);

        TabLayout tabs = apps.findViewById(R.id.parentTabLayout);
        assertEquals(7, tabs.getTabCount());
        assertEquals("便民服务", tabs.getTabAt(4).getText().toString());
        RecyclerView mine = apps.findViewById(R.id.myRecylerView);
        assertEquals(Arrays.asList("社保查询", "数据账户", "随手拍", "新闻资讯"),
                Screens.names(((MyAppAdapter) mine.getAdapter()).getData()));

        View row = Screens.row(list, 4);
        // A category row's text begins with the category name, followed by its apps in order.
        assertTrue(TestApp.text(row).startsWith("便民服务\n新闻资讯\n积分中心"));
        RecyclerView grid = row.findViewById(R.id.appRecylerView);
        // Laying out the nested grid creates its view holders; without it the position lookup
        // returns null.
        Screens.layout(grid);
        Screens.tap(grid.findViewHolderForAdapterPosition(4).itemView);

        Intent next = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        AppBean app = (AppBean) next.getSerializableExtra("appBean");
        assertEquals("天气预报", app.getAppName());
        assertTrue(app.getAppUrl().endsWith("/h5/weather.html"));
    }
}
