/*
 * Hosts a code-scanning screen and returns the decoded text to the activity that opened it through
 * toScanActivity. baseInit finds the toolbar views, applies the configured colours, puts a
 * CaptureFragment into the container and registers a light-sensor listener. The fragment reports
 * back through analyzeCallback, which packs a ScanCodeReultBean under the "scanresult" extra and
 * finishes the activity. onStart then takes the torch toggle from the fragment's view, which the
 * sensor listener shows only in dim light. A tap on the toggle switches the torch through
 * CodeUtils, and onPause turns it off when the activity is finishing.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import hc.mhis.paic.com.essclibrary.scancode.activity.CodeUtils;

public class ESSCScanCodeActivity extends ESSCBaseActivity implements View.OnClickListener {
    private ImageView mScIvBack;
    private RelativeLayout mScToolbar;
    private TextView mScTvTitle;
    private SensorManager mSensorManager;
    private TextView mTvLight;
    private CaptureFragment captureFragment;
    /**
     * Torch state last requested through CodeUtils.isLightEnable; each tap on the toggle flips it.
     */
    private boolean isOpen=false;

    private SensorEventListener listener=new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // For a light sensor, values[0] is ambient light in lux: a reading of 50 shows the
            // torch toggle and 120 hides it. Until onStart sets mTvLight, readings are ignored.
            float lux = event.values[0];
            if (mTvLight!=null){
                if (lux<80){
                mTvLight.setVisibility(View.VISIBLE);
        }else {
                    mTvLight.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };


    CodeUtils.AnalyzeCallback analyzeCallback =new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            LogUtils.e("scan", "成功" + result);
            // The success result carries code "001" and the decoded text, then the activity closes
            // at once.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            ScanCodeReultBean bean=new ScanCodeReultBean("001", result);
            bundle.putSerializable("scanresult", bean);
            resultIntent.putExtras(bundle);
            ESSCScanCodeActivity.this.setResult(Activity.RESULT_OK, resultIntent);
            ESSCScanCodeActivity.this.finish();
        }
        @Override
        public void onAnalyzeFailed() {
            // A failure also reports RESULT_OK, with code "002" and an empty text, so callers must
            // check the bean code, not the result code, to tell the two outcomes apart.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            ScanCodeReultBean bean=new ScanCodeReultBean("002", "");
            bundle.putSerializable("scanresult", bean);
            resultIntent.putExtras(bundle);
            ESSCScanCodeActivity.this.setResult(Activity.RESULT_OK, resultIntent);
            ESSCScanCodeActivity.this.finish();
            LogUtils.e("scan", "失败");
        }
    };


    private void initScanCode() {
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.essc_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The fragment replaces whatever is in fl_my_container; onStart later looks up the torch
        // toggle inside this fragment's view.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }
    /**
     * Registered once per activity instance, and unregistered in onPause when the activity is
     * finishing, or otherwise in onDestroy.
     */
    private void initSensorManager() {
        mSensorManager= (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        mSensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 按配置设置标题栏、标题文字和返回图标的颜色
     */
    private void initTitleTextColor() {
        // Each colour is applied only when its configured string is non-empty, so unset colours
        // keep the layout's defaults.
        if (!TextUtils.isEmpty(mTitleColor)){
            setTitleandStateColor(mScToolbar);
        }
        if (!TextUtils.isEmpty(mTextColor)) {
            setTextsColor(mScTvTitle);
        }
        if (!TextUtils.isEmpty(mBackIconColor)){
            setBackIconColor(mScIvBack,R.mipmap.essc_iv_back);
        }
    }



    private void initView() {
        mScIvBack = (ImageView) findViewById(R.id.sc_iv_back);
        mScToolbar = (RelativeLayout) findViewById(R.id.sc_toolbar);
        mScTvTitle = (TextView) findViewById(R.id.tv_sctitle);
        initTitleTextColor();

        mScIvBack.setOnClickListener(this);


    }
    public static void toScanActivity(Activity activity){
        Intent intent=new Intent(activity, ESSCScanCodeActivity.class);
       // Uses request code 1, so the result reaches the caller's onActivityResult. Leaving by the
       // back icon sets no result, which the caller receives as RESULT_CANCELED.
       activity.startActivityForResult(intent,1);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_scancode;
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        // The views must exist before initTitleTextColor runs on them, which is why initView comes
        // first.
        initView();
        initScanCode();
        EsscSDK.addDestoryActivity(this, "scan");
        initSensorManager();
    }

    @Override
    public void onClick(View v) {
         // Leaving here sets no result, unlike the scan callbacks.
         if (v.getId() == R.id.sc_iv_back) {
            finish();
        }else if (v.getId()==R.id.tv_light){
            // Each tap sends the opposite of the stored state to CodeUtils and then records it.
            if (!isOpen){//开启的
                CodeUtils.isLightEnable(true);
                isOpen=true;
            }else {
                CodeUtils.isLightEnable(false);
                isOpen=false;
            }
        }
        // The click is tracked after it has been handled, and any Throwable from tracking is
        // swallowed so the click still takes effect.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSensorManager!=null){
            mSensorManager.unregisterListener(listener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a finishing pause turns the torch off and stops the sensor. An ordinary pause keeps
        // both, and onDestroy unregisters the listener in any case.
        if (isFinishing()){
            LogUtils.e("scanDestory");
            CodeUtils.isLightEnable(false);
            if (mSensorManager!=null){
                mSensorManager.unregisterListener(listener);
            }
        }else {
            LogUtils.e("scanPause");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (captureFragment!=null){
            // The torch toggle belongs to the capture fragment's layout, not the activity's, so it
            // is looked up and bound again on every start.
            mTvLight=(TextView) captureFragment.getView().findViewById(R.id.tv_light);
            mTvLight.setOnClickListener(this);
        }
    }

}
