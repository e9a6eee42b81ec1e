/*
 * Displays a local file full screen inside a TbsReaderView, with a back bar to close it. onCreate
 * binds the views and places the reader view in rl_read. It then asks the reader whether the
 * file's extension can be opened, and either opens the file or shows a toast. dismiss() stops the
 * reader before closing, and show() stretches the window over the whole screen.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.tencent.smtt.sdk.TbsReaderView;
import com.ralvelor.smartcity.R;

import java.io.File;

public class FileReadDialog extends Dialog {

   @BindView(R.id.ll_back)
    LinearLayout ll_back;
   @BindView(R.id.rl_read)
    RelativeLayout rl_read;

    private TbsReaderView mTbsReaderView;
    private File file;

   Context mContext;
    public FileReadDialog(@NonNull Context context,File file) {
        super(context, R.style.dialog_scale);
        this.mContext=context;
        this.file = file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_file);
        // Fills ll_back and rl_read through FileReadDialog_ViewBinding; both are null before this
        // call.
        ButterKnife.bind(this);

        mTbsReaderView=new TbsReaderView(mContext,new TbsReaderView.ReaderCallback(){
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {

            }
        });
        rl_read.addView(mTbsReaderView,new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));

        // The reader receives the file's path and the external storage root as its temp path.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", file.getPath());
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // preOpen is given only the extension. If it refuses, the dialog stays open with the
        // toast, and the back bar can still close it.
        boolean canOpen =  mTbsReaderView.preOpen(parseFormat(file.getPath()),false);
        if(canOpen){
            mTbsReaderView.openFile(bundle);
        }else {
            CustomToast.showToast(mContext,"该文件暂不支持阅读");
        }
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Click tracking is wrapped so that any failure in it cannot undo or block the
                // dismiss.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                } catch (Throwable e) {}
            }
        });
    }

    /**
     * Returns the text after the last dot, so "/sdcard/doc/report.pdf" gives "pdf". With no dot,
     * lastIndexOf is -1, so the whole path is returned.
     */
    private String parseFormat(String fileName){

        return fileName.substring(fileName.lastIndexOf(".") + 1);

    }

    @Override
    public void dismiss() {
        // The reader is null when dismiss runs before onCreate has created it.
        if (mTbsReaderView !=null){
            mTbsReaderView.onStop();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // Sizing is applied after super.show(), which runs onCreate on the first show. Zero decor
        // padding lets the reader fill the screen edge to edge.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(attributes);

    }
}
