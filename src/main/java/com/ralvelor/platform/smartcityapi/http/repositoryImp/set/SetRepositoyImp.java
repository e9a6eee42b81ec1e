/*
 * Calls the remote API for settings features: file download and upload, app config and version
 * checks, take-pic records, feedback, cards, account closing, authorization records and privacy
 * status. Most methods serialize their request entity with GsonSerializerHelper, wrap it with the
 * inherited getRequestBody, and return the same-named call on getOpenPlatformApiApp(). Three
 * methods differ. downLoadFile fetches a URL and saves the body to disk through a
 * FileDownLoadObserver on RxJava schedulers. fileUpload and fileAttachUpload build multipart parts
 * with the inherited getMultiParts and send them through getOpenPlatformApiFile(), a separate
 * accessor. The class declares no fields, so calls share no state here.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.set;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.file.FileDownLoadObserver;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppAuthorizationRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppConfigRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.CardListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.ChangeCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.CloseAccountRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FeedbackRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileDownloadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.PrivacyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.TakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.CardListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.ChangeCardResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.PrivacyResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicShareResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SetRepositoyImp extends BaseDataRepository implements SetRepository {

    /**
     * Downloads from the entity's URL and emits the saved File instead of the raw body. The
     * ResponseBody from the API is handed to fileDownLoadObserver.saveFile together with the
     * entity's destination directory and file name. The map function captures both the entity and
     * the observer and reads them only when a body arrives.
     */
    @Override
    public Observable<File>  downLoadFile(FileDownloadRequestEntity fileDownloadRequestEntity, final FileDownLoadObserver<File> fileDownLoadObserver) {

        // subscribeOn(io) makes subscription work upstream start on the io scheduler. Of the two
        // observeOn calls, the later one (computation) decides where map and the subscriber
        // receive items. saveFile therefore runs on a computation thread, and a caller that
        // touches UI must add its own observeOn.
        return getOpenPlatformApiApp().downLoadFile(fileDownloadRequestEntity.getUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody responseBody) {
                        try {
                            return fileDownLoadObserver.saveFile(responseBody,fileDownloadRequestEntity.getDestDir(),fileDownloadRequestEntity.getFileName());
                        } catch (IOException e) {
                            // An IOException is printed and then rethrown, so RxJava 1 delivers it
                            // to subscribers through onError.
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Turns each file into a multipart part through getMultiParts, passing the listener along.
     * Only the parts are sent; no serialized entity body is built.
     */
    @Override
    public Observable<BaseResponse<List<String>>> fileUpload(List<File> files, ProgressRequestListener progressRequestListener) {
        List<MultipartBody.Part> parts = getMultiParts(files, progressRequestListener);
        return getOpenPlatformApiFile().fileUpload(parts);
    }

    /**
     * Builds the parts for the entity's files, appends a serviceType form field, and also
     * serializes the whole entity into a separate RequestBody sent alongside the parts.
     */
    @Override
    public Observable<BaseResponse<List<FileUploadResponseEntiy>>> fileAttachUpload(FileUploadRequestEntity fileUploadRequestEntity, ProgressRequestListener progressRequestListener) {
        List<MultipartBody.Part> parts = getMultiParts(fileUploadRequestEntity.getFiles(),progressRequestListener);
        // Adds to the list returned by getMultiParts, so that list must be mutable; an
        // unmodifiable list would throw UnsupportedOperationException here. The serviceType part
        // always follows all file parts.
        parts.add(MultipartBody.Part.createFormData("serviceType", fileUploadRequestEntity.getServiceType()));
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(fileUploadRequestEntity,FileUploadRequestEntity.class));
        return getOpenPlatformApiFile().fileAttachUpload(requestBody,parts);

    }

    /**
     * appConfig and appWindow take the same AppConfigRequestEntity and both return
     * AppConfigResponseEntiy. They differ only in which API method receives the body.
     */
    @Override
    public Observable<BaseResponse<AppConfigResponseEntiy>> appConfig(AppConfigRequestEntity appConfigRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(appConfigRequestEntity,AppConfigRequestEntity.class));
        return getOpenPlatformApiApp().appConfig(requestBody);
    }

    @Override
    public Observable<BaseResponse<AppConfigResponseEntiy>> appWindow(AppConfigRequestEntity appConfigRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(appConfigRequestEntity,AppConfigRequestEntity.class));
        return getOpenPlatformApiApp().appWindow(requestBody);
    }

    /**
     * The repository method is appUdate, but the API call it forwards to is getAppVersion.
     */
    @Override
    public Observable<BaseResponse<AppUpdateResponseEntiy>> appUdate(AppUpdateRequestEntity appUdateRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(appUdateRequestEntity,AppUpdateRequestEntity.class));
        return getOpenPlatformApiApp().getAppVersion(requestBody);
    }

    @Override
    public Observable<BaseResponse<TakePicResponseEntiy>> updateTakePic(TakePicRequestEntity takePicRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(takePicRequestEntity,TakePicRequestEntity.class));
        return getOpenPlatformApiApp().updateTakePic(requestBody);
    }

    /**
     * Six methods take GetTakePicRequestEntity: getTakePic, getTakePicMine, searchRecords,
     * getTakePicDetail, takePicDetailShare and delMyTakePicAnyway. Each builds the same body and
     * differs only in its target API call and response type.
     */
    @Override
    public Observable<BaseResponse<TakePicResponseEntiy>> getTakePic(GetTakePicRequestEntity getTakePicRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(getTakePicRequestEntity,GetTakePicRequestEntity.class));
        return getOpenPlatformApiApp().getTakePic(requestBody);
    }

    @Override
    public Observable<BaseResponse<TakePicResponseEntiy>> getTakePicMine(GetTakePicRequestEntity getTakePicRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(getTakePicRequestEntity,GetTakePicRequestEntity.class));
        return getOpenPlatformApiApp().getTakePicMine(requestBody);
    }

    /**
     * updateFeedback and reportFeedback share FeedbackRequestEntity and BaseResponseEntity; only
     * the API call differs.
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateFeedback(FeedbackRequestEntity feedbackRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(feedbackRequestEntity,FeedbackRequestEntity.class));
        return getOpenPlatformApiApp().updateFeedback(requestBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> reportFeedback(FeedbackRequestEntity feedbackRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(feedbackRequestEntity,FeedbackRequestEntity.class));
        return getOpenPlatformApiApp().reportFeedback(requestBody);
    }

    @Override
    public Observable<BaseResponse<CardListResponseEntiy>> getCardList(CardListRequestEntity cardListRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(cardListRequestEntity,CardListRequestEntity.class));
        return getOpenPlatformApiApp().getCardList(requestBody);
    }

    /**
     * Returns ChangeCardResponseEntiy, unlike the list entity that getCardList returns, and uses
     * its own ChangeCardRequestEntity.
     */
    @Override
    public Observable<BaseResponse<ChangeCardResponseEntiy>> changeCardInfo(ChangeCardRequestEntity changeCardRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(changeCardRequestEntity,ChangeCardRequestEntity.class));
        return getOpenPlatformApiApp().changeCardInfo(requestBody);
    }

    @Override
    public Observable<BaseResponse<TakePicResponseEntiy>> searchRecords(GetTakePicRequestEntity getTakePicRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(getTakePicRequestEntity,GetTakePicRequestEntity.class));
        return getOpenPlatformApiApp().searchRecords(requestBody);
    }

    /**
     * getTakePic returns the whole TakePicResponseEntiy, but this method's payload is a single
     * nested TakePicResponseEntiy.RowsBean.
     */
    @Override
    public Observable<BaseResponse<TakePicResponseEntiy.RowsBean> >getTakePicDetail(GetTakePicRequestEntity getTakePicRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(getTakePicRequestEntity,GetTakePicRequestEntity.class));
        return getOpenPlatformApiApp().getTakePicDetail(requestBody);
    }

    @Override
    public Observable<BaseResponse<TakePicShareResponseEntiy>> takePicDetailShare(GetTakePicRequestEntity getTakePicRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(getTakePicRequestEntity,GetTakePicRequestEntity.class));
        return getOpenPlatformApiApp().takePicDetailShare(requestBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> delMyTakePicAnyway(GetTakePicRequestEntity getTakePicRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(getTakePicRequestEntity,GetTakePicRequestEntity.class));
        return getOpenPlatformApiApp().delMyTakePicAnyway(requestBody);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> closeAccount(CloseAccountRequestEntity closeAccountRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(closeAccountRequestEntity,CloseAccountRequestEntity.class));
        return getOpenPlatformApiApp().closeAccount(requestBody);
    }

    /**
     * The four authorization-record methods share AppAuthorizationRequestEntity. save, is and del
     * each return one AppAuthorizationResponseEntiy, while getAuthRecordList returns a List of
     * them.
     */
    @Override
    public Observable<BaseResponse<AppAuthorizationResponseEntiy>> saveAuthRecord(AppAuthorizationRequestEntity appAuthorizationRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(appAuthorizationRequestEntity,AppAuthorizationRequestEntity.class));
        return getOpenPlatformApiApp().saveAuthRecord(requestBody);
    }

    @Override
    public Observable<BaseResponse<AppAuthorizationResponseEntiy>> isAuthRecord(AppAuthorizationRequestEntity appAuthorizationRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(appAuthorizationRequestEntity,AppAuthorizationRequestEntity.class));
        return getOpenPlatformApiApp().isAuthRecord(requestBody);
    }

    @Override
    public Observable<BaseResponse<List<AppAuthorizationResponseEntiy>>> getAuthRecordList(AppAuthorizationRequestEntity appAuthorizationRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(appAuthorizationRequestEntity,AppAuthorizationRequestEntity.class));
        return getOpenPlatformApiApp().getAuthRecordList(requestBody);
    }

    @Override
    public Observable<BaseResponse<AppAuthorizationResponseEntiy>> delAuthRecord(AppAuthorizationRequestEntity appAuthorizationRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(appAuthorizationRequestEntity,AppAuthorizationRequestEntity.class));
        return getOpenPlatformApiApp().delAuthRecord(requestBody);
    }

    /**
     * Forwards to setPrvacyStatus on the API, spelled as written, and getPrivacyStatus likewise
     * calls getPrvacyStatus. Both methods share PrivacyRequestEntity and PrivacyResponseEntiy.
     */
    @Override
    public Observable<BaseResponse<PrivacyResponseEntiy>> setPrivacyStatus(PrivacyRequestEntity privacyRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(privacyRequestEntity,PrivacyRequestEntity.class));
        return getOpenPlatformApiApp().setPrvacyStatus(requestBody);
    }

    @Override
    public Observable<BaseResponse<PrivacyResponseEntiy>> getPrivacyStatus(PrivacyRequestEntity privacyRequestEntity) {
        RequestBody requestBody = getRequestBody(GsonSerializerHelper.getInstance().serialize(privacyRequestEntity,PrivacyRequestEntity.class));
        return getOpenPlatformApiApp().getPrvacyStatus(requestBody);
    }

}
