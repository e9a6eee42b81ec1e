/*
 * Sends user-behaviour events to the Analysys analytics SDK. Each tracking method copies its
 * arguments into a new HashMap under fixed property keys and passes that map, with a fixed event
 * name, to AnalysysAgent.track using the Context stored at construction. setProfile registers a
 * property that is attached to later events, and setAlias links the current user id to the device
 * identity. doResourceClick fans out: after its own event it calls enterApp, so each resource tap
 * produces two events.
 */
package com.ralvelor.smartcity;

import android.content.Context;

import com.analysys.AnalysysAgent;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class AnalySysEvent {
    /**
     * Context handed to every AnalysysAgent call; AppApplication constructs this class with
     * itself, and the reference is kept for the life of the object.
     */
    private Context mContext;

    public AnalySysEvent(Context context) {
        this.mContext = context;
    }

    //设置项目固定属性
    public void setProfile() {
        // Registers a super property, so program_id is attached to each event tracked after this
        // call; AppApplication calls it right after AnalysysAgent.init.
        AnalysysAgent.registerSuperProperty(mContext, "program_id", "人民数保");
    }

    //设置用户别名
    public void setAlias() {
        // The user id is read at call time, so the alias reflects whichever user PersonInfoUtil
        // holds when this runs.
        AnalysysAgent.alias(mContext, PersonInfoUtil.getUserInfo().getUserId());
    }

    //按钮点击事件
    public void doBtnClick(String $url, String $title, String btn_name, String desc) {
        // Keys are sent exactly as written, including the ones with a leading $, and a null
        // argument is still put because HashMap accepts null values.
        Map<String, Object> props = new HashMap<>();
        props.put("$url", $url);
        props.put("$title", $title);
        props.put("btn_name", btn_name);
        props.put("desc", desc);
        AnalysysAgent.track(mContext, "btn_click", props);
    }
    //资源曝光事件

    public void doExposure(String ex_id, String slide_direaction, String $url, String $title, String resource_module_name, String resource_id, String resource_content, String resource_display_type, int rank, String type, String general_id, String general_name, String jump_page_url) {
        // rank is boxed to Integer by put, so the event carries a number while the other twelve
        // values are strings.
        Map<String, Object> props = new HashMap<>();
        props.put("ex_id", ex_id);
        props.put("slide_direaction", slide_direaction);
        props.put("$url", $url);
        props.put("$title", $title);
        props.put("resource_module_name", resource_module_name);
        props.put("resource_id", resource_id);
        props.put("resource_content", resource_content);
        props.put("resource_display_type", resource_display_type);
        props.put("rank", rank);
        props.put("type", type);
        props.put("general_id", general_id);
        props.put("general_name", general_name);
        props.put("jump_page_url", jump_page_url);
        AnalysysAgent.track(mContext, "exposure", props);
    }

    //资源点击事件
    public void doResourceClick(String ex_id, String $url, String $title, String resource_module_name, String resource_id, String resource_content, String resource_display_type, int rank, String app_category, String type, String general_id, String general_name, String jump_page_url) {
        // Same keys as doExposure except slide_direaction; app_category is not put into this event
        // and only reaches enterApp below.
        Map<String, Object> props = new HashMap<>();
        props.put("ex_id", ex_id);
        props.put("$url", $url);
        props.put("$title", $title);
        props.put("resource_module_name", resource_module_name);
        props.put("resource_id", resource_id);
        props.put("resource_content", resource_content);
        props.put("resource_display_type", resource_display_type);
        props.put("rank", rank);
        props.put("type", type);
        props.put("general_id", general_id);
        props.put("general_name", general_name);
        props.put("jump_page_url", jump_page_url);
        AnalysysAgent.track(mContext, "resource_click", props);
        // Reuses the arguments as enterApp's: resource_module_name becomes category, type becomes
        // page_type, general_id becomes app_id and general_name becomes app_name, so one tap
        // records resource_click and then enter_app.
        enterApp($url, $title, resource_module_name, app_category, type, general_id, general_name, rank);
    }

    //搜索点击事件
    public void doSearchClick(String $url, String $title, String searchKeyword,
                              String keyword_type, String method
    ) {
        Map<String, Object> props = new HashMap<>();
        props.put("$url", $url);
        props.put("$title", $title);
        // The keyword goes under $search_keyword rather than a key matching the parameter name;
        // the result display and result click events use the same key.
        props.put("$search_keyword", searchKeyword);
        props.put("keyword_type", keyword_type);
        props.put("method", method);
        AnalysysAgent.track(mContext, "search_click", props);
    }

    //搜索结果曝光事件
    public void doSearchResultDisplay(String $url, String $title, String searchKeyword,
                                      String keyword_type, String method, boolean is_there_result, int result_amount
    ) {
        Map<String, Object> props = new HashMap<>();
        props.put("$title", $title);
        props.put("$url", $url);
        props.put("$search_keyword", searchKeyword);
        props.put("keyword_type", keyword_type);
        props.put("method", method);
        // These two values are boxed to Boolean and Integer, so they are sent as typed values
        // rather than text.
        props.put("is_there_result", is_there_result);
        props.put("result_amount", result_amount);
        AnalysysAgent.track(mContext, "search_result_display", props);
    }

    //搜索结果点击事件
    public void doSearchResultClick(String searchKeyword,
                                    String keyword_type, String method, int rank, String type, String general_id, String general_name
    ) {
        // Unlike the other two search events this one carries no $url or $title, only the keyword,
        // its type and method, and the chosen result's rank and ids.
        Map<String, Object> props = new HashMap<>();
        props.put("$search_keyword", searchKeyword);
        props.put("keyword_type", keyword_type);
        props.put("method", method);
        props.put("rank", rank);
        props.put("type", type);
        props.put("general_id", general_id);
        props.put("general_name", general_name);
        AnalysysAgent.track(mContext, "search_result_click", props);
    }

    //应用进入事件
    public void enterApp(String $url, String $title, String category, String app_category
            , String page_type, String app_id, String app_name, int rank
    ) {
        Map<String, Object> props = new HashMap<>();
        props.put("$url", $url);
        props.put("$title", $title);
        props.put("category", category);
        props.put("app_category", app_category);
        props.put("page_type", page_type);
        props.put("app_id", app_id);
        props.put("app_name", app_name);
        props.put("rank", rank);
        AnalysysAgent.track(mContext, "enter_app", props);
    }

    //分享发生事件
    public void doShareTypeClick(String share_method
    ) {
        Map<String, Object> props = new HashMap<>();
        // The share channel is stored under method, the same key the search events use.
        props.put("method", share_method);
        // Tracked under the $share event name, the only event name here that starts with $.
        AnalysysAgent.track(mContext, "$share", props);
    }
}
