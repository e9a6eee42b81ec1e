/*
 * Full-screen popup with a transparent background that closes on an outside touch and shows the
 * news list action menu. Taps on its copy, delete and choose labels all go to the one listener
 * passed in, which must tell them apart by view id.
 */
package com.ralvelor.smartcity.view.popu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.smartcity.R;

import razerdp.basepopup.BasePopupWindow;

public class NewsListPopup extends BasePopupWindow {

    public NewsListPopup(Context context,View.OnClickListener onClickListener) {
        super(context);
        setBackground(0);
        setPopupWindowFullScreen(true);
        setOutSideDismiss(true);
        TextView tv_copy = findViewById(R.id.tv_copy);
        TextView tv_delete = findViewById(R.id.tv_delete);
        TextView tv_choose = findViewById(R.id.tv_choose);
        tv_copy.setOnClickListener(onClickListener);
        tv_delete.setOnClickListener(onClickListener);
        tv_choose.setOnClickListener(onClickListener);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popu_news_listcontent);
    }
}
