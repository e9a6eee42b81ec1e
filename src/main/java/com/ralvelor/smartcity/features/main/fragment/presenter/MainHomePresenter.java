package com.ralvelor.smartcity.features.main.fragment.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.WeatherRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.WeatherResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.WeathersUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.view.IMainHomeView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class MainHomePresenter extends MvpBasePresenter<IMainHomeView> {

    @Override
    public void initialize() {

    }

    /**
     * 获取主页数据
     */
    public void getIndexData() {

        // This one instance is shared by the like-app and theme requests, while the menu request
        // gets its own new entity.
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        HomeRepository repository = new HomeRepositoyImp();
        // zip waits for one emission from each of the three sources. Each runs on the io
        // scheduler, so they go out in parallel and the combiner runs once all three have
        // answered.
        Observable.zip(
                repository.getHomeMenu(new BaseRequestEntity()).subscribeOn(Schedulers.io()),
                repository.getHomeLikeApp(requestEntity).subscribeOn(Schedulers.io()).onErrorReturn(new Func1<Throwable, BaseResponse<AppMenuResponseEntity>>() {
                    @Override
                    public BaseResponse<AppMenuResponseEntity> call(Throwable throwable) {
                        BaseResponse<AppMenuResponseEntity> responseBaseResponse = new BaseResponse<>();
                        AppMenuResponseEntity appMenuResponseEntity = new AppMenuResponseEntity();
                        appMenuResponseEntity.setDefualtAppList(new ArrayList<>());
                        responseBaseResponse.setResult(appMenuResponseEntity);
                        return responseBaseResponse;
                    }
                }), repository.getAllThemeApps(requestEntity).subscribeOn(Schedulers.io()).onErrorReturn(new Func1<Throwable, BaseResponse<ThemeAppsResponseEntity>>() {
                    @Override
                    public BaseResponse<ThemeAppsResponseEntity> call(Throwable throwable) {
                        // A theme failure yields a response with no result. The combiner never
                        // reads the theme response, so the merge still succeeds.
                        return new BaseResponse<>();
                    }
                }),
                new Func3<BaseResponse<AppMenuResponseEntity>, BaseResponse<AppMenuResponseEntity>, BaseResponse<ThemeAppsResponseEntity>, HomeMenu>() {
                    @Override
                    public HomeMenu call(BaseResponse<AppMenuResponseEntity> homeMenuResponse, BaseResponse<AppMenuResponseEntity> likeAppResponse,
                                         BaseResponse<ThemeAppsResponseEntity> themeAppsResponse) {

                        HomeMenu homeMenu = new HomeMenu();

                        // If any getter here throws, the HomeMenu comes back without a menu
                        // entity. The first read in onNext then throws inside its own try, whose
                        // catch only ends the refresh.
                        try {

                            // Builds a new entity from both responses: the default apps and local
                            // icons come from the like-app response, and every other field comes
                            // from the home menu.
                            AppMenuResponseEntity menuResponseEntity = new AppMenuResponseEntity();
                            ThemeAppsResponseEntity themeAppsResponseEntity = new ThemeAppsResponseEntity();
                            //设置默认
                            menuResponseEntity.setDefualtAppList(likeAppResponse.getResult().getDefualtAppList());
                            //各个分类
                            menuResponseEntity.setHeaderAppList(homeMenuResponse.getResult().getHeaderAppList());
                            menuResponseEntity.setBannerList(homeMenuResponse.getResult().getBannerList());
                            menuResponseEntity.setMiddleList(homeMenuResponse.getResult().getMiddleList());
                            menuResponseEntity.setInformationList(homeMenuResponse.getResult().getInformationList());
                            menuResponseEntity.setAppSortList(homeMenuResponse.getResult().getAppSortList());
                            menuResponseEntity.setLocalIconList(likeAppResponse.getResult().getLocalIconList());
                            homeMenu.setAppMenuResponseEntity(menuResponseEntity);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        return homeMenu;
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomeMenu>() {
                    @Override
                    public void onNext(HomeMenu result) {
                        try {

                            List<AppBean> AppListInformation = new ArrayList<>();
                            List<AppBean> AppListYanglao = new ArrayList<>();
                            List<AppBean> appListCangPin = new ArrayList<>();
                            List<AppBean> AppListBianmin = new ArrayList<>();
                            List<AppBean> AppListMine = new ArrayList<>();

                            // The else-if chain checks names before type. A sort named "数据商城" with
                            // sortType 4 goes to AppListBianmin, not AppListMine; sortType 4 is
                            // used only when the name matches none of the five strings.
                            for (AppMenuResponseEntity.AppSortListBean item : result.getAppMenuResponseEntity().getAppSortList()) {
                                if ("默认应用".equals(item.getSortName())) {//应用栏目名称
                                    AppListInformation.addAll(item.getAppList());
                                } else if ("常用应用".equals(item.getSortName())) {//应用栏目名称
                                    AppListYanglao.addAll(item.getAppList());
                                } else if ("数据应用".equals(item.getSortName())) {//应用栏目名称
                                    AppListBianmin.addAll(item.getAppList());
                                } else if ("数据商城".equals(item.getSortName())) {//应用栏目名称
                                    AppListBianmin.addAll(item.getAppList());
                                } else if ("数字藏品".equals(item.getSortName())) {//应用栏目名称
                                    appListCangPin.addAll(item.getAppList());
                                } else if (4 == item.getSortType()) {//个人中心
                                    AppListMine.addAll(item.getAppList());
                                }
                            }
                            // The personal-center apps are scanned for "我的藏品". Its URL and
                            // description go into static fields, so any later reader sees them. If
                            // several apps match, the last one wins; if none match, earlier values
                            // stay.
                            for (AppBean item : AppListMine) {
                                //个人藏品的处理
                                if ("我的藏品".equals(item.getAppName())) {
                                    AppConstans.CustomPath.MYCANGPIN_URL = item.getAppUrl();
                                    // A null or empty description is stored as "".
                                    AppConstans.CustomPath.MYCANGPIN_DATA = TextUtils.isEmpty(item.getAppDesc()) ? "" : item.getAppDesc();

                                }

                            }

                            //图片轮播
                            getView().setBanners(result.getAppMenuResponseEntity().getBannerList());
                            //设置头部图标应用
                            getView().setHeaderApp(result.getAppMenuResponseEntity().getHeaderAppList());
                            //设置中间常用服务
                            getView().setDefaultApp(result.getAppMenuResponseEntity().getDefualtAppList());
                            //设置数据应用和数字藏品
                            getView().setSortAppList(AppListBianmin, appListCangPin);
                            //设置中间的广告图
                            if (result.getAppMenuResponseEntity().getMiddleList() != null && result.getAppMenuResponseEntity().getMiddleList().size() > 0) {
                                // Reached only for a non-null, non-empty middle list. Otherwise
                                // the view is not told and keeps whatever images it had.
                                getView().setMiddleImages(result.getAppMenuResponseEntity().getMiddleList());
                            }

                            // The catch below ends the refresh too when a step above throws.
                            getView().finishRefresh();

                        } catch (Exception e) {

                            e.printStackTrace();
                            // Nested so that an exception from finishRefresh itself is also only
                            // printed.
                            try {
                                getView().finishRefresh();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onErrorLoading() {
                        // Runs the base handling first, then ends the refresh.
                        super.onErrorLoading();
                        try {
                            getView().finishRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetError(Exception netWorkException) {
                        try {
                            // This path reports setResultError(0) only; it does not call
                            // finishRefresh.
                            getView().setResultError(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Carries the merged menu from the zip combiner to onNext. getIndexData sets and reads only
     * the menu entity.
     */
    public class HomeMenu {
        public AppMenuResponseEntity mAppMenuResponseEntity;
        public ThemeAppsResponseEntity mThemeAppsResponseEntity;

        public AppMenuResponseEntity getAppMenuResponseEntity() {
            return mAppMenuResponseEntity;
        }

        public void setAppMenuResponseEntity(AppMenuResponseEntity appMenuResponseEntity) {
            mAppMenuResponseEntity = appMenuResponseEntity;
        }

        public ThemeAppsResponseEntity getThemeAppsResponseEntity() {
            return mThemeAppsResponseEntity;
        }

        public void setThemeAppsResponseEntity(ThemeAppsResponseEntity themeAppsResponseEntity) {
            mThemeAppsResponseEntity = themeAppsResponseEntity;
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(UserInfoRequestEntity requestEntity) {
        // The profile content is not used; a response only triggers onGetUserSuccess.
        GetUserInfoUseCase getUserInfoUseCase = new GetUserInfoUseCase(new UserRepositoyImp());
        getUserInfoUseCase.subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> result) {
                try {
                    getView().onGetUserSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenError(ApiUnLoginException apiException) {
                // Called on ApiUnLoginException, so the view can send the user to log in.
                try {
                    getView().onNeedLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);

    }

    public void getWeather(String cityCode) {
        WeatherRequestEntity weaherRequestEntity = new WeatherRequestEntity();
        // The platform value is fixed; only the city code varies per call.
        weaherRequestEntity.setPlatform("ht");
        weaherRequestEntity.setCityCode(cityCode);
        WeathersUseCase weathersUseCase = new WeathersUseCase(new HomeRepositoyImp());
        weathersUseCase.subscribe(new BaseObserver<BaseResponse<WeatherResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<WeatherResponseEntity> result) {
                try {
                    // A response with no result is skipped, so the view keeps its earlier weather.
                    if (result.getResult() != null) {
                        getView().setWeather(result.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Overridden without calling super, so weather failures skip BaseObserver's error
            // handling and the view is not told.
            @Override
            public void onError(Throwable e) {

            }
        }, weaherRequestEntity);
    }

}
