/*
 * Declares the personal-centre settings calls: file upload and download, feedback, account
 * closing, privacy, app update and config, the carbon-coin ticket and photo features, and app
 * authorization records. The two upload calls take a ProgressRequestListener alongside the
 * payload. The download call takes a FileDownLoadObserver<File> and returns a bare
 * Observable<File>, while every other method uses the BaseResponse envelope. Many calls share one
 * request type across reads and writes, so the method chosen selects the operation.
 */
package com.ralvelor.platform.smartcityapi.http.repository.set;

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

import java.io.File;
import java.util.List;

import rx.Observable;

public interface SetRepository {
    /**
     * fileAttachUpload wraps its files in a FileUploadRequestEntity and gets back a List of
     * FileUploadResponseEntiy.
     */
    Observable<BaseResponse<List<FileUploadResponseEntiy>>> fileAttachUpload(FileUploadRequestEntity request, ProgressRequestListener listener);      //文件publish_upload
    /**
     * Takes raw File objects rather than a request entity and gets back a List of String.
     */
    Observable<BaseResponse<List<String>>> fileUpload(List<File> request, ProgressRequestListener listener);      //文件upload
    /**
     * Returns Observable<File> with no BaseResponse envelope, so there is no response wrapper to
     * check. The observer passed in is typed to the same File result.
     */
    Observable<File> downLoadFile(FileDownloadRequestEntity request, FileDownLoadObserver<File> listener);             //文件下载
    //个人中心设置
    Observable<BaseResponse<BaseResponseEntity>> reportFeedback(FeedbackRequestEntity request);  // 举报功能
    /**
     * Takes the same FeedbackRequestEntity as reportFeedback, so only the method called
     * distinguishes a report from feedback.
     */
    Observable<BaseResponse<BaseResponseEntity>> updateFeedback(FeedbackRequestEntity request);  // 意见反馈
    Observable<BaseResponse<BaseResponseEntity>> closeAccount(CloseAccountRequestEntity request);  //注销账号
    /**
     * setPrivacyStatus and getPrivacyStatus share both PrivacyRequestEntity and
     * PrivacyResponseEntiy, so the setter also returns a status payload.
     */
    Observable<BaseResponse<PrivacyResponseEntiy>> setPrivacyStatus(PrivacyRequestEntity request);  //设置隐私设置的状态
    Observable<BaseResponse<PrivacyResponseEntiy>> getPrivacyStatus(PrivacyRequestEntity request); //获取隐私设置的状态

    //从后台获取更新信息
    Observable<BaseResponse<AppUpdateResponseEntiy>> appUdate(AppUpdateRequestEntity request);
    /**
     * appConfig and appWindow share both request and response types, so the same entity classes
     * serve the switch results and the home-page popup.
     */
    Observable<BaseResponse<AppConfigResponseEntiy>> appConfig(AppConfigRequestEntity request);     //获取开关结果
    Observable<BaseResponse<AppConfigResponseEntiy>> appWindow(AppConfigRequestEntity request); //app首页弹窗

    //碳币兑车
    Observable<BaseResponse<CardListResponseEntiy>> getCardList(CardListRequestEntity request); //获取车票的信息
    Observable<BaseResponse<ChangeCardResponseEntiy>> changeCardInfo(ChangeCardRequestEntity request); //碳币兑换车票
    /**
     * The six calls from takePicDetailShare to getTakePicDetail all take GetTakePicRequestEntity,
     * including the delete, so the request type alone does not tell a read from a delete.
     */
    Observable<BaseResponse<TakePicShareResponseEntiy>> takePicDetailShare(GetTakePicRequestEntity request); //挑错晒图
    Observable<BaseResponse<TakePicResponseEntiy>> searchRecords(GetTakePicRequestEntity request);  //搜索碳币历史记录
    Observable<BaseResponse<TakePicResponseEntiy>> getTakePic(GetTakePicRequestEntity request); //晒图
    Observable<BaseResponse<TakePicResponseEntiy>> getTakePicMine(GetTakePicRequestEntity request);  //我的晒图
    Observable<BaseResponse<BaseResponseEntity>> delMyTakePicAnyway(GetTakePicRequestEntity request); //删除我的晒图
    /**
     * Returns a single nested TakePicResponseEntiy.RowsBean rather than the full
     * TakePicResponseEntiy that the list calls return.
     */
    Observable<BaseResponse<TakePicResponseEntiy.RowsBean>> getTakePicDetail(GetTakePicRequestEntity request); //晒图详情
   /**
    * The only photo call that takes TakePicRequestEntity instead of GetTakePicRequestEntity.
    */
   Observable<BaseResponse<TakePicResponseEntiy>> updateTakePic(TakePicRequestEntity request); //发布晒图


    //APP授权管理接口
    Observable<BaseResponse<AppAuthorizationResponseEntiy>> saveAuthRecord(AppAuthorizationRequestEntity request); //保存授权记录
    /**
     * All four authorization calls take AppAuthorizationRequestEntity. getAuthRecordList alone
     * returns a List, and the others return a single AppAuthorizationResponseEntiy.
     */
    Observable<BaseResponse<AppAuthorizationResponseEntiy>> delAuthRecord(AppAuthorizationRequestEntity request); //删除制动授权记录
    Observable<BaseResponse<List<AppAuthorizationResponseEntiy>>> getAuthRecordList(AppAuthorizationRequestEntity request);  //拉取APP授权记录
    Observable<BaseResponse<AppAuthorizationResponseEntiy>> isAuthRecord(AppAuthorizationRequestEntity request);    //查看是否被授权

}
