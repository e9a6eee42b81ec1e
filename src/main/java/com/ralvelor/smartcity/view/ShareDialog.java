/*
 * Bottom-anchored share dialog that lets the user pick a target platform and passes the share
 * content to ShareSDK's OnekeyShare. The constructor fixes a type. For NORMAL and H5, showDialog
 * first fetches topic, content, link and icon from the backend and only then shows the dialog;
 * DSBRIDGE and SHARELIFE show at once and read their content from the FunctionRequestModel. A
 * click on a platform row stores that platform's name in the shared platform field, and share()
 * then picks the content source and launches the share. The refresh, report and shortcut rows hand
 * off to H5ShareListener, and every handled row dismisses the dialog.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ShareInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.ShareInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.ShareInfoUseCase;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseObserver;

import java.io.File;
import java.util.HashMap;

/**
 * Implements View.OnClickListener so one onClick can route every row that initView registers.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Option rows bound in initView. Their default visibility comes from the layout, and initView
     * changes only some of them by type.
     */
    private LinearLayout ll_qqzone, ll_qqfriends, ll_weibo, ll_dingding,
            ll_refresh, ll_report, ll_shortcut;
    private LinearLayout ll_circle, ll_wechatfriends;

    private int type;//分享类型1-普通/2-h5/3-dsbridge/4-生活圈
    private Context context;
    /**
     * Empty by default, so the TextUtils.isEmpty checks skip setAppId when no app id was passed
     * in.
     */
    private String appId = "";
    private String appIcon;
    private String appName;

    /**
     * Platform name set by the last platform-row click, and null before any click. Both showShare
     * and showShareImage read it, so it has to be set before either runs.
     */
    private String platform;
    /**
     * Together with content, link and icon, this is filled only by showDialog's response handler
     * for NORMAL and H5, and share() reads these fields for those types.
     */
    private String topic;
    private String content;
    private String link;
    private String icon;

    private File imageFile;
    private String inviteCode = "";

    /**
     * Given to OnekeyShare as the result callback. Whichever of setPlatformActionListener or
     * setH5ShareListener runs last decides its value.
     */
    private PlatformActionListener platformActionListener;

    private String appUrl;
    /**
     * Only for H5: when set and an H5ShareListener exists, a platform click asks the listener for
     * a poster image instead of sharing a link.
     */
    private boolean isNeedPrintShare;//邀请码活码分享
    private boolean isNeedShortCut;//是否需要添加快捷方式

    private H5ShareListener h5ShareListener;

    /**
     * Hooks for the H5 host. The first four run for non-platform actions or poster sharing, and
     * the last three receive forwarded share results.
     */
    public interface H5ShareListener {
        void onRefresh();//刷新

        void onReportClick();//举报

        void setShortcut();//设置快捷方式

        /**
         * The dialog is passed in so the listener can call showShareImage, which uses the platform
         * the user just picked.
         */
        void shareImage(ShareDialog shareDialog);//分享海报

        void onComplete(Platform platform, int action, HashMap<String, Object> hashMap);

        void onError(Platform platform, int action, Throwable throwable);

        void onCancel(Platform platform, int action);
    }

    /**
     * Set only by the second constructor, and read by share() for the DSBRIDGE and SHARELIFE
     * types.
     */
    private FunctionRequestModel requestModel;

    @IntDef({Type.NORMAL, Type.H5, Type.DSBRIDGE, Type.SHARELIFE})
    public @interface Type {
        int NORMAL = 1;//默认,获取后台的分享信息
        int H5 = 2;//h5分享
        int DSBRIDGE = 3;//dsbridge分享
        int SHARELIFE = 4;//分享生活圈
    }

    /**
     * Each constructor calls changeDialog, so the window layout is already set before the dialog
     * is first shown.
     */
    public ShareDialog(@NonNull Context context, @Type int type) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.type = type;
        changeDialog();
    }

    public ShareDialog(@NonNull Context context, @Type int type, FunctionRequestModel requestModel) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.type = type;
        this.requestModel = requestModel;
        changeDialog();
    }

    /**
     * H5 constructor that carries the app identity, the poster-share flag and the shortcut flag.
     */
    public ShareDialog(@NonNull Context context, @Type int type, String appName, String appIcon,
                       String appId, String appUrl, boolean isNeedPrintShare, boolean isNeedShortCut) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.type = type;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appId = appId;
        this.appUrl = appUrl;
        this.isNeedPrintShare = isNeedPrintShare;
        this.isNeedShortCut = isNeedShortCut;
        changeDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById only finds views once
        // content exists.
        setContentView(R.layout.dialog_share);
        initView();
    }

    /**
     * Binds the rows, routes their clicks to onClick, then adjusts row visibility by type.
     */
    private void initView() {
        ll_qqzone = (LinearLayout) findViewById(R.id.ll_qqzone);
        ll_qqfriends = (LinearLayout) findViewById(R.id.ll_qqfriends);
        ll_weibo = (LinearLayout) findViewById(R.id.ll_weibo);
        ll_dingding = (LinearLayout) findViewById(R.id.ll_dingding);
        ll_refresh = (LinearLayout) findViewById(R.id.ll_refresh);
        ll_report = (LinearLayout) findViewById(R.id.ll_report);
        ll_shortcut = (LinearLayout) findViewById(R.id.ll_shortcut);
        ll_circle = (LinearLayout) findViewById(R.id.ll_circle);
        ll_wechatfriends = (LinearLayout) findViewById(R.id.ll_wechatfriends);

        ll_invite_code = (LinearLayout) findViewById(R.id.ll_invite_code);
        tv_invite_code = (TextView) findViewById(R.id.tv_invite_code);

        ll_qqzone.setOnClickListener(this);
        ll_qqfriends.setOnClickListener(this);
        ll_weibo.setOnClickListener(this);
        ll_dingding.setOnClickListener(this);
        ll_refresh.setOnClickListener(this);
        ll_report.setOnClickListener(this);
        ll_shortcut.setOnClickListener(this);
        ll_circle.setOnClickListener(this);
        ll_wechatfriends.setOnClickListener(this);

        //region Description 根据分享类型,判断是否显示刷新,快捷方式
        if (type == Type.NORMAL || type == Type.DSBRIDGE) {
            //默认或dsBridge
            ll_refresh.setVisibility(View.GONE);
            ll_shortcut.setVisibility(View.GONE);
        } else if (type == Type.H5) {
            //h5
            if (!isNeedShortCut) {
                // For H5 without a shortcut, only the shortcut row is hidden and refresh keeps its
                // layout default. For example, type H5 with isNeedShortCut false hides the
                // shortcut row only.
                ll_shortcut.setVisibility(View.GONE);
            } else {
                ll_refresh.setVisibility(View.VISIBLE);
                ll_shortcut.setVisibility(View.VISIBLE);
            }
        } else if (type == Type.SHARELIFE) {
            //生活圈
            ll_refresh.setVisibility(View.GONE);
            ll_shortcut.setVisibility(View.GONE);
            // SHARELIFE is the only type that forces the report row visible, while the other types
            // leave it as the layout defines.
            ll_report.setVisibility(View.VISIBLE);
        }
        //endregion
    }

    /**
     * desc: <br>配置dialog
     */
    private void changeDialog() {
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the full screen width,
        // pinned to the bottom edge.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    public void setH5ShareListener(H5ShareListener h5ShareListener) {
        this.h5ShareListener = h5ShareListener;
        // Replaces any listener set earlier with one that forwards to h5ShareListener. Calling
        // setPlatformActionListener after this would drop the forwarding.
        this.platformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // The field is read when the callback fires rather than captured at setup, and a
                // null check guards each forward.
                if (ShareDialog.this.h5ShareListener != null) {
                    ShareDialog.this.h5ShareListener.onComplete(platform, action, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (ShareDialog.this.h5ShareListener != null) {
                    ShareDialog.this.h5ShareListener.onError(platform, action, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (ShareDialog.this.h5ShareListener != null) {
                    ShareDialog.this.h5ShareListener.onCancel(platform, action);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Each platform case stores the name before share(), because showShare reads it from the
        // field. The dialog is dismissed after the share is launched.
        switch (v.getId()) {
            case R.id.ll_qqzone:
                platform = QZone.NAME;
                share();
                dismiss();
                break;
            case R.id.ll_qqfriends:
                platform = QQ.NAME;
                share();
                dismiss();
                break;
            case R.id.ll_weibo:
                platform = SinaWeibo.NAME;
                share();
                dismiss();
                break;
            case R.id.ll_dingding:
                platform = Dingding.NAME;
                share();
                dismiss();
                break;
            case R.id.ll_wechatfriends:
                platform = Wechat.NAME;
                share();
                dismiss();
                break;
            case R.id.ll_circle:
                platform = WechatMoments.NAME;
                share();
                dismiss();
                break;
            case R.id.ll_refresh:
                if (h5ShareListener != null) {
                    h5ShareListener.onRefresh();
                }
                dismiss();
                break;
            case R.id.ll_report:
                if (h5ShareListener != null) {
                    h5ShareListener.onReportClick();
                }
                dismiss();
                break;
            case R.id.ll_shortcut:
                if (h5ShareListener != null) {
                    h5ShareListener.setShortcut();
                }
                dismiss();
                break;
            default:
                break;
        }
        // Any Throwable from click tracking is caught and ignored, so it cannot break click
        // handling.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    /**
     * Chooses the content source for the platform that was just selected. For example, with type
     * H5, isNeedPrintShare true and a listener set, only shareImage runs. If the listener is null,
     * it falls through to a normal link share.
     */
    private void share() {
        if (type == Type.H5 && isNeedPrintShare && h5ShareListener != null) {
            h5ShareListener.shareImage(this);
            return;
        }

        // DSBRIDGE and SHARELIFE both take the title, text, site URL and image URL from
        // requestModel.
        if (type == Type.DSBRIDGE) {
            showShare(requestModel.getTitle(), requestModel.getText(),
                    requestModel.getSiteUrl(), requestModel.getImgUrl(),
                    context, platformActionListener);
        } else if (type == Type.SHARELIFE) {
            showShare(requestModel.getTitle(), requestModel.getText(),
                    requestModel.getSiteUrl(), requestModel.getImgUrl(),
                    context, platformActionListener);
        } else {
            // NORMAL and H5 use the fields that showDialog stored, and these stay null if the
            // dialog was shown without that fetch.
            showShare(topic, content, link, icon, context, platformActionListener);
        }
    }

    /**
     * desc: <br>分享入口
     */
    public void showShare() {
        // Without a stored token, it opens the login route and returns, and no request is made.
        String token = PreferenceUtils.getString(DomainConstants.TOKEN);
        if (TextUtils.isEmpty(token)) {
            ARouter.getInstance().build("/ui/login").navigation();
            return;
        }
        ShareInfoUseCase shareInfoUseCase = new ShareInfoUseCase(new UserRepositoyImp());
        ShareInfoRequestEntity requestEntity = new ShareInfoRequestEntity();
        // Same type mapping as showDialog: H5 sends "2" plus a non-empty appId, and every other
        // type sends "1".
        if (type == Type.H5) {
            requestEntity.setType("2");
            if (!TextUtils.isEmpty(appId)) {
                requestEntity.setAppId(appId);
            }
        } else {
            requestEntity.setType("1");
        }
        shareInfoUseCase.subscribe(new BaseObserver<BaseResponse<ShareInfoResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<ShareInfoResponseEntity> entity) {
                ShareInfoResponseEntity responseEntity = entity.getResult();
                // An empty result ends here quietly, with no share and no error shown.
                if (responseEntity == null) {
                    return;
                }
                // Shares straight from the response with the current platform field, without
                // storing the fields or showing the dialog.
                ShareDialog.this.showShare(responseEntity.getTopic(), responseEntity.getContent(),
                        responseEntity.getLink(), responseEntity.getIcon(),
                        context, platformActionListener);
            }
        }, requestEntity);
    }

    /**
     * desc: <br>执行分享<br>
     */
    private void showShare(String topic, String content, String link, String imageUrl, Context context, PlatformActionListener platformActionListener) {
        // Records an analytics event for the selected platform before building the share.
        new AnalySysEvent(context).doShareTypeClick(platform);
        // A new OnekeyShare is built on each call. Setting the platform sends the share straight
        // to that target rather than to the SDK's own platform picker.
        OnekeyShare oks = new OnekeyShare();
        //指定分享的平台 微信好友:Wechat.NAME, 微信朋友圈:WechatMoments.NAME,QQ好友:QQ.NAME, QQ空间:QZone.NAME, 钉钉好友:Dingding.NAME
        oks.setPlatform(platform);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享标题
        oks.setTitle(topic);
        //分享点击后跳转的地址，仅在人人网和QQ空间使用
        oks.setTitleUrl(link);
        //分享内容
        oks.setText(content);
        //分享网络图片，新浪微博分享网络图片需要通过审核后申请高级写入接口
        oks.setImageUrl(imageUrl);

        // The link is set as both the title URL and the page URL, so a tap on the shared item
        // opens the same address.
        oks.setUrl(link);

        //自定义分享内容
        oks.setComment("人民数保APP是全覆盖、全主题、全方位的一站式智能信息化城市生活服务");

        // The SDK reports complete, error or cancel through this listener, which may be the H5
        // forwarder or null.
        oks.setCallback(platformActionListener);

        //启动分享GUI
        oks.show(context);
    }

    /**
     * desc: <br>执行分享图片<br>
     *
     * @param context
     * @param imagePath
     */
    public void showShareImage(Context context, String imagePath) {
        // Shares a local image file to the current platform, with no title, URL, callback or
        // analytics event.
        OnekeyShare oks = new OnekeyShare();
        //指定分享的平台 微信好友:Wechat.NAME, 微信朋友圈:WechatMoments.NAME,QQ好友:QQ.NAME, QQ空间:QZone.NAME, 钉钉好友:Dingding.NAME
        oks.setPlatform(platform);
        // The text is a single space, not empty.
        oks.setText(" ");
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(imagePath);
        //启动分享GUI
        oks.show(context);
    }

    private LinearLayout ll_invite_code;
    private TextView tv_invite_code;

    /**
     * desc: <br>前置检查
     */
    public void showDialog() {
        // Pre-check before showing. DSBRIDGE and SHARELIFE already carry their content and show at
        // once, while NORMAL and H5 show only after a non-null backend result.
        if (type == Type.DSBRIDGE || type == Type.SHARELIFE) {
            show();
        } else {
            ShareInfoRequestEntity requestEntity = new ShareInfoRequestEntity();
            if (type == Type.NORMAL) {
                requestEntity.setType("1");
            } else if (type == Type.H5) {
                requestEntity.setType("2");
                if (!TextUtils.isEmpty(appId)) {
                    requestEntity.setAppId(appId);
                }
            }

            // The request is built from the type as described above, and the dialog stays hidden
            // until onNext succeeds.
            ShareInfoUseCase shareInfoUseCase = new ShareInfoUseCase(new UserRepositoyImp());
            shareInfoUseCase.subscribe(new BaseObserver<BaseResponse<ShareInfoResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<ShareInfoResponseEntity> entity) {
                    ShareInfoResponseEntity responseEntity = entity.getResult();
                    if (responseEntity == null) {
                        return;
                    }
                    // Stores the fields before show(), so a later platform click in share() reads
                    // this response's values.
                    topic = responseEntity.getTopic();
                    content = responseEntity.getContent();
                    link = responseEntity.getLink();
                    icon = responseEntity.getIcon();
                    ShareDialog.this.show();
                }
            }, requestEntity);
        }
    }
}
