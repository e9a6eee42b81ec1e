/*
 * A dialog in the scale style that shows the points-rules layout. onCreate inflates the layout and
 * wires the close icon; show then sizes the window to its content and centres it.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvelor.smartcity.R;

/**
 * The points rules (积分规则), opened from the rule icon of the points centre. The text is in the
 * layout; the close button dismisses it.
 */
public class JifenRuleDialog extends Dialog {

    public JifenRuleDialog(@NonNull Context context) {
        super(context, R.style.dialog_scale);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jifen_rule);
        // Tapping outside the dialog closes it as well as the close icon does.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Window attributes are set after super.show(), once onCreate has run and the decor view
        // exists. Clearing the decor padding lets the window wrap the layout exactly.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }
}
