package com.ralvelor.platform.httplogtool;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the logged HTTP calls: url, then method, status code, request time and duration. The
 * code is red for failed calls (no response, an error, or a status of 400 and above).
 */
class HttpLogListAdapter extends BaseQuickAdapter<HttpCacheBean, BaseViewHolder> {

    HttpLogListAdapter(List<HttpCacheBean> data) {
        super(R.layout.uikit_httplog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HttpCacheBean item) {
        helper.setText(R.id.tv_log_url, item.getUrl());
        helper.setText(R.id.tv_log_method, item.getMethod());
        helper.setText(R.id.tv_log_code, item.getCode() == 0 ? "-" : String.valueOf(item.getCode()));
        helper.setText(R.id.tv_log_time, item.getRequestTime()
                + (TextUtils.isEmpty(item.getTime()) ? "" : "  " + item.getTime()));
        boolean failed = item.getCode() == 0 || item.getCode() >= 400 || !TextUtils.isEmpty(item.getError());
        TextView code = helper.getView(R.id.tv_log_code);
        code.setTextColor(failed ? Color.parseColor("#E53935") : Color.parseColor("#43A047"));
    }
}
