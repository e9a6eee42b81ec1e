/*
 * Runs three network requests for the H5 container screens and passes their results either to a
 * web view or to the IH5ContainerView. Each public method builds a request entity, wraps a new
 * repository in a use case and subscribes a BaseObserver whose onNext receives the response.
 * doGetH5Url drives the DWebView directly. checkSocial and getFaceId report to getView() on
 * success and call dismissLoading from onErrorLoading. The presenter keeps no state between calls,
 * so each request creates its own use case and repository.
 */
package com.ralvelor.smartcity.bridge;

import android.text.TextUtils;

import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyTencentRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.H5AppUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyTencentFaceIdUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.APPURLUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.FaceRecoginzedUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;

public class H5ContainerPresenter extends MvpBasePresenter<IH5ContainerView> {


    @Override
    public void initialize() {

    }

    /**
     * Fetches the page address and an optional user-agent suffix for the given code, then loads
     * that address into webView. The agent is changed before loadUrl so that the first request for
     * the page already carries the suffix.
     */
    public void doGetH5Url(final DWebView webView, String code){
        final APPURLRequestEntity entity =  new APPURLRequestEntity();
        entity.setCode(code);
        APPURLUseCase useCase = new APPURLUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<H5AppUrlResponseEntity>>(){
            @Override
            public void onNext(BaseResponse<H5AppUrlResponseEntity> h5AppUrlResponseEntityBaseResponse) {
                //拼接userAgent
                if(!TextUtils.isEmpty(h5AppUrlResponseEntityBaseResponse.getResult().getUserAgent())){
                    // A non-empty suffix is appended after a semicolon. For example, an agent
                    // "Mozilla/5.0 X" with suffix "city" becomes "Mozilla/5.0 X;city". An empty or
                    // null suffix leaves the agent as it was.
                    String oldUA = webView.getSettings().getUserAgentString();
                    webView.getSettings().setUserAgentString(oldUA+";"+h5AppUrlResponseEntityBaseResponse.getResult().getUserAgent());
                }
                webView.loadUrl(h5AppUrlResponseEntityBaseResponse.getResult().getUrl());

            }
        },entity);
    }

    /**
     * Submits a name and ID number for a face-recognition check with a fixed business type. The ID
     * is upper-cased first, so "12345x" is sent as "12345X". id must be non-null because
     * toUpperCase is called on it directly.
     */
    public void checkSocial(String name ,String id){
        FaceRecognizeRequestEntity entity = new FaceRecognizeRequestEntity();
        entity.setName(name);
        entity.setIdCard(id.toUpperCase());
        entity.setBusiType("4003");
        FaceRecoginzedUseCase useCase = new FaceRecoginzedUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<FaceRecognizedResponseEntity>>(){
            @Override
            public void onNext(BaseResponse<FaceRecognizedResponseEntity> faceRecognizedResponseEntityBaseResponse) {
                try {
                    // The view call sits in a try block, so an exception thrown by the view
                    // callback does not propagate out of the observer.
                    getView().onGetSocailSuccess(faceRecognizedResponseEntityBaseResponse.getResult());
                }catch (Exception ex){}
            }

            @Override
            public void onErrorLoading() {
                try {
                    // A failed request only closes the loading indicator; the view gets no result
                    // callback.
                    getView().dismissLoading();
                }catch (Exception ex){}
            }
        },entity);
    }
    /**
     * Requests a face-verification result for the signed-in user. The user id comes from
     * PersonInfoUtil, so user info must be available before this is called.
     */
    public void getFaceId(String name,String idIno){
        FaceCertfyTencentRequestEntity entity = new FaceCertfyTencentRequestEntity();
        entity.setUserId(PersonInfoUtil.getUserInfo().getUserId());
        entity.setName(name);
        entity.setIdNo(idIno);
        CertifyTencentFaceIdUseCase useCase = new CertifyTencentFaceIdUseCase(new CertifyRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<FaceCertifyTencentResponseEntity>>(){
            @Override
            public void onNext(BaseResponse<FaceCertifyTencentResponseEntity> faceCertifyTencentResponseEntityBaseResponse) {
                try {
                    // Unlike checkSocial, an exception from the view here is printed rather than
                    // ignored silently.
                    getView().onGetFaceSuccess(faceCertifyTencentResponseEntityBaseResponse.getResult());
                }catch (Exception ex){ex.printStackTrace();}
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().dismissLoading();
                }catch (Exception ex){}
            }
        },entity);
    }
}
