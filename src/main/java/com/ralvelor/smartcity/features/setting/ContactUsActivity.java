/*
 * Shows a contact page with four phone numbers and three addresses. Tapping a phone opens the
 * dialer with that number filled in, and tapping an address opens a MapChooseDialog for it.
 * initializeViewsAndData sets up the toolbar and back button, then registers the seven text views
 * as click targets. Each tap reaches dealClickAction, which picks the branch by view id. Each
 * branch reads the view's text at tap time, so whatever text the view shows is what gets dialed or
 * passed to the dialog.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.ContactUsPresenter;
import com.ralvelor.smartcity.features.setting.view.IContactUsView;
import com.ralvelor.smartcity.view.MapChooseDialog;

/**
 * 联系我们页面
 */
@Route(path = "/ui/contactus")
public class ContactUsActivity extends BaseMvpActivity<IContactUsView, ContactUsPresenter>
        implements IContactUsView {

    @BindView(R.id.tv_phone1)
    TextView tv_phone1;
    @BindView(R.id.tv_phone2)
    TextView tv_phone2;
    @BindView(R.id.tv_phone3)
    TextView tv_phone3;
    @BindView(R.id.tv_phone4)
    TextView tv_phone4;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_2)
    TextView tv_address_2;
    @BindView(R.id.tv_address_3)
    TextView tv_address_3;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_conntact_us;
    }

    @Override
    public ContactUsPresenter createPrenter() {
        return new ContactUsPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("联系我们");

        getToolbarHelper().enableBack(this);
        // Registers exactly the seven views whose ids dealClickAction handles; any other id falls
        // to the default branch and does nothing.
        setSomeOnClickListeners(tv_phone1,tv_phone2,tv_phone3,tv_phone4,tv_address,tv_address_2,tv_address_3);
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_phone1:
                // ACTION_DIAL only opens the dialer with the number prefilled, so no call
                // permission is needed. For example, the text " 12345 " is trimmed and becomes
                // tel:12345.
                startActivity(new Intent(Intent.ACTION_DIAL ,Uri.parse("tel:"+tv_phone1.getText().toString().trim())));
                break;
            case R.id.tv_phone2:
                startActivity(new Intent(Intent.ACTION_DIAL ,Uri.parse("tel:"+tv_phone2.getText().toString().trim())));
                break;
            case R.id.tv_phone3:
                startActivity(new Intent(Intent.ACTION_DIAL ,Uri.parse("tel:"+tv_phone3.getText().toString().trim())));
                break;
            case R.id.tv_phone4:
                startActivity(new Intent(Intent.ACTION_DIAL ,Uri.parse("tel:"+tv_phone4.getText().toString().trim())));
                break;
            case R.id.tv_address:
                // The first four MapChooseDialog arguments are passed as empty strings, and only
                // the trimmed address text is supplied.
                MapChooseDialog dialog = new MapChooseDialog(this, "", "", "", "", tv_address.getText().toString().trim());
                dialog.show();
                break;
            case R.id.tv_address_2:
                MapChooseDialog dialog2 = new MapChooseDialog(this, "", "", "", "", tv_address_2.getText().toString().trim());
                dialog2.show();
                break;
            case R.id.tv_address_3:
                MapChooseDialog dialog3 = new MapChooseDialog(this, "", "", "", "", tv_address_3.getText().toString().trim());
                dialog3.show();
                break;
            default:
                break;
        }
    }
}
