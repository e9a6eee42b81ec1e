/*
 * Stand-in for com.gongwen.marqueen.util.OnItemClickListener of the marqueen library, which no
 * registry serves.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    /** Called with the shown item's view, its data and its position in the factory's list. */
    void onItemClickListener(V mView, E mData, int mPosition);
}
