/*
 * Stand-in for com.contrarywind.view.WheelView of Android-PickerView 4.x, which no registry serves.
 * The app only names the divider type; the stand-in picker (OptionsPickerView) draws its own columns.
 */
package com.contrarywind.view;

public class WheelView {

    /** How the dividers around the selected row are drawn. FILL spans the whole column. */
    public enum DividerType {
        FILL
    }

    private WheelView() {
    }
}
