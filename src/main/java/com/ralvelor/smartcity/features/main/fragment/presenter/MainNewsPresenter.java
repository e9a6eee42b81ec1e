/*
 * Loads the news list from a JSON file bundled in the app's assets, not from the network, parses
 * it with Gson and hands the list to the view.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.main.fragment.model.NewsModel;
import com.ralvelor.smartcity.features.main.fragment.view.IMainNewsView;
import com.ralvelor.smartcity.utils.AssetsUtils;

import java.lang.reflect.Type;
import java.util.List;

public class MainNewsPresenter extends MvpBasePresenter<IMainNewsView> {
    @Override
    public void initialize() {

    }

    /**
     * 获取新闻数据
     */
    public void getNewsData() {
        try {
            // Needs an attached view for its context. Read or parse failures are caught below, so
            // on bad input refreshUI is simply not called.
            String json = AssetsUtils.readTextFromAssets(getView().context(), "data/news.json");

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // NewsModel objects instead of generic maps.
            Type type = new TypeToken<List<NewsModel>>() {
            }.getType();
            List<NewsModel> newsModels = gson.fromJson(json, type);
            getView().refreshUI(newsModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
