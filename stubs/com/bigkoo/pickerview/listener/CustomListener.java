/*
 * Stand-in for com.bigkoo.pickerview.listener.CustomListener of Android-PickerView 4.x, which no
 * registry serves.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called once with the inflated custom layout, so the app can wire its own buttons. */
    void customLayout(View v);
}
