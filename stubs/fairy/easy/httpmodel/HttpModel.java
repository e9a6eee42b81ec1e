/*
 * Stand-in for fairy.easy.httpmodel.HttpModel of the httpmodel network-diagnostics library, which
 * no registry serves. startAsync runs the checks on a background thread and reports to the
 * listener on the main thread:
 * - NET: "网络类型", "WIFI状态" (boolean), "本地IP", "出口IP" (not known here: "未知"), "本地DNS",
 *   and an HTTP GET of the address: "目标地址", "HTTP状态码" (or "HTTP错误"), "耗时ms";
 * - NSLOOKUP: "域名", "IP地址" (array) or "错误", "耗时ms".
 */
package fairy.easy.httpmodel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import fairy.easy.httpmodel.model.ModelLoader;
import fairy.easy.httpmodel.resource.HttpListener;
import fairy.easy.httpmodel.resource.HttpType;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs network checks for one address on a new background thread for each startAsync call, and
 * posts every report to the listener on the main thread. With no connected network, only onFail is
 * called. Otherwise onSuccess is called once for each requested type, in list order, and then
 * onFinish receives all results keyed by type name. The NET check collects the network kind, the
 * local IPv4 address, the DNS servers and the elapsed milliseconds, plus an HTTP status code
 * fetched without following redirects (through the model loader when one was given). NSLOOKUP
 * resolves the URL's host, falling back to the whole string when no host can be parsed.
 */
public final class HttpModel {
    private static final int TIMEOUT_MS = 10000;
    private static final String UNKNOWN = "未知";

    private final Context mContext;
    private final List<HttpType> mTypes;
    private final ModelLoader mModelLoader;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    HttpModel(Context context, List<HttpType> types, ModelLoader modelLoader) {
        mContext = context;
        mTypes = new ArrayList<>(types);
        mModelLoader = modelLoader;
    }

    public void startAsync(final String url, final HttpListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                runChecks(url, listener);
            }
        }, "HttpModel").start();
    }

    private void runChecks(String url, final HttpListener listener) {
        final NetworkInfo info = activeNetworkInfo();
        if (info == null || !info.isConnected()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFail("网络未连接");
                }
            });
            return;
        }
        final JSONObject all = new JSONObject();
        for (final HttpType type : mTypes) {
            final JSONObject result = new JSONObject();
            try {
                if (type == HttpType.NET) {
                    checkNet(url, info, result);
                } else if (type == HttpType.NSLOOKUP) {
                    lookup(url, result);
                }
                all.put(type.getName(), result);
            } catch (JSONException e) {
                // Only thrown for non-finite numbers, which never occur here.
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(type, result);
                }
            });
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(all);
            }
        });
    }

    private void checkNet(String url, NetworkInfo info, JSONObject out) throws JSONException {
        boolean wifi = info.getType() == ConnectivityManager.TYPE_WIFI;
        out.put("网络类型", wifi ? "WIFI" : info.getType() == ConnectivityManager.TYPE_MOBILE
                ? "移动数据" : info.getTypeName());
        out.put("WIFI状态", wifi);
        out.put("本地IP", localIp());
        out.put("出口IP", UNKNOWN);
        out.put("本地DNS", localDns());
        out.put("目标地址", url);
        long start = System.currentTimeMillis();
        try {
            int code = mModelLoader != null ? mModelLoader.loadStatusCode(url) : statusCode(url);
            out.put("HTTP状态码", code);
        } catch (IOException | RuntimeException e) {
            out.put("HTTP错误", String.valueOf(e));
        }
        out.put("耗时ms", System.currentTimeMillis() - start);
    }

    private static void lookup(String url, JSONObject out) throws JSONException {
        String host = host(url);
        out.put("域名", host);
        long start = System.currentTimeMillis();
        try {
            JSONArray ips = new JSONArray();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.put(address.getHostAddress());
            }
            out.put("IP地址", ips);
        } catch (IOException | RuntimeException e) {
            out.put("错误", String.valueOf(e));
        }
        out.put("耗时ms", System.currentTimeMillis() - start);
    }

    private static int statusCode(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(false);
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private static String host(String url) {
        try {
            String host = new URI(url).getHost();
            return host != null ? host : url;
        } catch (Exception e) {
            return url;
        }
    }

    private NetworkInfo activeNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The first IPv4 address of an interface that is up and not loopback. */
    private static String localIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Reported as unknown below.
        }
        return UNKNOWN;
    }

    /** The DNS servers of the active network (Android 6 and later), comma separated. */
    private String localDns() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return UNKNOWN;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
        if (properties == null || properties.getDnsServers().isEmpty()) {
            return UNKNOWN;
        }
        StringBuilder sb = new StringBuilder();
        for (InetAddress dns : properties.getDnsServers()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(dns.getHostAddress());
        }
        return sb.toString();
    }
}
