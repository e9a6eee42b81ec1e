package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ralvelor.smartcity.R;

/**
 * Base of the simple content dialogs. The constructor builds the dialog at once: it creates a
 * Dialog with getDialogStyleId() (0 = the default centred style) and sets getView() as its
 * content, so subclass views exist as soon as super(context) returns.
 */
public abstract class BaseDialog {
    protected Context context;
    private final Dialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
        int styleId = getDialogStyleId();
        dialog = new Dialog(context, styleId == 0 ? R.style.dialog_scale : styleId);
        dialog.setContentView(getView());
    }

    /**
     * The dialog theme, or 0 for the default.
     */
    protected abstract int getDialogStyleId();

    /**
     * The content view; called once, from the constructor.
     */
    protected abstract View getView();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
