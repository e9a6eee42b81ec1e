package com.ralvelor.platform.dsbridge.lib_dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JavaScript bridge: objects added with addJavascriptObject(object, namespace)
 * can be called from the page by "namespace.method", for their public methods annotated with
 * {@link JavascriptInterface}.
 * <p>
 * The page calls {@code window._dsbridge.call(method, args)} (see {@link #call(String, String)}):
 * <ul>
 * <li>method: "namespace.name", or "name" for an object added with an empty or null namespace;</li>
 * <li>args: JSON {"data": the argument, "callback": name of a global page function}. data may be
 * any JSON value; the Java method gets a JSONObject, JSONArray, String, Number, Boolean or null.</li>
 * </ul>
 * With a callback the call is asynchronous: {@code name(Object, CompletionHandler)} is invoked and
 * every value given to the handler is passed to the page function, as a JavaScript string when it
 * is a String: {@code window[callback](value)}; after complete(...) the function is deleted from
 * window. Without a callback, {@code name(Object)} is invoked and its result returned at once.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";

    /** Name of the object the page calls: window._dsbridge.call(method, args). */
    public static final String BRIDGE_NAME = "_dsbridge";

    private static boolean isDebug;

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeEntry(), BRIDGE_NAME);
    }

    /**
     * Turns WebView content debugging on or off; when on, failed bridge calls are also logged.
     */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        isDebug = enabled;
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /**
     * Makes the object's @JavascriptInterface methods callable as "namespace.method".
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * The bridge entry point; see the class comment for the arguments.
     *
     * @return JSON {"code":0,"data":result} for a synchronous call, {"code":0} once an asynchronous
     * call has started, {"code":-1,"msg":reason} when the method is unknown, the arguments cannot
     * be read or the method throws
     */
    public String call(String methodName, String args) {
        Object data = null;
        String callback = null;
        if (!TextUtils.isEmpty(args)) {
            try {
                JSONObject arguments = new JSONObject(args);
                Object value = arguments.opt("data");
                data = value == JSONObject.NULL ? null : value;
                callback = arguments.optString("callback", null);
            } catch (JSONException e) {
                return error("bad arguments: " + e.getMessage());
            }
        }

        String namespace = "";
        String name = methodName == null ? "" : methodName;
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            namespace = name.substring(0, dot);
            name = name.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            return error("no object for namespace \"" + namespace + "\"");
        }

        Method asyncMethod = findMethod(target, name, Object.class, CompletionHandler.class);
        Method syncMethod = findMethod(target, name, Object.class);
        try {
            if (!TextUtils.isEmpty(callback)) {
                PageCompletionHandler handler = new PageCompletionHandler(callback);
                if (asyncMethod != null) {
                    asyncMethod.invoke(target, data, handler);
                    return success(null, false);
                }
                if (syncMethod != null) {
                    handler.complete(syncMethod.invoke(target, data));
                    return success(null, false);
                }
            } else {
                if (syncMethod != null) {
                    return success(syncMethod.invoke(target, data), true);
                }
                if (asyncMethod != null) {
                    return error("method " + methodName + " is asynchronous and needs a callback");
                }
            }
            return error("no method " + methodName);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            if (isDebug) {
                Log.e(TAG, "bridge call " + methodName + " failed", cause);
            }
            return error(methodName + " failed: " + cause);
        } catch (IllegalAccessException e) {
            return error(methodName + " failed: " + e);
        }
    }

    /**
     * A public method of the target with the given parameters and the @JavascriptInterface
     * annotation, or null.
     */
    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private String success(Object result, boolean withData) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", 0);
            if (withData) {
                Object wrapped = result == null ? JSONObject.NULL : JSONObject.wrap(result);
                if (wrapped == null) {
                    wrapped = new JSONTokener(gson.toJson(result)).nextValue();
                }
                answer.put("data", wrapped);
            }
        } catch (JSONException e) {
            return error(e.getMessage());
        }
        return answer.toString();
    }

    private String error(String message) {
        if (isDebug) {
            Log.w(TAG, message);
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", -1);
            answer.put("msg", message);
        } catch (JSONException ignored) {
        }
        return answer.toString();
    }

    /**
     * A value as a JavaScript expression: strings quoted, numbers and booleans as they are,
     * anything else as Gson JSON.
     */
    private String toJavascriptValue(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return gson.toJson(value);
    }

    /**
     * Runs the script in the page, on the main thread.
     */
    private void runOnPage(final String script) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, (android.webkit.ValueCallback<String>) null);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /**
     * Sends the answers of an asynchronous call to the page function named in its arguments.
     */
    private class PageCompletionHandler implements CompletionHandler<Object> {

        private final String callback;
        private boolean completed;

        PageCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            synchronized (this) {
                if (completed) {
                    return;
                }
                completed = true;
            }
            String function = "window[" + JSONObject.quote(callback) + "]";
            runOnPage("if (" + function + ") { " + function + "(" + toJavascriptValue(retValue) + "); delete "
                    + function + "; }");
        }

        @Override
        public void setProgressData(Object value) {
            synchronized (this) {
                if (completed) {
                    return;
                }
            }
            String function = "window[" + JSONObject.quote(callback) + "]";
            runOnPage("if (" + function + ") { " + function + "(" + toJavascriptValue(value) + "); }");
        }
    }

    /**
     * The object the page sees as window._dsbridge.
     */
    private class BridgeEntry {

        @JavascriptInterface
        public String call(String methodName, String args) {
            return DWebView.this.call(methodName, args);
        }
    }
}
