/*
 * Holds the in-memory HTTP log and the base URL settings, and is shared by the dialog and the rest
 * of the tool. saveLog puts each new entry at the front of a synchronized list capped at MAX
 * entries, and the dialog reads that same list. The current base URL is kept in preferences under
 * one key, while the new and original base URLs live in fields.
 */
package com.ralvelor.platform.httplogtool;

import android.text.TextUtils;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HttpLogModel {
    /**
     * saveLog inserts at index 0 and removes index MAX once the size exceeds it. With 15, the
     * sixteenth insert drops the oldest entry.
     */
    private static final int MAX = 15;
    private List<HttpCacheBean> cacheBeans = Collections.synchronizedList(new ArrayList<>());
    private boolean isSaveLog = true;
    private String originalBaseUrl = "";
    private String currentBaseUrl = "";
    private String newBaseUrl = "";

    private HttpLogModel() {
    }

    private static volatile HttpLogModel instance;

    public static HttpLogModel getInstance() {
        if (instance == null) {
            synchronized (HttpLogModel.class) {
                if (instance == null) {
                    instance = new HttpLogModel();
                }
            }
        }
        return instance;
    }

    public List<HttpCacheBean> getLogs() {
        return cacheBeans;
    }

    public void saveLog(HttpCacheBean httpCacheBean) {
        // Nothing is stored after setSaveLog(false), which the floating button's long press calls.
        // Null entries are ignored.
        if (isSaveLog) {
            if (httpCacheBean == null) return;
            cacheBeans.add(0, httpCacheBean);
            if (cacheBeans.size() > MAX) {
                cacheBeans.remove(MAX);
            }
        }
    }

    public void clearLog() {
        cacheBeans.clear();
    }

    public void setSaveLog(boolean saveLog) {
        isSaveLog = saveLog;
    }

    public boolean isSaveLog() {
        return isSaveLog;
    }

    public void setOriginalBaseUrl(String baseUrl) {
        originalBaseUrl = baseUrl;
    }

    public void setNewBaseUrl(String newBaseUrl){
        this.newBaseUrl = newBaseUrl;
    }

    /**
     * Takes the prefix up to the first slash found from index 8, plus a slash, and stores it. When
     * no such slash exists, it returns the value stored last.
     */
    public String getOriginalBaseUrl(String url) {
        int index = url.indexOf("/", 8);
        if (index != -1){
            originalBaseUrl = url.substring(0, index) + "/";
        }
        return originalBaseUrl;
    }

    public String getNewBaseUrl(){
        return newBaseUrl;
    }

    public String getCurrentBaseUrl(){
        return PreferenceUtils.getString("http_log_tool_address");
    }

    public void setCurrentBaseUrl(String currentBaseUrl) {
        PreferenceUtils.putString("http_log_tool_address", currentBaseUrl);
    }

    /**
     * Writes newBaseUrl to the preference key that getCurrentBaseUrl reads, but only when it is
     * non-empty and differs from the stored value.
     */
    public void saveBaseUrl(){
        if(!TextUtils.isEmpty(newBaseUrl) && !TextUtils.equals(getCurrentBaseUrl(), newBaseUrl)){
            PreferenceUtils.putString("http_log_tool_address",newBaseUrl);
        }
    }

}
