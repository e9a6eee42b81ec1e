/*
 * Screen at route /ui/app_comment where the user scores an app, writes up to 100 characters of
 * comment and attaches up to three photos. initializeViewsAndData sets up the length filter,
 * character counter, photo grid and rating label. Tapping the grid's add tile goes through
 * AppCommentActivityPermissionsDispatcher, which opens the photo picker once storage and camera
 * are granted. onActivityResult then feeds picked, previewed or shot photos back into the grid.
 * The toolbar publish button checks the input and shows a loading dialog, then either compresses
 * the photos with Luban and calls the presenter's uploadFile, or calls publishMessage directly;
 * the presenter answers through publishSuccess or publishFailed.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.socks.library.KLog;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.app_comment.presenter.AppCommentPresenter;
import com.ralvelor.smartcity.features.app_comment.view.IAppCommentView;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Route(path = "/ui/app_comment")
@RuntimePermissions
public class AppCommentActivity extends BaseMvpActivity<IAppCommentView, AppCommentPresenter> implements IAppCommentView {
    /**
     * Request codes that onActivityResult uses to tell results from the picker, the camera and the
     * preview screen apart.
     */
    private final int REQUEST_CODE_CHOOSE = 2018;
    private final int REQUEST_CODE_CAMERA = 1001;
    private final int RC_PHOTO_PREVIEW = 2;
    @BindView(R.id.rb_starts)
    SimpleRatingBar rb_starts;
    @BindView(R.id.tv_fenshu)
    TextView tv_fenshu;
    @BindView(R.id.publish_content)
    EditText publishContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.moment_add_photos)
    BGASortableNinePhotoLayout momentAddPhotos;
    /**
     * Folder name under external storage that both the picker and the camera path use as the
     * target for new shots.
     */
    private String photoDirPath = "smart_city";
    /**
     * Set only in doOpenCameraNeedsPermission; onActivityResult reads its camera file path when a
     * REQUEST_CODE_CAMERA result comes back.
     */
    private BGAPhotoHelper mPhotoHelper;
    public static final String IS_OPEN_CAMERA = "is_open_camera";
    /**
     * Created lazily by showLoading and reused for every later publish attempt.
     */
    private SweetAlertDialog mSweetAlertDialog;

    /**
     * App identifier sent with the comment; the companion injector fills it from the launch
     * Intent's "appId" extra.
     */
    @Autowired(name = "appId")
    String appId;


    private static final int MAXCOUNT = 3;//最多图片添加个数
    /**
     * Shared by the input filter and the counter label, so changing it moves both the cut-off and
     * the "/100" suffix.
     */
    private int MAX_INPUT_CHAR = 100;//最多输入文字

    @Override
    public AppCommentPresenter createPrenter() {
        return new AppCommentPresenter();
    }


    @Override
    protected void initializeViewsAndData() {
        editFilter();
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("发表评论");
        // Registers this activity as the click handler, so a tap on the publish text button
        // arrives in dealClickAction.
        getToolbarHelper().initToolbarRightTextBtn(R.string.publish, this);
        ((TextView) getToolbarHelper().getToolbar().findViewById(R.id.toolbar_right_text_btn)).setTextColor(getResources().getColor(R.color.color_toptitle_blue));
        // 设置拖拽排序控件的代理
        momentAddPhotos.setMaxItemCount(MAXCOUNT);
        // Editable mode with the plus tile lets the user add and delete photos until MAXCOUNT
        // items are in the grid.
        momentAddPhotos.setEditable(true);
        momentAddPhotos.setPlusEnable(true); // 显示模式
        momentAddPhotos.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // Photo picking must pass the storage and camera permission check first, so the
                // add tile goes through the dispatcher instead of opening the picker directly.
                choicePhotoWrapper();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                momentAddPhotos.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // The current grid list is passed as both the preview set and the selected set;
                // the preview screen's result replaces the grid data in onActivityResult.
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(getBaseContext())
                        .previewPhotos(models) // 当前预览的图片路径集合
                        .selectedPhotos(models) // 当前已选中的图片路径集合
                        .maxChooseCount(MAXCOUNT) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build();
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
            }
        });
        rb_starts.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float v, boolean b) {
                // Shows the raw float score, so a rating of three and a half stars reads "3.5".
                tv_fenshu.setText("" + v);
            }
        });
    }

    /**
     * 设置最多输入的文字
     */
    private void editFilter() {
        // Caps the text at MAX_INPUT_CHAR. judgeLen is the room left after removing the part being
        // replaced. For example, with 95 characters present and an 8-character paste replacing
        // nothing, judgeLen is 5 and inputLen 8, so a toast appears and only the first 5 pasted
        // characters are kept.
        InputFilter lengthfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Subtracting dend - dstart counts characters being overwritten as free. Replacing
                // a 3-character selection in a full 100-character text leaves judgeLen 3.
                int judgeLen = MAX_INPUT_CHAR - (dest.length() - (dend - dstart));
                int inputLen = end - start;
                if (judgeLen < inputLen) {
                    ActivityUtils.toast(AppCommentActivity.this, "最多只能输入" + MAX_INPUT_CHAR + "个字");
                }
                // A result of "" drops the whole input, and null accepts it unchanged; the else
                // branch keeps only the part that fits.
                if (judgeLen <= 0) {
                    return "";
                } else if (judgeLen >= inputLen) {
                    return null;
                } else {
                    return source.subSequence(start, start + judgeLen);
                }
            }
        };
        publishContent.setFilters(new InputFilter[]{lengthfilter});

        // Starts the counter at "00/100" with the two digits in blue, matching what onTextChanged
        // produces for empty text.
        ForegroundColorSpan buleSpan = new ForegroundColorSpan(0xFF3372DC);
        SpannableStringBuilder sb = new SpannableStringBuilder("00");
        sb.append("/" + MAX_INPUT_CHAR);
        sb.setSpan(buleSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(sb);
        publishContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                int length = s.toString().length();
                ForegroundColorSpan ss;
                // The digits stay blue below the limit and turn red once the text reaches
                // MAX_INPUT_CHAR characters.
                if (length < MAX_INPUT_CHAR) {
                    ss = new ForegroundColorSpan(0xFF3372DC);
                } else {
                    ss = new ForegroundColorSpan(0xFFFF2626);
                }
                // Pads to two digits, so a length of 7 shows as "07/100" and the colour span
                // always covers the number part only.
                String text = String.format("%02d", length);

                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                builder.append("/").append(String.valueOf(MAX_INPUT_CHAR));
                builder.setSpan(ss, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCount.setText(builder);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_appcomment;
    }


    private void choicePhotoWrapper() {
        // Runs doACacheNeedsPermission at once when both permissions are held; otherwise the
        // dispatcher shows a rationale or asks the system first.
        AppCommentActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(AppCommentActivity.this);
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_text_btn://发表
                // Publishing needs non-empty text and a non-zero rating; either check failing
                // shows a toast and returns before the loading dialog appears.
                String content = publishContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ActivityUtils.toast(this, "请输入内容");
                    return;
                }
                if (rb_starts.getRating() == 0) {
                    ActivityUtils.toast(this, "请进行评分");
                    return;
                }
                showLoading();
                // The score is sent as the float's string form, so four stars becomes "4.0".
                final AppCommentInsertRequestEntity requestEntity = new AppCommentInsertRequestEntity();
                requestEntity.setAppId(appId);
                requestEntity.setAppType("1");
                requestEntity.setContent(content);
                requestEntity.setUserScore(rb_starts.getRating() + "");
                // When photos are attached, the request is held until every photo has been
                // compressed and is then sent together with the files through uploadFile.
                if (momentAddPhotos.getData() != null && momentAddPhotos.getData().size() > 0) {
                    final List<File> fileList = new ArrayList<>();
                    // The photo count is captured before compression starts, because the callbacks
                    // compare the growing file list against it.
                    final int count = momentAddPhotos.getData().size();
                    Luban.with(this)
                            .load(momentAddPhotos.getData())                     //传人要压缩的图片列表
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(AppConstans.FilePath.getImageCacheFile(this).getPath())  //设置压缩后文件存储位置
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Empty paths and GIF files are excluded from compression.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })  //设置压缩规则，
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {

                                    // Logs whether the compression callback runs on the main
                                    // thread.
                                    KLog.d("=====this looper1::" + (Looper.myLooper() == Looper.getMainLooper()));
                                    fileList.add(file);
                                    // Each compressed file is appended as it arrives; only the
                                    // callback that brings the list up to count starts the upload,
                                    // so it happens once.
                                    if (fileList.size() == count) {
                                        getPresenter().uploadFile(fileList, requestEntity);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression error shows a toast and hides the loading
                                    // dialog.
                                    ActivityUtils.toast(AppCommentActivity.this, "请选择图片哟~");
                                    dismissLoading();
                                }
                            }).launch();    //启动压缩
                } else {
                    // Without photos, the plain text request goes straight to the presenter.
                    getPresenter().publishMessage(requestEntity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached only through the dispatcher once both permissions are granted; it opens the picker
     * with the camera option stored in photoDirPath.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        // 文件夹的位置随意，只要是项目中的某个文件夹路径即可
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                .maxChooseCount(momentAddPhotos.getMaxItemCount() - momentAddPhotos.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), REQUEST_CODE_CHOOSE);
    }

    /**
     * Creates a BGAPhotoHelper for the photo folder and starts the camera. The helper is kept in
     * mPhotoHelper because onActivityResult later needs the path of the shot it created.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doOpenCameraNeedsPermission() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);

        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        // getTakePhotoIntent throws IOException when it cannot create the photo file; the camera
        // is then not started and the user gets a toast.
        try {
            startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
            ActivityUtils.toast(this, "无法创建照片文件，请检查存储后重试");
        }
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(PermissionRequest request) {
        // Passes the PermissionRequest on to the tip dialog; the request's proceed asks the system
        // again and its cancel reports a denial.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        // Both a permanent refusal and an ordinary denial show the same permission tip.
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match its own request codes and run the photo
        // action or the denial callbacks.
        AppCommentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos from the picker are appended to the grid, but only when the picker returned
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            momentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview screen's selection replaces the whole grid list, so photos deselected
            // there disappear from the grid.
            momentAddPhotos.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            // A successful shot replaces the grid contents with that single file; leaving the
            // camera without RESULT_OK finishes the activity.
            if (resultCode == RESULT_OK) {
                ArrayList<String> selectedPhotos = new ArrayList<>();
                selectedPhotos.add(mPhotoHelper.getCameraFilePath());
                momentAddPhotos.setData(selectedPhotos);
            } else {
                finish();
            }
        }
    }

    @Override
    public void showLoading() {
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        // Skips show() when the dialog is already visible, so repeated publish taps do not stack
        // dialogs.
        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
    }

    /**
     * 发表成功
     */
    @Override
    public void publishSuccess(String msg) {
        CustomToast.showToast(this, msg);
        // RESULT_OK tells the launching screen that a comment was posted before this screen
        // closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 发表失败
     */
    @Override
    public void publishFailed(String msg) {
        // On failure the screen stays open with the text and photos intact, so the user can tap
        // publish again.
        ActivityUtils.toast(this, msg);
    }
}
