/*
 * Screen with two address fields that each open the H5 container route. The first button wraps the
 * typed address in an AppBean of type "2" and passes it as one serializable extra. The second
 * sends the address as separate string and int extras, and its field is prefilled with a local
 * file URL prefix.
 */
package com.ralvelor.smartcity.features.medical;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;

/**
 * 输入地址跳转H5页面
 */
@Route(path = "/ui/medical")
public class MedicalActivity extends BaseMvpActivity<IMedicalView, MedicalPresenter> implements IMedicalView {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_local_search)
    EditText et_local_search;
    @BindView(R.id.tv_local_search)
    TextView tv_local_search;

    @Override
    public MedicalPresenter createPrenter() {
        return new MedicalPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_medical;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("跳转H5页面");
        getToolbarHelper().enableBack(this);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppBean appBean = new AppBean();
                appBean.setAppType("2");
                // Trimmed text is passed as typed; an empty field still navigates, with an empty
                // URL.
                appBean.setAppUrl(et_search.getText().toString().trim());
                ARouter.getInstance()
                        .build("/ui/h5container")
                        .withSerializable("appBean",appBean)
                        .navigation();
            }
        });
        // Prefilled so the user only appends a file path under the device storage root.
        et_local_search.setText("file:///mnt/sdcard/");
        tv_local_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the first button, the container gets each field as its own extra rather
                // than an AppBean, and the icon is sent empty.
                ARouter.getInstance()
                        .build("/ui/h5container")
                        .withInt("type", 0)
                        .withString("appName", "H5页面")
                        .withString("appId", "11")
                        .withString("appUrl", et_local_search.getText().toString().trim())
                        .withString("appIcon", "")
                        .navigation();
            }
        });
    }

    /**
     * No clicks are routed here, because both buttons use their own listeners.
     */
    @Override
    protected void dealClickAction(View v) {

    }
}
