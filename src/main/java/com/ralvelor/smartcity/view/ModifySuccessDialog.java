/*
 * Works like ModifyFailDialog but uses the dialog_modify_success layout and takes no caller text.
 * BaseDialog takes the view from getView(), and the confirm button calls the optional listener
 * before dismissing. Any error from the click tracking is swallowed.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;

public class ModifySuccessDialog extends BaseDialog {
    private TextView tvConfirm;
    private View.OnClickListener listener;
    private TextView tvContent;

    public ModifySuccessDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getDialogStyleId() {
        return 0;
    }

    @Override
    protected View getView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_modify_success, null);
        tvConfirm = (TextView) view.findViewById(R.id.tv_content);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        initViewEvent();
        return view;
    }

    private void initViewEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    // As in ModifyFailDialog, null is passed in place of the view, so listeners
                    // must ignore their argument.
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
