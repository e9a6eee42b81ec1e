/*
 * Shows a bottom sheet that lets the user pick a navigation app for a given address. The
 * constructor stores the list of allowed apps and the address. initView uses the list to show or
 * hide the two map options. A click on an option passes the address to MapUtil and dismisses the
 * dialog; cancel only dismisses. onCreateView and onStart anchor the window at the bottom, full
 * width and with a transparent background. The other overrides only forward lifecycle events to
 * ASMProbeHelp.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;

import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.utils.MapUtil;

import java.util.ArrayList;

/**
 *导航app选择
 */
@SuppressLint("ValidFragment")
public class MapSelectDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Codes of the allowed navigation apps; null or empty leaves both options as the layout
     * defines them.
     */
    private ArrayList<String> mapList;
    private View mRootView;
    private TextView mTvMapGaode;
    private TextView mTvMapBaidu;
    private TextView mTvMapCancle;
    /**
     * Destination passed unchanged to MapUtil; an empty value means no map app is opened.
     */
    private String mAddress;

    /**
     * Both values are kept only as fields and used when the view is built or clicked.
     */
    public MapSelectDialog(ArrayList<String> mapList , String address){
        this.mapList=mapList;
        this.mAddress=address;

    }

    private void initView(View view) {
            mTvMapGaode = (TextView)view. findViewById(R.id.tv_map_gaode);
       mTvMapGaode.setOnClickListener(this);
        mTvMapBaidu = (TextView)view. findViewById(R.id.tv_map_baidu);
        mTvMapBaidu.setOnClickListener(this);
        mTvMapCancle = (TextView) view.findViewById(R.id.tv_map_cancle);
        mTvMapCancle.setOnClickListener(this);
        // If mapList is null or empty, visibility is left untouched. Otherwise each option is
        // shown only if its code is present, so ["bd"] shows only the second option.
        if (mapList!=null&&mapList.size()>0){
            //"gd"：高德，"bd"：百度
            if (mapList.contains("gd")){
                mTvMapGaode.setVisibility(View.VISIBLE);
            }else {
                mTvMapGaode.setVisibility(View.GONE);
            }
            if (mapList.contains("bd")){
                mTvMapBaidu.setVisibility(View.VISIBLE);
            }else {
                mTvMapBaidu.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_map_gaode){
            LogUtils.e("gaode");
            // With an empty address the dialog still closes, but no map app is opened.
            if (!TextUtils.isEmpty(mAddress)){
                MapUtil.openGaoDeMap(mAddress,getActivity());
            }
            dismiss();
        }else if (v.getId()==R.id.tv_map_baidu){
            LogUtils.e("baidu");
            if (!TextUtils.isEmpty(mAddress)){
                MapUtil.openBaiDuMap(mAddress,getActivity());
            }
            dismiss();
        }else if (v.getId()==R.id.tv_map_cancle){
            dismiss();
        }
        // Tracking runs after any choice, and any Throwable from it is ignored.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {}
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other dialogs, this one closes on a touch outside it. Its window is pinned to
        // the bottom edge at full width.
        if (getDialog()!=null){
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity= Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        mRootView = inflater.inflate(R.layout.essc_dialog_mapselect, container);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
        } catch (Throwable e) {}
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ASMProbeHelp.getInstance().trackFragmentPause(this, false);
        } catch (Throwable e) {}
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ASMProbeHelp.getInstance().trackFragmentResume(this, false);
        } catch (Throwable e) {}
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog()!=null){
            // Applied again in onStart: width fills the screen, height wraps the content, and the
            // transparent background lets the layout draw its own shape.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), android.R.color.transparent));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
        } catch (Throwable e) {}
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
        } catch (Throwable e) {}
    }
}
