/*
 * Collects analytics event identifiers as static strings, and reads the app's distribution channel
 * from the analytics configuration. The fields are public and not final, so the identifier
 * reported is whatever the field holds when it is used.
 */
package com.ralvelor.smartcity;

import com.umeng.analytics.AnalyticsConfig;

public class UMengEvent {
    public static String main_home_tab_1="main_home_tab_1";
    public static String main_home_tab_2="main_home_tab_2";
    public static String main_home_tab_voice="main_home_tab_voice";
    public static String main_home_voice_search="main_home_voice_search";
    public static String main_home_more="main_home_more";
    public static String mian_home_tab_3="mian_home_tab_3";
    public static String mian_home_tab_me="mian_home_tab_me";
    public static String mian_home_news="mian_home_news";
    public static String mian_home_search="mian_home_search";
    public static String mian_home_banner="mian_home_banner";

    public static String setting_change_password="setting_change_password";

    public static String h5_app_top_share="h5_app_top_share";
    public static String h5_app_top_close="h5_app_top_close";

    /**
     * The string value, not the field name, is the identifier that is recorded.
     */
    public static String h5_app_load_time="h5_app_loading_time";
    public static String h5_ap_load_error="h5_ap_load_error";
    public static String app_search_content="app_search_content";
    public static String app_click_times="app_click_times";

    public static String camera_live_publish="camera_live_publish";

    /**
     * Looks up the channel with the application-wide context from AppApplication, so the result
     * does not depend on which screen calls it.
     */
    public static String getAppChannel(){
         return  AnalyticsConfig.getChannel(AppApplication.getAppApplication());
    }
}
