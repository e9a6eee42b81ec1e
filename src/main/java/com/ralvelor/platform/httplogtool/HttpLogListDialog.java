/*
 * Shows captured HTTP logs in a dialog that switches between a list pane and a detail pane, and
 * lets the user enter a replacement base URL. onCreate binds the views, fills the log list from
 * HttpLogModel's live list and fills the optional address picker from HttpLogManager. An item
 * click passes the chosen entry to initData, which fills the detail views. The state field records
 * which pane is visible, so the back button either returns to the list or closes the dialog. The
 * base URL panel shows the current base and hands the entered URL to HttpLogModel.
 */
package com.ralvelor.platform.httplogtool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

class HttpLogListDialog extends Dialog implements View.OnClickListener {
    private HttpLogListAdapter adapter;
    private List<HttpCacheBean> cacheBeans;
    LinearLayout ll_wrap;
    ImageView iv_back;
    TextView tv_clear;
    TextView tv_title;

    /**
     * Only 0 and 1 are used. onClick reads this value to decide whether back closes the dialog or
     * returns from the detail pane to the list.
     */
    private int state = 0;//0:list 1:detail
    /* request*/
    TextView tvReqAllUrl;
    TextView tvReqUrl;
    TextView tvReqCode;
    TextView tvReqType;
    TextView tvReqHeader;
    TextView tvReqData;
    TextView tvReqParam;
    LinearLayout llRequest;
    /* response */
    TextView tvResAllUrl;
    TextView tvResUrl;
    TextView tvResTime;
    TextView tvResType;
    TextView tvResCode;
    TextView tvResHeader;
    TextView tvResError;
    TextView tvResBody;
    LinearLayout llResponse;
    TextView tvReqContentType;
    TextView tvReqTime;
    RecyclerView rvLogList;
    ScrollView svLogDetail;
    LinearLayout ll_changebaseurl;
    TextView tv_changebaseurl;
    EditText et_currentbaseurl;
    EditText et_newbaseurl;
    TextView tv_sure;
    RecyclerView rvAddressList;

    private ArrayList<UrlEntity> addressList;
    private AddressListAdapter addressAdapter;

    private String newBaseUrl = "";
    /**
     * True while the base URL panel is open. tv_changebaseurl flips it, and an item click resets
     * it to false so the panel starts closed when the list is shown again.
     */
    private boolean changeUrl = false;

    public HttpLogListDialog(@NonNull Context context) {
        super(context, R.style.dialog_scale);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_http_log_list);
        ll_wrap = findViewById(R.id.ll_wrap);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_clear = findViewById(R.id.tv_clear);
        iv_back.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        ll_changebaseurl = findViewById(R.id.ll_changebaseurl);
        tv_changebaseurl = findViewById(R.id.tv_changebaseurl);
        et_currentbaseurl = findViewById(R.id.et_currentbaseurl);
        et_newbaseurl = findViewById(R.id.et_newbaseurl);
        tv_sure = findViewById(R.id.tv_sure);
        tv_changebaseurl.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        rvAddressList = findViewById(R.id.rv_address_list);
        addressList = HttpLogManager.getInstance().getAddressList();
        // The address list stays null until addUrl is first called on HttpLogManager, so both null
        // and empty hide the picker.
        if(addressList == null || addressList.size() == 0){
            rvAddressList.setVisibility(View.GONE);
        }else{
            rvAddressList.setVisibility(View.VISIBLE);
            rvAddressList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
            addressAdapter = new AddressListAdapter(addressList);
            rvAddressList.setAdapter(addressAdapter);
            addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a preset only fills the new-URL field. Nothing is handed on until
                    // tv_sure is pressed.
                    et_newbaseurl.setText(addressList.get(position).getUrl());
                }
            });
        }

        rvLogList = findViewById(R.id.rv_log_list);
        // This is the model's own list object, not a copy, so entries saved while the dialog is
        // open show up once the adapter is notified.
        cacheBeans = HttpLogModel.getInstance().getLogs();
        adapter = new HttpLogListAdapter(cacheBeans);
        rvLogList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvLogList.setAdapter(adapter);

        // The detail views must be looked up before any item click can reach initData, which
        // writes to them.
        initDetailView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,int position) {
                // Guards against a stale position when the list was cleared or trimmed after the
                // row was bound.
                if (cacheBeans != null && position < cacheBeans.size()){
                    HttpCacheBean httpLog = cacheBeans.get(position);
                    initData(httpLog);
                    // Entering the detail pane hides the list actions and closes the base URL
                    // panel. It also restores the toggle's label and flag, so the panel reopens
                    // from its closed state later.
                    state = 1;
                    rvLogList.setVisibility(View.GONE);
                    svLogDetail.setVisibility(View.VISIBLE);
                    tv_clear.setVisibility(View.GONE);
                    tv_changebaseurl.setVisibility(View.GONE);
                    tv_changebaseurl.setText("切换地址");
                    ll_changebaseurl.setVisibility(View.GONE);
                    changeUrl = false;
                    tv_title.setText("网络请求详情");
                }
            }
        });
    }

    private void initData(HttpCacheBean bean) {
        tvReqTime.setText(bean.getRequestTime());
        tvReqAllUrl.setText(bean.getRequestMsg());
        tvReqUrl.setText(bean.getUrl());
        tvReqCode.setText("" + bean.getCode());
        tvReqType.setText(bean.getMethod());
        tvReqHeader.setText(bean.getReqHeaders());
        tvReqData.setText(bean.getRequestBody());
        String requestBody = bean.getRequestBody();
        try {
            // When the body carries a param= field, only its value is shown, decrypted. For
            // example, "a=1&param=XYZ&b=2" yields "XYZ" before decryption.
            if (!TextUtils.isEmpty(requestBody) && requestBody.contains("param=")){
                int start = requestBody.indexOf("param=");
                // Offset 6 is the length of "param=", so the substring starts right at the value.
                String paramValue = requestBody.substring(start + 6);
                int end = paramValue.indexOf("&");
                if (end != -1) {
                    paramValue = paramValue.substring(0, end);
                }
                // The value is assigned before decrypting, so if decrypt throws, the extracted raw
                // value is still shown instead of the whole body.
                requestBody = paramValue;
                requestBody = AESOperator.getInstance().decrypt(paramValue);
            }
        } catch (Exception e) {
        }

        tvReqParam.setText(requestBody);
        tvReqContentType.setText(bean.getReqContentType());

        tvResAllUrl.setText(bean.getResponseMsg());
        tvResUrl.setText(bean.getUrl());
        tvResCode.setText("" + bean.getCode());
        tvResHeader.setText(bean.getResHeaders());
        String responseBody = bean.getResponseBody();
        // Response bodies are decrypted only once a key has been set. On failure the stack trace
        // is printed and the raw body is shown.
        if (!TextUtils.isEmpty(AESOperator.sKey)){
            try {
                responseBody = AESOperator.getInstance().decrypt(responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvResBody.setText(responseBody);
        tvResTime.setText(bean.getTime());
        tvResType.setText(bean.getResContentType());
        tvResError.setText(bean.getError());
    }

    private void initDetailView() {
        svLogDetail = findViewById(R.id.sc_log_detail);
        tvReqAllUrl = findViewById(R.id.tv_req_allUrl);
        tvReqUrl = findViewById(R.id.tv_req_url);
        tvReqCode = findViewById(R.id.tv_req_code);
        tvReqType = findViewById(R.id.tv_req_type);
        tvReqHeader = findViewById(R.id.tv_req_header);
        tvReqData = findViewById(R.id.tv_req_data);
        tvReqParam = findViewById(R.id.tv_req_param);
        llRequest = findViewById(R.id.ll_request);

        tvResAllUrl = findViewById(R.id.tv_res_allUrl);
        tvResUrl = findViewById(R.id.tv_res_url);
        tvResTime = findViewById(R.id.tv_res_time);
        tvResType = findViewById(R.id.tv_res_type);
        tvResCode = findViewById(R.id.tv_res_code);
        tvResHeader = findViewById(R.id.tv_res_header);
        tvResError = findViewById(R.id.tv_res_error);
        tvResBody = findViewById(R.id.tv_res_body);
        llResponse = findViewById(R.id.ll_response);

        tvReqContentType = findViewById(R.id.tv_req_content_type);
        tvReqTime = findViewById(R.id.tv_req_time);
    }

    @Override
    public void show() {
        // ll_wrap is bound in onCreate, which Dialog runs during the first show, so the sizing
        // below must come after super.show().
        super.show();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both the content wrapper and the window get 85% of each screen dimension. For example,
        // 1080 x 1920 pixels gives 918 x 1632.
        params.width = (int) (getScreenWidth() * 0.85);
        params.height = (int) (getScreenHeight() * 0.85);
        params.gravity = Gravity.CENTER;
        ll_wrap.setLayoutParams(params);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (getScreenWidth() * 0.85);
        lp.height =(int)( getScreenHeight() *0.85);
        // Zeroing the decor padding keeps any theme padding from being added inside the computed
        // window size.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            if (state == 0){
                dismiss();
            }else if (state == 1){
                svLogDetail.setVisibility(View.GONE);
                rvLogList.setVisibility(View.VISIBLE);
                tv_title.setText("网络请求列表");

                tv_changebaseurl.setVisibility(View.VISIBLE);
                tv_clear.setVisibility(View.VISIBLE);
                state = 0;
            }
        }else if (v.getId() == R.id.tv_clear){
            // cacheBeans is the same list the model holds, so the adapter is notified after the
            // clear to redraw the now empty list.
            HttpLogModel.getInstance().clearLog();
            cacheBeans.clear();
            adapter.notifyDataSetChanged();
        }else if (v.getId() == R.id.tv_changebaseurl){
            if (!changeUrl){
                tv_changebaseurl.setText("取消切换");
                ll_changebaseurl.setVisibility(View.VISIBLE);
                // The current base is re-read each time the panel opens, so it reflects any value
                // stored since the last open.
                et_currentbaseurl.setText(getCurrentBaseUrl());
            }else{
                tv_changebaseurl.setText("切换地址");
                ll_changebaseurl.setVisibility(View.GONE);
            }
            changeUrl = !changeUrl;
        }else if (v.getId() == R.id.tv_sure){
            // The trimmed text is passed on even when empty, and the dialog then closes without
            // returning to the list.
            newBaseUrl = et_newbaseurl.getText().toString().trim();
            HttpLogModel.getInstance().setNewBaseUrl(newBaseUrl);
            ll_changebaseurl.setVisibility(View.GONE);
            dismiss();
        }
        // Click tracking is wrapped in a catch of Throwable, so a failure there cannot interrupt
        // the handling above.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
        }catch (Throwable e){}
    }

    /**
     * Prefers the stored preference. Otherwise it derives the base from the newest log, which
     * saveLog keeps at index 0, and stores it so later calls read it back. Returns an empty string
     * when neither source gives a base.
     */
    private String getCurrentBaseUrl() {
        String currentBaseUrl = HttpLogModel.getInstance().getCurrentBaseUrl();

        if (!TextUtils.isEmpty(currentBaseUrl)){
            return currentBaseUrl;
        }
        if (cacheBeans != null && cacheBeans.size() > 0){
            HttpCacheBean bean = cacheBeans.get(0);
            String url = bean.getUrl();
            // Searching from index 8 skips the two slashes after "http:" or "https:". The first
            // slash found therefore ends the host, and the text before it plus a trailing slash
            // becomes the base.
            int index = url.indexOf("/", 8);
            if (index != -1){
                currentBaseUrl = url.substring(0, index) + "/";
                HttpLogModel.getInstance().setCurrentBaseUrl(currentBaseUrl);
                return currentBaseUrl;
            }
        }
        return "";
    }

    //获取屏幕宽度
    private int getScreenWidth() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    //获取屏幕高度
    private int getScreenHeight() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
}
