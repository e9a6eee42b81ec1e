/*
 * Hosts the main screen: a bottom tab bar built from a server menu, the fragments behind each tab,
 * push and deep-link handling, update and advert prompts, and permission-gated actions.
 * initializeViewsAndData asks the presenter for the mourning flag, menu, config and version, and
 * the results come back through the IHomeView callbacks. setBottomMenuData sorts the menu and then
 * builds the tabs; getBottomDrawable loads icons one tab at a time through the shared endNum
 * cursor before the bar is initialised. Unread counts reach the badge through update(), which this
 * activity receives as an Observer registered with EventBadgeItem. Calls that need runtime
 * permissions go through the generated HomeActivityPermissionsDispatcher.
 */
package com.ralvelor.smartcity.features.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.roundview.RoundFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.helpdesk.easeui.EasePreferences;
import com.socks.library.KLog;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.file.FileDownLoadObserver;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileDownloadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MournResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileDownLoadUseCase;
import com.ralvelor.platform.uiframework.helpers.ActivityManager;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragmentActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.audioRecognizer.AudioDialog;
import com.ralvelor.smartcity.features.main.fragment.MainDataBankFragment;
import com.ralvelor.smartcity.features.main.fragment.MainHomeFragment;
import com.ralvelor.smartcity.features.main.fragment.MainMeDataFragment;
import com.ralvelor.smartcity.features.main.fragment.MainMoreFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.H5ContainerFragment;
import com.ralvelor.smartcity.features.main.observable.EventBadgeItem;
import com.ralvelor.smartcity.jpush.PushModel;
import com.ralvelor.smartcity.utils.AssetsUtils;
import com.ralvelor.smartcity.utils.Density;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.ShortcutBadgerUtil;
import com.ralvelor.smartcity.utils.StatusBarUtil;
import com.ralvelor.smartcity.utils.download.AppDownloadManager;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;
import com.ralvelor.smartcity.utils.download.DownLoadDialog;
import com.ralvelor.smartcity.utils.download.NumberProgressBar;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.HomeAdvertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/ui/home")
@RuntimePermissions
public class HomeActivity extends BaseMvpFragmentActivity<IHomeView, HomePresenter> implements IHomeView, Observer {

    private final String TAG = "HomeActivity";
    /**
     * Created in initializeViewsAndData; onResume and onPause forward to it, and onDestroy cancels
     * it only when a forced update is pending.
     */
    AppDownloadManager mDownloadManager;
    /**
     * Stays null until initTab runs, and onResume uses that null to tell that the tabs are not
     * built yet; it is attached only to the tab whose href is /main/hudong.
     */
    private TextBadgeItem mBadgeItem;
    private AudioDialog mAudioDialog;
    /**
     * 各个Fragment
     */
    public static FragmentUtils fragmentUtils;
    private MainHomeFragment mainHomeFragment;
    private MainMoreFragment mainMoreFragment;
    private MainMeDataFragment mainMeFragment;
    private MainDataBankFragment mMainDataBankFragment;
    /**
     * Set in onDoUpdate; onDestroy reads its isConstraint flag to decide whether the running APK
     * download is cancelled.
     */
    private AppUpdateBean appUpdateBean;

    /**
     * Filled by the generated injector from the "comeFrom" extra; the value "1" makes
     * initializeViewsAndData open the login route on top of this screen.
     */
    @Autowired(name = "comeFrom")
    String comeFrom;
    /**
     * 底部导航栏数据
     */
    private List<BottomMenuResponseEntity> bottomTabEntityList;

    /**
     * 底部中间tab下标及递归加载进度
     */
    int indexMiddle = 0;
    /**
     * Cursor shared by the recursive icon loading: initTab resets it to 0, each added tab
     * increments it, and when it reaches the menu size the bar is initialised; indexMiddle stays 0
     * for an even tab count, and getBottomDrawable reads 0 as no middle tab.
     */
    int endNum = 0;

    private BottomNavigationItem hudongNavifationItem;

    /**
     * Together with rrl_ground, shown only when the menu has an odd number of entries, as the
     * raised background of the middle tab.
     */
    @BindView(R.id.fl_round_bg)
    FrameLayout fl_round_bg;

    @BindView(R.id.iv_round)
    ImageView iv_round;

    @BindView(R.id.rrl_ground)
    RoundFrameLayout rrl_ground;

    /**
     * 底部导航栏控件
     */
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar mBottomNavigationBar;
    private ShapeBadgeItem shapeBadgeItem;
    /**
     * Position selected when the bar is initialised at the end of getBottomDrawable.
     */
    public static final int FirstSelectPage = 0;
    /**
     * Static handle to the live home screen; onDestroy clears it only if it still points at the
     * instance being destroyed, so an older instance dying later does not wipe a newer one's
     * reference.
     */
    public static Activity activity;

    /**
     * Push notice panel; its visibility follows the "isPushRead" preference in onResume and is
     * hidden by the close button.
     */
    @BindView(R.id.rl_bottom_right)
    LinearLayout rl_bottom_right;

    @BindView(R.id.fl_close)
    FrameLayout fl_close;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public HomePresenter createPrenter() {
        return new HomePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        // Besides returning the layout id, this applies Density.setDefault to the activity each
        // time the base class asks for the layout.
        Density.setDefault(this);

        return R.layout.activity_home;
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();

        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
        // The extra key is spelled "isOpneUrl" and must match that spelling where the intent is
        // built; the welcome advert is opened only when the flag is true and its app URL is
        // non-empty.
        boolean isOpenUrl = getIntent().getBooleanExtra("isOpneUrl", false);
        if (isOpenUrl && !TextUtils.isEmpty(AppConstans.getAdvertWelcomeInfo().getAppUrl())) {
            new H5SkipInterceptor().interceptor(AppConstans.getAdvertWelcomeInfo());
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initializeViewsAndData() {
        // Order matters here: the presenter calls only start requests, and the tabs, fragments,
        // config and mourning filter are applied later in setBottomMenuData, onConfig and onMourn.
        AppApplication.getAppApplication().initBackgroundCallBack();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        mDownloadManager = new AppDownloadManager(HomeActivity.this);

        activity = this;

        // The login route opens above this screen; initialisation below still runs, so home is
        // built underneath.
        if ("1".equals(comeFrom)) {
            ARouter.getInstance().build("/ui/login").navigation();
        }
        // The push payload is handled before scheme extras; onNewIntent repeats both steps for
        // each new intent delivered to this instance.
        getNewIntent(getIntent());
        initUrlSchemeValue(getIntent());
        getPresenter().initialize();
        getPresenter().changeMourn();
        getPresenter().getBottomMenu();
        getPresenter().getAppConfig();

        setSomeOnClickListeners(fl_close, ll_content);

        AppApplication.getAppApplication().initDelayAppLication();
        // The dispatcher calls doStoreImageNeedsPermission once both storage permissions are
        // granted; otherwise it goes to the rationale, denied or never-ask-again handlers.
        HomeActivityPermissionsDispatcher.doStoreImageNeedsPermissionWithPermissionCheck(this);

    }

    private void initUrlSchemeValue(Intent intent) {

        // Only the first non-empty value acts, in the order appId, sourceId, appUrl; with both
        // appId and appUrl present, searchById(appId, appUrl) runs and appUrl is not opened
        // directly; a null intent does nothing.
        if (intent != null) {
            String appId = intent.getStringExtra("appId");
            String appUrl = intent.getStringExtra("appUrl");
            String shareId = intent.getStringExtra("sourceId");

            if (!TextUtils.isEmpty(appId)) {
                getPresenter().searchById(appId, appUrl);
            } else if (!TextUtils.isEmpty(shareId)) {
                // Opens the shared item's comment detail with from=11.
                ARouter.getInstance().build("/ui/share_life_comment_detail")
                        .withString("id", shareId)
                        .withInt("from", 11)
                        .navigation();
            } else if (!TextUtils.isEmpty(appUrl)) {
                new H5SkipInterceptor().interceptor(appUrl, "");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getNewIntent(intent);
        initUrlSchemeValue(intent);
    }

    /**
     * 获取activity传值
     *
     * @param intent
     */
    private void getNewIntent(Intent intent) {
        // Push type "1" marks the notice read and opens its URL, "2" opens the URL without
        // touching the read flag, and any other type opens the news list. An intent without extras
        // makes getExtras return null; the resulting exception, like a non-PushModel value, is
        // swallowed by the empty catch, so such intents are ignored.
        try {
            Bundle bundle = intent.getExtras();
            PushModel pushModel = (PushModel) bundle.getSerializable("pushModel");
            if (pushModel != null) {
                if ("1".equals(pushModel.getGetPush_type())) {
                    PreferenceUtils.putBoolean("isPushRead", true);
                    if (!TextUtils.isEmpty(pushModel.getPush_url())) {
                        openH5Url(pushModel.getPush_url(), pushModel.getPush_title(), pushModel.getMessageTypeId(), pushModel.getMessageId());
                    }
                } else if ("2".equals(pushModel.getGetPush_type())) {
                    if (!TextUtils.isEmpty(pushModel.getPush_url())) {
                        openH5Url(pushModel.getPush_url(), pushModel.getPush_title(), pushModel.getMessageTypeId(), pushModel.getMessageId());
                    }
                } else {//打开消息列表

                    ARouter.getInstance().build("/ui/news_manage").navigation();
                }
            }
        } catch (Exception e) {

        }

    }


    private void initTabAndFragment() {


        // Needs bottomTabEntityList already set and sorted; tab items are added asynchronously, so
        // initFragment runs and hands the bar to FragmentUtils before its items exist.
        initTab();
        initFragment();
    }

    @Override
    protected void dealClickAction(View v) {
        // The close button only hides the panel; tapping the content opens the last stored push
        // from the "url", "title", "pushTypeId" and "id" preferences; both mark the push read so
        // onResume keeps the panel hidden.
        switch (v.getId()) {
            case R.id.fl_close:
                PreferenceUtils.putBoolean("isPushRead", true);
                rl_bottom_right.setVisibility(View.GONE);
                break;
            case R.id.ll_content:
                PreferenceUtils.putBoolean("isPushRead", true);
                openH5Url(PreferenceUtils.getString("url"), PreferenceUtils.getString("title"), PreferenceUtils.getString("pushTypeId"), PreferenceUtils.getString("id"));
                break;
            default:
                break;
        }
    }

    /**
     * 打开语音识别对话框
     */
    public void openVoiceDialog() {
        // The dialog is created only inside doRecogNeedsPermission, after all five listed
        // permissions are granted.
        HomeActivityPermissionsDispatcher.doRecogNeedsPermissionWithPermissionCheck(this);
    }

    /**
     * 初始化tab&加载fragment
     */
    private void initTab() {
        // Registration comes before any item exists; onDestroy unregisters, so the observer lives
        // as long as this activity.
        EventBadgeItem.getInstance().register(this);
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        mBottomNavigationBar.setInActiveColor(R.color.color_text_grey_66);
        mBottomNavigationBar.setActiveColor(R.color.colorAccent);

        /**
         * TextBadgeItem实现信息提醒这里要注意一下，TextBadgeItem必须是用于一个BottomNavigationItem
         * */
        mBadgeItem = new TextBadgeItem()
                .setBackgroundColorResource(android.R.color.transparent)
                .setBorderWidth(1)
                .setAnimationDuration(100)
                .setHideOnSelect(false);
        shapeBadgeItem = new ShapeBadgeItem();
        shapeBadgeItem
                .setShape(ShapeBadgeItem.SHAPE_OVAL)
                .setShapeColorResource(android.R.color.holo_red_light)
                .setEdgeMarginInDp(this, 8)
                .setSizeInDp(this, 5, 5)
                .setAnimationDuration(200)
                .setHideOnSelect(false);

        // Parity decides the raised middle button: 5 entries give indexMiddle 5 / 2 = 2 and load
        // entry 2's selected icon into iv_round, while 4 entries hide it. An empty list is even,
        // so getBottomDrawable(0) at once equals the size and initialises an empty bar.
        int size = bottomTabEntityList.size();
        if (size % 2 == 0) {
            fl_round_bg.setVisibility(View.GONE);
            rrl_ground.setVisibility(View.GONE);
        } else {
            fl_round_bg.setVisibility(View.VISIBLE);
            rrl_ground.setVisibility(View.VISIBLE);
            // With a single entry indexMiddle becomes 0, which getBottomDrawable reads as no
            // middle tab, so that one tab gets its fetched icons while the round background still
            // shows.
            indexMiddle = size / 2;
            Glide.with(this).load(bottomTabEntityList.get(indexMiddle).getSelectedIcon()).into(iv_round);
        }
        // Reset so a repeated initTab starts the icon chain again from the first entry.
        endNum = 0;
        getBottomDrawable(endNum);
    }

    /**
     * 获取底部导航按钮的icon等---递归处理
     *
     * @param end
     */
    private void getBottomDrawable(final int end) {
        // Entries are handled strictly one at a time: each step starts the next only after its own
        // item is added, so the bar's item order equals the sorted list order. The terminal step
        // initialises the bar, hides the badge and asks for the unread count only when a token is
        // stored.
        if (end == bottomTabEntityList.size()) {
            mBottomNavigationBar.setFirstSelectedPosition(FirstSelectPage).initialise();
            mBottomNavigationBar.setVisibility(View.VISIBLE);
            // Hidden once bound, without the hide animation that would swallow a count shown
            // while it runs.
            mBadgeItem.hide(false);
            if (!TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                getPresenter().getNewsCount();
            }
            return;
        }
        // The middle entry's real icon is shown through iv_round (loaded in initTab), so here it
        // gets ico_main_middle for both states and is added at once, without waiting for a load.
        if (indexMiddle != 0 && indexMiddle == end) {
            BottomNavigationItem bottomNavigationItem = new BottomNavigationItem(R.drawable.ico_main_middle, bottomTabEntityList.get(end).getName())
                    .setInactiveIconResource(R.drawable.ico_main_middle);
            try {
                // Color.parseColor throws IllegalArgumentException for an unrecognised string such
                // as "orange-ish"; the catch leaves the bar's default active color, while a value
                // like "#FF6600" is applied.
                if (!TextUtils.isEmpty(bottomTabEntityList.get(end).getFontcolor())) {
                    bottomNavigationItem.setActiveColor(Color.parseColor(bottomTabEntityList.get(end).getFontcolor()));
                }
            } catch (Exception e) {
            }
            mBottomNavigationBar.addItem(bottomNavigationItem);
            // end and endNum are equal here, so ++endNum advances the chain to end + 1.
            getBottomDrawable(++endNum);
        } else {
            // Two loads run in sequence: the selected icon first, then the unselected icon inside
            // its callback, so the item is built only when both drawables are known.
            Glide.with(this).load(bottomTabEntityList.get(end).getSelectedIcon())
                    .apply(new RequestOptions().error(R.drawable.ico_main_middle))
                    .into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable selectedIcon, @Nullable Transition<? super Drawable> transition) {
                    Glide.with(HomeActivity.this).load(bottomTabEntityList.get(end).getUnselectedIcon())
                            .apply(new RequestOptions().error(R.drawable.ico_main_middle))
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable unselectedIcon, @Nullable Transition<? super Drawable> transition) {
                                    BottomNavigationItem bottomNavigationItem = new BottomNavigationItem(selectedIcon, bottomTabEntityList.get(end).getName());
                                    bottomNavigationItem.setInactiveIcon(unselectedIcon);
                                    try {
                                        if (!TextUtils.isEmpty(bottomTabEntityList.get(end).getFontcolor())) {
                                            bottomNavigationItem.setActiveColor(Color.parseColor(bottomTabEntityList.get(end).getFontcolor()));
                                        }
                                    } catch (Exception e) {
                                    }
                                    // Only the tab whose href is /main/hudong carries the
                                    // unread-count badge.
                                    if (bottomTabEntityList.get(end).getHref().equals("/main/hudong")) {
                                        bottomNavigationItem.setBadgeItem(mBadgeItem);
                                    }
                                    mBottomNavigationBar.addItem(bottomNavigationItem);
                                    // The next entry starts only from inside this callback, so no
                                    // two icon loads for different tabs overlap.
                                    getBottomDrawable(++endNum);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // A failed load passes the error drawable, ico_main_middle
                                    // from RequestOptions.error, on as if it were the icon, so the
                                    // item is still added and the chain keeps going; without this
                                    // the bar would never reach initialise.
                                    onResourceReady(errorDrawable, null);
                                }
                            });
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Same forwarding as for the unselected icon: a failed selected icon still
                    // leads to loading the unselected one.
                    onResourceReady(errorDrawable, null);
                }

            });
        }
    }

    public void changeSelectTab(int position) {
        // Position counts items in the order they were added, which is the sorted menu order.
        mBottomNavigationBar.selectTab(position);
    }

    public void showPush() {


        // The views are null-checked because this also runs from onResume, which may reach it
        // before they are bound.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.home_warn_translate);
        if (rl_bottom_right != null) {
            rl_bottom_right.setVisibility(View.VISIBLE);
            rl_bottom_right.startAnimation(animation);
        }

        if (tv_title != null) {
            // Titles shorter than 8 characters are padded with full-width U+3000 spaces; a
            // 3-character title gets 5 appended, giving 8.
            StringBuffer sb = new StringBuffer(PreferenceUtils.getString("title"));
            while (sb.length() < 8) {
                sb.append("\u3000");
            }
            tv_title.setText(sb.toString());
        }


    }

    /**
     * 初始化各个Fragment
     */
    private void initFragment() {
        // All four native fragments are created even when the menu lists none of their hrefs; only
        // those whose href appears end up in the list.
        mainHomeFragment = MainHomeFragment.newInstance("1");
        mMainDataBankFragment = MainDataBankFragment.newInstance("2");
        mainMoreFragment = MainMoreFragment.newInstance("3");
        mainMeFragment = MainMeDataFragment.newInstance("4");

        List<Fragment> fragments = new ArrayList<>();
        // Fragment positions line up with tab positions because both come from the same sorted
        // list; for hrefs [/main/home, /x/news, /main/me] the list is [home, H5 container for
        // /x/news, me].
        for (int i = 0; i < bottomTabEntityList.size(); i++) {
            String href = bottomTabEntityList.get(i).getHref();
            if ("/main/home".equals(href)) {
                fragments.add(mainHomeFragment);
            } else if ("/main/service".equals(href)) {
                fragments.add(mMainDataBankFragment);
            } else if ("/main/hudong".equals(href)) {
                fragments.add(mainMoreFragment);
            } else if ("/main/me".equals(href)) {
                fragments.add(mainMeFragment);
            }
            else {
                fragments.add(H5ContainerFragment.newInstance(bottomTabEntityList.get(i).getName(), href));
            }
        }

        // The bar and menu are passed along with the fragment list; tab switching between them is
        // handled in FragmentUtils.
        fragmentUtils = FragmentUtils.getInstance(getSupportFragmentManager(), fragments, R.id.fragment_list, mBottomNavigationBar, bottomTabEntityList, this);
        fragmentUtils.getFragment(this);
    }

    /**
     * push 打开h5并处理已读未读
     */
    private void openH5Url(String url, String title, String typeId, String messageId) {
        // Opens the URL through the H5 interceptor, then reports the message as read to the
        // presenter with its type and message ids.
        new H5SkipInterceptor().interceptor(url, "");
        getPresenter().doReadMessageType(typeId, messageId);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDownloadManager != null) {
            mDownloadManager.resume();
        }
        // Before the tabs exist the count is asked once they are built (getBottomDrawable).
        if (mBadgeItem != null && !TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
            // Refreshes the count on each return to this screen, but only for a stored token,
            // since getBottomDrawable makes the first request.
            getPresenter().getNewsCount();
        }
        // Defaults to true, so with no stored value the push panel stays hidden.
        boolean isPushRead = PreferenceUtils.getBoolean("isPushRead", true);
        if (isPushRead) {
            rl_bottom_right.setVisibility(View.GONE);
        } else {
            showPush();
            rl_bottom_right.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The voice dialog is dismissed on pause, so it never stays open over a paused screen.
        if (mAudioDialog != null) {
            mAudioDialog.dismiss();
        }
        if (mDownloadManager != null) {
            mDownloadManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBadgeItem.getInstance().unregister(this);
        if (activity == this) {
            activity = null;
        }
        // mDownloadManager exists here because initializeViewsAndData creates it; only a forced
        // update's download is cancelled when this screen goes away.
        if (appUpdateBean != null && appUpdateBean.isConstraint()) {
            mDownloadManager.cancel();
        }
    }

    /**
     * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Presses at 10 000 ms and 11 500 ms differ by 1 500 < 2 000, so ActivityManager
                // clears all activities; a press at 12 500 ms after that toast would restart the
                // window. Both paths return true, so Back never just finishes this activity.
                if (secondTime - firstTime < 2000) {
                    ActivityManager.getInstance().clear();
                } else {
                    CustomToast.showToast(this, getString(R.string.button_exit));
                    firstTime = System.currentTimeMillis();
                }
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理底部栏图标大小
     *
     * @param iconSize   未使用
     * @param iconHeight 图标宽高
     */
    private void setBottomNavigationItem(int iconSize, int iconHeight) {
        // Reaches the bottom bar library's private mTabContainer by reflection and, for each tab
        // view already in it, sets the label to 12 sp and the icon to a centred square of
        // iconHeight dp; iconSize is not read.
        Field[] declaredFields = mBottomNavigationBar.getClass().getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            Field field = declaredFields[i];
            // Every declared field is made accessible, but only the one named mTabContainer is
            // used.
            field.setAccessible(true);

            if (field.getName().equals("mTabContainer")) {
                try {
                    LinearLayout mTabContainer = (LinearLayout) field.get(mBottomNavigationBar);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View view = mTabContainer.getChildAt(j);
                        TextView labelView = (TextView) view.findViewById(R.id.fixed_bottom_navigation_title);
                        labelView.setTextSize(12);
                        ImageView iconView = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_icon);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceUtils.dp2px(this, iconHeight), DeviceUtils.dp2px(this, iconHeight));
                        layoutParams.gravity = Gravity.CENTER;
                        iconView.setLayoutParams(layoutParams);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The three native fragments are null until the menu has arrived and initFragment ran; the
        // catch absorbs the resulting exception so an early result does not crash.
        try {
            mainHomeFragment.onActivityResult(requestCode, resultCode, intent);
            mainMoreFragment.onActivityResult(requestCode, resultCode, intent);
            mainMeFragment.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
        }

    }

    @Override
    public void onUnReadNewsNum(int unReadNewsNum) {
        // The count goes both to the launcher icon badge and to EventBadgeItem for the in-app
        // badge.
        new ShortcutBadgerUtil(this).setBadger(unReadNewsNum);
        EventBadgeItem.getInstance().postNewPublication(unReadNewsNum);
    }

    @Override
    public void onConfig(AppConfigResponseEntiy entiy) {
        // Upgrade flag "1" opens the update screen and finishes this one, and none of the other
        // config values are applied.
        if ("1".equals(entiy.getConfig().getIsUpgrade())) {//跳转更新
            ARouter.getInstance().build("/ui/updating").navigation();
            finish();
        } else {
            if (!TextUtils.isEmpty(entiy.getConfig().getDefaultH5Page())) {
                // The default H5 page replaces AppConstans.CustomPath.H5_DEVELOP only when
                // non-empty; the exemption text below is stored even when empty, while the support
                // phone is stored only when non-empty.
                AppConstans.CustomPath.H5_DEVELOP = entiy.getConfig().getDefaultH5Page();
            }
            initEaseParams(entiy);

            PreferenceUtils.putString("exemption_content", entiy.getConfig().getExemption());
            if (!TextUtils.isEmpty(entiy.getConfig().getSupportPhone())) {
                PreferenceUtils.putString("support_phone", entiy.getConfig().getSupportPhone());
            }
            // The first guide entry becomes the welcome advert. If cached advert info exists and
            // has no icon or the same icon as that entry, its cached image path is reused without
            // a download; otherwise the icon is downloaded after storage permission is granted and
            // saved in downLoadFile. An empty guide list removes the stored advert.
            if (entiy.getGuideList().size() > 0) {
                if(AppConstans.getAdvertWelcomeInfo()!=null && (AppConstans.getAdvertWelcomeInfo().getIcon()==null
                        ||AppConstans.getAdvertWelcomeInfo().getIcon().equals(entiy.getGuideList().get(0).getIcon()))){
                    String imgUrl=AppConstans.getAdvertWelcomeInfo().getImageUrl();
                    AppBean mAppBean1=entiy.getGuideList().get(0);
                    mAppBean1.setImageUrl(imgUrl);
                    PreferenceUtils.putString("welcome_advert_data", GsonSerializerHelper.getInstance().serialize(mAppBean1, AppBean.class));
                }else {
                    HomeActivityPermissionsDispatcher.downLoadFilePermissionWithPermissionCheck(HomeActivity.this,entiy.getGuideList().get(0).getIcon(),entiy.getGuideList().get(0));
                }

            } else {

                PreferenceUtils.remove("welcome_advert_data");
            }

        }
    }

    /**
     * 环信参数设置
     *
     * @param entiy
     */
    private void initEaseParams(AppConfigResponseEntiy entiy) {
        // Returns early when the config is missing; the user tag is stored even when empty, the
        // three chat settings only when non-empty, so earlier values survive blanks, and
        // initEaseHelper runs last so it sees the new settings.
        if (entiy == null || entiy.getConfig() == null) return;
        PreferenceUtils.putString("huanxin_user_tag", entiy.getConfig().getHuanXinUserTag());
        if (!TextUtils.isEmpty(entiy.getConfig().getHuanXinAppKey())) {
            EasePreferences.getInstance().setAppKey(entiy.getConfig().getHuanXinAppKey());
        }
        if (!TextUtils.isEmpty(entiy.getConfig().getHuanXinCustomerIM())) {
            EasePreferences.getInstance().setCustomerAccount(entiy.getConfig().getHuanXinCustomerIM());
        }
        if (!TextUtils.isEmpty(entiy.getConfig().getHuanXinTenantId())) {
            EasePreferences.getInstance().setTenantId(entiy.getConfig().getHuanXinTenantId());
        }

        AppApplication.getAppApplication().initEaseHelper();
    }

    @Override
    public void onWindowSuccess(AppConfigResponseEntiy entiy) {
        // Only the first window entry is shown as a dialog; a null or empty list shows nothing.
        if (entiy != null && entiy.getWindowsList() != null
                && entiy.getWindowsList().size() > 0) {
            HomeAdvertDialog homeAdvertDialog = new HomeAdvertDialog(this, entiy.getWindowsList().get(0));
            homeAdvertDialog.show();

        }
    }

    @Override
    public void onSearchSuccess(AppBean baen) {
        // Result of the appId lookup started in initUrlSchemeValue; the found app bean is opened
        // through the H5 interceptor.
        new H5SkipInterceptor().interceptor(baen);
    }

    @Override
    public void setBottomMenuData(List<BottomMenuResponseEntity> list) {
        // The popup window request starts first and does not depend on the menu.
        getPresenter().getAppWindow();
        if (list == null || list.size() == 0) {
            // A null or empty server menu falls back to the bundled default menu JSON in the
            // assets.
            bottomTabEntityList = new Gson().fromJson(AssetsUtils.readTextFromAssets(this, "data/bottom_default.json"), new TypeToken<List<BottomMenuResponseEntity>>() {
            }.getType());
        } else {
            bottomTabEntityList = list;
        }
        //排序
        if (bottomTabEntityList != null && bottomTabEntityList.size() > 0) {
            // Collections.sort sorts in place and ascending by orderNum: entries "3", "1", "2"
            // come out 1, 2, 3. If either value fails to parse, compare returns 0 and the two
            // count as equal.
            Collections.sort(bottomTabEntityList, new Comparator<BottomMenuResponseEntity>() {
                @Override
                public int compare(BottomMenuResponseEntity o1, BottomMenuResponseEntity o2) {
                    int ordernum1;
                    int ordernum2;
                    try {
                        ordernum1 = Integer.parseInt(o1.getOrderNum());
                        ordernum2 = Integer.parseInt(o2.getOrderNum());
                    } catch (Exception e) {
                        return 0;
                    }
                    return ordernum1 - ordernum2;
                }
            });
        }
        // The tabs and fragments are built only after sorting, so both use the same order.
        initTabAndFragment();
    }

    private void downLoadFile(String downLoadUrl, AppBean mAppBean) {
        FileDownloadRequestEntity entity = new FileDownloadRequestEntity();
        entity.setUrl(downLoadUrl);
        // The file name is the last "/" segment of the URL: ".../img/a.png" saves as "a.png" in a
        // fixed folder under the external storage root.
        String[] split = downLoadUrl.split("/");
        entity.setDestDir(Environment.getExternalStorageDirectory() + File.separator + "com.syvanix.smartcity_peotrusdata");
        entity.setFileName(split[split.length - 1]);
        // This observer only logs download progress and outcome; saving happens in onNext below.
        FileDownLoadObserver observer = new FileDownLoadObserver() {
            @Override
            public void onDownLoadSuccess(Object o) {

                KLog.d("==============onDownLoadSuccess");
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                KLog.d("==============onDownLoadFail");
            }

            @Override
            public void onProgress(int progress, long total) {
                KLog.d("==============onProgress::" + progress);
            }
        };
        FileDownLoadUseCase fileDownLoadUseCase = new FileDownLoadUseCase(new SetRepositoyImp(), observer);
        fileDownLoadUseCase.subscribe(new rx.Observer<File>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(File s) {
                KLog.d("==============onDownSuccess::" + s.getAbsolutePath());
                // The stored advert now points at the local file path; on error nothing is saved,
                // so the previous advert data remains.
                mAppBean.setImageUrl(s.getAbsolutePath());
                PreferenceUtils.putString("welcome_advert_data", GsonSerializerHelper.getInstance().serialize(mAppBean, AppBean.class));
            }
        }, entity);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // String commands select tabs by position, 1 for "open_look" and 3 for "open_gift",
        // counted in the sorted menu order rather than by href.
        if (arg instanceof String) {
            String type = (String) arg;
            switch (type) {
                case "open_look"://跳转到微服务
                    if (mBottomNavigationBar != null) {
                        mBottomNavigationBar.selectTab(1);
                    }
                    break;
                case "open_gift"://跳转到我的
                    if (mBottomNavigationBar != null) {
                        mBottomNavigationBar.selectTab(3);
                    }
                    break;
                default:
                    break;
            }
        } else if (arg instanceof Integer) {

            // Integers are unread counts: 0 hides the badge, 7 shows "7" and 150 shows "99+"; the
            // background turns red on the first count.
            mBadgeItem.setBackgroundColorResource(android.R.color.holo_red_light);
            int unReadMessageCount = (int) arg;
            if (unReadMessageCount == 0) {
                mBadgeItem.hide();
            } else if (unReadMessageCount > 99) {
                mBadgeItem.show().setText("99+");
            } else {
                mBadgeItem.show().setText(unReadMessageCount + "");
            }
        }
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    })
    void doRecogNeedsPermission() {
        // Runs only after all five permissions are granted; a recognised result is only logged.
        mAudioDialog = new AudioDialog(HomeActivity.this, new AudioDialog.OnListener() {
            @Override
            public void onSuccess(String content, String requestText) {
                KLog.d(TAG, content);
            }

            @Override
            public void onFail() {

            }
        });
        mAudioDialog.show();
    }

    @OnShowRationale({Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogShowRationale(final PermissionRequest request) {
        // PermissionTipUtils receives the request and decides whether to proceed or cancel the
        // permission prompt.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnNeverAskAgain() {
        // Never-ask-again and plain denial show the same permission tip toast.
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MODIFY_AUDIO_SETTINGS})
    void recogOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void doStoreImageNeedsPermission() {
        // The X5 setup and version check run only once storage permissions are granted; the
        // version request is made nowhere else in this screen.
        AppApplication.getAppApplication().initX5();
        getPresenter().getVersion();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void downLoadFilePermission(String downLoadUrl, AppBean mAppBean) {
        // The dispatcher keeps both arguments and passes them on after the grant.
        downLoadFile(downLoadUrl,mAppBean);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void ACacheShowRationale(final PermissionRequest request) {
        // Same rationale handling as for the voice permissions, used by both storage-gated
        // methods.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void ACacheOnNeverAskAgain() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void ACacheOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the grant results to the dispatcher is what makes the @NeedsPermission
        // methods run after the user answers the system prompt.
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onMourn(MournResponseEntity entity) {
        // Gray flag 1 applies a zero-saturation color matrix to a hardware layer on the decor
        // view, turning the whole window grayscale; any other value leaves colors as they are.
        if (entity.getGrayFlag() == 1) {
            Paint p = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            p.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, p);

        }
    }

    /**
     * 版本更新对话框
     */
    private DownLoadDialog downLoadDialog;

    @Override
    public void onDoUpdate(final AppUpdateBean mAppUpdateBean) {
        // Kept so onDestroy can tell whether this update is forced.
        this.appUpdateBean = mAppUpdateBean;
        downLoadDialog = new DownLoadDialog(HomeActivity.this, mAppUpdateBean, new DownLoadDialog.OnUpdateClick() {
            @Override
            public void setUpdate(final NumberProgressBar mProgressBar) {

                mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                    @Override
                    public void update(int soFarBytes, int totalBytes) {
                        // A total of 0 cancels the download and closes the dialog, which also
                        // keeps the division below from dividing by zero.
                        if (totalBytes == 0) {
                            mDownloadManager.cancel();
                            downLoadDialog.dismiss();
                        } else {
                            //下载进度除以总大小，获得到底百分几的进度条
                            int pro = new BigDecimal(soFarBytes)
                                    .divide(new BigDecimal(totalBytes), 2, RoundingMode.DOWN)
                                    .multiply(new BigDecimal(100)).intValue();
                            mProgressBar.setProgress(pro);
                            if (pro == 100) {
                                // At 100 the dialog changes its button so the user can install.
                                downLoadDialog.changeBtn();
                            }
                        }
                    }
                });
                mDownloadManager.downloadApk(mAppUpdateBean.getUpdateUrl(), mAppUpdateBean.getUpdateTitle(), mAppUpdateBean.getUpdateInfo());
            }

            @Override
            public void onDoInstall() {

                // Installs the downloaded APK through the download manager.
                mDownloadManager.doInstall(HomeActivity.this);
            }
        });
        // The dialog appears when the manager allows it; otherwise only a forced update still
        // shows it.
        if (mDownloadManager.isCanShowDownLoad()) {
            downLoadDialog.show();
        } else {
            if (mAppUpdateBean.isConstraint()) {
                downLoadDialog.show();
            }
        }
    }
}
