/*
 * Shows a paged list of notification messages of one type, chosen by messageTypeId, and lets the
 * user open, copy or delete them. At start it asks the presenter for page 1 and marks the type
 * read. The presenter replies through the INewsListView callbacks below, which wrap each response
 * entity in a MultileNewslistItem with the row layout picked from showMode. The list field is the
 * adapter's own data, so each change to it is followed by notifyDataSetChanged. A long press opens
 * a popup at the last touch point that dispatchTouchEvent recorded, and from it the user can enter
 * multi-select mode, where checked rows are deleted through the delete bar.
 */
package com.ralvelor.smartcity.features.newmanage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageListResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.app_comment.ReplayActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.popu.NewsListPopup;
import com.ralvelor.smartcity.view.popu.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:通知消息列表
 */
@Route(path = "/ui/news_list")
public class NewsListActivity extends BaseMvpActivity<INewsListView, NewsListPresenter> implements INewsListView {

    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Long-press popup built in initUI; its delete and copy actions work on currentEntity.
     */
    private NewsListPopup newsManagerPopup;
    /**
     * The same list object is handed to NewsListAdapter, so rows added or removed here appear only
     * after notifyDataSetChanged.
     */
    private List<MultileNewslistItem> list = new ArrayList<>();
    private EmptyViewUtils mEmptyViewUtils;
    private NewsListAdapter mAdapter;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used to place the long-press popup.
     */
    private Point mPoint = new Point();
    /**
     * 1-based page number sent to getMessagesList. Refresh resets it to 1 and load-more raises it
     * first, so two load-mores after the first page request page 3.
     */
    private int mPage = 1;
    /**
     * Set by NewsListActivity$$ARouter$$Autowired.inject, then sent with every list request and
     * with doReadMessageType.
     */
    @Autowired(name = "messageTypeId")
    String messageTypeId;
    /**
     * Delete bar, visible only in multi-select mode; a click deletes every checked row.
     */
    @BindView(R.id.fl_delete)
    FrameLayout fl_delete;
    /**
     * Icon URL copied into every item; the adapter shows it for layouts 1 and 2.
     */
    @Autowired(name = "messageTypeImage")
    String messageTypeImage;
    /**
     * Picks the row layout and decides what tapping a row does.
     */
    @Autowired(name = "showMode")
    String showMode;
    /**
     * True while multi-select mode is on. New pages inherit it as showChoose, and it stops the
     * long-press popup from opening.
     */
    private boolean isMoreChoose;
    /**
     * Row last long-pressed; it stays set after the popup closes.
     */
    private MultileNewslistItem currentEntity;
    /**
     * Adapter view type for every row. It must be one of MultileNewslistItem's Layout_item_ types
     * registered in NewsListAdapter.
     */
    private int itemType=MultileNewslistItem.Layout_item_1;

    @Override
    public NewsListPresenter createPrenter() {
        return new NewsListPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("通知消息");
        getToolbarHelper().enableBack(this);
        // The right toolbar button serves as Cancel for multi-select mode and stays hidden until
        // changeDelete(true) shows it.
        getToolbarHelper().initToolbarRightTextBtn(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDelete(false);
                try {
                    // Click tracking is wrapped so that any Throwable it raises is swallowed and
                    // cannot break the click.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        getToolbarHelper().hideRightTextBtn();
        // Maps showMode to the row layout. Anything else, including a missing extra, gets
        // Layout_item_1.
        if ("1".equals(showMode)) {
            itemType = MultileNewslistItem.Layout_item_2;
        } else if ("3".equals(showMode)) {
            itemType = MultileNewslistItem.Layout_item_3;
        } else if ("4".equals(showMode)) {
            itemType = MultileNewslistItem.Layout_item_4;
        } else {
            itemType = MultileNewslistItem.Layout_item_1;
        }

        // initUI creates mAdapter and newsManagerPopup, so it must run before the listener setup
        // below dereferences mAdapter.
        initUI();
        setSomeOnClickListeners(fl_delete);

        // itemType is already chosen at this point, so rows built from this response get the right
        // layout.
        getPresenter().getMessagesList(messageTypeId, mPage);
        getPresenter().doReadMessageType(messageTypeId);

        // A tap on a whole row acts only in showMode "3" and "4". Mode 3 routes on sourceType: "1"
        // opens the share-life comment detail and "2" or "3" open the reply page with pageSource
        // 5. Any other source type does nothing, and mode 4 always opens the account page.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into list, which is the adapter's data
                // list.
                MultileNewslistItem data = list.get(position);
                if (TextUtils.equals("3", showMode)) {
                    if (TextUtils.equals("1", data.getMessageListResponseEntiy().getSourceType())) {
                        ARouter.getInstance().build("/ui/share_life_comment_detail")
                                .withString("id", data.getMessageListResponseEntiy().getSourceId())
                                .withInt("from", ShareLifeCommentDetailActivity.FROM_MESSAGELIST)
                                .navigation();
                    } else if (TextUtils.equals("2", data.getMessageListResponseEntiy().getSourceType()) || TextUtils.equals("3", data.getMessageListResponseEntiy().getSourceType())) {
                        ARouter.getInstance().build("/ui/replay")
                                .withString("id", data.getMessageListResponseEntiy().getSourceId())
                                .withInt("from", ReplayActivity.FROM_MESSAGELIST)
                                .withInt("pageSource", 5)
                                .navigation();
                    }

                } else if (TextUtils.equals("4", showMode)) {
                    //跳转个人信息页面
                    ARouter.getInstance().build("/ui/account")
                            .navigation();
                }


            }
        });
        // Child clicks arrive only for views the adapter registered with addOnClickListener. Only
        // rrl_content is handled: mode 1 passes messageUrl to H5SkipInterceptor, and mode 3 routes
        // like a row tap.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rrl_content:
                        MultileNewslistItem data = list.get(position);
                        if (TextUtils.equals("1", showMode)) {

                            new H5SkipInterceptor().interceptor(data.getMessageListResponseEntiy().getMessageUrl(), "");
                        } else if (TextUtils.equals("3", showMode)) {
                            if (TextUtils.equals("1", data.getMessageListResponseEntiy().getSourceType())) {
                                ARouter.getInstance().build("/ui/share_life_comment_detail")
                                        .withString("id", data.getMessageListResponseEntiy().getSourceId())
                                        .withInt("from", ShareLifeCommentDetailActivity.FROM_MESSAGELIST)
                                        .navigation();
                            } else if (TextUtils.equals("2", data.getMessageListResponseEntiy().getSourceType()) || TextUtils.equals("3", data.getMessageListResponseEntiy().getSourceType())) {
                                ARouter.getInstance().build("/ui/replay")
                                        .withString("id", data.getMessageListResponseEntiy().getSourceId())
                                        .withInt("from", ReplayActivity.FROM_MESSAGELIST)
                                        .withInt("pageSource", 5)
                                        .navigation();
                            }

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Opens the popup for either content view unless multi-select is on or the message type is
        // "1" or "5". For example, a type "2" message outside multi-select shows it.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

                boolean shown = false;
                switch (view.getId()) {
                    case R.id.rrl_content:
                    case R.id.rtv_content:
                        currentEntity = list.get(position);
                        if (!isMoreChoose && !"1".equals(currentEntity.getMessageListResponseEntiy().getMessageTypeId()) && !"5".equals(currentEntity.getMessageListResponseEntiy().getMessageTypeId())) {
                            // The result is an x,y pair computed from the anchor view, the popup's
                            // content view and the recorded touch point.
                            int[] pos = PopupWindowUtil.calculatePopWindowPos(view, newsManagerPopup.getContentView(), mPoint.x, mPoint.y);
                            newsManagerPopup.showPopupWindow(pos[0], pos[1]);
                            shown = true;
                        }

                        break;
                    default:
                        break;
                }
                // Returns true only when the popup was shown, so the release does not also click.
                return shown;
            }
        });

    }

    /**
     * Collects the ids of checked rows and sends them for deletion; with nothing checked an empty
     * list is sent. list changes only later, in onDeleteSuccess.
     */
    @Override
    protected void dealClickAction(View v) {
        if (v.getId() == R.id.fl_delete) {//删除
            ArrayList<String> checkedIds = new ArrayList<>();
            for (MultileNewslistItem multileNewslistItem : list) {
                if (multileNewslistItem.isChecked()) {
                    checkedIds.add(multileNewslistItem.getMessageListResponseEntiy().getId());
                }
            }
            getPresenter().doDeleteMessageId(checkedIds);
        }
    }

    /**
     * 记录点击位置
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is recorded, so mPoint holds where the finger first touched, which is
        // where a long press is made. The super call keeps normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPoint.x = (int) ev.getRawX();
            mPoint.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void initUI() {
        mEmptyViewUtils = new EmptyViewUtils(this, null);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Because mPage is no longer 1, onLoadSuccess appends this page instead of
                // replacing the list.
                mPage++;
                getPresenter().getMessagesList(messageTypeId, mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With mPage back at 1, onLoadSuccess clears the list before adding the new rows.
                mPage = 1;
                getPresenter().getMessagesList(messageTypeId, mPage);
            }
        });

        //通知的多功能弹窗
        newsManagerPopup = new NewsListPopup(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        //删除
                        ArrayList<String> ids = new ArrayList<>();
                        // Only the long-pressed row is sent; it leaves list once onDeleteSuccess
                        // reports its id.
                        ids.add(currentEntity.getMessageListResponseEntiy().getId());
                        getPresenter().doDeleteMessageId(ids);
                        newsManagerPopup.dismiss();
                        break;
                    case R.id.tv_choose:
                        //多选
                        changeDelete(true);
                        newsManagerPopup.dismiss();
                        break;
                    case R.id.tv_copy:
                        //复制
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // Copies the message content as plain text to the system clipboard.
                        ClipData mClipData = ClipData.newPlainText("Label", currentEntity.getMessageListResponseEntiy().getContent());
                        cm.setPrimaryClip(mClipData);
                        ToastUtils.showShort("已复制");
                        newsManagerPopup.dismiss();
                        break;
                    default:
                        break;
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });

        // The adapter shares the list object, so the callbacks below only need to mutate list and
        // notify.
        mAdapter = new NewsListAdapter(list);
        // The adapter shows this view while list is empty, and onNetError switches it to the
        // network-error state.
        mAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mAdapter.bindToRecyclerView(mRecylerView);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setSomeOnClickListeners();
    }

    /**
     * Enters or leaves multi-select mode. Both directions clear every checked flag, so a new
     * selection always starts empty. The Cancel button and delete bar are visible only while the
     * mode is on.
     */
    private void changeDelete(boolean isChoose) {
        isMoreChoose = isChoose;
        if (isChoose) {
            getToolbarHelper().showRightTextBtn();
            fl_delete.setVisibility(View.VISIBLE);
            for (MultileNewslistItem multileNewslistItem : list) {
                multileNewslistItem.setShowChoose(true);
                multileNewslistItem.setChecked(false);
            }

        } else {
            getToolbarHelper().hideRightTextBtn();
            fl_delete.setVisibility(View.GONE);
            for (MultileNewslistItem multileNewslistItem : list) {
                multileNewslistItem.setShowChoose(false);
                multileNewslistItem.setChecked(false);
            }

        }
        // A full redraw is needed because every row's checkbox visibility may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoading() {
        // Both indicators are stopped because the caller does not say whether a refresh or a
        // load-more finished.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadSuccess(List<MessageListResponseEntiy> data) {
        // Page 1 replaces the list and later pages append to it. Each row takes the current
        // itemType, messageTypeImage and isMoreChoose, and starts unchecked.
        if (mPage == 1) {
            list.clear();
        }

        for (MessageListResponseEntiy messageListResponseEntiy : data) {
            list.add(new MultileNewslistItem(itemType, messageTypeImage, isMoreChoose, false, messageListResponseEntiy));
        }
        mAdapter.notifyDataSetChanged();
        // A page with fewer than 10 rows counts as the last. For example, 7 rows disables
        // load-more, while exactly 10 keeps it enabled even if nothing follows.
        if (data.size() < 10) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onNetError() {
        // Retry calls autoRefresh, which goes through onRefresh and reloads page 1.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //加载网络异常
                mRefreshLayout.autoRefresh();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
    }

    @Override
    public void onDoReadSuccess() {
        // Only message type "1" sets the isPushRead preference; other types just finish.
        if ("1".equals(messageTypeId)) {
            PreferenceUtils.putBoolean("isPushRead", true);
        }
    }

    @Override
    public void onDeleteSuccess(ArrayList<String> data) {
        // For each returned id, scans list and removes rows whose entity id matches it, then
        // redraws once at the end.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (data.get(i).equals(list.get(j).getMessageListResponseEntiy().getId())) {
                    list.remove(j);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
