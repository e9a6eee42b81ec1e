/*
 * Opens the electronic social security card flow as a short-lived screen. On creation it asks the
 * backend, through a card-URL use case, for the social card's app URL. Its success callback sets
 * up the social security SDK and launches it with the query part of that URL. When the SDK reports
 * a result, the activity may award user points based on the action type and then posts the raw
 * result back with the card callback use case. The order is getCardUrl, then startSdk, then
 * updateCardback, with cardId carried through all three.
 */
package com.ralvelor.smartcity.features.social;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardCallbackRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardCallbackResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.SocialCardCallbackUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.SocialCardURLUseCase;
import com.ralvelor.platform.uiframework.base.activity.SuperBaseActivity;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.card.CardAdapter;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import org.json.JSONObject;

/**
 * 电子社保卡
 */
@Route(path = "/ui/dianzishebaoka")//电子社保卡
public class ElectrcSocialActivity extends SuperBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social);

        // Tapping the content area closes the screen, and the click is then reported to the
        // analytics probe; any error there is swallowed so it cannot affect navigation.
        findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });

        // The request is always made for the social card code, which is what makes the SDK branch
        // in onNext reachable.
        getCardUrl(CardAdapter.SocialCode);
    }

    /**
     * 获取跳转机制
     * @param cardId
     */
    public void getCardUrl(final String  cardId){
        CardURLRequestEntity entity=new CardURLRequestEntity();
        entity.setCardId(cardId);
        SocialCardURLUseCase useCase=new SocialCardURLUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<AppBean>>(){
            @Override
            public void onNext(BaseResponse<AppBean> response) {
                // Every successful response closes this screen first; the SDK setup below runs
                // only when the requested card is the social card.
                onBackPressed();
                if(CardAdapter.SocialCode.equals(cardId)){
                    if("PLATFORMDEV".equals("PROD")){
                        EsscSDK.init(AppApplication.getAppApplication(),"https://ssc.mohrss.gov.cn");
                    }else {
                        EsscSDK.init(AppApplication.getAppApplication(),"https://test-ssc.mohrss.gov.cn");
                    }
                    //设置标题栏颜色
                    EsscSDK.getInstance().setTitleColor("#4893FF");
                    EsscSDK.getInstance().setTextColor("#FFFFFF");
                    EsscSDK.getInstance().setBackIconColor("#FFFFFF");
                    startSdk(cardId,response.getResult().getAppUrl());
                }
            }

            @Override
            public void onErrorLoading() {
                // A failed URL request also closes the screen.
                onBackPressed();
            }
        }, entity);
    }

    /**
     * 跳转h5
     */
    public void startSdk(final String cardId,String url){
        // param stays empty when the URL has no query string, and the SDK then opens the bare main
        // URL.
        String param="";
        int startParam=url.indexOf("?");
        // Example: an appUrl of a/b?k=v gives an index of 3, so param becomes "?k=v" and is
        // appended to the Biap main URL; everything before the question mark is dropped.
        if(startParam>=0){
           param=url.substring(startParam);
        }
        EsscSDK.getInstance().startSdk(this, Biap.getInstance().getMainUrl()+param, new ESSCCallBack() {
            @Override
            public void onESSCResult(String s) {

                //积分增加
                try {
                    // The SDK result is parsed as JSON with an actionType field. A parse error or
                    // a missing field throws, is logged, and skips only the points step.
                    JSONObject obj=new JSONObject(s);
                    String actionType=obj.getString("actionType");
                    // Action types 001 and 002 both award points under the electronic social card
                    // rule, and 005 under the social check rule; any other value awards nothing.
                    if("001".equals(actionType)||"002".equals(actionType)){
                        JiFenUtils jiFenUtils=new JiFenUtils();
                        jiFenUtils.setUserPoints(PointRulesBean.getEletrcSocialBean().getRuleId(),null,null);
                    }else if("005".equals(actionType)){
                        JiFenUtils jiFenUtils=new JiFenUtils();
                        jiFenUtils.setUserPoints(PointRulesBean.getSocialCheckBean().getRuleId(),null,null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                //跳转后回调此方法
                updateCardback(cardId,s);
            }
        });
    }

    /**
     * 更新回调到后台
     * @param cardId
     * @param response
     */
    public void updateCardback(String cardId,String response){
        // Sends the card id and the raw SDK result to the backend; the success handler ignores the
        // reply.
        CardCallbackRequestEntity entity=new CardCallbackRequestEntity();
        entity.setCardId(cardId);
        entity.setResponse(response);
        SocialCardCallbackUseCase useCase=new SocialCardCallbackUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<CardCallbackResponseEntity>>(){
            @Override
            public void onNext(BaseResponse<CardCallbackResponseEntity> response) {

            }
        }, entity);
    }

    @Override
    public void onBackPressed() {
        // Every exit path in this screen only finishes the activity.
        finish();
    }
}
