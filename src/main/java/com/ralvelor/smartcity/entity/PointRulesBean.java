/*
 * Holds point rules, each a name and an id, read with Gson from the JSON asset
 * data/pointRules.json, and offers one static lookup per rule name. Each lookup fills the shared
 * static cache on first use and then scans it for the entry whose name equals a fixed string.
 * getPointRules can also be called directly; it always rereads the file and replaces the cache.
 */
package com.ralvelor.smartcity.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.utils.AssetsUtils;

import java.util.List;

public class PointRulesBean {

    /**
     * Gson maps the JSON key of the same name here, and the lookups compare it with equals, so it
     * must match their fixed strings exactly.
     */
    private String ruleName;
    private String ruleId;
    /**
     * Shared cache for all lookups; stays null until the first lookup or a direct getPointRules
     * call fills it.
     */
    private static List<PointRulesBean> modelList = null;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }


    /**
     * Returns the entry whose name equals the escaped string, or null when none does. The loop
     * does not stop at the first match, so if two entries share a name the later one in the file
     * is returned.
     */
    public static PointRulesBean getSignBean() {
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u7b7e\u5230".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    /**
     * Same lazy load and full scan as the sign lookup, only with a different name to match; null
     * when absent.
     */
    public static PointRulesBean getShareBean(){
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u5206\u4eab".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    public static PointRulesBean getInviteBean(){
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u9080\u8bf7\u7801".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    public static PointRulesBean getCertifyBean(){
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u5b9e\u540d\u8ba4\u8bc1".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    public static PointRulesBean getRegisterBean(){
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u6ce8\u518c".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    /**
     * Like every lookup here, this leaves the result null rather than throwing when the asset has
     * no entry with this name, so callers must check for null.
     */
    public static PointRulesBean getEletrcSocialBean(){
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u793e\u4fdd\u5361\u7533\u9886".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    public static PointRulesBean getCameraLiveBean(){
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u968f\u624b\u62cd\u53d1\u5e03".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    public static PointRulesBean getGovernmentBean(){
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u529e\u7406\u670d\u52a1".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    public static PointRulesBean getSocialCheckBean(){
        if (modelList == null){
            modelList = getPointRules();
        }
        PointRulesBean rule = null;
        for (PointRulesBean bean: modelList) {
            if ("\u7535\u5b50\u793e\u4fdd\u5361\u4e8c\u7ea7\u7b7e\u53d1".equals(bean.ruleName)) {
                rule = bean;
            }
        }
        return rule;
    }

    /**
     * Reads the asset through the application context on every call and parses it as a JSON array
     * of rule objects. It overwrites the cache even when it is already filled, so a direct call
     * always costs a file read; the lookups call it only while the cache is null.
     */
    public static List<PointRulesBean> getPointRules() {
        Gson gson = new Gson();
        String rulesJson = AssetsUtils.readTextFromAssets(AppApplication.getAppApplication(), "data/pointRules.json");
        modelList = gson.fromJson(rulesJson, new TypeToken<List<PointRulesBean>>() {
        }.getType());
        return modelList;
    }

}
