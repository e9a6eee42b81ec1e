/*
 * Has the same four callbacks as the entrusted-materials view: an uploaded id, submit success,
 * legal-user-info success and a cancelled dialog.
 */
package com.ralvelor.smartcity.features.corporateauthentication.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ILicenseCertificationView extends MvpView {
    void onUploadSuccess(String id);
    void onSubmitSuccess();
    void onLegalUserInfoSuccess();
    void onDialogCancel();
}
