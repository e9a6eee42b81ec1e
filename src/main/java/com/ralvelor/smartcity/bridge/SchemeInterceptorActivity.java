/*
 * Receives VIEW intents sent by other apps through URL schemes, turns each into an in-app action
 * and then closes itself. The first scheme posts the returnValue query parameter on EventBus as an
 * H5SchemeMessageEvent. The second opens HomeActivity with appId and appUrl, and the third opens
 * HomeActivity with sourceId. Any other scheme just finishes.
 */
package com.ralvelor.smartcity.bridge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvelor.platform.uiframework.base.activity.SuperBaseActivity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.model.H5SchemeMessageEvent;
import com.ralvelor.smartcity.features.main.HomeActivity;

import org.greenrobot.eventbus.EventBus;

public class SchemeInterceptorActivity extends SuperBaseActivity {

    public static final int SCHEMERETURN = 20200403;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        initUrlSchemeValue();
    }

    /**
     * 处理第三方app通过URL Scheme唤起本app
     */
    private void initUrlSchemeValue(){
        Intent intent=getIntent();
        String action=intent.getAction();
        // Only ACTION_VIEW intents are handled. For any other action nothing runs and the activity
        // stays open.
        if(Intent.ACTION_VIEW.equals(action)){
            Uri uri=intent.getData();
            if("huhehaotesmartcity".equals(uri.getScheme())){ //返回社保卡数据 或者其他唤醒本APP操作
                String appKey = uri.getQueryParameter("appKey");
                String returnValue = uri.getQueryParameter("returnValue");
                // Subscribers to H5SchemeMessageEvent receive the value; a missing parameter is
                // posted as null.
                EventBus.getDefault().post(new H5SchemeMessageEvent(returnValue));
                finish();
            }else if("myhhht".equals(uri.getScheme())){
                String appKey = uri.getQueryParameter("appKey");
                String  appId = uri.getQueryParameter("appId");
                String  appUrl = uri.getQueryParameter("appUrl");
                Intent homeIntent = new Intent(SchemeInterceptorActivity.this, HomeActivity.class);
                // Missing query parameters are passed to HomeActivity as null extras.
                homeIntent.putExtra("appId",appId);
                homeIntent.putExtra("appUrl",appUrl);
                startActivity(homeIntent);
                finish();
            }else if("huhehaotesharelife".equals(uri.getScheme())){
                String  sourceId = uri.getQueryParameter("sourceId");
                Intent homeIntent = new Intent(SchemeInterceptorActivity.this, HomeActivity.class);
                // sourceId is the only value passed for this scheme; HomeActivity receives no
                // appId or appUrl.
                homeIntent.putExtra("sourceId",sourceId);
                startActivity(homeIntent);
                finish();
            }else {
                // Unknown schemes close the activity without any action.
                finish();
            }
        }
    }


}
