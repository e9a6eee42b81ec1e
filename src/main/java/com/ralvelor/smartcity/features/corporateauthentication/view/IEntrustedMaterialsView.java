/*
 * Lists what a presenter can tell its view: an uploaded file's id, submit success, legal-user-info
 * success, and a cancelled dialog.
 */
package com.ralvelor.smartcity.features.corporateauthentication.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IEntrustedMaterialsView extends MvpView {
    void onUploadSuccess(String id);
    void onSubmitSuccess();
    void onLegalUserInfoSuccess();
    void onDialogCancel();
}
