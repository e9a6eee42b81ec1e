/*
 * Shows the text passed in by a QR scan or by AR recognition. For a QR result that is a complete
 * URL it also offers a link that opens the text in another app. ARouter injection fills result and
 * type before initializeViewsAndData reads them, and type decides which views are shown and which
 * title is used.
 */
package com.ralvelor.smartcity.features.ARScan;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.utils.CheckStringUtils;

@Route(path = "/ui/arscan_result")
public class ARResultActivity extends BaseMvpActivity<IARResultView, ARResultPresenter> implements IARResultView {


    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rtv_url)
    TextView rtv_url;

    /**
     * The key names must match the extras the caller sets; the scan screen passes "result" and
     * "type" with these names.
     */
    @Autowired(name = "result")
    String result;
    @Autowired(name = "type")
    String type;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_ar_result;
    }

    @Override
    public ARResultPresenter createPrenter() {
        return new ARResultPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle(R.string.title_ar_result);
        getToolbarHelper().enableBack(this);
        setSomeOnClickListeners(rtv_url);

        // "1": result of a QR scan, "2": result of AR recognition
        if ("1".equals(type)) {
            setTitle("扫描结果");
            tv_empty.setVisibility(View.GONE);
            tv_result.setText(result);
            // For a QR result the link view appears only when CheckStringUtils accepts the text as
            // a complete URL, so plain text gets no link.
            if (CheckStringUtils.getCompleteUrl(result)) {
                rtv_url.setVisibility(View.VISIBLE);
            } else {
                rtv_url.setVisibility(View.GONE);
            }
        } else if ("2".equals(type)) {
            setTitle(R.string.title_ar_result);
            rtv_url.setVisibility(View.GONE);
            // Null or empty AR text shows the empty-state view and hides the result view.
            if (TextUtils.isEmpty(result)) {
                tv_empty.setVisibility(View.VISIBLE);
                tv_result.setVisibility(View.GONE);
            } else {
                tv_result.setText(result);
                tv_empty.setVisibility(View.GONE);
                tv_result.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void dealClickAction(View v) {
        int id = v.getId();
        if (id == R.id.rtv_url){
            // Passes the raw result to Uri.parse and lets the system choose a handler for
            // ACTION_VIEW; startActivity throws if no activity can handle the URI.
            Uri uri = Uri.parse(result);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);
        }
    }
}
