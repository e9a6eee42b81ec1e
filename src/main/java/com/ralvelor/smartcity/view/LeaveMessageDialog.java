package com.ralvelor.smartcity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.main.fragment.inter.InputConfirmInterface;

import java.util.regex.Pattern;

public class LeaveMessageDialog extends BaseDialog {

    private TextView tvDialogTitle;
    private TextView cancelTv;
    private TextView confirmTv;
    private EditText editMessage;
    private TextView inputCount;
    private TextView tvError;

    private int maxLength = 100;

    private InputConfirmInterface inputConfirmInterface;

    public LeaveMessageDialog(Context context, InputConfirmInterface inputConfirmInterface) {
        super(context);
        this.inputConfirmInterface = inputConfirmInterface;
    }

    @Override
    protected View getView() {
        InputFilter emoticonFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]") ;
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //source  即将输入的内容
                //dest    已经存在的内容
                int keep = maxLength - (dest.length() - (dend - dstart));
                if (keep < end - start) {
                    CustomToast.showToast(context,"最多只能输入"+ maxLength +"个字");
                }
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    if(pattern.matcher(source).find()){
                        CustomToast.showToast(context,"不支持输入表情！");
                        return "";
                    }
                    return null;
                } else {
                    if (pattern.matcher(source).find()) {
                        return "";
                    }
                    return source.subSequence(start, start + keep);
                }
            }
        };
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        tvDialogTitle = v.findViewById(R.id.tv_dialog_title);
        cancelTv = v.findViewById(R.id.dialog_cancel);
        confirmTv = v.findViewById(R.id.dialog_confirm);
        editMessage = v.findViewById(R.id.edit_message);
        editMessage.setFilters(new InputFilter[]{emoticonFilter});
        inputCount = v.findViewById(R.id.dialog_input_count);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3372dc"));
        SpannableStringBuilder builder = new SpannableStringBuilder("00");
        builder.append("/100");
        builder.setSpan(blueSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputCount.setText(builder);
        tvError = v.findViewById(R.id.edit_message_error);
        editMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = LeaveMessageDialog.this.editMessage.getText().toString().length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(count < maxLength ? Color.parseColor("#3372dc") : Color.parseColor("#ff2626"));
                String countStr = String.format("%02d", count);
                SpannableStringBuilder builder = new SpannableStringBuilder(countStr);
                builder.append("/").append(String.valueOf(maxLength));
                builder.setSpan(colorSpan, 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                inputCount.setText(builder);
                if (count >= maxLength) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("提示：您已超过" + maxLength + "个字符");
                } else {
                    tvError.setVisibility(View.GONE);
                }
            }
        });
        initViewEvent();
        return v;
    }


    public BaseDialog setTitle(String title) {
        tvDialogTitle.setText(title);
        return this;
    }

    private void initViewEvent() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaveMessageDialog.this.dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LeaveMessageDialog.this.editMessage.getText().toString().length() == 0) {
                    CustomToast.showToast(context,"请输入留言内容");
                } else {
                    String message = LeaveMessageDialog.this.editMessage.getText().toString();
                    if (inputConfirmInterface != null) {
                        inputConfirmInterface.inputConfirm(message);
                    }
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    protected int getDialogStyleId() {
        return 0;
    }
}
