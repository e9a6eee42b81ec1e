/*
 * Offers a bottom sheet with two rows, and each row hands a destination to OpneMapUtil. The
 * tv_gaode row calls startGaodeMap with the Gaode coordinate pair, and the tv_baidu row calls
 * startBaiduMap with the Baidu pair, both along with the address. onCreate sets the layout, lets
 * ButterKnife fill the two TextViews through MapChooseDialog_ViewBinding, then attaches the click
 * handlers. show() calls the base show first so the window exists before it is pinned full-width
 * to the bottom edge.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.OpneMapUtil;

public class MapChooseDialog extends Dialog {

    @BindView(R.id.tv_gaode)
    TextView gaode ;
    @BindView(R.id.tv_baidu)
    TextView baidu ;
    Context mContext;

    /**
     * Two coordinate pairs are kept apart: the Gaode pair only feeds startGaodeMap and the Baidu
     * pair only feeds startBaiduMap.
     */
    String Gaodelatitude;
    String Gaodelongitude ;
    String Baidulatitude ;
    String Baidulongitude;

    private String address;

    public MapChooseDialog(@NonNull Context context, String Gaodelatitude,String Gaodelongitude, String Baidulatitude,String Baidulongitude,String address) {
        super(context, R.style.bottom_dialog);
        mContext = context;
        this.Gaodelatitude = Gaodelatitude;
        this.Gaodelongitude = Gaodelongitude;
        this.Baidulatitude = Baidulatitude;
        this.Baidulongitude = Baidulongitude;
        this.address = address;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_choose);
        // This must follow setContentView, because the binding searches the window's decor view
        // and the required views only exist there once the layout is set.
        ButterKnife.bind(this);
        gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                OpneMapUtil openMapUtil = new OpneMapUtil(mContext);
                // If either half of the pair is null or empty, both halves are replaced with "",
                // so OpneMapUtil never gets a half-filled pair; the address is passed in both
                // cases.
                if(!TextUtils.isEmpty(Gaodelatitude)&&!TextUtils.isEmpty(Gaodelongitude)){
                    openMapUtil.startGaodeMap(Gaodelatitude,Gaodelongitude,address);
                }
                else{
                   openMapUtil.startGaodeMap("","",address);
                }
                // Any Throwable from the click tracking is swallowed, so analytics cannot break
                // the click after navigation has started.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Same rule as the Gaode row: an incomplete Baidu pair is sent as two empty
                // strings.
                if(!TextUtils.isEmpty(Baidulatitude)&&!TextUtils.isEmpty(Baidulongitude)){
                    new OpneMapUtil(mContext).startBaiduMap(Baidulatitude,Baidulongitude,address);
                }
                else{
                    new OpneMapUtil(mContext).startBaiduMap("","",address);
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The attributes are read after super.show(), so the layout params of the shown window are
        // the ones changed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }
}
