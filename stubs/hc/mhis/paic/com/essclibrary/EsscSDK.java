/*
 * Stand-in for EsscSDK of the PingAn electronic social security card SDK
 * (hc.mhis.paic.com.essclibrary), which no registry serves. init keeps the service address (read
 * back through Biap.getMainUrl) and the colour setters keep the title bar colours for the SDK's
 * screens. The card service itself is not here: startSdk opens nothing and answers its callback
 * at once with a JSON message that the service is unavailable, or with the result a test set
 * through setResult (test hook).
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.content.Context;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {
    static final String UNAVAILABLE = "{\"code\":\"-1\",\"message\":\"social security card service unavailable\"}";

    private static final EsscSDK INSTANCE = new EsscSDK();
    private static String result = UNAVAILABLE;

    private String titleColor;
    private String textColor;
    private String backIconColor;

    private EsscSDK() {
    }

    public static void init(Context context, String url) {
        Biap.getInstance().setMainUrl(url);
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK registers its screens by name so that it can close them together later; nothing in
     * this app asks for that, so nothing is kept.
     */
    public static void addDestoryActivity(Activity activity, String name) {
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setBackIconColor(String backIconColor) {
        this.backIconColor = backIconColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackIconColor() {
        return backIconColor;
    }

    public void startSdk(Activity activity, String url, ESSCCallBack callBack) {
        if (callBack != null) {
            callBack.onESSCResult(result);
        }
    }

    /** Test hook: what startSdk answers from now on (the card service's JSON result); null: unavailable. */
    public static void setResult(String json) {
        result = json == null ? UNAVAILABLE : json;
    }
}
