/*
 * Runs a three-step form for filing a demand: contact details, then the demand with its location,
 * photos and one video, then a final step. currentStep drives changeStep, which shows one step
 * panel and one header at a time, and back presses walk the steps in reverse. The location comes
 * from an automatic fix started at init, kept only when its city code matches cityCode, or from a
 * picker screen whose result overwrites address, lat, lon, adCode and adName. On submit, photos
 * are compressed with Luban and passed with any video to the presenter's uploadFile; with no media
 * the entity goes straight to publishMessage. The presenter reports back through publishSuccess,
 * which moves the form to step three.
 */
package com.ralvelor.smartcity.features.apps;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.socks.library.KLog;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.apps.model.AddressSelectionBean;
import com.ralvelor.smartcity.features.apps.presenter.PublishDemandPresenter;
import com.ralvelor.smartcity.features.apps.view.IPublishDemandView;
import com.ralvelor.smartcity.features.map.LocationManager;
import com.ralvelor.smartcity.utils.Glide4Engine;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Route(path = "/ui/publish_demand")
@RuntimePermissions
public class PublishDemandAcitivity extends BaseMvpActivity<IPublishDemandView, PublishDemandPresenter> implements IPublishDemandView {

    @BindView(R.id.ll_header1)
    LinearLayout ll_header1;
    @BindView(R.id.ll_header2)
    LinearLayout ll_header2;
    @BindView(R.id.ll_header3)
    LinearLayout ll_header3;

    @BindView(R.id.ll_step1)
    LinearLayout ll_step1;
    @BindView(R.id.ll_step2)
    LinearLayout ll_step2;
    @BindView(R.id.ll_step3)
    LinearLayout ll_step3;

    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.rtv_next1)
    RoundTextView rtv_next1;
    @BindView(R.id.rtv_next2)
    RoundTextView rtv_next2;
    @BindView(R.id.rtv_next3)
    RoundTextView rtv_next3;
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;

    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.sb_1)
    SwitchButton sb_1;
    @BindView(R.id.sb_2)
    SwitchButton sb_2;
    @BindView(R.id.sb_3)
    SwitchButton sb_3;

    @BindView(R.id.moment_add_photos)
    BGASortableNinePhotoLayout momentAddPhotos;

    @BindView(R.id.iv_vedio_delete)
    ImageView iv_vedio_delete;
    @BindView(R.id.iv_vedio)
    ImageView iv_vedio;
    @BindView(R.id.et_1)
    EditText et_name;
    @BindView(R.id.et_3)
    EditText et_phone;
    @BindView(R.id.et_4)
    EditText et_4;
    @BindView(R.id.et_5)
    EditText publishContent;
    @BindView(R.id.et_6)
    EditText et_6;
    @BindView(R.id.et_7)
    TextView et_7;

    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;

    /**
     * Valid steps are 1 to 3, read by changeStep and onBackPressed; changeStep has no case for any
     * other value, so the current visibility would stay as it is.
     */
    int currentStep = 1;
    private SweetAlertDialog mSweetAlertDialog;
    /**
     * Each request code selects a branch in onActivityResult. Results from SmartMediaPicker are
     * not matched by code; they reach the final else branch there.
     */
    private final int REQUEST_CODE_CHOOSE = 2018;
    private final int REQUEST_CODE_VEDIO = 2020;
    private final int REQUEST_CODE_CAMERA = 1001;
    private final int REQUEST_CODE_ADDRESS_SELECTION = 1002;
    private BGAPhotoHelper mPhotoHelper;

    private final int RC_PHOTO_PREVIEW = 2;

    /**
     * An empty string means no usable location yet, and the rtv_next2 check refuses to submit in
     * that state. A location fix from outside cityCode resets it to empty.
     */
    private String address = "";
    /**
     * Sent as strings in the request entity; latitude and longitude below hold the raw doubles of
     * the last successful fix.
     */
    private String lat, lon;
    private String cityCode;
    private String adCode, adName;
    private double latitude, longitude;
    /**
     * Subdirectory under the external storage root where the photo picker and the camera helper
     * save new pictures.
     */
    private String photoDirPath = "smart_city";

    private String vedioPath;
    private int MAX_INPUT_TITLE = 100;
    private int MAX_INPUT_CONTENT = 500;

    /**
     * Caps both the photo grid and the preview screen. The picker is asked only for the free
     * slots, so with one photo already added it allows 3 - 1 = 2 more.
     */
    private static final int MAXCOUNT = 3;

    /**
     * Location fixes whose city code differs from this value do not fill the address; see
     * doLocationNeedsPermission.
     */
    public PublishDemandAcitivity() {
        this.cityCode = "0471";
    }

    @Override
    public PublishDemandPresenter createPrenter() {
        return new PublishDemandPresenter();
    }

    /**
     * Shows step 1 and pre-fills the contact fields before the toolbar is set up. The
     * permission-checked location call starts an automatic fix, and clicks on the listed views are
     * routed to dealClickAction.
     */
    @Override
    protected void initializeViewsAndData() {

        changeStep(currentStep);
        initUserData();
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        getToolbarHelper().getToolbar().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setTitle("办件详情");
        PublishDemandAcitivityPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);

        setSomeOnClickListeners(rtv_next1, rtv_next2, rtv_next3, ll_address, iv_vedio, iv_vedio_delete);

        // The preview below uses the same MAXCOUNT.
        momentAddPhotos.setMaxItemCount(MAXCOUNT);
        momentAddPhotos.setEditable(true);
        momentAddPhotos.setPlusEnable(true);

        // Wires the photo grid: the add tile opens the picker behind a permission check, the
        // delete badge removes one item, and tapping a photo opens the preview. The preview's
        // result replaces the grid contents in onActivityResult. Reordering needs no handling
        // here.
        momentAddPhotos.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                choicePhotoWrapper();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                momentAddPhotos.removeItem(position);
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Uses the grid's own list as both the previewed and the selected set, so a
                // deselection in the preview removes that photo once RC_PHOTO_PREVIEW comes back.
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

    }

    /**
     * Releases the LocationManager singleton that doLocationNeedsPermission started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationManager.getInstance().destory();
    }

    /**
     * Back leaves the screen only from step 1. Otherwise it moves one step down, for example from
     * 3 to 2, and the step 2 fields keep their text because changeStep only hides and shows
     * panels.
     */
    @Override
    public void onBackPressed() {
        if (currentStep == 1) {
            finish();
        } else {
            currentStep = currentStep - 1;
            changeStep(currentStep);
        }
    }

    /**
     * Step 3 also hides the tips bar, so tv_tips keeps the text of whichever step set it last.
     */
    private void changeStep(int step) {
        switch (step) {
            case 1:
                ll_step1.setVisibility(View.VISIBLE);
                ll_step2.setVisibility(View.GONE);
                ll_step3.setVisibility(View.GONE);

                ll_tips.setVisibility(View.VISIBLE);
                tv_tips.setText("诉求人信息");
                ll_header1.setVisibility(View.VISIBLE);
                ll_header2.setVisibility(View.GONE);
                ll_header3.setVisibility(View.GONE);
                break;
            case 2:
                ll_step1.setVisibility(View.GONE);
                ll_step2.setVisibility(View.VISIBLE);
                ll_step3.setVisibility(View.GONE);

                ll_tips.setVisibility(View.VISIBLE);
                tv_tips.setText("诉求内容");
                ll_header1.setVisibility(View.GONE);
                ll_header2.setVisibility(View.VISIBLE);
                ll_header3.setVisibility(View.GONE);
                break;
            case 3:
                ll_step1.setVisibility(View.GONE);
                ll_step2.setVisibility(View.GONE);
                ll_step3.setVisibility(View.VISIBLE);

                ll_tips.setVisibility(View.GONE);

                ll_header1.setVisibility(View.GONE);
                ll_header2.setVisibility(View.GONE);
                ll_header3.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Zero selectable images limits the picker to a single video. The length limit 20 * 1000 * 60
     * evaluates to 1,200,000 in the library's unit. The chosen file comes back through the last
     * branch of onActivityResult.
     */
    private void chooseVideo() {
        SmartMediaPicker.builder(this)
                .withMaxImageSelectable(0)//最大图片选择数量，设为0,不展示图片,只展示视频选择
                .withMaxVideoSelectable(1)//最大视频选择数量
                .withCountable(true)//true:选中后显示数字;false:选中后显示对号
                .withMaxVideoLength(20 * 1000 * 60)//视频最大长度
                .withMaxVideoSize(20)//视频最大尺寸
                .withMaxHeight(1920)//视频最大高度
                .withMaxWidth(1920)//视频最大宽度
                .withMaxImageSize(5)//图片最大尺寸
                .withImageEngine(new Glide4Engine())//图片加载引擎
                .withIsMirror(false)//启动和结束视频是否镜像
                .withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)//选择器类型
                .build()
                .show();
    }

    /**
     * 拍照或者从本地相册选择图片进行更换
     */
    private void choicePhotoWrapper() {
        // 需要相关权限时，调用带权限检测的拍照或选择图片的方法
        PublishDemandAcitivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
    }

    /**
     * Pre-fills name and phone from the stored user. A sex value of "女" selects rb_women; any
     * other value, null included, selects rb_men. With no stored user every field stays blank.
     */
    private void initUserData() {
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        if (userInfo != null) {

            et_name.setText(userInfo.getRealname());
            et_phone.setText(userInfo.getMobile());

            if ("女".equals(userInfo.getSex())) {
                rg_sex.check(R.id.rb_women);
            } else {
                rg_sex.check(R.id.rb_men);
            }
        }
    }

    @Override
    protected void dealClickAction(View view) {

        switch (view.getId()) {
            case R.id.rtv_next1:

                // Step 1 advances only when both the trimmed name and the trimmed phone are
                // non-empty.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    CustomToast.showToast(this, "请输入姓名");
                    return;
                }

                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    CustomToast.showToast(this, "请输入手机号");
                    return;
                }

                currentStep = 2;
                changeStep(currentStep);
                break;
            case R.id.rtv_next2:
                // Checks run in the order title, content, address, area. The first failure shows a
                // toast and returns before the loading dialog opens.
                String title = et_4.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    CustomToast.showToast(this, "诉求主题不能为空");
                    return;
                }
                String content = publishContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    CustomToast.showToast(this, "诉求内容不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    CustomToast.showToast(this, "事发地点不能为空");
                    return;
                }
                if (TextUtils.isEmpty(et_6.getText().toString().trim())) {
                    CustomToast.showToast(this, "事发区域不能为空");
                    return;
                }
                // The dialog is opened before the asynchronous compression or upload starts. A
                // compression error closes it in onError.
                showLoading();

                final DemandAddRequestEntity entity = new DemandAddRequestEntity();
                entity.setRqstTitle(title);
                entity.setRqstContent(content);
                entity.setRqstAddress(address);
                // When sb_1 is checked the public name is masked as "***", while lxrname below
                // still carries the real name.
                entity.setName(sb_1.isChecked() ? "***" : et_name.getText().toString().trim());
                entity.setMobile(et_phone.getText().toString().trim() + "");//联系人手机号
                entity.setAddressLat(lat);
                entity.setAddressLon(lon);
                // The switch states are sent as the strings "true" or "false".
                entity.setIsopen(sb_3.isChecked() + "");
                entity.setIsbm(sb_2.isChecked() + "");
                entity.setQuxian(adName);
                entity.setQuxiancode(adCode);
                entity.setFulladdress(et_6.getText().toString().trim());
                entity.setLxrname(et_name.getText().toString().trim());
                entity.setLxrphone(et_phone.getText().toString().trim());

                // Any photo or a video path sends the entity through uploadFile together with the
                // files. With neither, it goes straight to publishMessage.
                if ((momentAddPhotos.getData() != null && momentAddPhotos.getData().size() > 0) || !TextUtils.isEmpty(vedioPath)) {

                    if (momentAddPhotos.getData().size() > 0) {
                        final List<File> fileList = new ArrayList<>();
                        // The photo count is captured before compression starts; onSuccess
                        // compares against it to know when every photo has come back.
                        final int length = momentAddPhotos.getData().size();
                        // Luban writes the compressed copies to the image cache directory. Images
                        // at or below the ignoreBy threshold of 100 (Luban counts in KB) are left
                        // uncompressed, and the filter also excludes empty paths and .gif files
                        // from compression.
                        Luban.with(this)
                                .load(momentAddPhotos.getData())
                                .ignoreBy(100)
                                .setTargetDir(AppConstans.FilePath.getImageCacheFile(this).getPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        KLog.d("=====this looper1::" + (Looper.myLooper() == Looper.getMainLooper()));
                                        fileList.add(file);
                                        if (fileList.size() == length) {
                                            if (!TextUtils.isEmpty(vedioPath)) {
                                                fileList.add(new File(vedioPath));
                                            }
                                            getPresenter().uploadFile(fileList, entity);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        CustomToast.showToast(PublishDemandAcitivity.this, "请选择图片哟~");
                                        dismissLoading();
                                    }
                                }).launch();//启动压缩
                    } else {
                        // No photos but a video: the upload carries the video file alone.
                        if (!TextUtils.isEmpty(vedioPath)) {
                            List<File> files = new ArrayList<>();
                            files.add(new File(vedioPath));
                            getPresenter().uploadFile(files, entity);
                        }
                    }

                } else {
                    getPresenter().publishMessage(entity);
                }
                break;
            case R.id.rtv_next3:
                finish();
                break;

            case R.id.iv_vedio:
                if (TextUtils.isEmpty(vedioPath)) {
                    chooseVideo();
                } else {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.setDataAndType(Uri.parse(vedioPath), "video/*");
                    startActivity(mIntent);
                }
                break;
            case R.id.iv_vedio_delete:
                // Clearing the path removes the video from the next submission. The thumbnail goes
                // back to the placeholder and the delete icon is hidden.
                vedioPath = "";
                Glide.with(this).load(R.mipmap.ic_vedio).into(iv_vedio);
                iv_vedio_delete.setVisibility(View.GONE);
                break;


            // Both views open the location picker. Its result sets the address fields in the
            // REQUEST_CODE_ADDRESS_SELECTION branch of onActivityResult.
            case R.id.tv_address_desc:
            case R.id.ll_address:
                ARouter.getInstance().build("/ui/demand_location").navigation(this, REQUEST_CODE_ADDRESS_SELECTION);
                break;
            default:
                break;
        }
    }

    /**
     * 调用拍照或选取图片
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);

        // The picker allows only the grid's free slots, so selections plus existing photos stay
        // within MAXCOUNT. Passing null for selected photos opens it with nothing preselected.
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(momentAddPhotos.getMaxItemCount() - momentAddPhotos.getItemCount()) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), REQUEST_CODE_CHOOSE);
    }

    /**
     * 调用相机拍照
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doOpenCameraNeedsPermission() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        // The helper is kept in a field because onActivityResult reads the captured file's path
        // from it. If the intent cannot be built, the IOException is only printed and no camera
        // starts.
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
        try {
            startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * PermissionTipUtils shows the explanation and proceeds or cancels through the given request.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    /**
     * Shown when the user has blocked the request permanently; the picker does not open.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    /**
     * A one-time denial shows the same message and leaves the grid unchanged.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 将requestCode和grantResults参数传递给PermissionsDispatcher
        PublishDemandAcitivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Branch order matters. The picker branch requires RESULT_OK; the preview branch runs for any
     * result code; the camera and address branches are matched by code. Only then does a
     * cancellation with an empty grid close the screen, and anything left is treated as a media
     * picker result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            // Appends the new picks to the existing grid photos.
            momentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // Replaces the grid with the preview's selection, so deselections made in the preview
            // are applied.
            momentAddPhotos.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(mPhotoHelper.getCameraFilePath());
                // A captured photo replaces the whole grid with that single picture. Cancelling
                // the camera closes the screen.
                momentAddPhotos.setData(photos);
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_CODE_ADDRESS_SELECTION) {//地址选择结果回调
            if (data == null) {
                return;
            }
            AddressSelectionBean mAddressSelectionBean = data.getParcelableExtra(PublishDemandLocationActivity.PARAM);
            KLog.d("111====:" + new Gson().toJson(mAddressSelectionBean));
            if (mAddressSelectionBean == null) {
                return;
            }
            if (mAddressSelectionBean.getPoiItem() != null) {
                // Joins province, city, district and snippet without separators into one address
                // string. adCode is taken from the POI, but adName comes from the selection bean.
                address = mAddressSelectionBean.getPoiItem().getProvinceName() + mAddressSelectionBean.getPoiItem().getCityName()
                        + mAddressSelectionBean.getPoiItem().getAdName() + mAddressSelectionBean.getPoiItem().getSnippet();
                adCode = mAddressSelectionBean.getPoiItem().getAdCode();
                adName = mAddressSelectionBean.getAdName();
            } else {
                // Without a POI, the snippet is used, or the title when the snippet is empty.
                // adCode and adName keep their earlier values in this case.
                address = TextUtils.isEmpty(mAddressSelectionBean.getSnippet()) ? mAddressSelectionBean.getTitle() : mAddressSelectionBean.getSnippet();
            }
            // Coordinates come from the selection in both cases and replace any values from the
            // automatic fix.
            lat = mAddressSelectionBean.getLatLonPoint().getLatitude() + "";
            lon = mAddressSelectionBean.getLatLonPoint().getLongitude() + "";
            tv_address.setText(address);
            // The area field is filled with the selection's title, which satisfies the step 2 area
            // check.
            et_6.setText(mAddressSelectionBean.getTitle());
        } else if (resultCode == RESULT_CANCELED && momentAddPhotos.getData().size() == 0) {
            finish();
        } else {
            // 视频选择结果
            List<String> result = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            // Only the first result is used. It is accepted when its file type ends in "mp4";
            // otherwise a toast is shown and the previous video stays.
            if (result.size() > 0) {
                String mVedioPath = result.get(0);
                String fileType = SmartMediaPicker.getFileType(mVedioPath);
                if (!fileType.endsWith("mp4")) {
                    CustomToast.showToast(this, "只支持mp4视频文件");
                    return;
                }
                // Glide loads a frame of the video file as the thumbnail. The delete icon appears
                // only after a video is accepted.
                Glide.with(this).load(mVedioPath).into(iv_vedio);
                vedioPath = mVedioPath;
                iv_vedio_delete.setVisibility(View.VISIBLE);
            }
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationNeedsPermission() {
        // An error code of 0 means a successful fix; other codes are only logged, and the address
        // is left as it is.
        LocationManager.getInstance().quickStart(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        latitude = aMapLocation.getLatitude();//获取纬度
                        longitude = aMapLocation.getLongitude();//获取经度

                        KLog.d(PublishDemandAcitivity.class.getSimpleName(), address);
                        // Only a fix inside cityCode fills address, lat, lon and the address view.
                        // A fix elsewhere clears address, so step 2 cannot be submitted until a
                        // place is chosen in the picker.
                        if (cityCode.equals(aMapLocation.getCityCode())) {
                            address = aMapLocation.getAddress();
                            lat = latitude + "";
                            lon = longitude + "";
                            tv_address.setText(address);
                        } else {
                            address = "";
                        }
                    } else {
                        //显示错误信息：错误码和错误信息
                        KLog.d(PublishDemandAcitivity.class.getSimpleName(), aMapLocation.getErrorCode() + ":" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
    }

    /**
     * Same explanation flow as the storage and camera rationale, applied to the location
     * permissions.
     */
    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    /**
     * Location stays unset; the user can still choose a place through the picker.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationOnNeverAskAgain() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    /**
     * A denial shows the same message and starts no automatic fix.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void LocationOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    /**
     * Creates the dialog once and reuses it; the isShowing check keeps repeated calls from showing
     * it twice.
     */
    @Override
    public void showLoading() {
        if (null == mSweetAlertDialog) {
            mSweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        }
        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    /**
     * Does nothing if showLoading was never called.
     */
    @Override
    public void dismissLoading() {
        if (null != mSweetAlertDialog) {
            mSweetAlertDialog.dismiss();
        }
    }

    /**
     * Called by the presenter once publishing succeeds; step 3's button then finishes the screen.
     */
    @Override
    public void publishSuccess() {
        currentStep = 3;
        changeStep(currentStep);

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_publish_demand;
    }
}
