/*
 * Asks the user to grant a mini app's requested permissions and lists only the ones not yet
 * granted. The grant record is a comma-joined list of ids kept in preferences under "permission_"
 * + permissionType + "_" + appId, so each app and permission type has its own record. show() reads
 * that record, fills showPermission with the ids missing from it, and stays hidden when none are
 * missing. onCreate, which runs inside the first super.show(), hands that same list to the
 * RecyclerView. Allow overwrites the record with all requested ids; refuse dismisses and finishes
 * the host Activity.
 */
package com.ralvelor.smartcity.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppPermissionBean;
import com.ralvelor.smartcity.R;

import java.util.ArrayList;

public class PermissionDialog extends Dialog {

    private TextView tv_appName;
    private TextView tv_allow;
    private TextView tv_refuse;
    private RecyclerView recyclerView;
    private String appName;
    private String appId;
    private ArrayList<AppPermissionBean> permission;
    private Context context;
    /**
     * Set in the constructor; for example, type "location" and appId "42" give the key
     * "permission_location_42".
     */
    private String SP_PERMISSION = "";
    private static final String PREFIX = "permission_";
    private ArrayList<AppPermissionBean> showPermission;
    private String permissionType;
    private String serviceName;
    private String appIcon;
    private ImageView iv_icon;

    public PermissionDialog(@NonNull Context context,  String appId,String appName,String appIcon,ArrayList<AppPermissionBean> permission,String permissionType,String serviceName) {
        super(context, R.style.bottom_dialog);
        // Touching outside does not close the dialog, so the user must choose allow or refuse.
        this.setCanceledOnTouchOutside(false);
        this.appName = appName;
        this.appId = appId ;
        this.permission = permission;
        this.context = context;
        SP_PERMISSION =PREFIX+permissionType+"_"+appId;
        this.showPermission = new ArrayList<>();
        this.permissionType = permissionType;
        this.serviceName = serviceName;
        this.appIcon = appIcon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_appName = (TextView)findViewById(R.id.tv_appName);
        tv_refuse = (TextView) findViewById(R.id.tv_refuse);
        tv_allow = (TextView) findViewById(R.id.tv_allow);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_appName.setText(serviceName+"  申请");
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher);
        // The placeholder shows the launcher icon while appIcon loads or if nothing has loaded
        // yet.
        Glide.with(context).load(appIcon).apply(options).into(iv_icon);
        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拒绝授权，弹窗消失并关闭页面
                dismiss();
                // Refusing finishes the host screen only when the context is an Activity;
                // otherwise only the dialog closes.
                if(context instanceof Activity){
                    ((Activity) context).finish();
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        tv_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //允许授权，保存已授权的权限
                saveToSp();
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        // The adapter holds showPermission, which show() has already filled, because this runs
        // inside super.show().
        new InnerAdapter(showPermission).bindToRecyclerView(recyclerView);
    }

    /**
     * Overwrites the stored record with the ids of every requested permission, not only the ones
     * shown; for example, ids a, b and c are stored as "a,b,c".
     */
    private void saveToSp() {
        StringBuilder builder = new StringBuilder();
        for(int i= 0;i<permission.size();i++){
            builder.append(permission.get(i).getId());
            if(i<permission.size()-1){
                builder.append(",");
            }
        }
        PreferenceUtils.putString(SP_PERMISSION,builder.toString());
    }

    /**
     * Splits the stored record back into ids; for example, "a,b,c" gives the list [a, b, c].
     */
    private ArrayList<String> restoreFromSp() {
        String[] permission = PreferenceUtils.getString(SP_PERMISSION).split(",");
        ArrayList<String> arrayList = new ArrayList<>();
        for(int i = 0;i<permission.length;i++){
            arrayList.add(permission[i]);
        }
        return arrayList;
    }

    @Override
    public void show() {
        // With no requested permissions, nothing is read or shown.
        if(permission == null || permission.size() == 0){
            return;
        }
        ArrayList<String> permissionOnOff = restoreFromSp();
        for(int i = 0;i<permission.size() ;i++){
            // contains compares strings, so an id counts as granted only when it exactly matches a
            // stored entry.
            if(!permissionOnOff.contains(permission.get(i).getId())){
                showPermission.add(permission.get(i));
            }
        }

        // All requested ids are already in the record, so the dialog is not shown.
        if(showPermission.size()==0)
        return;
        // showPermission must be filled before this call, because the first show runs onCreate,
        // which binds the list to the adapter.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    /**
     * Adapter that draws one item_permission row per permission; each row reads "获取您的" ("obtain
     * your") followed by the item's description.
     */
    public class InnerAdapter extends BaseQuickAdapter<AppPermissionBean,BaseViewHolder>{

        public InnerAdapter(@Nullable ArrayList<AppPermissionBean> data) {
            super(R.layout.item_permission, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, AppPermissionBean item) {
            helper.setText(R.id.tv_content,"获取您的"+item.getDescrption());
        }
    }
}
