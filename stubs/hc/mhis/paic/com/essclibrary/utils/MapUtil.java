/*
 * Stand-in for MapUtil of the PingAn electronic social security card SDK
 * (hc.mhis.paic.com.essclibrary), which no registry serves. It opens the Gaode (AMap) or Baidu
 * map app at an address through an ACTION_VIEW intent with the app's URI scheme, and shows a
 * toast when that app is not installed.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class MapUtil {
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    private MapUtil() {
    }

    public static void openGaoDeMap(String address, Context context) {
        Uri uri = Uri.parse("androidamap://poi?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&keywords=" + Uri.encode(address));
        open(context, uri, GAODE_PACKAGE, "未安装高德地图");
    }

    public static void openBaiDuMap(String address, Context context) {
        Uri uri = Uri.parse("baidumap://map/geocoder?src=" + Uri.encode(context.getPackageName())
                + "&address=" + Uri.encode(address));
        open(context, uri, BAIDU_PACKAGE, "未安装百度地图");
    }

    private static void open(Context context, Uri uri, String packageName, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(packageName);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, notInstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
