/*
 * Shows a network diagnostic: device fields, SIM operator and proxy state are filled first, then
 * each address in urls is probed in order with HttpModelHelper running NET and NSLOOKUP checks.
 * Probe results go into the text views and into copyJson under keys of the form type---url, next
 * to a "default" object holding the device fields. endNumCount holds the index of the current
 * address; each onFinish advances it and calls checkUrl again until it reaches urls.length. The
 * copy button puts copyJson's text on the clipboard.
 */
package com.ralvelor.smartcity.features.setting;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.model.OkHttpUrlLoader;
import com.ralvelor.smartcity.features.setting.presenter.NetworkPresenter;
import com.ralvelor.smartcity.features.setting.view.INetworkView;
import com.ralvelor.smartcity.view.CustomToast;

import fairy.easy.httpmodel.HttpModelHelper;
import fairy.easy.httpmodel.resource.HttpListener;
import fairy.easy.httpmodel.resource.HttpType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

@Route(path = "/ui/network_check")
public class NetworkCheckActivity extends BaseMvpActivity<INetworkView, NetworkPresenter> implements INetworkView {
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_changjia)
    TextView tv_changjia;
    @BindView(R.id.tv_shebxh)
    TextView tv_shebxh;
    @BindView(R.id.tv_caozxt)
    TextView tv_caozxt;
    @BindView(R.id.tv_appbb)
    TextView tv_appbb;
    @BindView(R.id.tv_wangllx)
    TextView tv_wangllx;
    @BindView(R.id.tv_wanglqx)
    TextView tv_wanglqx;
    @BindView(R.id.tv_wangg)
    TextView tv_wangg;
    @BindView(R.id.tv_dns)
    TextView tv_dns;
    @BindView(R.id.tv_daili)
    TextView tv_daili;
    @BindView(R.id.tv_wifi)
    TextView tv_wifi;
    @BindView(R.id.tv_yunys)
    TextView tv_yunys;
    @BindView(R.id.tv_gongwip)
    TextView tv_gongwip;
    @BindView(R.id.tv_zhendsj)
    TextView tv_zhendsj;
    @BindView(R.id.rtv_copy)
    TextView rtv_copy;
    @BindView(R.id.tv_wangluo)
    TextView tv_wangluo;
    /**
     * Everything the copy button exports; defaultInfo is nested in it under the key "default".
     */
    JSONObject copyJson = new JSONObject();
    JSONObject defaultInfo = new JSONObject();


    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_network_check;
    }

    @Override
    public NetworkPresenter createPrenter() {
        return new NetworkPresenter();
    }


    /**
     * Probed strictly in array order, one at a time.
     */
    private String[] urls = {"http://app.citysvc.example/", "http://app.citysvc.example/", "https://storage.citysvc.example/"}; // 设置需要测试的网址，可以写不同的域名
    /**
     * Shared counter advanced only in onFinish; each checkUrl call also keeps its own index in
     * endNum for use by its callbacks.
     */
    private int endNumCount = 0;


    @Override
    protected void dealClickAction(View view) {
    }


    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("网络诊断");
        getToolbarHelper().enableBack(this);
        // Copies copyJson as it stands at the moment of the tap, so a tap during probing exports
        // only the results gathered so far.
        rtv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", copyJson.toString());
                clipboardManager.setPrimaryClip(clipData);
                CustomToast.showToast(NetworkCheckActivity.this, "已复制到剪贴板");
            }
        });
        tv_changjia.setText(Build.MANUFACTURER + "");
        tv_shebxh.setText(Build.DEVICE + "");
        tv_caozxt.setText(Build.VERSION.RELEASE + "");
        tv_appbb.setText("1.0.8");
        // Any exception in this block, for example from the telephony lookup or a bad proxy port,
        // skips every step after it, including checkUrl, so no address is probed.
        try {
            // A result of 0 is PERMISSION_GRANTED and shows the fixed label; any other result
            // shows the unknown label.
            tv_wanglqx.setText(ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET) == 0 ? "WLAN与蜂窝数据" : "未知");
            tv_zhendsj.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis())));
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The listed codes map to three carrier labels and any other non-null code, including
            // an empty one, shows the unknown label; a null code leaves the field unchanged.
            String operator = manager.getSimOperator();
            if (operator != null) {
                if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                    tv_yunys.setText("中国移动");
                } else if (operator.equals("46001")) {
                    tv_yunys.setText("中国联通");
                } else if (operator.equals("46003")) {
                    tv_yunys.setText("中国电信");
                } else {
                    tv_yunys.setText("未知");
                }
            }
            // When isWifiProxy reports a proxy, the http.proxyHost property is shown; otherwise
            // the label for off.
            tv_daili.setText(isWifiProxy(NetworkCheckActivity.this) ? System.getProperty("http.proxyHost") : "关闭");
            // These values are read back from the text views, so they must be set after the fields
            // above.
            defaultInfo.put("设备厂家", tv_changjia.getText().toString());
            defaultInfo.put("设备型号", tv_shebxh.getText().toString());
            defaultInfo.put("操作系统", tv_caozxt.getText().toString());
            defaultInfo.put("App版本", tv_appbb.getText().toString());
            defaultInfo.put("运营商", tv_yunys.getText().toString());
            defaultInfo.put("诊断时间", tv_zhendsj.getText().toString());
            copyJson.put("default", defaultInfo);
            tv_wangluo.setText("检测中...");

            // Starts the probe chain at index 0.
            checkUrl(endNumCount);
        } catch (Exception e) {

        }
    }

    // 判断wifi代理是否开启
    private boolean isWifiProxy(Context context) {
        // On API 14 and later the proxy comes from JVM system properties, otherwise from
        // android.net.Proxy. A missing port property becomes -1, and a port that is not a number
        // makes parseInt throw, which the caller's catch absorbs.
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = android.net.Proxy.getHost(context);
            proxyPort = android.net.Proxy.getPort(context);
        }

        // A proxy counts as set only with both a non-empty host and a port; for example, a host
        // with no port property gives -1 and returns false.
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    // 依次检测 urls 中的地址，检测完一个后再检测下一个
    private void checkUrl(int endNum) {

        // Ends the chain: after the last of three addresses, endNum is 3 and the status label is
        // restored.
        if (endNum == urls.length) {
            tv_wangluo.setText("网络检测");
            return;
        }
        // A new helper configuration is built for each address, with the NET and NSLOOKUP types,
        // and results arrive through the listener below.
        HttpModelHelper.getInstance().init(getApplicationContext())
                .setChina(true).setModelLoader(new OkHttpUrlLoader()).setFactory()
                .addType(HttpType.NET).addType(HttpType.NSLOOKUP).build()
                .startAsync(urls[endNum], new HttpListener() {
                    @Override
                    public void onSuccess(HttpType httpType, JSONObject dataJson) {
                        try {
                            // Types are compared by name; the lookup data is appended with an
                            // indent of 4 spaces and stored under its own key for this address.
                            if (HttpType.NSLOOKUP.getName().equals(httpType.getName())) {
                                tv_result.append(dataJson.toString(4));
                                copyJson.put(HttpType.NSLOOKUP.getName() + "---" + urls[endNum], dataJson);
                            }
                            // Any missing key makes getString throw, and the empty catch then
                            // skips the fields after it.
                            if (HttpType.NET.getName().equals(httpType.getName())) {
                                copyJson.put(HttpType.NET.getName() + "---" + urls[endNum], dataJson);
                                tv_wangllx.setText(dataJson.getString("网络类型"));
                                tv_wangg.setText(dataJson.getString("网络类型"));
                                // Only the exact string "true" shows the label for on; anything
                                // else shows off.
                                tv_wifi.setText(dataJson.getString("WIFI状态").equals("true") ? "开启" : "关闭");
                                tv_wangg.setText(dataJson.getString("本地IP"));
                                tv_gongwip.setText(dataJson.getString("出口IP"));
                                tv_dns.setText(dataJson.getString("本地DNS"));
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        try {
                            tv_wangluo.setText("网络检测");
                            tv_wifi.setText("关闭");
                            tv_gongwip.setText("未知");
                            tv_dns.setText("0.0.0.0");
                            tv_wangg.setText("未知");
                            tv_wangllx.setText("未知");
                            tv_result.append("诊断已结束，请检查网络连接是否正常。");
                            tv_result.append("\n-------------------------------------------------\n");
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onFinish(JSONObject objectMap) {
                        try {
                            tv_result.append("\n-------------------------------------------------\n");
                            endNumCount += 1;
                            checkUrl(endNumCount);
                        } catch (Exception e) {
                        }

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
