/*
 * Shows a full-screen updating page with the navigation bar hidden. In builds whose showH5Debug
 * flag is on, it also shows a button that opens ChangeAddressDialog. Window setup happens in
 * beforeOnCreate and the button is wired in initializeViewsAndData. UpdatingPresenter does no work
 * for this screen.
 */
package com.ralvelor.smartcity.features.welcome;

import android.os.Build;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.view.ChangeAddressDialog;

@Route(path = "/ui/updating")
public class UpdatingActivity extends BaseMvpActivity<IUpdatingView, UpdatingPresenter>
        implements IUpdatingView {


    @BindView(R.id.change)
    Button change;

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
        hideSystemNavigationBar();
    }

    @Override
    public UpdatingPresenter createPrenter() {
        return new UpdatingPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // Hidden with GONE rather than INVISIBLE, so the button takes no layout space when the
        // flag is off.
        if (getResources().getBoolean(R.bool.showH5Debug)) {
            change.setVisibility(View.VISIBLE);
        } else {
            change.setVisibility(View.GONE);
        }
        // Registers change with the base click handling so its taps reach dealClickAction.
        setSomeOnClickListeners(change);
    }

    private void hideSystemNavigationBar() {
        // API 12 to 18 can only hide the navigation bar, which comes back on the first touch; API
        // 11 and below get no change.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // From API 19, the sticky immersive flag lets a swipe show the bar briefly and then
            // hides it again by itself.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.change:
                new ChangeAddressDialog(this).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_updating;
    }

}
