/*
 * Limits an input field to mMaxLength characters: text that would overflow is trimmed to what
 * still fits, and a toast is shown whenever input gets cut.
 */
package com.ralvelor.smartcity.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.ralvelor.platform.base_component.utils.ActivityUtils;

/**
 * 说明 输入内容限制过滤器
 *
 */

public class MaxTextLengthFilter implements InputFilter {

    private int mMaxLength;
    private Context mContext;

    public MaxTextLengthFilter(int max, Context context) {
        mMaxLength = max;
        mContext = context;
    }

    /**
     * Example: max 10, with 8 characters present, none selected and 5 typed, keep is 2, so the
     * toast shows and only the first 2 characters are inserted.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 还能输入的字符个数（dest是输入之前的内容）
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep < (end - start)) {
            ActivityUtils.toast(mContext, "最多只能输入" + mMaxLength + "个字");
        }
        if (keep <= 0) {
            // 限制长度已经超过maxlength不再输入内容
            return "";
        }
        if (keep >= (end - start)) {
            // Null accepts the source unchanged.
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }

    }
}
