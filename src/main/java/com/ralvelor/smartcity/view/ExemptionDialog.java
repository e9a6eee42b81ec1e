/*
 * Shows a one-time notice that names a service provider. Once the user confirms it for a given
 * permission type and app id, it is no longer shown. The constructor builds the preference key,
 * onCreate fills the text from a stored format string, the confirm click writes "1" under that
 * key, and show() checks both preferences before displaying anything.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.R;

public class ExemptionDialog extends Dialog{

    private static final String PREFIX = "exemption_";

   private TextView tv_sure,tv_content;
   private String SP_EXEMPTION = "";
   private String serviceProvider;
   private String appId;
   private Context context;
   private String permissionType;
    public ExemptionDialog(@NonNull Context context,String appId,String serviceProvider,String permissionType) {
        super(context, R.style.dialog_scale);
        this.serviceProvider = serviceProvider;
        this.appId = appId;
        this.context=context;
        // The key combines permission type and app id, so confirmation is remembered for each
        // pair: permissionType "camera" with appId "42" gives "exemption_camera_42".
        SP_EXEMPTION = PREFIX + permissionType + "_" + appId;
        // Touching outside the dialog does not close it, so the confirm button is the way out that
        // records the choice.
        setCanceledOnTouchOutside(false);
        this.permissionType = permissionType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exemption);
        tv_sure =   findViewById(R.id.tv_sure);
        tv_content = findViewById(R.id.tv_content);
        tv_sure.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {
                // Marks this pair as confirmed before dismissing, so any later show() with the
                // same key returns early.
                PreferenceUtils.putString(SP_EXEMPTION, "1");
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                } catch (Throwable e) {}
            }
        });
        // The stored text is a format string, and serviceProvider fills its first format
        // specifier.
        tv_content.setText(String.format(PreferenceUtils.getString("exemption_content"), serviceProvider));
    }

    @Override
    public void show() {
        // Nothing is shown once the pair is confirmed, or when no content text is stored, because
        // onCreate would have nothing to format.
        if(TextUtils.equals("1", PreferenceUtils.getString(SP_EXEMPTION))){
           return;
        }

        if(TextUtils.isEmpty(PreferenceUtils.getString("exemption_content")))
            return;
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        // Width is 70% of the screen, so a 1080 px wide display gives 756 px; height follows the
        // content.
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(attributes);

    }
}
