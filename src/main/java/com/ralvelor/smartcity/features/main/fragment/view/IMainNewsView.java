/*
 * Receives the parsed news list from MainNewsPresenter in one refreshUI call.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.features.main.fragment.model.NewsModel;

import java.util.List;

public interface IMainNewsView extends MvpView {

    void refreshUI(List<NewsModel>newsModels);
}
