/*
 * Stand-in for SmartMediaPicker's MediaPickerEnum (me.bzcoder.mediapicker.config), which no
 * registry serves: the picker type the app asks for.
 */
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    PHOTO_PICKER
}
