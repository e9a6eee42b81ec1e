/*
 * Shows the first-run guide as a swipeable banner and leaves it only through a tap on the banner
 * page at index 3. That tap stores the "isFirst" preference as true, opens HomeActivity and
 * finishes this screen. Because the back button is ignored, the guide cannot be left any other
 * way.
 */
package com.ralvelor.smartcity.features.welcome;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.uiframework.base.activity.BaseToolbarActivity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.main.HomeActivity;

@Route(path = "/ui/guide")
public class GuidePageActivity extends BaseToolbarActivity {


    @BindView(R.id.banner_guide_content)
    BGABanner bannerGuide;

    @Override
    protected void initializeViewsAndData() {
        initUI();
    }

    private void initUI() {
        // The item filler is empty, so nothing is drawn into the pages from a model here.
        bannerGuide.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

            }
        });
        bannerGuide.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
               // Taps on the other pages do nothing; only index 3 leaves the guide.
               if(position==3){
                   PreferenceUtils.putBoolean("isFirst",true) ;
                   startActivity(new Intent( GuidePageActivity.this, HomeActivity.class));
                   // Finishing removes the guide from the back stack, so pressing back in
                   // HomeActivity does not return here.
                   finish();
               }
            }
        });
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void dealClickAction(View v) {

    }

    @Override
    public void onBackPressed() {
        //禁止返回
    }
}
