/*
 * Stand-in for com.bigkoo.pickerview.configure.PickerOptions of Android-PickerView 4.x, which no
 * registry serves: the settings OptionsPickerBuilder collects and OptionsPickerView reads.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;

    /** Custom layout (0 = the default title bar with cancel and submit texts). */
    public int layoutRes;
    public CustomListener customListener;

    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";

    /** Text size of the rows, in sp. */
    public int textSizeContent = 18;
    public int dividerColor = 0xFFd5d5d5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /** Row height as a multiple of the text size. */
    public float lineSpacingMultiplier = 1.6f;
    public Typeface font = Typeface.MONOSPACE;
    public boolean isCenterLabel = true;
    /** Whether a touch outside the picker closes it. */
    public boolean cancelable = true;
}
