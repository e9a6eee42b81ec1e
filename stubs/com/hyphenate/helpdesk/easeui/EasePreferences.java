/*
 * Stand-in for the Easemob (Hyphenate) customer-service SDK (com.hyphenate), which no registry
 * serves: the UI kit's stored settings (app key, tenant id, customer-service account), kept in
 * the SharedPreferences file "ease_preferences".
 */
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.content.SharedPreferences;

public class EasePreferences {
    private static final String FILE = "ease_preferences";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_TENANT_ID = "tenant_id";
    private static final String KEY_CUSTOMER_ACCOUNT = "customer_account";

    private static EasePreferences sInstance;

    private final SharedPreferences mPreferences;

    private EasePreferences(Context context) {
        mPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new EasePreferences(context.getApplicationContext());
    }

    /** The instance made by init(Context). */
    public static EasePreferences getInstance() {
        return sInstance;
    }

    public void setAppKey(String appKey) {
        mPreferences.edit().putString(KEY_APP_KEY, appKey).apply();
    }

    public void setTenantId(String tenantId) {
        mPreferences.edit().putString(KEY_TENANT_ID, tenantId).apply();
    }

    public void setCustomerAccount(String account) {
        mPreferences.edit().putString(KEY_CUSTOMER_ACCOUNT, account).apply();
    }

    public String getCustomerAccount() {
        return mPreferences.getString(KEY_CUSTOMER_ACCOUNT, null);
    }
}
