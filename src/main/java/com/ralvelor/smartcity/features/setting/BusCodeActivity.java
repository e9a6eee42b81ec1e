/*
 * Shows a QR code built from a fixed string, under a toolbar with a back button.
 * initializeViewsAndData draws the code once, at size 800, into imgCode. The screen has no click
 * actions of its own.
 */
package com.ralvelor.smartcity.features.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.BusCodePresenter;
import com.ralvelor.smartcity.features.setting.view.IBusCodeView;
import com.ralvelor.smartcity.utils.QRCodeUtil;

@Route(path = "/ui/buscode")
public class BusCodeActivity extends BaseMvpActivity<IBusCodeView, BusCodePresenter>
        implements IBusCodeView {

    @BindView(R.id.imgCode)
    ImageView imgCode;
    TextView btnMore;

    @Override
    public BusCodePresenter createPrenter() {
        return new BusCodePresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // title
        provideToolbar();
        setTitle(R.string.bus_code);
        getToolbarHelper().enableBack(this);


        // qr bitmap
        try {
            // If building the QR code throws, the exception is only printed and the image view
            // stays empty, so the screen still opens.
            imgCode.setImageBitmap(QRCodeUtil.createQRCode("http://www.qrcode-demo.example",800));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {

        }

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_bus_code;
    }
}
