/*
 * Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener of Android-PickerView 4.x,
 * which no registry serves.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * Called by OptionsPickerView.returnData() with the chosen index of each column (0 for a column
     * that is not shown) and the view that was passed to show(View), or null.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
