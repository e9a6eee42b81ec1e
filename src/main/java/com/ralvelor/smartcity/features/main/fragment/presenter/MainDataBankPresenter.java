/*
 * Turns app-menu and user-app responses into flat lists of typed items that one multi-type adapter
 * renders. Each method builds a fresh use case and list per call, and the presenter holds no state
 * between calls. The user list nests one title row before each group's apps. The index page has a
 * fixed four-item layout. The "more" page has one section per sort whose sortType is 0.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppMenuUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MineAppsUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileCategoryAppItem;
import com.ralvelor.smartcity.features.main.fragment.view.IMainDataBankView;

import java.util.ArrayList;
import java.util.List;

public class MainDataBankPresenter extends MvpBasePresenter<IMainDataBankView> {

    /**
     * 获取用户应用
     */
    public void getUserApps() {
        MineAppsRequestEntity mineAppsRequestEntity = new MineAppsRequestEntity();
        // The request's default flag is fixed to "0" for this call.
        mineAppsRequestEntity.setDefualt("0");
        MineAppsUseCase mineAppsUseCase = new MineAppsUseCase(new HomeRepositoyImp());
        mineAppsUseCase.subscribe(new BaseObserver<BaseResponse<List<MineAppsResponseEntity>>>() {

            @Override
            public void onNext(BaseResponse<List<MineAppsResponseEntity>> result) {
                try {
                    // Flattens the groups in order. For example, groups of 3 and 2 apps give 7
                    // items: 1011, 1009, 1009, 1009, 1011, 1009, 1009.
                    List<MultileCategoryAppItem> items = new ArrayList<>();
                    for (int i = 0; i < result.getResult().size(); i++) {
                        //总标题
                        MultileCategoryAppItem tit = new MultileCategoryAppItem();
                        // The title row carries only its type, with no text or data.
                        tit.setItemType(1011);
                        items.add(tit);
                        // A null app list makes the for-each throw; the catch prints it and the
                        // view gets no list at all.
                        List<AppBean> userApp = result.getResult().get(i).getAppList();
                        //每个应用一个item
                        for (AppBean bean : userApp) {
                            MultileCategoryAppItem appItem = new MultileCategoryAppItem();
                            appItem.setItemType(1009);
                            appItem.setTitle(bean.getAppName());
                            // Each app row gets its name as title and an empty description.
                            appItem.setSortDesc("");
                            appItem.setAppBean(bean);

                            items.add(appItem);
                        }
                    }

                    // Delivered once, after every group has been flattened.
                    getView().onMePageData(items);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mineAppsRequestEntity);
    }

    /**
     * 获取主页数据
     */
    public void getIndexData() {
        AppMenuUseCase appMenuUseCase = new AppMenuUseCase(new HomeRepositoyImp());
        appMenuUseCase.subscribe(new BaseObserver<BaseResponse<AppMenuResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppMenuResponseEntity> result) {
                try {
                    List<MultileCategoryAppItem> items = new ArrayList<>();
                    List<AppBean> dataApp = new ArrayList<>();
                    List<AppBean> govData = new ArrayList<>();

                    // Sort names are matched to fixed strings. "政府数据" is checked on its own;
                    // "数据应用" and "数据商城" both feed dataApp. For example, 2 and 3 apps give dataApp
                    // 5 apps, in response order. Sorts with any other name are ignored.
                    for (AppMenuResponseEntity.AppSortListBean item : result.getResult().getAppSortList()) {
                        if ("政府数据".equals(item.getSortName())) {
                            govData.addAll(item.getAppList());
                        }
                        if ("数据应用".equals(item.getSortName())) {
                            dataApp.addAll(item.getAppList());
                        } else if ("数据商城".equals(item.getSortName())) {
                            dataApp.addAll(item.getAppList());
                        }
                    }
                    // The four items are always added in the order 1008, 1006, 1007, 1005, even
                    // when both collected lists are empty.
                    MultileCategoryAppItem govItem = new MultileCategoryAppItem();
                    govItem.setItemType(1008);
                    govItem.setTitle("政府数据");
                    govItem.setAppList(govData);
                    items.add(govItem);

                    MultileCategoryAppItem data = new MultileCategoryAppItem();
                    // Items 1006 and 1007 carry only their type, with no title or app list.
                    data.setItemType(1006);
                    items.add(data);

                    MultileCategoryAppItem tit = new MultileCategoryAppItem();
                    tit.setItemType(1007);
                    items.add(tit);

                    MultileCategoryAppItem goodItem = new MultileCategoryAppItem();
                    goodItem.setItemType(1005);
                    // The merged data-app and data-shop list goes on the last item.
                    goodItem.setAppList(dataApp);
                    items.add(goodItem);

                    //加载数据
                    getView().onLoadData(items);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new BaseRequestEntity());
    }

    /**
     * 获取更多数据
     */
    public void getMainMoreData() {
        // Same menu request as getIndexData. Each sort with sortType 0 becomes its own 1008
        // section, titled with the sort's name; all other sort types are dropped.
        AppMenuUseCase appMenuUseCase = new AppMenuUseCase(new HomeRepositoyImp());
        appMenuUseCase.subscribe(new BaseObserver<BaseResponse<AppMenuResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppMenuResponseEntity> result) {
                try {
                    List<MultileCategoryAppItem> items = new ArrayList<>();
                    for (AppMenuResponseEntity.AppSortListBean item : result.getResult().getAppSortList()) {
                        if (0 == item.getSortType()) {
                            MultileCategoryAppItem tit = new MultileCategoryAppItem();
                            tit.setItemType(1008);
                            tit.setTitle(item.getSortName());
                            tit.setAppList(item.getAppList());
                            // Sections keep response order. If no sort has type 0, the view
                            // receives an empty list.
                            items.add(tit);
                        }
                    }
                    //加载数据
                    getView().onLoadMoreData(items);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new BaseRequestEntity());
    }

    /**
     * Nothing to set up; loading starts from the public methods.
     */
    @Override
    public void initialize() {

    }
}
