/*
 * Lists what a presenter can tell its view: an uploaded file's id, a move to the next fragment,
 * and a cancelled dialog.
 */
package com.ralvelor.smartcity.features.corporateauthentication.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IIdentityCardPhotoView extends MvpView {
    void onUploadSuccess(String id);
    void nextFragment();
    void onDialogCancel();
}
