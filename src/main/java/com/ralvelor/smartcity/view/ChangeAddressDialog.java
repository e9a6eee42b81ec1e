/*
 * Lets the user pick or type a server base address, store it, and point the two API service
 * singletons at it. onCreate loads the saved address list from preferences as JSON, seeds a
 * default list when none is found, shows the list and wires the buttons. The urls field is shared
 * by the adapter, the click handlers and the save steps, and each edit to it is written back to
 * the "addresslist" preference. Confirming writes the "address" preference first and only then
 * calls changeAddress, which reads that same key back.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceApp;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceFille;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ChangeAddressDialog extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvSure;
    @BindView(R.id.et_pass)
    EditTextField et_pass;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_current)
    TextView tv_current;

    private Gson gson = new Gson();
    /**
     * Backing list for the adapter; onCreate replaces it with the parsed list, so the adapter must
     * be built after that step.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Puts each stored address string into the tv_url text view of one row.
     */
    private class AddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public AddressAdapter(@Nullable List<String> data) {
            super(R.layout.layout_item_change_address, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_url, item);
        }
    }


    public ChangeAddressDialog(@NonNull Context context) {
        super(context, R.style.dialog_scale);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_address);
        ButterKnife.bind(this);
        String addresslist = PreferenceUtils.getString("addresslist");
        // A missing or empty JSON string and an empty parsed list both lead to the defaults being
        // written, so a first run starts from the built-in addresses.
        if (TextUtils.isEmpty(addresslist)) {
            saveDefaultAddressList();
        }else {
            urls = gson.fromJson(addresslist, new TypeToken<List<String>>(){}.getType());
            if(urls.size() == 0){
                saveDefaultAddressList();
            }
        }
        tv_current.setText("当前地址->" + getCurrentAddress());
        // The adapter holds the same list object as urls, so removals made through urls are what
        // notifyDataSetChanged redraws.
        AddressAdapter addressAdapter = new AddressAdapter(urls);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row only fills the input field; nothing is saved until confirm.
                et_pass.setText(urls.get(position));
            }
        });
        //长按删除该地址
        addressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Remove, refresh, then persist the shorter list so the deletion survives the next
                // opening; returning true consumes the long press so the short click does not also
                // fire.
                urls.remove(position);
                addressAdapter.notifyDataSetChanged();
                PreferenceUtils.putString("addresslist", gson.toJson(urls, new TypeToken<List<String>>(){}.getType()));
                return true;
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改app地址
                if(checkUrl(et_pass.getText().toString())){
                    String inputAddress = et_pass.getText().toString();
                    if(!inputAddress.endsWith("/")){
                        inputAddress = inputAddress + "/";
                    }
                    PreferenceUtils.putString("address", inputAddress);
                    changeAddress();
                    // New addresses go to the front of the list; one already present keeps its
                    // place.
                    if(!urls.contains(inputAddress)){
                        urls.add(0, inputAddress);
                        PreferenceUtils.putString("addresslist", gson.toJson(urls));
                    }
                }
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
    }

    /**
     * Appends the four built-in addresses to urls and saves them as the list preference.
     */
    private void saveDefaultAddressList(){
        urls.add("http://203.0.113.10:38080/");
        urls.add("http://203.0.113.10:58080/");
        urls.add("http://203.0.113.10:28080/");
        urls.add("http://203.0.113.20:7788/");
        PreferenceUtils.putString("addresslist",gson.toJson(urls,new TypeToken<List<String>>(){}.getType()));
    }

    /**
     * Prefers the saved "address"; when that is empty it reads the BASE_URL_APP field from the API
     * service class by reflection. If the field is missing or inaccessible, the stack trace is
     * printed and the preference value is returned unchanged.
     */
    private String getCurrentAddress(){
        String address = PreferenceUtils.getString("address");
        if(TextUtils.isEmpty(address)){
            //没有保存的地址时，通过反射读取 BASE_URL_APP
            try {
                Field declaredField = OpenPlatformApiServiceApp.getInstance().getClass().getDeclaredField("BASE_URL_APP");
                declaredField.setAccessible(true);
                address = (String) declaredField.get(OpenPlatformApiServiceApp.getInstance().getClass());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return address;
    }

    private boolean checkUrl(String s){
        if(s.startsWith("http:") || s.startsWith("https:")){
            return true;
        }else{
            return false;
        }
    }


    /**
     * Both service singletons get the same base URL, read from the preference the confirm handler
     * has just written.
     */
    private void changeAddress(){
        String address = PreferenceUtils.getString("address");
        OpenPlatformApiServiceApp.getInstance().setBaseUrl(address);
        OpenPlatformApiServiceFille.getInstance().setBaseUrl(address);
    }
}
