/*
 * Builds and holds the one OkHttp client that the Retrofit services share. Construction runs init,
 * which appends a header-stamping interceptor to the field list and passes the list to init(List).
 * That overload builds the client with those interceptors, a body-level logger, timeouts, a
 * default TLS socket factory and an in-memory per-host cookie store, then keeps it for
 * getOkHttpClient. Header values are read from preferences when the interceptor is built, so later
 * preference changes reach requests only if init runs again.
 */
package com.ralvelor.platform.smartcityapi.http.network.okhttp;

import com.socks.library.KLog;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.base_component.utils.AppDebugUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;

import java.net.Proxy;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @des  通过builder拿到okhttp的client对象
 */
public class OkHttpClientHelper {
    private OkHttpClient mOkHttpClient;
    private List<Interceptor> interceptors = new ArrayList<>();

    private OkHttpClientHelper() {
        init();

    }

    public static OkHttpClientHelper getInstance() {
        return OkHttpClientHelperHolder.instance;
    }

    /**
     * Each call appends one more header interceptor to the shared list before rebuilding the
     * client, so a second call leaves two header interceptors in the chain.
     */
    public void init() {
        KLog.init(AppDebugUtils.isDbug()); // 配置Log

        interceptors.add(new BasicParamsInterceptor.Builder()
                .addHeaderParam("platform", PreferenceUtils.getString("PLATFORM"))
                .addHeaderParam("osVersion", PreferenceUtils.getString("OSVERSION"))
                .addHeaderParam("devId", PreferenceUtils.getString("DEVID"))
                .addHeaderParam("appKey", "YOUR_APP_KEY")
                .addHeaderParam("deviceModel", PreferenceUtils.getString("DEVICEMODEL"))
                .addHeaderParam("appVersion", PreferenceUtils.getString("APPVERSION"))
                .addHeaderParam("versionCode", PreferenceUtils.getString("VERSIONCODE"))
                .addHeaderParam("distinctId", PreferenceUtils.getString("DISTINCTID"))
                .addHeaderParam("program_id", PreferenceUtils.getString("PROGRAM_ID"))
                .build());
        init(interceptors);
    }

    /**
     * 传入自定义的List<Interceptor>
     */
    public void init(List<Interceptor> interceptors) {
        // log拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs request and response lines, headers and full bodies, buffering each body
        // in memory to do so.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);//包含状态码等并将其打印

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The parameter hides the field of the same name, and a null or empty list just skips
        // custom interceptors. They are added before the logger, so the logged request already
        // carries the headers they add.
        if (interceptors != null && !interceptors.isEmpty()) {
            for (int i = 0; i < interceptors.size(); i++) {
                builder.addInterceptor(interceptors.get(i));
            }
        }
        builder.addInterceptor(logging) // 设置日志拦截器
                .connectTimeout(DomainConstants.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DomainConstants.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DomainConstants.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .sslSocketFactory(createSSLSocketFactory()) // 设置支持https
                // 自动保存cookie
                .cookieJar(new CookieJar() {
                    // 以host为键保存各站点的cookie
                    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                    /**
                     * 保存cookie到本地
                     */
                    @Override
                    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // A stored cookie is kept unless a new one has the same name, domain and
                        // path. Example: stored [sid@/, lang@/] plus new [sid@/] gives [lang@/,
                        // new sid@/].
                        List<Cookie> merged = new ArrayList<>();
                        List<Cookie> old = cookieStore.get(url.host());
                        if (old != null) {
                            for (Cookie c : old) {
                                if (!isReplaced(c, cookies)) {
                                    merged.add(c);
                                }
                            }
                        }
                        merged.addAll(cookies);
                        // Storage is keyed by host alone and held only in memory; loadForRequest
                        // returns a host's whole list without filtering by path or expiry.
                        cookieStore.put(url.host(), merged);
                    }

                    private boolean isReplaced(Cookie c, List<Cookie> cookies) {
                        for (Cookie n : cookies) {
                            if (n.name().equals(c.name()) && n.domain().equals(c.domain())
                                    && n.path().equals(c.path())) {
                                return true;
                            }
                        }
                        return false;
                    }

                    /**
                     * 获取cookie在本地的数据
                     */
                    @Override
                    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // An unknown host gets a fresh empty list; a known host gets the stored
                        // list object itself.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                });

        // Debug builds use OkHttp's default proxy selection; other builds set Proxy.NO_PROXY, so
        // requests connect directly and ignore any system proxy.
        if (AppDebugUtils.isDbug()) {
            mOkHttpClient = builder.build();
        } else {
            mOkHttpClient = builder
                    .proxy(Proxy.NO_PROXY)
                    .build();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        // If getInstance or init throws, the exception is swallowed and the method returns null.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    public static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        }

        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static class OkHttpClientHelperHolder {
        /**
         * A static final instance inside a holder class that loads on demand: the helper and its
         * client are built once, on the first getInstance call, under JVM class-initialisation
         * locking.
         */
        private static final OkHttpClientHelper instance = new OkHttpClientHelper();
    }
}
