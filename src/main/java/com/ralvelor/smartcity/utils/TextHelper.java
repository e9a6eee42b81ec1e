/*
 * Builds a SpannableString that colors the first occurrence of one substring inside a content
 * string, taking the color from a resource id.
 */
package com.ralvelor.smartcity.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 编织特定的字体样式，显示在TextView等内
 */
public class TextHelper {

    /**
     * 输出带高亮的字样
     *
     * @param context    上下文
     * @param content    要输出的字串
     * @param emphasized 要加重显示的字串
     * @param colorId    要加重显示的字串色值
     * @return 特定字体
     */
    public static SpannableString getSpannable(Context context, CharSequence content, CharSequence
            emphasized, int colorId) {
        // Null content yields an empty SpannableString rather than reaching toString.
        if (content == null) {
            return new SpannableString("");
        }
        String stringContent = content.toString();
        String stringEmphasized = emphasized.toString();
        SpannableString spanStr = new SpannableString(content.toString());
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor
                (colorId));
        // Only the first match is colored, and an absent emphasized string returns the plain text.
        // An empty emphasized string matches at 0 and gives a zero-length span.
        int start = stringContent.indexOf(stringEmphasized);
        if (start < 0) {
            return spanStr;
        }
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted right after the highlighted part take the
        // same color.
        spanStr.setSpan(span, start, start + stringEmphasized.length(), Spanned
                .SPAN_EXCLUSIVE_INCLUSIVE);
        return spanStr;
    }

}
