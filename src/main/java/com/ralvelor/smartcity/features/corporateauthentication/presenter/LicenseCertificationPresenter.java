/*
 * Uploads a business-license photo and submits the certification for ILicenseCertificationView.
 * uploadFile sends the files, then reports the returned attach ids to the view as one
 * comma-separated string through onUploadSuccess. applyCertify submits a prepared
 * LegalCertifyRequestEntity and calls onSubmitSuccess on any response. If either request fails to
 * load, BaseObserver handles the error first and the view is then told to dismiss its dialog via
 * onDialogCancel. Every call uses a new use case and repository, so the presenter keeps no request
 * state of its own.
 */
package com.ralvelor.smartcity.features.corporateauthentication.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.LegalCertifyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.legal.LegalRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.legal.LegalCertifyUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.corporateauthentication.view.ILicenseCertificationView;

import java.io.File;
import java.util.List;

public class LicenseCertificationPresenter extends MvpBasePresenter<ILicenseCertificationView> {
    @Override
    public void initialize() {

    }

    /**
     * Uses the same TYPE_INDENTIFICATION_PHONE service type as the other upload presenters. The
     * empty progress listener means no progress reaches the view.
     */
    public void uploadFile(List<File> list) {
        FileUploadRequestEntity requestEntity = new FileUploadRequestEntity();
        requestEntity.setServiceType(FileUploadRequestEntity.TYPE_INDENTIFICATION_PHONE);
        requestEntity.setFiles(list);
        FileAttatchUploadUseCase useCase = new FileAttatchUploadUseCase(new SetRepositoyImp(), new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

            }
        });
        useCase.subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> value) {
                // The first id is appended bare and each later one with a leading comma. For
                // example, ids 21 and 22 give "21,22", a single id gives "21", and no results give
                // "".
                List<FileUploadResponseEntiy> resultList = value.getResult();
                StringBuffer stringBuffer = new StringBuffer();
                FileUploadResponseEntiy responseEntiy;
                for (int i = 0; i < resultList.size(); i++) {
                    if (i == 0) {
                        responseEntiy = resultList.get(i);
                        stringBuffer.append(responseEntiy.getAttachId());
                    } else {
                        responseEntiy = resultList.get(i);
                        stringBuffer.append("," + responseEntiy.getAttachId());
                    }
                }
                // A failure inside the view callback is printed rather than propagated into the
                // observer.
                try {
                    getView().onUploadSuccess(stringBuffer.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // Keeps BaseObserver's error behavior by calling super before asking the view to
                // cancel its dialog.
                super.onErrorLoading();
                try {
                    getView().onDialogCancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * Success ignores the response content. Errors follow the same super-then-onDialogCancel path
     * as uploads.
     */
    public void applyCertify(LegalCertifyRequestEntity requestEntity) {
        LegalCertifyUseCase useCase = new LegalCertifyUseCase(new LegalRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> value) {
                try {
                    getView().onSubmitSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().onDialogCancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }
}
