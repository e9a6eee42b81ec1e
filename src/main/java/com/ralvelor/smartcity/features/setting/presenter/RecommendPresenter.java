/*
 * Loads the recommendation list from a bundled JSON asset and hands it to the view. The file text
 * is parsed with Gson into a list of RecommendsBean. Any failure is logged and the view is not
 * refreshed.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.model.RecommendModel;
import com.ralvelor.smartcity.features.setting.view.IRecommendView;
import com.ralvelor.smartcity.utils.AssetsUtils;

import java.util.List;

public class RecommendPresenter extends MvpBasePresenter<IRecommendView> {
    public void getRecommendData() {
        try {
            // The TypeToken keeps the generic list type, so Gson builds RecommendsBean elements
            // rather than plain maps. The asset is read on the calling thread.
            List<RecommendModel.RecommendsBean> recommendModel = new Gson().
                    fromJson(AssetsUtils.readTextFromAssets(getView().context(), "data/recommendlist.json"),
                            new TypeToken<List<RecommendModel.RecommendsBean>>() {
                            }.getType());
            getView().refreshUI(recommendModel);
        } catch (Exception e) {
            // This catch covers a missing asset, malformed JSON and view errors alike. Each is
            // logged under the "devtag" tag and refreshUI is skipped.
            KLog.e("devtag", e.toString());
            e.printStackTrace();
        }
    }
    @Override
    public void initialize() {

    }
}
