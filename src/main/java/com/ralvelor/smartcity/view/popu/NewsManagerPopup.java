/*
 * Full-screen popup for the news manager menu that closes on an outside touch. Its unread and
 * delete labels both report to the single caller-supplied click listener, so that listener must
 * switch on the clicked view's id.
 */
package com.ralvelor.smartcity.view.popu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.smartcity.R;

import razerdp.basepopup.BasePopupWindow;

public class NewsManagerPopup extends BasePopupWindow {

    public NewsManagerPopup(Context context, View.OnClickListener onClickListener) {
        super(context);
        setBackground(0);
        setPopupWindowFullScreen(true);
        setOutSideDismiss(true);
        // These lookups search the layout returned by onCreateContentView, so an id missing from
        // that layout leaves the view null and the setOnClickListener call below throws.
        TextView tv_unread = findViewById(R.id.tv_unread);
        TextView tv_delete = findViewById(R.id.tv_delete);
        tv_unread.setOnClickListener(onClickListener);
        tv_delete.setOnClickListener(onClickListener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popu_news_manager);
    }



}
