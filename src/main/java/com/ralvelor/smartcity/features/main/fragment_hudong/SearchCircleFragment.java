/*
 * Searches service-hotline contacts by keyword and shows them as an expandable three-level list.
 * searchContactList stores the keyword, passes it to the adapter and asks the presenter for
 * matches. The presenter answers through refreshSearchList for searches, or refreshUI for a full
 * reload, and both rebuild the shared contactList into department, child and phone-entry rows
 * before expanding them. A search result is ignored when the fragment's keyword no longer matches
 * the presenter's, so a slow reply cannot overwrite a newer search. An EmptyViewUtils placeholder,
 * created in initUI, shows the empty and network-error states. Tapping a phone number opens the
 * dialer.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovAddressesRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.fragment.adapter.ContactBean;
import com.ralvelor.smartcity.features.main.fragment.adapter.ContactItemAdapter;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainCirclePresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainCircleView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.view.NetErrorDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchCircleFragment extends BaseMvpFragment<IMainCircleView, MainCirclePresenter> implements IMainCircleView {
    @BindView(R.id.contact_recyclerView)
    RecyclerView contactRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private EmptyViewUtils mEmptyViewUtils;
    /**
     * The adapter is constructed on this list instance. The refresh methods clear and refill it in
     * place, and the field is never reassigned.
     */
    private List<MultiItemEntity> contactList = new ArrayList<>();
    private ContactItemAdapter contactItemAdapter;
    /**
     * Keyword of the latest search. refreshSearchList compares it with the presenter's keyword to
     * drop replies to older searches.
     */
    private String keyWord;

    @Override
    public MainCirclePresenter createPresenter() {
        return new MainCirclePresenter();
    }

    @Override
    protected void initialize() {
        initUI();

        setAnalySysEventUrl("/ui/hudong_search_hotline");
        setAnalySysEventTitle("服务热线搜索");
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_search_circle;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void onSuccss() {

    }

    /**
     * A null or empty keyword clears the list and hides the placeholder without a request. Any
     * other keyword is highlighted by the adapter and searched. The null checks let this run
     * before initUI has built the adapter and placeholder.
     */
    public void searchContactList(String keyWord) {
        this.keyWord = keyWord;
        if (TextUtils.isEmpty(keyWord)) {
            contactList.clear();
            if (contactItemAdapter != null) {
                contactItemAdapter.notifyDataSetChanged();
            }
            if (mEmptyViewUtils != null) {
                mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
            }
        } else {
            if (contactItemAdapter != null) {
                contactItemAdapter.setKeyWord(this.keyWord);
            }
            getPresenter().getDepContactDataByKey(this.keyWord);
            if (mEmptyViewUtils != null) {
                // The placeholder is shown while the request is pending. refreshSearchList hides
                // it again when the reply arrives.
                mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }

    private void initUI() {
        initPlaceHolder();
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactItemAdapter = new ContactItemAdapter(contactList);
        contactItemAdapter.bindToRecyclerView(contactRecyclerView);
        // initPlaceHolder has already run at the start of initUI, so mEmptyViewUtils exists here.
        contactItemAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
        contactItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the phone-number view act. The row at that position is read as a
                // Level2 entry, and its number is opened with ACTION_DIAL, which fills in the
                // dialer without placing the call.
                if (view.getId() == R.id.item_dep_phone_number) {
                    //拨打电话
                    ContactBean.Level2 entity = (ContactBean.Level2) contactList.get(position);

                    ActivityUtils.toast(getActivity(), entity.getPhonenum());
                    Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + entity.getPhonenum()));
                    startActivity(intentCall);
                }
            }
        });
        // A second path to the dialer: the adapter passes the number itself, so no row lookup is
        // needed.
        contactItemAdapter.setOnClickPhoneNumerListener(new ContactItemAdapter.OnClickPhoneNumerListener() {
            @Override
            public void onClickNumber(String number) {
                Intent intentCall = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                startActivity(intentCall);
            }
        });
    }

    @Override
    public void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    /**
     * Reached when the presenter has no data, and shows the organization-empty placeholder.
     */
    @Override
    public void setResultNull() {
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORGANIZATION, null);
    }

    @Override
    public void setResultError(int errorCode) {
        mRefreshLayout.finishRefresh();
        // If results are already on screen they stay, and a dialog reports the error. The
        // placeholder change below is hidden behind the non-empty list anyway.
        if (contactList != null && contactList.size() > 0) {
            new NetErrorDialog(getActivity()).show();
        }
        // For errorCode 0 the error placeholder is shown, and tapping it starts a refresh.
        if (errorCode == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRefreshLayout.autoRefresh();
                    // The analytics call is wrapped so that a failure there cannot break the retry
                    // tap.
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                }
            });
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // The search bar opens the shared search screen and selects the hotline search
                // type.
                ARouter.getInstance().build("/ui/hudong_search").withInt(HudongSearchActivity.PARAM_SEARCH_TYPE, HudongSearchActivity.SEARCH_TYPE_HOTLINE).navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK reloads. It sends an empty request entity, which
        // asks for the unfiltered contact data.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            GovAddressesRequestEntity govAddressesRequestEntity = new GovAddressesRequestEntity();
            getPresenter().getDepContactData(govAddressesRequestEntity);
        }
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SearchCircleFragment newInstance(String keyWord) {
        Bundle args = new Bundle();
        SearchCircleFragment fragment = new SearchCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void refreshUI(List<GovAddressesResponseEntity> list) {
        mRefreshLayout.finishRefresh();
        contactList.clear();
        mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ContactBean.Level0 level0 = new ContactBean.Level0();
                level0.setTitle(list.get(i).getDepname());
                for (GovAddressesResponseEntity.ChildBean level1 : list.get(i).getChild()) {
                    ContactBean.Level1 l1 = new ContactBean.Level1(level1.getType(), level1.getDepname(), level1);
                    if (TextUtils.equals("1", level1.getType())) {
                        if (level1.getChild() != null && level1.getChild().size() > 0) {
                            for (GovAddressesResponseEntity.ChildBean level2 : level1.getChild()) {
                                ContactBean.Level2 l2 = new ContactBean.Level2(level2.getDepid(), level2.getDepname(), level2.getFartherid(), level2.getPhonenum(), level2.getAddress(), level2.getLongitude(), level2.getLatitude());
                                l1.addSubItem(l2);
                            }
                        }
                    }
                    level0.addSubItem(l1);
                }
                contactList.add(level0);
            }

            // expandAll comes after the data change, so every nested level is opened over the new
            // rows.
            contactItemAdapter.notifyDataSetChanged();
            contactItemAdapter.expandAll();
            // A non-null but empty list still ends on the organization-empty placeholder.
            if (contactList.size() == 0) {
                mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
                mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORGANIZATION, null);
            }
        } else {
            // A null list leaves contactList cleared and shows the same placeholder.
            contactItemAdapter.notifyDataSetChanged();
            mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORGANIZATION, null);
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        ActivityUtils.toast(getActivity(), errorMsg);
    }

    @Override
    public void onNetError() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onNeedLogin() {
        ARouter.getInstance().build("/ui/login").navigation();
    }

    @Override
    public void refreshSearchList(List<GovAddressesResponseEntity> list) {
        // If the user typed a new keyword after this request was sent, the reply is dropped before
        // anything is cleared.
        if (!TextUtils.equals(keyWord, getPresenter().getKeyWord())) {
            return;
        }
        contactList.clear();

        mEmptyViewUtils.getEmptyView().setVisibility(View.GONE);
        int searchCount = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ContactBean.Level0 level0 = new ContactBean.Level0();
                level0.setTitle(list.get(i).getDepname());
                for (GovAddressesResponseEntity.ChildBean level1 : list.get(i).getChild()) {
                    ContactBean.Level1 l1 = new ContactBean.Level1(level1.getType(), level1.getDepname(), level1);
                    if (TextUtils.equals("1", level1.getType())) {
                        if (level1.getChild() != null && level1.getChild().size() > 0) {
                            for (GovAddressesResponseEntity.ChildBean level2 : level1.getChild()) {
                                ContactBean.Level2 l2 = new ContactBean.Level2(level2.getDepid(), level2.getDepname(), level2.getFartherid(), level2.getPhonenum(), level2.getAddress(), level2.getLongitude(), level2.getLatitude());
                                l1.addSubItem(l2);
                            }
                        }
                    }
                    level0.addSubItem(l1);
                }
                contactList.add(level0);
            }
            contactItemAdapter.notifyDataSetChanged();
            contactItemAdapter.expandAll();
            // Counts top-level department groups, not phone entries. Two departments holding five
            // numbers give 2.
            searchCount = contactList.size();
        }
        // Covers both a null reply and a reply that built no groups. The count reported below is
        // forced to 0 in either case.
        if (contactList == null || contactList.size() == 0) {
            contactItemAdapter.notifyDataSetChanged();
            mEmptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_ORGANIZATION, null);
            searchCount = 0;
        }

        AnalySysEvent analySysEvent = new AnalySysEvent(getActivity());
        // Logs the displayed search with its keyword, whether anything was found, and the group
        // count.
        analySysEvent.doSearchResultDisplay("/ui/hudong_search_hotline", "服务热线搜索", keyWord, "输入词", "文字搜索", searchCount > 0, searchCount);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
