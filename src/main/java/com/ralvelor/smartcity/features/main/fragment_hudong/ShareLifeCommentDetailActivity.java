/*
 * Shows one shared-life post as a list header above its paged comments. The user can like, comment
 * on, share, report or delete the post, and can like, open or delete its comments. The entry
 * extras decide how the screen starts: a passed bean is shown at once, otherwise the post is
 * fetched by id and initHeaderData builds the header later. The presenter issues the requests and
 * answers through the view callbacks here, which rewrite mCommentList (section titles plus comment
 * rows) and bean, then refresh the adapter. On back, list callers receive the updated bean with
 * its list position.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.sharesdk.framework.Platform;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicShareResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.uikit.slike.BitmapProviderFactory;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.app_comment.ReplayActivity;
import com.ralvelor.smartcity.features.app_comment.adapter.AppCommentAdapter;
import com.ralvelor.smartcity.features.app_comment.adapter.MultileAppCommentItem;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.ShareLifeCommentDetailPresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IShareLifeCommentDetailView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.ShareUtils;
import com.ralvelor.smartcity.utils.TimeUtils;
import com.ralvelor.smartcity.view.CommentDialog;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;
import com.ralvelor.smartcity.view.ShareDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
@Route(path = "/ui/share_life_comment_detail")
public class ShareLifeCommentDetailActivity
        extends BaseMvpActivity<IShareLifeCommentDetailView, ShareLifeCommentDetailPresenter>
        implements IShareLifeCommentDetailView {

    /**
     * Request code for the reply screen opened from a comment row. Its result is handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SHARELIFE_DETAIL = 1000;
    /**
     * Result code set in onBackPressed when the updated post goes back to a list caller.
     */
    public static final int RESULT_CODE_SHARELIF_DETAIL = 1001;
    /**
     * With 10, 13, 15 or 16 the caller passes a full rowsbean. Any other value loads the post by
     * id first.
     */
    public static final int FROM_SHARELIFLIST = 10;

    /**
     * Values 11 and 12 take the load-by-id path in initializeViewsAndData. 12 is also one of the
     * sources that get a result back on exit.
     */
    public static final int FROM_MESSAGELIST = 11;
    public static final int FROM_MY_COMMENT_LIKE = 12;//个人评论列表
    public static final int FROM_SHARELIFLIST_ACTIVITY = 13;
    public static final int FROM_SHARELIFLIST_FRAGMENT_MY = 15; //互动-我的-发布的动态
    public static final int FROM_SHARELIFLIST_FRAGMENT_SEARCH = 16; //互动-我的-搜索的动态

    @BindView(R.id.rtv_comment)
    RoundTextView rtv_comment;
    /**
     * Kept so publishSuccess can dismiss the dialog that sent the comment.
     */
    private CommentDialog commentDialog;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    /**
     * The header views below stay null until initHeaderView inflates the header, which needs a
     * non-null bean.
     */
    private TextView tv_detail_zan;
    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_data;
    private TextView tv_content;
    private TextView tv_address;
    private TextView tv_delete_detail;

    private BGASortableNinePhotoLayout bGANinePhotoLayout;
    /**
     * Photo grid inside the open comment dialog. It is set by picClick and filled from the picker
     * result.
     */
    private BGASortableNinePhotoLayout momentAddPhotos;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_right_image_btn)
    ImageButton toolbar_right_image_btn;
    private AppCommentAdapter mCommentListAdapter;
    /**
     * Rows of type 0 are section titles that carry only text. Rows of type 2 carry a comment bean.
     */
    private List<MultileAppCommentItem> mCommentList;//总的评论列表：热门、全量
    /**
     * Copy of page 1's hot comments, cleared and refilled on each page-1 load.
     */
    private List<AppCommentListResponseEntity.DataBean> hotList = new ArrayList<>();//热门list
    private SweetAlertDialog mSweetAlertDialog;//网络数据请求弹窗
    private EmptyViewUtils mEmptyViewUtils;//空页面
    /**
     * Page most recently requested. onLoadSuccess treats 1 as a fresh load that rebuilds the list.
     */
    private int mPageNum = 1;
    /**
     * Last page that loaded successfully. Load-more asks for the page after it.
     */
    private int mLoadedPageNum = 1;

    /**
     * Layer that plays the like animation, placed from clickView's position.
     */
    @BindView(R.id.super_like_layout)
    SuperLikeLayout superLikeLayout;

    /**
     * 由哪些页面跳转过来
     * 通过此参数来判断调用那个请求，从而适配评论点赞等后台接口
     * <p>
     * 10 分享生活  SHARELIFLIST
     */
    @Autowired(name = "from")
    int from;
    /**
     * 当由分享动态列表跳转至此类型所属的字段
     */
    @Autowired(name = "rowsbean")
    TakePicResponseEntiy.RowsBean bean;
    /**
     * 当点赞成功后，用此字段回传详情所更新的状态
     */
    @Autowired(name = "currentPosition")
    int currentPosition;

    /**
     * 当由其他模块进入详情页，传入此字段
     */
    @Autowired(name = "id")
    String id;
    /**
     * 打开详情页传入的，比如我的评论列表，该评论所属ID
     * 点击后，我的评论列表需要更新到被点赞的状态
     */
    @Autowired(name = "fromId")
    String fromId;

    /**
     * 被点击的View
     */
    private View clickView;
    /**
     * Folder under external storage where the photo picker saves camera shots.
     */
    private String photoDirPath = "smart_city";
    /**
     * Request code for the photo picker started from the comment dialog.
     */
    private final int REQUEST_CODE_CHOOSE = 2018;

    /**
     * Shows the tinted share button only when auditStatus is "1". For other statuses, or with no
     * bean yet, the button is left as it is. initHeaderData calls this again once a fetched post
     * arrives.
     */
    private void initTitle() {
        if (bean != null && "1".equals(bean.getAuditStatus())) {
            toolbar_right_image_btn.setImageResource(R.drawable.ic_sharelife_detail_share);
            toolbar_right_image_btn.setVisibility(View.VISIBLE);
            toolbar_right_image_btn.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_toolbar_title)));
        }
    }

    @Override
    public void onBackPressed() {
        // Sources 10, 12, 15 and 16 expect the updated post back. 11 and 13 just close.
        if (from == FROM_SHARELIFLIST || from == FROM_MY_COMMENT_LIKE || from == FROM_SHARELIFLIST_FRAGMENT_MY || from == FROM_SHARELIFLIST_FRAGMENT_SEARCH) {
            // fromId names a comment the caller is showing. That comment's like and reply state
            // from the loaded list is copied onto bean so the caller's row can match. If several
            // rows share the id, the last one's values win.
            if (!TextUtils.isEmpty(fromId)) {
                for (MultileAppCommentItem multileAppCommentItem : mCommentList) {
                    // Type-0 rows are section titles without a bean, so they are skipped before
                    // getBean is read.
                    if (multileAppCommentItem.getItemType() != 0
                            && TextUtils.equals(fromId, multileAppCommentItem.getBean().getCommentId())) {
                        bean.setIsLiske(multileAppCommentItem.getBean().getIsLike());
                        bean.setLikeNo(multileAppCommentItem.getBean().getLikeNo());
                        bean.setReplyNo(multileAppCommentItem.getBean().getReplyNo());
                    }
                }
            }

            // The result carries currentPosition so the caller knows which row to replace with the
            // returned bean.
            Intent intent = new Intent();
            setResult(RESULT_CODE_SHARELIF_DETAIL, intent);
            intent.putExtra("currentPosition", currentPosition);
            intent.putExtra("rowsbean", bean);
            finish();
            // Slide-down exit animation, used only for these sources.
            overridePendingTransition(R.anim.anim_silent, R.anim.slide_bottom_out);
        } else {
            finish();
        }
    }

    @Override
    protected void initializeViewsAndData() {
        // initView runs before the requests below, since their callbacks write into the adapter
        // and list it creates.
        provideNormalToobar();
        initTitle();
        setTitle("分享生活");
        getToolbarHelper().enableBack(this);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(this));
        initView();
        setSomeOnClickListeners(
                rtv_comment,
                tv_zan,
                iv_avatar,
                toolbar_right_image_btn
        );
        //如果由分享生活列表跳转。则直接使用传过来的值，不需要在请求数据
        if (from == FROM_SHARELIFLIST || from == FROM_SHARELIFLIST_ACTIVITY || from == FROM_SHARELIFLIST_FRAGMENT_MY || from == FROM_SHARELIFLIST_FRAGMENT_SEARCH) {
            // Loads page 1 of comments and records a browse for the passed post. browseSuccess
            // then bumps its watch count locally.
            getPresenter().getCommentData(bean.getId(), mPageNum);
            mCommentListAdapter.setUserId(bean.getUserId());
            getPresenter().browse(bean.getId(), from);
        } else {
            // Without a bean the post is fetched by id. initHeaderData then builds the header and
            // starts the same comment and browse requests.
            getPresenter().getTakePicDetail(id);
        }


    }


    @Override
    public ShareLifeCommentDetailPresenter createPrenter() {
        return new ShareLifeCommentDetailPresenter();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Empty and error views are shown through mEmptyViewUtils. initEmpty resizes them before
        // each use.
        mEmptyViewUtils = new EmptyViewUtils(this, null);
        mCommentList = new ArrayList<>();
        mCommentListAdapter = new AppCommentAdapter(mCommentList);
        mCommentListAdapter.bindToRecyclerView(mRecylerView);
        // Keeps the post header showing together with the empty view when the post has no
        // comments.
        mCommentListAdapter.setHeaderAndEmpty(true);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The header is added here only when bean is already known. Otherwise initHeaderData adds
        // it later.
        initHeaderView();
        changeZanHeader();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no post yet there is no id to page by, so the load-more spinner is just
                // closed.
                if (bean == null) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Asks for the page after the last one that loaded, so a failed page is asked for
                // again.
                mPageNum = mLoadedPageNum + 1;
                getPresenter().getCommentData(bean.getId(), mPageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh before the post has loaded retries the post fetch instead of the
                // comments.
                if (bean == null) {
                    refreshLayout.finishRefresh();
                    getPresenter().getTakePicDetail(id);
                    return;
                }
                // Page 1 makes onLoadSuccess clear and rebuild every section.
                mPageNum = 1;
                getPresenter().getCommentData(bean.getId(), mPageNum);
            }
        });
        mCommentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Section title rows do nothing on tap.
                if (mCommentList.get(position).getItemType() == 0) {
                    return;
                }
                // Official-review rows (text "官方审批") and comments whose fromUid is "-1" do not
                // open the reply screen.
                if (TextUtils.equals("官方审批", mCommentList.get(position).getText()) || TextUtils.equals("-1", mCommentList.get(position).getBean().getFromUid())) {
                    return;
                }
                // Opens the reply screen for this comment and its row position. The result comes
                // back under REQUEST_CODE_SHARELIFE_DETAIL, and onActivityResult updates this
                // row's counts.
                ARouter.getInstance().build("/ui/replay")
                        .withTransition(R.anim.slide_bottom_in, R.anim.anim_silent)
                        .withSerializable("currentItem", mCommentList.get(position).getBean())
                        .withInt("currentPosition", position)
                        .withInt("from", ReplayActivity.FROM_COMMENTLIST)
                        .withInt("pageSource", getPresenter().getPageSource(from))
                        .navigation(ShareLifeCommentDetailActivity.this, REQUEST_CODE_SHARELIFE_DETAIL);

            }
        });

        mCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_zan:
                        // Remembered so the like animation can start from this button.
                        clickView = view;
                        AppCommentListResponseEntity.DataBean bean = mCommentList.get(position).getBean();
                        // Sends the toggled state: "1" to like when isLike is "0", otherwise "0"
                        // to unlike.
                        getPresenter().doLikeComment(
                                bean.getCommentId(),
                                "0".equals(bean.getIsLike()) ? "1" : "0",
                                position, from
                        );
                        break;
                    case R.id.tv_delete_comment:
                        new EnsureTipsDialog(ShareLifeCommentDetailActivity.this, "提示", "删除该评论?",
                                new EnsureTipsDialog.IOnButtonClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        // The row is read again when the user confirms, using the
                                        // position captured at tap time.
                                        AppCommentListResponseEntity.DataBean bean = mCommentList.get(position).getBean();
                                        getPresenter().deleteComment(bean.getCommentId(), from);
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                }).show();

                        break;
                }
            }
        });
    }

    /**
     * 生活动态是否有赞
     */
    private void changeZanHeader() {
        // initView calls this before any post exists, so a null bean leaves the header untouched.
        if (bean == null) {
            return;
        }
        // An empty likeNo shows no text. For example, likeNo "3" shows "3个赞".
        tv_detail_zan.setText((TextUtils.isEmpty(bean.getLikeNo()) ? "" : bean.getLikeNo() + "个赞"));
        // isLiske "0" means not liked and shows the grey icon. Any other value, including null,
        // shows the blue liked icon.
        if ("0".equals(bean.getIsLiske())) {
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_zan);
            // setCompoundDrawables needs explicit bounds, so the intrinsic size is applied first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_detail_zan.setCompoundDrawables(drawable, null, null, null);
            tv_detail_zan.setTextColor(Color.parseColor("#9F9F9F"));
        } else {
            Drawable drawable = this.getResources().getDrawable(R.drawable.ic_zan_bule);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_detail_zan.setCompoundDrawables(drawable, null, null, null);
            tv_detail_zan.setTextColor(Color.parseColor("#7AABFF"));
        }
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            // Header delete button, which initHeaderView makes visible only to the post's author.
            case R.id.tv_delete_detail:
                clickView = view;
                if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                    return;
                }
                new EnsureTipsDialog(ShareLifeCommentDetailActivity.this, "提示", "删除该内容?", new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        // Deletes by the id extra when one was passed, otherwise by bean's id.
                        // Success lands in deleteTakePicSuccess.
                        getPresenter().delMyTakePicAnyway(TextUtils.isEmpty(id) ? bean.getId() : id, from);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();
                break;
            // The header's like count and the bottom bar's like button both toggle the post's
            // like.
            case R.id.tv_detail_zan:
            case R.id.tv_zan://点赞
                clickView = view;
                if (!ClickUtils.getSupportFastClick(view) && ClickUtils.isFastRepeatClick(800)) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                // auditStatus "0" (under review) and "2" (taken down) block liking and commenting.
                // Any other status passes.
                if ("0".equals(bean.getAuditStatus())) {
                    CustomToast.showToast(ShareLifeCommentDetailActivity.this, "内容正在审核中，无法点赞");
                    return;
                }
                if ("2".equals(bean.getAuditStatus())) {
                    CustomToast.showToast(ShareLifeCommentDetailActivity.this, "内容已被下架，无法点赞");
                    return;
                }
                // Sends "1" to like when isLiske is "0", otherwise "0" to unlike.
                getPresenter().doLikeShareLive(bean.getId(), "0".equals(bean.getIsLiske()) ? "1" : "0", from);
                break;
            case R.id.rtv_comment://评论
                if (bean == null) {
                    return;
                }
                if ("0".equals(bean.getAuditStatus())) {
                    CustomToast.showToast(ShareLifeCommentDetailActivity.this, "内容正在审核中，无法评论");
                    return;
                }
                if ("2".equals(bean.getAuditStatus())) {
                    CustomToast.showToast(ShareLifeCommentDetailActivity.this, "内容已被下架，无法评论");
                    return;
                }
                commentDialog = new CommentDialog(ShareLifeCommentDetailActivity.this, false, false, new CommentDialog.ICommentListener() {
                    @Override
                    public void picClick(BGASortableNinePhotoLayout bGASortableNinePhotoLayout) {
                        // Stored so doACacheNeedsPermission can size the picker and
                        // onActivityResult can add the chosen photos to this dialog's grid.
                        momentAddPhotos = bGASortableNinePhotoLayout;
                        // Goes through the generated dispatcher, which runs
                        // doACacheNeedsPermission once storage and camera permissions are granted.
                        ShareLifeCommentDetailActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(ShareLifeCommentDetailActivity.this);

                    }

                    @Override
                    public void pushClick(ArrayList<String> imgs, String text, String rate) {
                        // The loading dialog shows while the comment is sent. publishSuccess
                        // closes the comment dialog after it succeeds.
                        showLoading();
                        AppCommentInsertRequestEntity params = new AppCommentInsertRequestEntity();
                        params.setAppId(bean.getId());
                        // Uses app type "2", with pageSource derived from from by the presenter.
                        params.setAppType("2");
                        params.setContent(text);
                        params.setPageSource(getPresenter().getPageSource(from));
                        // With images, the request goes through doZipPic first. Without images,
                        // the text is published directly.
                        if (imgs.size() > 0) {
                            getPresenter().doZipPic(ShareLifeCommentDetailActivity.this, params, imgs);
                        } else {//无图片直接评论
                            getPresenter().publishMessage(params);
                        }
                    }
                });
                commentDialog.show();
                break;
            case R.id.iv_avatar:
                // Tapping the avatar previews the author's head image on its own.
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this).saveImgDir(null);
                photoPreviewIntentBuilder.previewPhoto(bean.getHeadImg());
                startActivity(photoPreviewIntentBuilder.build());
                break;
            case R.id.toolbar_right_image_btn:
                // Requests share data by the id extra, or by bean's id when none was passed.
                getPresenter().takePicDetailShare(
                        TextUtils.isEmpty(id) ? bean.getId() : id
                );
                break;

        }
    }

    /**
     * Inflates the post header and fills it from bean: avatar, name, formatted time, content, like
     * count, optional location, author-only delete button and photo grid. Does nothing when bean
     * is null.
     */
    private void initHeaderView() {
        if (bean  == null){
            return;
        }
        View headView = LayoutInflater.from(this).inflate(R.layout.header_share_life, null);
        iv_avatar = (ImageView) headView.findViewById(R.id.iv_avatar);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        tv_data = (TextView) headView.findViewById(R.id.tv_date);
        tv_content = (TextView) headView.findViewById(R.id.tv_content);
        tv_detail_zan = (TextView) headView.findViewById(R.id.tv_detail_zan);
        tv_delete_detail = (TextView) headView.findViewById(R.id.tv_delete_detail);
        bGANinePhotoLayout = (BGASortableNinePhotoLayout) headView.findViewById(R.id.npl_item_moment_photos);
        tv_address = (TextView) headView.findViewById(R.id.tv_address);
        LinearLayout ll_address = (LinearLayout) headView.findViewById(R.id.ll_address);
        // An empty location hides the whole address row.
        if (TextUtils.isEmpty(bean.getLocation())) {
            ll_address.setVisibility(View.GONE);
        } else {
            ll_address.setVisibility(View.VISIBLE);
            tv_address.setText(bean.getLocation());
        }

        // Round-crops the avatar with GlideRoundTransform(this, 180) and shows ic_unlogin until
        // the image loads.
        RequestOptions mRequestOptions = new RequestOptions()
                .transform(new GlideRoundTransform(this, 180))
                .placeholder(R.mipmap.ic_unlogin);
        Glide.with(this)
                .load(bean.getHeadImg())
                .apply(mRequestOptions)
                .into(iv_avatar);
        tv_name.setText(bean.getNickname());
        try {
            // The time is parsed as "yyyy-MM-dd HH:mm" and reformatted. Text that does not parse
            // leaves the date blank.
            tv_data.setText(TimeUtils.format(TimeUtils.stringToLong(bean.getTime(), "yyyy-MM-dd HH:mm")));
        } catch (ParseException e) {
            e.printStackTrace();
            tv_data.setText("");
        }
        tv_content.setText(bean.getContent());
        // Both callers run changeZanHeader right after this, which rewrites this text and sets the
        // like icon.
        tv_detail_zan.setText(bean.getLikeNo() + "个赞");
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        // Only the logged-in author sees delete. INVISIBLE rather than GONE keeps the layout
        // space.
        if (userInfo != null && TextUtils.equals(bean.getUserId(), userInfo.getUserId())) {
            tv_delete_detail.setVisibility(View.VISIBLE);
        } else {
            tv_delete_detail.setVisibility(View.INVISIBLE);
        }
        // These header views are created here, so their clicks are wired here rather than in
        // initializeViewsAndData.
        setSomeOnClickListeners(tv_detail_zan, tv_delete_detail, iv_avatar);
        ArrayList<String> small = new ArrayList<>();
        ArrayList<String> bigImgUrl = new ArrayList<>();
        // Small URLs fill the grid and the matching big URLs feed the preview in the same order,
        // so a tapped index opens the same photo large.
        for (int i = 0; i < bean.getAttachList().size(); i++) {
            small.add(bean.getAttachList().get(i).getSmallAttachUrl());
            bigImgUrl.add(bean.getAttachList().get(i).getBigAttachUrl());
        }
        bGANinePhotoLayout.setData(small);
        bGANinePhotoLayout.setVisibility(View.VISIBLE);
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(ShareLifeCommentDetailActivity.this).saveImgDir(null);
        photoPreviewIntentBuilder.previewPhotos(bigImgUrl);
        bGANinePhotoLayout.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, String model, ArrayList<String> arrayList) {
                // Opens the big-image preview at the tapped grid position.
                startActivity(photoPreviewIntentBuilder.currentPosition(position).build());
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {
            }
        });
        mCommentListAdapter.addHeaderView(headView);
    }

    /**
     * Sets the empty view to full width and content height, but only when it already has layout
     * params.
     */
    private void initEmpty() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmptyViewUtils.getEmptyView().getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mEmptyViewUtils.getEmptyView().setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds a "热门评论" title row and one comment row per hot entry. An empty list adds nothing, not
     * even the title.
     */
    private void addHotList(List<AppCommentListResponseEntity.DataBean> hots) {
        if (hots.size() == 0) {
            return;
        }
        MultileAppCommentItem items = new MultileAppCommentItem();
        items.setText("热门评论");
        items.setItemType(0);
        mCommentList.add(items);
        for (AppCommentListResponseEntity.DataBean hot : hots) {
            MultileAppCommentItem item = new MultileAppCommentItem();
            item.setItemType(2);
            item.setBean(hot);
            mCommentList.add(item);
        }
    }

    /**
     * Appends one comment row per entry with no title. addAllCommentTitle adds the title on page
     * 1.
     */
    private void addDataList(List<AppCommentListResponseEntity.DataBean> data) {
        for (AppCommentListResponseEntity.DataBean datum : data) {
            MultileAppCommentItem item = new MultileAppCommentItem();
            item.setItemType(2);
            item.setBean(datum);
            mCommentList.add(item);
        }
    }

    @Override
    public void onNetError() {
        initEmpty();
        // Retry calls autoRefresh, which runs the same onRefresh path as pulling down.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
                try {
                    // Click tracking is wrapped so any failure in it is ignored.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, and show is skipped if it is already visible.
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(ShareLifeCommentDetailActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        }
        if (!mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (mSweetAlertDialog != null) {
            mSweetAlertDialog.dismiss();
        }
    }

    @Override
    public void onfinishLoading() {
        // Both spinners are closed, whichever one started the request.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void publishSuccess(String message) {
        commentDialog.dismiss();
        CustomToast.showToast(ShareLifeCommentDetailActivity.this, message);
        // Reloads from page 1 so the new comment appears, then bumps the local reply count. A
        // non-numeric replyNo is left as it is.
        mPageNum = 1;
        getPresenter().getCommentData(bean.getId(), mPageNum);
        try {
            int replyNum = Integer.parseInt(bean.getReplyNo());
            bean.setReplyNo((++replyNum) + "");
        } catch (Exception e) {
        }
        CustomToast.showToast(ShareLifeCommentDetailActivity.this, message + "");
    }

    @Override
    public void browseSuccess() {
        // Counts the view locally once the browse request succeeds. For example, watchNo "41"
        // becomes "42".
        int watchNo = Integer.parseInt(bean.getWatchNo());
        bean.setWatchNo((watchNo + 1) + "");
    }

    @Override
    public void initHeaderData(TakePicResponseEntiy.RowsBean rowsBean) {
        // A null post is ignored, and the screen stays without a header.
        if (rowsBean == null){
            return;
        }
        bean = rowsBean;
        initTitle();
        initHeaderView();
        changeZanHeader();
        mCommentListAdapter.setUserId(rowsBean.getUserId());
        // On the first arrival mPageNum is still 1, because load-more and refresh do not change it
        // while bean is null.
        getPresenter().getCommentData(bean.getId(), mPageNum);
        getPresenter().browse(bean.getId(), from);
    }

    @Override
    public void initShareData(TakePicShareResponseEntiy takePicShareResponseEntiy) {
        if (takePicShareResponseEntiy == null) {
            return;
        }

        String msg;
        String title;
        // A "%s" in the message or content is filled with a fixed name string. Text without it is
        // used unchanged.
        if (takePicShareResponseEntiy.getMsg().contains("%s")) {
            msg = String.format(takePicShareResponseEntiy.getMsg(), "人民数保");
        } else {
            msg = takePicShareResponseEntiy.getMsg();
        }
        if (takePicShareResponseEntiy.getContent().contains("%s")) {
            title = String.format(takePicShareResponseEntiy.getContent(), "人民数保");
        } else {
            title = takePicShareResponseEntiy.getContent();
        }
        // The share URL, text, title and logo are packed into the bridge request model passed to
        // the share dialog.
        FunctionRequestModel data = new FunctionRequestModel();
        data.setSiteUrl(takePicShareResponseEntiy.getShareUrl());
        data.setText(msg);
        data.setTitle(title);
        data.setImgUrl(takePicShareResponseEntiy.getLogo());
        // Share mode DSBRIDGE is used for one's own post and SHARELIFE for anyone else's, or when
        // no user is logged in.
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        ShareUtils.showShare(ShareLifeCommentDetailActivity.this, userInfo != null && bean.getUserId().equals(userInfo.getUserId()) ? ShareDialog.Type.DSBRIDGE : ShareDialog.Type.SHARELIFE, data, new ShareDialog.H5ShareListener() {
            @Override
            public void setShortcut() {

            }

            @Override
            public void shareImage(ShareDialog shareDialog) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onReportClick() {
                // Report opens the feedback screen with the author's user id and the post id.
                if (bean != null) {
                    ARouter.getInstance()
                            .build("/ui/feedback")
                            .withString("beUserId", bean.getUserId())
                            .withString("contentId", bean.getId())
                            .navigation();
                }
            }
        });
    }

    @Override
    public void deleteTakePicSuccess() {
        CustomToast.showToast(ShareLifeCommentDetailActivity.this, "删除成功");
        if (bean != null) {
            // Marks the bean deleted with "-10" before onBackPressed runs, so a list caller that
            // gets a result receives that status.
            bean.setAuditStatus("-10");// -10表示删除状态
        }
        onBackPressed();
    }

    @Override
    public void deleteCommentSuccess(String commentId) {
        CustomToast.showToast(ShareLifeCommentDetailActivity.this, "删除成功");
        //1.删除评论列表
        for (int i = 0; i < mCommentList.size(); i++) {
            // Every entry with this commentId is removed. A section header stays even if its
            // section becomes empty.
            MultileAppCommentItem item = mCommentList.get(i);
            if (item.getBean() != null && TextUtils.equals(commentId, item.getBean().getCommentId())) {
                mCommentList.remove(i);
                i--;
            }
        }
        mCommentListAdapter.notifyDataSetChanged();

        //2.是否是热门评论
        if (bean != null) {
            if (bean.getHotCommentList() != null && bean.getHotCommentList().size() != 0) {
                // Only the first matching entry in bean's hot list is removed.
                for (int i = 0; i < bean.getHotCommentList().size(); i++) {
                    if (TextUtils.equals(commentId, bean.getHotCommentList().get(i).getCommentId())) {
                        bean.getHotCommentList().remove(i);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onDoReplayLike(int currentPosition, String commentId, String isLike) {
        // The new count is the row's current likeNo plus or minus one. For example, "5" becomes
        // "6" on like and "4" on unlike. likeNo must be numeric.
        int like = Integer.parseInt(mCommentList.get(currentPosition).getBean().getLikeNo());

        if ("0".equals(isLike)) {
            like--;
        } else {
            like++;
            if (clickView != null) {
                int[] location = new int[2];
                int[] location2 = new int[2];
                clickView.getLocationOnScreen(location);
                superLikeLayout.getLocationOnScreen(location2);

                int toX;
                int toY;
                // The animation starts left of the tapped button, at its vertical middle in
                // superLikeLayout's coordinates. For example, a button at x 300, y 900, 60 wide
                // and 40 high, with the layout's top at y 100, gives 240 and 780.
                toX = location[0] - clickView.getWidth();
                toY = location[1] - location2[1] - clickView.getHeight() / 2;
                superLikeLayout.launch(toX, toY);
            }
        }

        //更新评论列表
        for (MultileAppCommentItem item : mCommentList) {
            // The same comment can appear in both the hot and all sections, so every row with this
            // id gets the new count.
            if (item.getBean() != null && commentId.equals(item.getBean().getCommentId())) {
                item.getBean().setLikeNo(like + "");
                item.getBean().setIsLike(isLike);
            }
        }

        //更新评论详情中所有热门计算值
        if (bean.getHotCommentList() != null && bean.getHotCommentList().size() > 0) {
            // The post's hot-comment copies are updated too, so the bean returned on back carries
            // the new values.
            for (TakePicResponseEntiy.RowsBean.HotCommentList item : bean.getHotCommentList()) {
                if (commentId.equals(item.getCommentId())) {
                    item.setLikeNo(like + "");
                    item.setIsLike(isLike);
                }
            }
        }
        mCommentListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDoCommentLike(String isLike) {
        // The bean's likeNo must be numeric.
        int likeNo = Integer.parseInt(bean.getLikeNo());
        // Applies the same plus-or-minus-one rule to the post, shown by changeZanHeader. The
        // animation uses clickView the same way as onDoReplayLike.
        if ("0".equals(isLike)) {
            likeNo--;
        } else {
            likeNo++;
            int[] location = new int[2];

            if (clickView != null) {
                clickView.getLocationOnScreen(location);
                int[] location2 = new int[2];
                superLikeLayout.getLocationOnScreen(location2);

                int toX;
                int toY;
                toX = location[0] - clickView.getWidth();
                toY = location[1] - location2[1] - clickView.getHeight() / 2;
                superLikeLayout.launch(toX, toY);
            }
        }
        bean.setLikeNo(likeNo + "");
        bean.setIsLiske(isLike);
        changeZanHeader();
    }

    @Override
    public void onLoadSuccess(AppCommentListResponseEntity appCommentListResponseEntity) {
        // Page 1 rebuilds the list in this order: the official-review section, the hot section,
        // the "全部评论" title (only when data is non-empty), then the page's comments. Later pages
        // only append comments.
        if (mPageNum == 1) {
            mCommentList.clear();
            hotList.clear();
            addDownCaseList(appCommentListResponseEntity.getDownCase());
            addHotList(appCommentListResponseEntity.getHots());
            addAllCommentTitle(appCommentListResponseEntity.getData());
            hotList.addAll(appCommentListResponseEntity.getHots());
        }
        addDataList(appCommentListResponseEntity.getData());
        // For example, with pages 1 and 2 loaded and page 3 failing, mLoadedPageNum stays 2 and
        // the next load-more asks for 3 again.
        mLoadedPageNum = mPageNum;
        mCommentListAdapter.notifyDataSetChanged();
        // A page with fewer than 10 comments is taken as the last page and turns off load-more.
        if (appCommentListResponseEntity.getData().size() < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // An empty first page shows the empty view.
        if (mPageNum == 1 && appCommentListResponseEntity.getData().size() == 0) {
            initEmpty();
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_GOVERNMENT, null);
        }
    }

    /**
     * Builds the "官方审批" section: a title row plus rows that also carry that text, which the item
     * click listener uses to keep them from opening the reply screen.
     */
    private void addDownCaseList(List<AppCommentListResponseEntity.DataBean> downCases) {
        if (downCases == null || downCases.size() == 0) {
            return;
        }
        MultileAppCommentItem items = new MultileAppCommentItem();
        items.setText("官方审批");
        items.setItemType(0);
        mCommentList.add(items);
        for (AppCommentListResponseEntity.DataBean hot : downCases) {
            MultileAppCommentItem item = new MultileAppCommentItem();
            item.setText("官方审批");
            item.setItemType(2);
            item.setBean(hot);
            mCommentList.add(item);
        }
    }


    /**
     * The title is added only when the first page has comments.
     */
    private void addAllCommentTitle(List<AppCommentListResponseEntity.DataBean> alls) {
        if (alls.size() > 0) {
            MultileAppCommentItem items = new MultileAppCommentItem();
            items.setText("全部评论");
            items.setItemType(0);
            mCommentList.add(items);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //重新加载评论数据
        if (requestCode == RESULT_CODE_SHARELIF_DETAIL && resultCode == RESULT_OK) {
            mRefreshLayout.autoRefresh();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            // Photo-picker result: the comment dialog's grid is shown and the chosen photo paths
            // are appended.
            momentAddPhotos.setVisibility(View.VISIBLE);
            ArrayList<String> images = BGAPhotoPickerActivity.getSelectedPhotos(data);
            momentAddPhotos.addMoreData(images);
        } else if (resultCode == ReplayActivity.RESULT_CODE_REPLY && requestCode == REQUEST_CODE_SHARELIFE_DETAIL && data != null) {
            //回复评论界面回传数据，需要更新此评论的点赞数，评论数
            int currentPosition = data.getIntExtra("currentPosition", 0);
            // The position is the row that was passed to the reply screen. The returned comment's
            // reply count, like state and like count are copied to every row with that row's
            // comment id and to the post's hot copies.
            AppCommentListResponseEntity.DataBean bean = (AppCommentListResponseEntity.DataBean) data.getSerializableExtra("currentItem");
            String commentId = mCommentList.get(currentPosition).getBean().getCommentId();
            for (MultileAppCommentItem item : mCommentList) {
                if (item.getBean() != null && commentId.equals(item.getBean().getCommentId())) {
                    item.getBean().setReplyNo(bean.getReplyNo());
                    item.getBean().setIsLike(bean.getIsLike());
                    item.getBean().setLikeNo(bean.getLikeNo());
                }
            }

            //更新评论详情中所有热门计算值
            if (this.bean.getHotCommentList() != null && this.bean.getHotCommentList().size() > 0) {
                for (TakePicResponseEntiy.RowsBean.HotCommentList item : this.bean.getHotCommentList()) {
                    if (commentId.equals(item.getCommentId())) {
                        item.setLikeNo(bean.getLikeNo() + "");
                        item.setIsLike(bean.getIsLike());
                    }
                }
            }

            mCommentListAdapter.notifyDataSetChanged();
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        // Camera shots go to the smart_city folder under external storage. The picker's limit is
        // the grid's remaining room; for example, a maximum of 9 with 3 already added allows 6.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(momentAddPhotos.getMaxItemCount() - momentAddPhotos.getItemCount())
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build(), REQUEST_CODE_CHOOSE);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheShowRationale(PermissionRequest request) {
        // Shows the reason for the storage and camera request before the system prompt.
        PermissionTipUtils.showTips(this, request);
    }

    /**
     * A denial and "never ask again" both just show the permission tip toast.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the generated dispatcher, which calls the matching annotated method
        // above.
        ShareLifeCommentDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_share_life;
    }
}
