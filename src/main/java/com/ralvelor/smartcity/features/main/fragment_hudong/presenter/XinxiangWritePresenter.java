/*
 * Supplies the option lists for the feedback form and submits a filled-in form to the server.
 * doSend copies the form fields into an add request and attaches the logged-in user's id when
 * there is one. It then tells the view onAddSuccess once the request succeeds.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackAddRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.GovFeedbackAddUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IXinxiangWriteView;

import java.util.ArrayList;
import java.util.List;

public class XinxiangWritePresenter extends MvpBasePresenter<IXinxiangWriteView>{
    @Override
    public void initialize() {

    }

    /**
     * Builds a new list on each call, so a caller may change it freely; the four labels always
     * come back in the same order.
     */
    public List<String> getSuggestType(){
        List<String> types = new ArrayList<>();
        types.add("信访投诉");
        types.add("处理方案");
        types.add("民生问题");
        types.add("政策法规");
        return types;
    }

    /**
     * Returns a new list of eleven job labels in a fixed order.
     */
    public List<String> getJobType(){
        List<String> jobs = new ArrayList<>();
        jobs.add("企业职工");
        jobs.add("销售人员");
        jobs.add("科研人员");
        jobs.add("公务员");
        jobs.add("教师");
        jobs.add("运动员");
        jobs.add("警务人员");
        jobs.add("记者");
        jobs.add("医疗人员");
        jobs.add("服务人员");
        jobs.add("自主营业");
        return jobs;
    }

    public void doSend(String title,String type,String nick,String job,String phone,String email,String content){
        GovFeedbackAddRequestEntity requestEntity = new GovFeedbackAddRequestEntity();
        // The user id is set only when user info exists and its id is non-empty; otherwise the
        // request is sent without one.
        if(PersonInfoUtil.getUserInfo()!=null && !TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getUserId())){
            requestEntity.setUserId(PersonInfoUtil.getUserInfo().getUserId());
        }
        requestEntity.setMesTittle(title);
        requestEntity.setMesType(type);
        requestEntity.setUserName(nick);
        requestEntity.setUserCareer(job);
        requestEntity.setUserPhone(phone);
        requestEntity.setUserEmail(email);
        requestEntity.setMesContent(content);
        // Only onNext is overridden, so network errors and failures fall to BaseObserver's own
        // handling, and this presenter never forwards them to the view's error callbacks.
        new GovFeedbackAddUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    getView().onAddSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },requestEntity);
    }
}
