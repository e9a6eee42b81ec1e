/*
 * Runs the screen for composing a post: up to 500 characters of text, up to three photos and an
 * optional location, sent through PublishPresenter. Setup wires the length filter and counter,
 * asks for location permission and configures the photo grid, whose add and preview taps open
 * picker screens whose results come back through onActivityResult. The location callback and the
 * address-selection result write latitude, longitude, address, city and isSelected, which the
 * submit click later reads into a TakePicRequestEntity. Submit compresses every grid photo with
 * Luban and uploads only after all compressed files arrive. The presenter then reports back
 * through showLoading, dismissLoading, publishSuccess and publishFailed.
 */
package com.ralvelor.smartcity.features.apps;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.flyco.roundview.RoundTextView;
import com.socks.library.KLog;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.TakePicRequestEntity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.model.AddressSelectionBean;
import com.ralvelor.smartcity.features.apps.presenter.PublishPresenter;
import com.ralvelor.smartcity.features.apps.view.IPublishView;
import com.ralvelor.smartcity.features.map.LocationManager;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.ConfirmTipsDialog;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.DisallowInterceptEditText;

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

@Route(path = "/ui/publish")
@RuntimePermissions
public class PublishActivity extends BaseMvpActivity<IPublishView, PublishPresenter> implements IPublishView {

    /**
     * Each request code picks the branch that handles its result in onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE = 2018;
    private final int REQUEST_CODE_CAMERA = 1001;
    private final int REQUEST_CODE_ADDRESS_SELECTION = 1002;

    /**
     * Caps both the photo grid and the preview screen, so at most three photos can be chosen in
     * total.
     */
    private static final int MAXCOUNT = 3; //最大上传图片数量

    private static final String TAG = "PublishActivity";

    @BindView(R.id.publish_content)
    DisallowInterceptEditText publishContent;

    @BindView(R.id.moment_add_photos)
    BGASortableNinePhotoLayout momentAddPhotos;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.iv_selected)
    ImageView iv_selected;

    @BindView(R.id.tv_address_desc)
    TextView tv_address_desc;

    @BindView(R.id.tv_submit)
    RoundTextView tv_submit;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.ll_address)
    LinearLayout ll_address;



    /**
     * Created on the first showLoading and reused after that, so at most one progress dialog
     * exists at a time.
     */
    private SweetAlertDialog mSweetAlertDialog;

    /**
     * These stay 0.0 until a location fix arrives, and submit still sends them as the strings
     * "0.0".
     */
    private double latitude, longitude;

    /**
     * address is set by the location fix or by address selection; city comes only from the fix and
     * is passed to the address-selection screen.
     */
    private String address, city;

    /**
     * Assigned only when the camera is opened, and read back in the camera branch of
     * onActivityResult to get the new photo's path.
     */
    private BGAPhotoHelper mPhotoHelper;

    private final int RC_PHOTO_PREVIEW = 2; //预览图片请求码

    /**
     * A subdirectory of external storage, passed to the picker and the camera helper as the place
     * to save new photos.
     */
    private String photoDirPath = "smart_city";//拍摄照片存储目录

    private int MAX_INPUT_CHAR = 500; //最大输入文字数量

    /**
     * Decides whether submit attaches address as the location; the location fix, address selection
     * and the checkbox icon all change it.
     */
    private boolean isSelected = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location singleton started by doLocationNeedsPermission.
        LocationManager.getInstance().destory();

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_publish;
    }

    @Override
    public PublishPresenter createPrenter() {
        return new PublishPresenter();
    }

    @Override
    protected void initializeViewsAndData() {

        editFilter();

        provideNormalToobar();
        getToolbarHelper().enableBack(this);

        setTitle("发布");
        // The generated dispatcher calls doLocationNeedsPermission at once if the permissions are
        // granted; otherwise it goes through the Location rationale, denied or never-ask handlers.
        PublishActivityPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);

        momentAddPhotos.setMaxItemCount(MAXCOUNT);
        momentAddPhotos.setEditable(true);
        momentAddPhotos.setPlusEnable(true);
        momentAddPhotos.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                // Adding photos needs storage and camera permissions, so it goes through the
                // permission wrapper and not straight to the picker.
                choicePhotoWrapper();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                momentAddPhotos.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // The current grid list is both the preview set and the selected set, so
                // unchecking a photo in the preview removes it when the RC_PHOTO_PREVIEW result
                // replaces the grid data.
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

        // Clicks on these four views are routed to dealClickAction.
        setSomeOnClickListeners(tv_submit, tv_address_desc, ll_address, iv_selected);


    }

    private void editFilter() {
        // destLen is what is left of the text once the replaced range is removed, and w is the
        // room that remains. With 498 characters, no selection and a 5-character paste, destLen is
        // 498 and w is 2, so the toast appears and the superclass keeps only the first 2 pasted
        // characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(MAX_INPUT_CHAR) {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int destLen = dest.length() - (dend - dstart);
                int sourceLen = end - start;
                int w = MAX_INPUT_CHAR - destLen;
                if (w < sourceLen) {
                    CustomToast.showToast(PublishActivity.this, "最多只能输入" + MAX_INPUT_CHAR + "个字");
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        publishContent.setFilters(new InputFilter[]{lengthFilter});

        // Builds the starting counter "0/500" with only the "0" in grey, matching what
        // onTextChanged shows for empty text.
        ForegroundColorSpan greySpan = new ForegroundColorSpan(0xFFC0C0C1);

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("0");
        spanBuilder.append("/" + MAX_INPUT_CHAR);
        spanBuilder.setSpan(greySpan, 0, spanBuilder.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(spanBuilder);

        publishContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter color follows the length: 1 to 499 gives blue, exactly
                // MAX_INPUT_CHAR gives red, and 0 falls through to grey.
                int length = s.toString().length();
                int color;
                if (length != 0 && length < MAX_INPUT_CHAR) {
                    color = 0xFF3372DC;
                } else if (length == MAX_INPUT_CHAR) {
                    color = 0xFFFF2626;
                } else {
                    color = 0xFFC0C0C1;//default
                }
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                SpannableStringBuilder sb = new SpannableStringBuilder(String.valueOf(length));
                sb.append("/").append(String.valueOf(MAX_INPUT_CHAR));
                // Only the count before "/" is colored, so in
                // "12/500" just "12" changes color.
                sb.setSpan(span, 0, sb.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCount.setText(sb);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets setDisallowIntercept to false while the text fits within getMaxLines, and
                // to true once it needs more lines than that.
                if (publishContent.getLineCount() <= publishContent.getMaxLines()) {
                    publishContent.setDisallowIntercept(false);
                } else {
                    publishContent.setDisallowIntercept(true);
                }
            }
        });
    }


    /**
     * 选择照片入口，需要校验权限
     */
    private void choicePhotoWrapper() {
        // Once storage and camera are granted the dispatcher calls doACacheNeedsPermission;
        // otherwise the ACache handlers show a rationale or a toast.
        PublishActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);

    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Checks run in order: empty text first, then an empty photo grid, so a post needs
                // both text and at least one photo.
                String content = publishContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    CustomToast.showToast(this, "请输入内容");
                } else {
                    if (momentAddPhotos.getData().isEmpty()) {
                        CustomToast.showToast(this, "请选择图片哟~");
                    } else {
                        // The dialog shows before compression starts, and the presenter or the
                        // compression error path dismisses it.
                        showLoading();
                        final TakePicRequestEntity takePicRequestEntity = new TakePicRequestEntity();
                        // Appending "" turns the double into a string, so a post without a fix
                        // sends "0.0".
                        takePicRequestEntity.setLatitude(latitude + "");
                        takePicRequestEntity.setLongitude(longitude + "");
                        // When the user has unticked the location, no location is set, but
                        // latitude and longitude are still sent.
                        if (isSelected) {
                            takePicRequestEntity.setLocation(address);
                        }
                        takePicRequestEntity.setContent(content);

                        if (momentAddPhotos.getData() != null && momentAddPhotos.getData().size() > 0) {
                            //图片列表


                            final List<File> fileList = new ArrayList<>();
                            // The photo count is taken before compression starts, so the callback
                            // can tell when every photo has been handled.
                            final int count = momentAddPhotos.getData().size();

                            // Luban leaves files smaller than 100 KB uncompressed and writes its
                            // output to the app's image cache directory.
                            Luban.with(this)
                                    .load(momentAddPhotos.getData())
                                    .ignoreBy(100)
                                    .setTargetDir(AppConstans.FilePath.getImageCacheFile(this).getPath())
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            // Returns false for empty paths and for paths ending
                                            // in ".gif" in any letter case, so those are not
                                            // compressed.
                                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // Logs whether this callback runs on the main thread.
                                            KLog.d("=====this looper1::" + (Looper.myLooper() == Looper.getMainLooper()));

                                            // The upload starts only when the list reaches count.
                                            // With three photos, the third onSuccess triggers
                                            // uploadFile, and if any photo fails the list never
                                            // reaches count, so no upload happens.
                                            fileList.add(file);
                                            if (fileList.size() == count) {
                                                getPresenter().uploadFile(PublishActivity.this, fileList, takePicRequestEntity);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On error the user sees the same message as for an
                                            // empty grid, and the loading dialog closes.
                                            CustomToast.showToast(PublishActivity.this, "请选择图片哟~");
                                            dismissLoading();
                                        }
                                    }).launch();

                        } else {
                            getPresenter().publishMessage(this, takePicRequestEntity);
                        }

                    }
                }
                break;

            case R.id.tv_address_desc:
            case R.id.ll_address:
                //地址选择
                ARouter.getInstance().build("/ui/address_selection")
                        .withString("city", city)
                        .navigation(this, REQUEST_CODE_ADDRESS_SELECTION);
                break;

            case R.id.iv_selected:
                //地址选择 选择/取消 图标
                if (isSelected) {
                    iv_selected.setBackgroundResource(R.mipmap.checkbox_no_selected_gou);
                } else {
                    iv_selected.setBackgroundResource(R.mipmap.checkbox_selected_normal);
                }
                isSelected = !isSelected;
                break;
        }

    }

    /**
     * 打开相册需要打开的权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        // The picker may return only as many photos as there are free slots. With a maximum of 3
        // and 1 photo already in the grid, maxChooseCount is 2.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);

        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照存放路径
                .maxChooseCount(momentAddPhotos.getMaxItemCount() - momentAddPhotos.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE);

    }

    /**
     * 拍照需要打开的权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doOpenCameraNeedsPermission() {
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        // The helper is kept in a field because only it knows the path of the file the camera
        // writes to.
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        try {
            // If getTakePhotoIntent throws IOException, the trace is printed and no camera screen
            // opens.
            startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(final PermissionRequest request) {
        // Shows the explanation before the system prompt, and the user's choice there goes on to
        // the PermissionRequest.
        PermissionTipUtils.showTips(this, request);
    }
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        // The never-ask and denied cases show the same tip_permisson toast, and no picker opens.
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the generated dispatcher call the @NeedsPermission method or
        // the matching denial handler.
        PublishActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are appended with addMoreData, and only when the result is RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            //选择需要上传的图片

            momentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));


        } else if (requestCode == RC_PHOTO_PREVIEW) {

            //上传图片 预览界面数据交换
            momentAddPhotos.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));

        } else if (requestCode == REQUEST_CODE_CAMERA) {

            // A new camera photo replaces the whole grid with that single path, and cancelling the
            // camera closes this screen.
            if (resultCode == RESULT_OK) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(mPhotoHelper.getCameraFilePath());
                momentAddPhotos.setData(photos);
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_ADDRESS_SELECTION) {
            // A missing intent or missing bean leaves address and the checkbox unchanged.
            if (data == null) return;
            AddressSelectionBean selectionBean = data.getParcelableExtra(AddressSelectionAcitvity.PARAM);
            if (selectionBean == null) return;
            address = selectionBean.getTitle();
            tv_address.setText(address);
            // Choosing an address ticks the location on and shows the checkbox, so submit sends
            // this title as the location.
            isSelected = true;
            iv_selected.setVisibility(View.VISIBLE);
        } else if (resultCode == RESULT_CANCELED && momentAddPhotos.getData().size() == 0) {
            finish();
        }

    }


    /**
     * 定位需要打开的权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationNeedsPermission() {

        // On a fix with error code 0 the callback fills the location fields, and any other code is
        // only logged. A null location is ignored.
        LocationManager.getInstance().quickStart(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息

                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        address = aMapLocation.getAddress();

                        Log.d("=========", "City=" + aMapLocation.getCity() + "\n"
                                + "Province=" + aMapLocation.getProvince() + "\n"
                                + "District=" + aMapLocation.getDistrict() + "\n"
                                + "Street=" + aMapLocation.getStreet() + "\n"
                                + "StreetNum=" + aMapLocation.getStreetNum() + "\n"
                                + "address =" + aMapLocation.getAddress() + "\n"
                                + "poiName =" + aMapLocation.getPoiName() + "\n");

                        // The label prefers the POI name and falls back to the full address, while
                        // address itself always keeps the full address that submit sends.
                        iv_selected.setVisibility(View.VISIBLE);
                        tv_address.setText(TextUtils.isEmpty(aMapLocation.getPoiName()) ? address : aMapLocation.getPoiName());
                        // A successful fix ticks the location on by default.
                        isSelected = true;
                        city = aMapLocation.getCity();
                        KLog.d(TAG, address);
                    } else {
                        KLog.d(TAG, aMapLocation.getErrorCode() + ":" +
                                aMapLocation.getErrorInfo());
                    }
                }

            }
        });
    }
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationShowRationale(final PermissionRequest request) {
        // Location permissions use the same rationale helper as the photo permissions.
        PermissionTipUtils.showTips(this, request);
    }
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationOnNeverAskAgain() {
        // Refusing location only shows a toast, and the coordinates stay at 0.0.
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }






    /*P层回调方法*/

    @Override
    public void showLoading() {
        // Logs whether it runs on the main thread, because it can be called from the click handler
        // or from presenter callbacks.
        KLog.d("=====this looper2::" + (Looper.myLooper() == Looper.getMainLooper()));

        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }

        // Checking isShowing prevents a second show call on a dialog that is already visible.
        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        KLog.d("=====this looper3::" + (Looper.myLooper() == Looper.getMainLooper()));

        // The null check covers a dismiss that comes before any showLoading has created the
        // dialog.
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
    }

    @Override
    public void publishSuccess(String auditFlag) {
        // An auditFlag of "1" shows a review notice, and both of its buttons return RESULT_OK and
        // close. Any other value, including null, shows a success toast and closes at once.
        if ("1".equals(auditFlag)) {
            //需要审核
            new ConfirmTipsDialog(this, "提示", "分享内容将提交给示例平台官方审核，\n审核通过后将对外发布。", new ConfirmTipsDialog.IOnButtonClickListener() {
                @Override
                public void onSureClick() {
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onCancelClick() {
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }).show();
        } else {
            CustomToast.showToast(this, "提交成功");
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    @Override
    public void publishFailed(String error) {

        // Only shows the presenter's error text, so the screen stays open with its content and
        // photos.
        CustomToast.showToast(this, error);
    }

}
