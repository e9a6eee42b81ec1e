/*
 * Runs the account screen's requests: fetching user info, uploading one file, setting the header
 * image URL, and changing one profile field. Each method builds its request entity, creates a new
 * use case with a new repository, and subscribes a BaseObserver. Success is passed to the view
 * inside a try block, so exceptions thrown on the way to the view are printed rather than
 * propagated. Errors are left to BaseObserver's own onError, which none of these override. A
 * successful field update triggers getUserInfo, so the view receives the new profile through
 * getUserInfoSuccess and never sees the update reply itself.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeUserHeaderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UpdateUserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.ChangeUserHeaderPicUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UpdateUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IAccountInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AccountInfoPresenter extends MvpBasePresenter<IAccountInfoView> {
    @Override
    public void initialize() {

    }

    /**
     * The request entity is sent with no fields set, and the result object goes to the view
     * unchanged.
     */
    public void getUserInfo() {
        UserInfoRequestEntity requestEntity = new UserInfoRequestEntity();
        GetUserInfoUseCase getUserInfoUseCase = new GetUserInfoUseCase(new UserRepositoyImp());
        getUserInfoUseCase.subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> data) {
                try {
                    getView().getUserInfoSuccess(data.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * Sends one file as a single-element list under service type TYPE_HEADER.
     */
    public void uploadFile(File newFile) {
        List<File> files = new ArrayList<>();
        files.add(newFile);
        FileUploadRequestEntity requestEntity = new FileUploadRequestEntity();
        requestEntity.setServiceType(FileUploadRequestEntity.TYPE_HEADER);
        requestEntity.setFiles(files);
        // Upload progress is reported to a listener that does nothing, so the view sees only the
        // final result.
        FileAttatchUploadUseCase useCase = new FileAttatchUploadUseCase(new SetRepositoyImp(), new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

            }
        });
        useCase.subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>() {

            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> data) {
                try {
                    // The whole result list goes to the view. With one file sent, it normally
                    // holds that file's entry.
                    getView().onUploadSuccess(data.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * headerImg is sent as given, and on success the view receives the server's reply message
     * rather than any data.
     */
    public void updateImg(String headerImg) {
        ChangeUserHeaderRequestEntity requestEntity = new ChangeUserHeaderRequestEntity();
        requestEntity.setHeaderImg(headerImg);
        ChangeUserHeaderPicUseCase changeUserHeaderPicUseCase = new ChangeUserHeaderPicUseCase(new UserRepositoyImp());
        changeUserHeaderPicUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> data) {
                try {
                    getView().onUpdateSuccess(data.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * actionId picks which field is set, and value is that field's value. An unknown actionId
     * still sends a request with no field set.
     */
    public void updateUserInfo(String actionId, String value) {
        UpdateUserInfoRequestEntity requestEntity = new UpdateUserInfoRequestEntity();
        // A null actionId makes the String switch throw NullPointerException, so no request is
        // sent.
        switch (actionId) {
            case "2"://国籍
                requestEntity.setNationality(value);
                break;
            case "3"://邮箱
                requestEntity.setEmail(value);
                break;
            case "4"://公司
                requestEntity.setCompany(value);
                break;
            case "5"://紧急联系人
                requestEntity.setUrgentContact(value);
                break;
            case "6"://紧急联系手机
                requestEntity.setUrgentMobile(value);
                break;
        }
        UpdateUserInfoUseCase updateUserInfoUseCase = new UpdateUserInfoUseCase(new UserRepositoyImp());
        updateUserInfoUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> data) {
                try {
                    // A refetch follows each successful update, so one update makes two requests
                    // in a row.
                    getUserInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

}
