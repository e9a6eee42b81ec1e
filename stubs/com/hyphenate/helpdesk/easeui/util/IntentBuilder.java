/*
 * Stand-in for the Easemob (Hyphenate) customer-service SDK (com.hyphenate), which no registry
 * serves: builds the Intent that opens the chat screen (the target class, ChatActivity by
 * default). The values go into the extras "serviceIMNumber", "titleName", "showUserNick" and
 * "bundle".
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {
    private final Context mContext;
    private Class<?> mTargetClass = ChatActivity.class;
    private String mServiceIMNumber;
    private String mTitleName;
    private boolean mShowUserNick;
    private Bundle mBundle;

    public IntentBuilder(Context context) {
        mContext = context;
    }

    public IntentBuilder setTargetClass(Class<?> targetClass) {
        mTargetClass = targetClass;
        return this;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        mServiceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        mTitleName = titleName;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        mShowUserNick = showUserNick;
        return this;
    }

    public IntentBuilder setBundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(mContext, mTargetClass);
        intent.putExtra("serviceIMNumber", mServiceIMNumber);
        intent.putExtra("titleName", mTitleName);
        intent.putExtra("showUserNick", mShowUserNick);
        if (mBundle != null) {
            intent.putExtra("bundle", mBundle);
        }
        return intent;
    }
}
