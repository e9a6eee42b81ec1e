/*
 * Shows a confirm-or-cancel screen reached through the /ui/sos route, and its presenter does no
 * work. Close and cancel only pop this screen. Confirm first opens the /ui/sos_map route and then
 * pops this screen, so the map screen takes its place.
 */
package com.ralvelor.smartcity.features.ensure;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;

@Route(path = "/ui/sos")
public class DialogActivity extends BaseMvpActivity<IDialogView, DialogPresenter> implements IDialogView {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.close)
    FrameLayout close;
    @Override
    public DialogPresenter createPrenter() {
        return new DialogPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // Sends clicks on all three bound views to dealClickAction.
        setSomeOnClickListeners(tv_cancel,tv_confirm,close);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            // Close and cancel fall through to the same branch, so both behave like the system
            // back button.
            case R.id.close:
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_confirm:
                // Navigation starts before onBackPressed, so the map screen is launched while this
                // screen is still open.
                ARouter.getInstance().build("/ui/sos_map").navigation();
                onBackPressed();
                break;
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_ensure_dialog;
    }
}
