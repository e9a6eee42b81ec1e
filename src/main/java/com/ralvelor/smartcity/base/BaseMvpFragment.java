package com.ralvelor.smartcity.base;

import android.text.TextUtils;

import com.analysys.ANSAutoPageTracker;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for the app's MVP fragments: MvpFragment (presenter, lazy fetchData, click dispatch,
 * onVisibleToUserChanged) plus the analytics page properties ($title / $url) that the fragments
 * set with setAnalySysEventTitle / setAnalySysEventUrl.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpBasePresenter<V>> extends MvpFragment<V, P> implements ANSAutoPageTracker {

    /******************************start AnalySysSDK********************/
    protected String analySysEventTitle;
    protected String analySysEventUrl;

    public void setAnalySysEventTitle(String analySysEventTitle) {
        this.analySysEventTitle = analySysEventTitle;
    }

    public void setAnalySysEventUrl(String analySysEventUrl) {
        this.analySysEventUrl = analySysEventUrl;
    }

    /**
     * 自定义$title 属性
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        // Empty map, never null; $title is left out while the title is empty.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(analySysEventTitle))
            map.put("$title", analySysEventTitle);
        return map;
    }

    /**
     * 设置$url 属性
     */
    @Override
    public String registerPageUrl() {
        // Null until setAnalySysEventUrl is called.
        return analySysEventUrl;
    }
    /******************************end AnalySysSDK********************/

    /**
     * Layout of a fragment that names none. Every fragment names its own except
     * SocialIdentification1Fragment, the first step of the Tencent face check, whose views (et_name,
     * et_id_no, cb_agree, keyboardview, ...) are those of the other first identification steps; so
     * the default is their shared layout.
     */
    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_phone_identification1;
    }
}
