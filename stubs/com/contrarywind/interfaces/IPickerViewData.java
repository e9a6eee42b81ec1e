/*
 * Stand-in for com.contrarywind.interfaces.IPickerViewData of Android-PickerView 4.x, which no
 * registry serves. An item of a picker list that implements it is shown by getPickerViewText();
 * any other item is shown by String.valueOf(item).
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
