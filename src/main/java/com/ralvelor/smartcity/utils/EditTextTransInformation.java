package com.ralvelor.smartcity.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as upper case while typing, e.g. the "x" of an ID card number or the
 * letters of a credit code. Only the display changes; read the upper-case text where needed.
 */
public class EditTextTransInformation extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
