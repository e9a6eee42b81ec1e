/*
 * Shows the user's cards in a pull-to-refresh list and sends a tap on a card to the matching
 * destination. The list is requested from CardPresenter during setup and again on each pull. The
 * presenter answers through onGetSuccess or onNetError, which rebuild the shared cardList that
 * CardAdapter draws from and switch the empty-state view. A tap on a card whose appType is "3"
 * shows a progress dialog and asks the presenter for the card's URL. onGetUrlSuccess or
 * onDissLoading then closes that dialog.
 */
package com.ralvelor.smartcity.features.card;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.CardListResponseEntiy;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/card")
public class CardActivity extends BaseMvpActivity<ICardView,CardPresenter> implements ICardView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    private CardAdapter mAdapter;
    /**
     * CardAdapter is built on this same list object, so onGetSuccess changes it in place and then
     * notifies the adapter. Assigning a new list here would leave the adapter drawing the old one.
     */
    private List<MultileCardItem> cardList=new ArrayList<>();
    /**
     * Progress dialog used only around the getCardUrl request. The null checks cover calls made
     * before initializeViewsAndData creates it.
     */
    private SweetAlertDialog loading;
    private EmptyViewUtils mEmptyViewUtils;
    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_card;
    }

    @Override
    public CardPresenter createPrenter() {
        return new CardPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        setAnalySysEventUrl("/ui/card");
        setAnalySysEventTitle("亮证");
        provideNormalToobar();
        setTitle("亮证");
        getToolbarHelper().enableBack(this);
        loading=new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        // The first list request goes out before mAdapter and mEmptyViewUtils are set.
        // onGetSuccess uses both, so its answer has to arrive after this method returns.
        getPresenter().getCardList();
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getCardList();
            }
        });
        mEmptyViewUtils=new EmptyViewUtils(this,null);
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_DEFAULT,null);

        mAdapter=new CardAdapter(cardList);
        mAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

        // The adapter shows this view whenever cardList is empty, so the later showView calls
        // change what an empty list looks like.
        mAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // CardAdapter registers rl_card and rtv_card_status for card layout 3 and
                // tv_card_status for layout 2, and all three are handled alike.
                switch (view.getId()) {
                    case R.id.rl_card:
                    case R.id.rtv_card_status:
                    case R.id.tv_card_status:
                        // The checks run in a fixed order. A card marked "0" (apply offline only)
                        // stops with a toast first, then the social card id goes to its own route,
                        // and only then does appType choose how to open the card.
                        if ("0".equals(cardList.get(position).getBean().getIsApplyByApp())) {
                            CustomToast.showToast(CardActivity.this,"请线下申请卡片");
                            return;
                        }
                        if(CardAdapter.SocialCode.equals(cardList.get(position).getBean().getAppId())){//社保卡
                            ARouter.getInstance().build("/ui/dianzishebaoka").navigation();
                            return;
                        }
                        // appType "1" opens the bean through an interceptor built without a
                        // context and "2" passes this activity. "3" first needs a URL from the
                        // server, and any other value does nothing.
                        if("1".equals(cardList.get(position).getBean().getAppType())){
                            new H5SkipInterceptor().interceptor(cardList.get(position).getBean());
                        }else if("2".equals(cardList.get(position).getBean().getAppType())){
                            new H5SkipInterceptor(CardActivity.this).interceptor(cardList.get(position).getBean());
                        }else if("3".equals(cardList.get(position).getBean().getAppType())){
                            // The dialog stays up until onGetUrlSuccess or onDissLoading dismisses
                            // it.
                            if (loading!=null){
                                loading.show();
                            }
                            getPresenter().getCardUrl(cardList.get(position).getBean().getAppId());
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void dealClickAction(View v) {

    }



    @Override
    public void onGetSuccess(CardListResponseEntiy result) {
        // The refresh indicator is stopped on every result, whether or not any cards came back.
        refreshView.finishRefresh();
        // Clearing first makes a refresh replace the list rather than append to it. When total is
        // 0 the rows are ignored and the list stays empty. With total 3 and three rows, the list
        // gets three layout-3 items.
        cardList.clear();

        if (result.getTotal()==0){
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_DEMAND_MY,null);
        }else{
            for (AppBean bean:result.getRows()){
                MultileCardItem itemData=new MultileCardItem();
                itemData.setItemType(MultileCardItem.Layout_category_item3);
                itemData.setBean(bean);
                cardList.add(itemData);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetError() {
        refreshView.finishRefresh();
        // cardList is not cleared here, so cards loaded earlier stay on screen. Tapping the error
        // view calls autoRefresh, which fires the OnRefreshListener and so runs getCardList again.
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshView.autoRefresh();
            }
        });
    }

    @Override
    public void onGetUrlSuccess(String cardId,AppBean result) {
        // The dialog from the type-3 tap is closed first. The returned bean is then opened with
        // this activity as context, the same way as appType "2".
        onDissLoading();
        new H5SkipInterceptor(CardActivity.this).interceptor(result);
    }

    @Override
    public void onDissLoading() {
        if (loading!=null){
            loading.dismiss();
        }
    }
}
