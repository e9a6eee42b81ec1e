/*
 * Shows the notification centre: a refreshable list of message types, a banner that opens the
 * system app settings when notifications are off, and a long-press popup to mark one type or
 * delete it. The presenter fetches types on every resume and on pull-to-refresh, then calls back
 * finishLoading, onLoadSuccess or onNetError. After a read or delete it calls onRefresh, which
 * fetches again. A touch hook records where the finger went down, and the long-press handler uses
 * that point to place the popup and stores the chosen type for the popup's buttons.
 */
package com.ralvelor.smartcity.features.newmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageTypeListResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.popu.NewsManagerPopup;
import com.ralvelor.smartcity.view.popu.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/news_manage")
public class NewsManageActivity extends BaseMvpActivity<INewsManageView, NewsManagePresenter> implements INewsManageView {

    @BindView(R.id.rl_push)
    RelativeLayout rl_push;
    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Backing data for the adapter and for position lookups in the click handlers. It is cleared
     * and refilled in place in onLoadSuccess, never reassigned.
     */
    private List<MessageTypeListResponseEntiy> list = new ArrayList<>();
    private NewsManageAdapter mAdapter;
    @BindView(R.id.rtv_open)
    RoundTextView rtv_open;
    private EmptyViewUtils mEmptyViewUtils;
    private NewsManagerPopup newsManagerPopup;
    /**
     * Set by each long press before the popup opens. The popup's buttons read its type id, so they
     * rely on a long press having come first.
     */
    private MessageTypeListResponseEntiy currentEntity;
    /**
     * 点击的位置xy坐标
     */
    private Point mPoint = new Point();

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_news_manage;
    }

    @Override
    protected void initializeViewsAndData() {

        provideNormalToobar();
        setTitle("通知中心");
        // The right toolbar button marks all messages read, and the presenter then shows a toast
        // and reloads through onRefresh. Click tracking runs after the action, and any failure in
        // it is ignored.
        getToolbarHelper().enableBack(this);
        getToolbarHelper().initToolbarRightIb(R.drawable.ic_read_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().doReadAllMessage();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
        initUI();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, not just at creation, so coming back from the system settings
        // screen shows or hides the banner at once. The type list is reloaded each time too.
        rl_push.setVisibility(isNotifactionEnable(NewsManageActivity.this) ? View.GONE : View.VISIBLE);
        getPresenter().getMessagesType();
    }

    /**
     * Describe: 判断应用是否已经打开通知权限
     */
    private boolean isNotifactionEnable(Context context) {
        // Starts false, so if the check throws, notifications count as off and the banner is
        // shown.
        boolean isEnable = false;
        try {
            isEnable = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
        }
        return isEnable;
    }

    //获取手指触摸点
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press-down point is kept, and it is stored before the event is passed on. By
        // the time a long click fires, mPoint already holds where that press began.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPoint.x = (int) ev.getRawX();
            mPoint.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dealClickAction(View v) {
        // Only rtv_open is registered for this handler, at the end of initUI. It opens the system
        // application-details screen for the fixed package given in the URI.
        if (v.getId() == R.id.rtv_open) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", "com.syvanix.smartcity_peotrusdata", null));
            startActivity(intent);
        }
    }


    private void initUI() {
        // The banner is decided in onResume, which follows creation.
        mEmptyViewUtils = new EmptyViewUtils(this, null);
        // Pull-to-refresh reloads the type list, and finishLoading stops the animation when the
        // presenter answers.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPresenter().getMessagesType();
            }
        });
        // The adapter is built on the field list, so later in-place changes need only
        // notifyDataSetChanged.
        mAdapter = new NewsManageAdapter(list);
        mAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mAdapter.bindToRecyclerView(mRecylerView);
        mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecylerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.color_divide))
                .sizeResId(R.dimen.dp_005)
                .showLastDivider()
                .build());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped type's id, image and show mode as string extras to the list
                // route. The position indexes the field list that the adapter displays.
                ARouter.getInstance().build("/ui/news_list")
                        .withString("messageTypeId", list.get(position).getMessageTypeId())
                        .withString("messageTypeImage", list.get(position).getMessageTypeImage())
                        .withString("showMode", list.get(position).getShowMode())
                        .navigation();
            }
        });
        newsManagerPopup = new NewsManagerPopup(NewsManageActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_unread:
                        // Both buttons act on currentEntity. On success the presenter calls
                        // onRefresh and the list reloads.
                        newsManagerPopup.dismiss();
                        getPresenter().doReadMessageType(currentEntity.getMessageTypeId());
                        break;
                    case R.id.tv_delete:
                        getPresenter().doDeleteMessageType(currentEntity.getMessageTypeId());
                        newsManagerPopup.dismiss();
                        break;
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity is stored even when the popup is then refused. Type ids "1" and "5"
                // return false, which leaves the long click unconsumed and shows no popup.
                currentEntity = list.get(position);
                if ("1".equals(currentEntity.getMessageTypeId()) || "5".equals(currentEntity.getMessageTypeId())) {
                    return false;
                }
                // Takes the anchor row, the popup's content view and the recorded press point. Its
                // first two slots are used as the x and y for showing the popup.
                int[] location = PopupWindowUtil.calculatePopWindowPos(view, newsManagerPopup.getContentView(), mPoint.x, mPoint.y);
                newsManagerPopup.showPopupWindow(location[0], location[1]);
                return true;
            }
        });
        setSomeOnClickListeners(rtv_open);
    }

    @Override
    public NewsManagePresenter createPrenter() {
        return new NewsManagePresenter();
    }

    @Override
    public void finishLoading() {
        // Stops the pull-to-refresh animation. It is called before data is handed over and again
        // on loading errors.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadSuccess(List<MessageTypeListResponseEntiy> list) {
        // The parameter shadows the field. The field is cleared and refilled only with types whose
        // createTime is non-empty, so of three types where one has none, two are shown. A null
        // response list throws here after the clear, and the presenter's catch prints it.
        this.list.clear();
        for (MessageTypeListResponseEntiy entiy : list) {
            if (!TextUtils.isEmpty(entiy.getCreateTime())) {
                this.list.add(entiy);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty state is shown when nothing survives the filter, including when the
        // response is empty.
        if (this.list.size() == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_NEWS, null);
        }
    }

    @Override
    public void onNetError() {
        // The error view's retry tap calls autoRefresh, which fires the refresh listener set in
        // initUI and so requests the types again.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Called by the presenter after marking all read, marking a type, or deleting a type, so
        // the list reflects the change.
        getPresenter().getMessagesType();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates, since this screen starts nothing for a result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
