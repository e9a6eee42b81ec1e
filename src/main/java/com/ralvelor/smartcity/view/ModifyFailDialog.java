/*
 * Shows a message dialog whose view BaseDialog takes from getView(): the dialog_modify_fail
 * layout, with a content text and one confirm button. Pressing confirm first calls the caller's
 * optional listener, then dismisses. The caller's text is written into tvContent from the
 * constructor once super(context) has returned.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;

public class ModifyFailDialog extends BaseDialog {
    private TextView tvConfirm;
    private View.OnClickListener listener;
    private TextView tvContent;
    private String content;

    public ModifyFailDialog(Context context, View.OnClickListener listener,String content) {
        super(context);
        this.listener = listener;
        this.content = content;

        tvContent.setText(content);
    }

    @Override
    protected int getDialogStyleId() {
        return 0;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_modify_fail, null);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        // The click handler is attached here, while the views are built, so confirm is live as
        // soon as BaseDialog uses the view.
        initViewEvent();
        return view;
    }

    private void initViewEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // The listener gets null rather than the clicked view, so it must not rely on
                    // its argument.
                    listener.onClick(null);
                }
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
    }
}
