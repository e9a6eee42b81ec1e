/*
 * Stand-in for the Easemob (Hyphenate) customer-service SDK (com.hyphenate), which no registry
 * serves: the chat screen. There is no chat service, so it is an empty screen showing the title
 * IntentBuilder put in its intent ("titleName"), as its window title and in a TextView.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends DemoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("titleName");
        setTitle(title);
        TextView titleView = new TextView(this);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setText(title);
        setContentView(titleView);
    }
}
