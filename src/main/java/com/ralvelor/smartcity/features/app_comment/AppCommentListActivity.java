/*
 * Shows one app's rating header and a paged comment list, and lets the user like comments, post a
 * rated comment with optional compressed photos, call the app's phone number and open the app.
 * initializeViewsAndData reads the "appBean" extra, builds the list and header, and asks the
 * presenter for the app info and page 1 of comments. The presenter answers through the
 * IAppCommentListView callbacks, and those callbacks rebuild or patch mModelList, the adapter's
 * backing list. mPageNum is shared by load-more, refresh and publish, and onLoadSuccess reads it
 * to decide whether to clear the list. Photo picking is gated by the PermissionsDispatcher class
 * generated from the annotated methods at the end.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UseAppUseCase;
import com.ralvelor.platform.uikit.slike.BitmapProviderFactory;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.app_comment.adapter.AppCommentAdapter;
import com.ralvelor.smartcity.features.app_comment.adapter.MultileAppCommentItem;
import com.ralvelor.smartcity.features.app_comment.presenter.AppCommentListPresenter;
import com.ralvelor.smartcity.features.app_comment.view.IAppCommentListView;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CommentDialog;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Describe ： 应用评论
 */
@Route(path = "/ui/app_comment_List")
@RuntimePermissions
public class AppCommentListActivity extends BaseMvpActivity<IAppCommentListView, AppCommentListPresenter> implements IAppCommentListView {

    /**
     * Hidden in initializeViewsAndData; like taps on comment rows arrive through the adapter's
     * child-click listener, which checks for this same id.
     */
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rtv_comment)
    RoundTextView rtv_comment;
    //头部
    SimpleRatingBar ratingBar;
    /**
     * These header views, and ratingBar above, are not bound by BindView because they live in the
     * separately inflated header layout; they stay null until initHeaderView assigns them.
     */
    RoundTextView rtv_come_in;
    ImageView iv_app_icon;
    TextView tv_app_name;
    TextView tv_score;
    TextView tv_num;
    TextView tv_app_info_title;
    RelativeLayout rl_phone;
    ImageView iv_phone;
    /**
     * Overlay that plays the like animation; onDoLikeSuccess launches it at coordinates relative
     * to this layout.
     */
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;
    /**
     * Created lazily by showLoading and then reused.
     */
    private SweetAlertDialog mSweetAlertDialog;
    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;
    private AppCommentAdapter mAdapter;
    /**
     * Rows with item type 0 are section titles and rows with type 1 carry a comment bean; adapter
     * positions are used directly as indexes into this list.
     */
    private List<MultileAppCommentItem> mModelList = new ArrayList<>();
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * Page number starting at 1; load-more increments it, while refresh and publishSuccess reset
     * it to 1.
     */
    private int mPageNum = 1;
    /**
     * Like button most recently tapped, kept as the start point of the like animation.
     */
    private View clickView;
    AppBean mAppBean;
    /**
     * Latest app info; recordUseApp reads its user count to bump the header label.
     */
    private AppCommentInfoResponseEntity responseEntity;
    /**
     * Kept because the info request and page 1 can return in either order.
     */
    private String commentNo;
    private MultileAppCommentItem allCommentTitle;
    private String photoDirPath = "smart_city";
    /**
     * Distinguishes the photo picker result from request codes 1000 (reply screen) and 1001 in
     * onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE = 2018;
    /**
     * Set in picClick before the permission request, because doACacheNeedsPermission and
     * onActivityResult both read it.
     */
    private BGASortableNinePhotoLayout momentAddPhotos;
    /**
     * Kept so publishSuccess can close the dialog that sent the comment.
     */
    private CommentDialog commentDialog;

    @Override
    public AppCommentListPresenter createPrenter() {
        return new AppCommentListPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_app_comment;
    }

    @Override
    protected void initializeViewsAndData() {
        // mAppBean must be read before initUI, since initHeaderView uses it. initUI must run
        // before the presenter calls, since their callbacks write into the header views.
        provideNormalToobar();
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(this));
        mAppBean = (AppBean) getIntent().getExtras().getSerializable("appBean");
        setTitle(mAppBean.getAppName());
        getToolbarHelper().enableBack(this);
        tv_zan.setVisibility(View.GONE);
        initUI();
        // The two requests are independent. onLoadInfo and onLoadSuccess can arrive in either
        // order.
        getPresenter().getCommentInfo(mAppBean.getAppId());
        getPresenter().getCommentData(mAppBean.getAppId(), mPageNum);

    }

    /**
     * Set only when the info carries a phone; while it is empty, tapping rl_phone does nothing.
     */
    private String phoneNum;

    @Override
    protected void dealClickAction(View v) {
        // All three views are registered by setSomeOnClickListeners at the end of initUI.
        switch (v.getId()) {
            case R.id.rtv_come_in:
                // Awards the points rule, opens the app through H5SkipInterceptor, then records
                // the use for this app.
                new JiFenUtils().setUserPoints(PointRulesBean.getGovernmentBean().getRuleId(), mAppBean.getAppId(), null);
                new H5SkipInterceptor(this).interceptorComment(mAppBean);
                recordUseApp();
                break;
            case R.id.rl_phone:
                if (!TextUtils.isEmpty(phoneNum)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum)));
                }
                break;
            case R.id.rtv_comment:
                // A new dialog is built on each tap. picClick keeps the dialog's photo grid and
                // asks for permissions, and pushClick sends the comment.
                commentDialog = new CommentDialog(this, true, false, new CommentDialog.ICommentListener() {
                    @Override
                    public void picClick(BGASortableNinePhotoLayout sortableNinePhotoLayout) {
                        momentAddPhotos = sortableNinePhotoLayout;
                        AppCommentListActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(AppCommentListActivity.this);
                    }

                    @Override
                    public void pushClick(ArrayList<String> images, String content, String userScore) {
                        showLoading();
                        AppCommentInsertRequestEntity requestEntity = new AppCommentInsertRequestEntity();
                        requestEntity.setAppId(mAppBean.getAppId());
                        requestEntity.setAppType("1");
                        requestEntity.setContent(content);
                        requestEntity.setUserScore(userScore);
                        // With images, each one is compressed first and the upload starts once all
                        // are done; without images, the text comment is published directly.
                        if (images.size() > 0) {
                            List<File> fileList = new ArrayList<>();
                            // Each onSuccess adds one file, and the upload runs when the count
                            // reaches totalCount; for 3 images it runs after the third success.
                            // After an onError the list cannot reach totalCount, so no upload
                            // starts.
                            int totalCount = images.size();
                            //压缩图片
                            Luban.with(AppCommentListActivity.this)
                                    .load(images).ignoreBy(100)
                                    .setTargetDir(AppConstans.FilePath.getImageCacheFile(AppCommentListActivity.this).getPath())
                                    .filter(new CompressionPredicate() {
                                        @Override
                                        public boolean apply(String path) {
                                            // Returning false, for an empty path or a path ending
                                            // in ".gif" in any letter case, keeps that image out
                                            // of compression.
                                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() { //设置回调
                                        @Override
                                        public void onStart() {
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // Logs whether the callback runs on the main thread.
                                            KLog.d("=====this looper1::" + (Looper.myLooper() == Looper.getMainLooper()));
                                            fileList.add(file);
                                            if (fileList.size() == totalCount) {
                                                getPresenter().uploadFile(fileList, requestEntity);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // The toast asks the user to pick the images again,
                                            // and the loading dialog is closed.
                                            ActivityUtils.toast(AppCommentListActivity.this, "图片错误，重新选中");
                                            dismissLoading();
                                        }
                                    }).launch();    //启动压缩

                        } else {
                            getPresenter().publishMessage(requestEntity);
                        }
                    }
                });
                commentDialog.show();
                break;
        }


    }

    //记录使用应用
    private void recordUseApp() {
        // Reports app use at most once per app on this device, and only when a token and user info
        // are present.
        String token = PreferenceUtils.getString(DomainConstants.TOKEN);
        if (TextUtils.isEmpty(token) || PersonInfoUtil.getUserInfo() == null)
            return;
        String usedAppIds = PreferenceUtils.getString("useapp");
        // The stored value has the form "12,34,". Prefixing a comma gives ",12,34,", so searching
        // for ",34," matches whole ids only; "4" does not match "34".
        if (("," + usedAppIds).contains("," + mAppBean.getAppId() + ",")) {
            return;
        }
        AppCommentInfoRequestEntity requestEntity = new AppCommentInfoRequestEntity();
        requestEntity.setAppId(mAppBean.getAppId());
        UseAppUseCase useAppUseCase = new UseAppUseCase(new UserRepositoyImp());
        useAppUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> value) {
                // Reread on success rather than reusing the earlier value, then the id and a
                // trailing comma are appended, e.g. "12," becomes "12,34,".
                String usedAppIds = PreferenceUtils.getString("useapp");
                PreferenceUtils.putString("useapp", usedAppIds + mAppBean.getAppId() + ",");
                if (responseEntity == null) {
                    return;
                }
                String userNo = responseEntity.getUserNo();
                // Shows the info's user count plus one, e.g. "41" becomes "42人在用"; a count that
                // fails to parse leaves the label unchanged.
                try {
                    int num = Integer.parseInt(userNo) + 1;
                    tv_num.setText(num + "人在用");
                } catch (Exception e) {
                }

            }
        }, requestEntity);
    }

    private void initEmpty() {
        // Gives the empty view its content height and full width. With setHeaderAndEmpty(true) it
        // is shown under the header instead of filling the list.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmptyViewUtils.getEmptyView().getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mEmptyViewUtils.getEmptyView().setLayoutParams(layoutParams);
    }

    private void initUI() {

        mEmptyViewUtils = new EmptyViewUtils(this, null);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page only; onLoadSuccess appends it because mPageNum is no
                // longer 1.
                mPageNum++;
                getPresenter().getCommentData(mAppBean.getAppId(), mPageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads both the header info and page 1.
                mPageNum = 1;
                getPresenter().getCommentInfo(mAppBean.getAppId());
                getPresenter().getCommentData(mAppBean.getAppId(), mPageNum);
            }
        });
        mAdapter = new AppCommentAdapter(mModelList);
        mAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        // Keeps the header visible while the empty view is shown.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.bindToRecyclerView(mRecylerView);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //头部
        initHeaderView();
        //-----事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title rows (type 0) carry no bean and are not clickable.
                if (mModelList.get(position).getItemType() == 0) {
                    return;
                }
                // Opens the reply screen with request code 1000; onActivityResult copies the
                // returned reply and like state back into the list.
                ARouter.getInstance()
                        .build("/ui/replay")
                        .withTransition(R.anim.slide_bottom_in, R.anim.anim_silent)
                        .withSerializable("currentItem", mModelList.get(position).getBean())
                        .withInt("currentPosition", position)
                        .withInt("from", ReplayActivity.FROM_COMMENTLIST)
                        .navigation(AppCommentListActivity.this, 1000);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                //点赞
                if (view.getId() == R.id.tv_zan) {
                    // Stored so onDoLikeSuccess can start the animation from this button.
                    clickView = view;
                    AppCommentListResponseEntity.DataBean bean = mModelList.get(position).getBean();
                    // Sends the opposite of the current state: isLike "0" sends "1" (like),
                    // anything else sends "0". The position is passed through to onDoLikeSuccess.
                    getPresenter().doLikeComment(AppLikeRequestEntity.COMMENTTYPE_COMMENT, bean.getCommentId(), "0".equals(bean.getIsLike()) ? "1" : "0", position);
                }
            }
        });
        // Must run after initHeaderView, which creates rtv_come_in and rl_phone.
        setSomeOnClickListeners(rtv_come_in, rl_phone, rtv_comment);
    }

    private void initHeaderView() {
        // Needs mAdapter to exist already, because the view is added to it as a header below.
        View view = LayoutInflater.from(this).inflate(R.layout.header_app_comment, null);
        ratingBar = (SimpleRatingBar) view.findViewById(R.id.rb_starts);
        rtv_come_in = (RoundTextView) view.findViewById(R.id.rtv_come_in);
        iv_app_icon = (ImageView) view.findViewById(R.id.iv_app_icon);
        tv_app_name = (TextView) view.findViewById(R.id.tv_app_name);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_num = (TextView) view.findViewById(R.id.tv_num);
        tv_app_info_title = (TextView) view.findViewById(R.id.tv_app_info_title);
        rl_phone = (RelativeLayout) view.findViewById(R.id.rl_phone);
        iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
        tv_app_name.setText(mAppBean.getAppName());
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_app_default);
        // The placeholder is shown while the icon loads.
        Glide.with(this).load(mAppBean.getAppIconId()).apply(options).into(iv_app_icon);
        mAdapter.addHeaderView(view);
    }

    //----------------------interface
    @Override
    public void onLoadInfo(AppCommentInfoResponseEntity info) {
        // Kept for recordUseApp; the header labels and stars are filled from the score and user
        // count.
        this.responseEntity = info;
        tv_score.setText("综合评分：" + info.getAppScore());
        tv_num.setText(info.getUserNo() + "人在用");
        ratingBar.setRating(info.getAppScore());
        // Without a phone number the icon is hidden and phoneNum keeps its previous value.
        if (TextUtils.isEmpty(info.getAppPhone())) {
            iv_phone.setVisibility(View.GONE);
        } else {
            iv_phone.setVisibility(View.VISIBLE);
            phoneNum = info.getAppPhone();
        }
        // The "全部评论" title takes the stored commentNo, and is updated here if page 1 was built first.
        commentNo = info.getCommentNo();
        if (allCommentTitle != null) {
            allCommentTitle.setCommentNo(commentNo);
            mAdapter.notifyDataSetChanged();
        }
        // Falls back to the app name when the info has no description.
        tv_app_info_title.setText(TextUtils.isEmpty(info.getAppDesc()) ? mAppBean.getAppName() : info.getAppDesc());
    }

    @Override
    public void onLoadSuccess(AppCommentListResponseEntity entity) {
        // Page 1 rebuilds the list as the hot title and hot rows, the "全部评论" title, then the
        // comments. For example, 2 hots and 10 comments give 1 + 2 + 1 + 10 = 14 rows.
        if (mPageNum == 1) {
            mModelList.clear();
            addHotList(entity.getHots());
            addAllCommentTitle(entity.getData());
        }
        addDataList(entity.getData());
        mAdapter.notifyDataSetChanged();
        // A page with fewer than 10 comments ends load-more, e.g. a page of 7.
        if (entity.getData().size() < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The empty view appears only when page 1 has no comments, even if hot comments were
        // added.
        if (mPageNum == 1 && entity.getData().size() == 0) {
            initEmpty();
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_GOVERNMENT, null);
        }
    }

    private void addAllCommentTitle(List<AppCommentListResponseEntity.DataBean> data) {
        // The title is added only when page 1 has comments. commentNo may still be null here, and
        // onLoadInfo fills it in later.
        if (data.size() > 0) {
            MultileAppCommentItem item = new MultileAppCommentItem();
            item.setText("全部评论");
            item.setItemType(0);
            item.setCommentNo(commentNo);
            allCommentTitle = item;
            mModelList.add(item);
        }
    }

    private void addHotList(List<AppCommentListResponseEntity.DataBean> hots) {
        // No hot title is added when there are no hot comments.
        if (hots.size() == 0) return;
        MultileAppCommentItem item = new MultileAppCommentItem();
        item.setText("热门评论");
        item.setItemType(0);
        mModelList.add(item);

        for (AppCommentListResponseEntity.DataBean bean : hots) {
            MultileAppCommentItem commentItem = new MultileAppCommentItem();
            commentItem.setItemType(1);
            commentItem.setBean(bean);
            mModelList.add(commentItem);
        }

    }

    /**
     * Appends comment rows (type 1) after the existing rows; it never clears the list.
     */
    private void addDataList(List<AppCommentListResponseEntity.DataBean> beans) {
        for (AppCommentListResponseEntity.DataBean bean : beans) {
            MultileAppCommentItem commentItem = new MultileAppCommentItem();
            commentItem.setItemType(1);
            commentItem.setBean(bean);
            mModelList.add(commentItem);
        }

    }

    @Override
    public void onfinishLoading() {
        // Both are called, whichever action started the load.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onNetError() {
        initEmpty();
        // The retry click calls autoRefresh, which runs onRefresh and reloads the info and page 1.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
                try {
                    // Click tracking; any Throwable it throws is swallowed so the retry still
                    // works.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // Reuses one progress dialog and does not show it twice.
        if (mSweetAlertDialog == null)
            mSweetAlertDialog = new SweetAlertDialog(AppCommentListActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mSweetAlertDialog != null)
            mSweetAlertDialog.dismiss();
    }

    @Override
    public void publishSuccess(String msg) {
        // Reloads page 1 of the comments so the new comment can appear; the header info is not
        // refetched.
        commentDialog.dismiss();
        CustomToast.showToast(this, msg);
        mPageNum = 1;
        getPresenter().getCommentData(mAppBean.getAppId(), mPageNum);
    }


    @Override
    public void onDoLikeSuccess(int position, String commentId, String type) {
        // The new count comes from the tapped row: type "0" (unlike) subtracts one and anything
        // else adds one.
        String likeNo = mModelList.get(position).getBean().getLikeNo();
        int likeNum = Integer.parseInt(likeNo);

        if ("0".equals(type)) {
            likeNum--;
        } else {
            likeNum++;
            if (clickView != null) {
                int[] location = new int[2];
                int[] linearLocation = new int[2];


                clickView.getLocationOnScreen(location);
                superLikeLayout.getLocationOnScreen(linearLocation);

                // The animation starts one view-width left of the button, at its vertical middle
                // relative to the overlay. For a button at screen (500, 900) sized 60×40 and an
                // overlay top at 200, this gives x = 440 and y = 900 - 200 - 20 = 680.
                int x = location[0] - clickView.getWidth();
                int y = location[1] - linearLocation[1] - clickView.getHeight()/2;
                superLikeLayout.launch(x,y);
            }
        }

        // The same comment can appear both as a hot row and in the full list, so every row with
        // this commentId is updated.
        for (MultileAppCommentItem item : mModelList) {
            if (item.getBean() != null && commentId.equals(item.getBean().getCommentId())) {
                item.getBean().setLikeNo(likeNum + "");
                item.getBean().setIsLike(type);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request 1001 triggers a full refresh.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            mRefreshLayout.autoRefresh();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            // Adds the picked photos to the grid kept from picClick and makes it visible.
            momentAddPhotos.setVisibility(View.VISIBLE);
            momentAddPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        }
        //回复
        else if (resultCode == ReplayActivity.RESULT_CODE_REPLY && requestCode == 1000 && data != null) {
            // The returned position finds the commentId, and then reply count and like state are
            // copied to every row with that id.
            int currentPosition = data.getIntExtra("currentPosition", 0);
            AppCommentListResponseEntity.DataBean currentItem = (AppCommentListResponseEntity.DataBean) data.getSerializableExtra("currentItem");
            String commentId = mModelList.get(currentPosition).getBean().getCommentId();
            for (MultileAppCommentItem item : mModelList) {
                if (item.getBean() != null && commentId.equals(item.getBean().getCommentId())) {
                    item.getBean().setReplyNo(currentItem.getReplyNo());
                    item.getBean().setIsLike(currentItem.getIsLike());
                    item.getBean().setLikeNo(currentItem.getLikeNo());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 设置拍照和内存权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        // The picker allows only the free slots; a grid with 9 slots already holding 3 photos lets
        // the user pick 6 more.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(momentAddPhotos.getMaxItemCount() - momentAddPhotos.getItemCount()) // 当前还可选择多少张图片
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), REQUEST_CODE_CHOOSE);
    }


    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(final PermissionRequest request) {
        // Shown before the system permission prompt; the request object lets the tip proceed or
        // cancel.
        PermissionTipUtils.showTips(AppCommentListActivity.this, request);
    }


    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        // Shown when the user has chosen never to be asked again for these permissions.
        ActivityUtils.toast(AppCommentListActivity.this, getResources().getString(R.string.tip_permisson));
    }


    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        // Shown when the user denies the permissions this time.
        ActivityUtils.toast(AppCommentListActivity.this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls doACacheNeedsPermission or
        // the denied or never-ask handler.
        AppCommentListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
