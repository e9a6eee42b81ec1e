package com.ralvelor.smartcity.features.identification.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * 自然人手机号核对完成上传身份证照片之后的view
 */
public interface IPhoneIdentification3View extends MvpView {

    /**
     * Receives the uploaded attachment ids, comma-joined.
     */
    void onUploadSuccess(String picId);

    void onDialogCancel();
}
