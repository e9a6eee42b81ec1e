/*
 * Shows the user's verification methods grouped by level. The presenter fetches the levels, and
 * onGetLevelSuccess replaces the shared list and refreshes the outer adapter. Each level row
 * builds its own inner list of methods. Tapping a method picks a route from its authType and
 * starts that screen with request code 20001. If that screen returns result code 20002, this
 * activity finishes.
 */
package com.ralvelor.smartcity.features.identification;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.identification.presenter.IdentificationPresenter;
import com.ralvelor.smartcity.features.identification.view.IIdentificationView;
import com.ralvelor.smartcity.view.FixedRecyclerView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ui/identification")
public class IdentificationActivity extends BaseMvpActivity<IIdentificationView, IdentificationPresenter>
        implements IIdentificationView {

    @BindView(R.id.fix_recycle)
    FixedRecyclerView fix_recycle;

    private IdentifyLevel1Adapter mIdentifyLevel1Adapter;

    /**
     * The list is never reassigned. onGetLevelSuccess clears and refills it in place, then
     * notifies the adapter it was handed to.
     */
    private List<CertifyLevelResponseEntiy> mResponseEntiys = new ArrayList<>();

    @Override
    public IdentificationPresenter createPrenter() {
        return new IdentificationPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        setSomeOnClickListeners();
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.title_identification);

        mIdentifyLevel1Adapter = new IdentifyLevel1Adapter(mResponseEntiys);
        // The adapter is created before getUserLevel is called, so the success callback always has
        // an adapter to notify.
        mIdentifyLevel1Adapter.bindToRecyclerView(fix_recycle);
        fix_recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The result comes back through onGetLevelSuccess.
        getPresenter().getUserLevel();
    }


    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20001 is the request code for every method screen started below, and 20002 is the result
        // code that ends this screen. Any other pair, including a cancelled child, leaves the list
        // open.
        if (requestCode == 20001 && resultCode == 20002) {
            finish();
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_identification;
    }

    @Override
    public void onGetLevelSuccess(List<CertifyLevelResponseEntiy> list) {
        // The list is replaced, not merged, so calling this again shows only the latest levels. A
        // null list makes addAll throw.
        mResponseEntiys.clear();
        mResponseEntiys.addAll(list);
        mIdentifyLevel1Adapter.notifyDataSetChanged();
    }


    public class IdentifyLevel1Adapter extends BaseQuickAdapter<CertifyLevelResponseEntiy, BaseViewHolder> {

        public IdentifyLevel1Adapter(@Nullable List<CertifyLevelResponseEntiy> data) {
            super(R.layout.item_identification, data);
            openLoadAnimation(ALPHAIN);
        }

        @Override
        protected void convert(BaseViewHolder helper, CertifyLevelResponseEntiy item) {
            // A new child adapter is built each time a row is bound, so a recycled row view gets
            // the correct methods for its new level.
            IdentifyChildAdapter mIdentifyChildAdapter = new IdentifyChildAdapter(item.getCertifyList());
            RecyclerView mRecyclerView = helper.getView(R.id.frv_item);
            mIdentifyChildAdapter.bindToRecyclerView(mRecyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            mIdentifyChildAdapter.notifyDataSetChanged();

            mIdentifyChildAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click looks up the item captured by this convert call. Only authType
                    // values "2", "3", "4", "7" and "9" have a route; any other value does
                    // nothing, and a null authType throws in the string switch.
                    switch (item.getCertifyList().get(position).getAuthType()) {
                        case "2":
                            // Passing the activity and a request code starts the route for a
                            // result, so the outcome reaches onActivityResult.
                            ARouter.getInstance().build("/ui/phone_identification").navigation(IdentificationActivity.this,
                                    20001);
                            break;
                        case "3":
                            ARouter.getInstance().build("/ui/card_identification").navigation(IdentificationActivity.this,
                                    20001);
                            break;
                        case "4":
                            ARouter.getInstance().build("/ui/alipay_identification").navigation(IdentificationActivity.this,
                                    20001);
                            break;
                        case "7":
                            ARouter.getInstance().build("/ui/tefp_identification").navigation(IdentificationActivity.this,
                                    20001);
                            break;
                        case "9":
                            ARouter.getInstance().build("/ui/social_identification").navigation(IdentificationActivity.this,
                                    20001);
                            break;
                        default:
                            break;
                    }
                }
            });
        }


        public class IdentifyChildAdapter extends BaseQuickAdapter<CertifyLevelResponseEntiy.CertifyListBean, BaseViewHolder> {

            public IdentifyChildAdapter(@Nullable List<CertifyLevelResponseEntiy.CertifyListBean> data) {
                super(R.layout.item_identification_child, data);
                openLoadAnimation(ALPHAIN);
            }

            @Override
            protected void convert(BaseViewHolder helper, CertifyLevelResponseEntiy.CertifyListBean item) {
                RequestOptions requestOptions;
                // Only the fallback image changes with authType; "7", "9" and any unknown type
                // share the same one.
                switch (item.getAuthType()) {
                    case "2":
                        requestOptions = new RequestOptions().centerCrop().error(R.mipmap.ic_phone_identification);
                        break;
                    case "3":
                        requestOptions = new RequestOptions().centerCrop().error(R.mipmap.ic_card_identification);
                        break;
                    case "4":
                        requestOptions = new RequestOptions().centerCrop().error(R.mipmap.ic_renkou_identification);
                        break;
                    case "7":
                        requestOptions = new RequestOptions().centerCrop().error(R.mipmap.ic_renlian_identification);
                        break;
                    case "9":
                        requestOptions = new RequestOptions().centerCrop().error(R.mipmap.ic_renlian_identification);
                        break;
                    default:
                        requestOptions = new RequestOptions().centerCrop().error(R.mipmap.ic_renlian_identification);
                        break;
                }
                // The icon is loaded from the item's URL. If the load fails, Glide shows the
                // fallback image chosen above.
                Glide.with(mContext)
                        .load(item.getCertifyIcon())
                        .apply(requestOptions)
                        .into((ImageView) helper.getView(R.id.iv_renlian));
                // A null or empty name or description is shown as an empty string.
                helper.setText(R.id.tv_renlian_1, TextUtils.isEmpty(item.getName()) ? "" : item.getName())
                        .setText(R.id.tv_renlian_2, TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
            }
        }
    }
}
