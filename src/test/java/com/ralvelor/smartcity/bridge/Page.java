package com.ralvelor.smartcity.bridge;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPSearchByIdRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchByIdUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the part of an H5 page, whose JavaScript does not run in Robolectric: it loads the page
 * the WebView was told to load (fetching it from the backend stand-in for its title), and calls
 * the bridge as the page's window._dsbridge.call(method, args) does, reading the answers the app
 * sends back to the page's callback function (needs @Config(shadows = PageWebView.class)).
 */
public final class Page {
    /** window["cb"]("..."); with or without the delete that follows a final answer. */
    private static final Pattern ANSWER = Pattern.compile(
            "if \\(window\\[(\"[^\"]*\")\\]\\) \\{ window\\[\"[^\"]*\"\\]\\((.*)\\);( delete .*)? \\}", Pattern.DOTALL);

    private Page() {
    }

    /** The service page of the stand-in's app record appId, opened as a home tile opens it. */
    public static H5ContainerActivity openApp(String appId) throws Throwable {
        APPSearchByIdRequestEntity request = new APPSearchByIdRequestEntity();
        request.setAppId(appId);
        new H5SkipInterceptor().interceptor(Backend.call(new AppSearchByIdUseCase(new HomeRepositoyImp()), request).getResult());
        return TestApp.open(TestApp.nextStarted());
    }

    public static DWebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /** The request a page sends: {"key","version","data"}. */
    public static JSONObject request(Object... namesAndValues) throws JSONException {
        JSONObject data = new JSONObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            data.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return new JSONObject().put("key", "smartcity-h5").put("version", "1.0").put("data", data);
    }

    /** Calls "namespace.method" with the request, answers going to the page function callback. */
    public static String call(DWebView view, String method, JSONObject request, String callback) throws JSONException {
        return view.call(method, new JSONObject().put("data", request).put("callback", callback).toString());
    }

    /** Every answer sent so far to the page function callback, in order. */
    public static List<JSONObject> answers(WebView view, String callback) throws JSONException {
        List<JSONObject> answers = new ArrayList<>();
        for (String script : ((PageWebView) Shadow.extract(view)).scripts) {
            Matcher m = ANSWER.matcher(script);
            if (m.matches() && new JSONArray("[" + m.group(1) + "]").getString(0).equals(callback)) {
                Object value = new JSONArray("[" + m.group(2) + "]").get(0);
                answers.add(value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString()));
            }
        }
        return answers;
    }

    /** The last answer to the page function callback, waiting for it. */
    public static JSONObject answer(final WebView view, final String callback) throws Exception {
        TestApp.until(() -> !answers(view, callback).isEmpty());
        List<JSONObject> answers = answers(view, callback);
        return answers.get(answers.size() - 1);
    }

    /** Whether the app has finished with the page function callback (its final answer came). */
    public static boolean released(WebView view, String callback) {
        for (String script : ((PageWebView) Shadow.extract(view)).scripts) {
            if (script.contains("delete window[" + JSONObject.quote(callback) + "]")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The page the WebView was last told to load finishes loading: its client hears of it and
     * the chrome client gets the page's title, fetched from the stand-in.
     */
    public static void load(WebView view) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        String title = title(url);
        if (title != null && chrome != null) {
            chrome.onReceivedTitle(view, title);
        }
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
        TestApp.idle(20);
    }

    /** The <title> of the page at url, or null. */
    public static String title(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(new String(out.toByteArray(), StandardCharsets.UTF_8));
            return m.find() ? m.group(1) : null;
        } finally {
            connection.disconnect();
        }
    }
}
