/*
 * Shows a recommendation screen with a QR code image and a divided list whose rows come from the
 * presenter. initializeViewsAndData sets up the toolbar, draws the QR code and attaches the
 * adapter to the RecyclerView, and only then requests data. So the adapter exists before the
 * request is made, and refreshUI can hand it rows.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.adapter.RecommendAdapter;
import com.ralvelor.smartcity.features.setting.model.RecommendModel;
import com.ralvelor.smartcity.features.setting.presenter.RecommendPresenter;
import com.ralvelor.smartcity.features.setting.view.IRecommendView;
import com.ralvelor.smartcity.utils.QRCodeUtil;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;

import java.util.List;

@Route(path = "/ui/recommend")
public class RecommendActivity extends BaseMvpActivity<IRecommendView, RecommendPresenter> implements IRecommendView{

    @BindView(R.id.recommend_refreshLayout)
    SmartRefreshLayout recommendRefreshLayout;
    @BindView(R.id.qrcode_img)
    ImageView qrcodeImg;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;

    /**
     * Not assigned before the adapter is built from it; rows arrive later through refreshUI.
     */
    private List<RecommendModel.RecommendsBean> recommendsBeanList;
    private RecommendAdapter recommendAdapter;



    @Override
    public RecommendPresenter createPrenter() {
        return new RecommendPresenter();
    }

    @Override
    protected void dealClickAction(View v) {

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initializeViewsAndData() {

        provideNormalToobar();
        setTitle(R.string.title_recommend);
        getToolbarHelper().enableBack(this);

        //生成二维码图片
        try {
            // A failure to create the QR code is only logged, leaving the image view empty while
            // the rest of the screen still loads.
            qrcodeImg.setImageBitmap(QRCodeUtil.createQRCode("https://www.baidu.com", 500));
        } catch (Exception e) {
            e.printStackTrace();
        }

        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // showLastDivider also draws a line under the final row, in the grey_200 colour at the
        // dp_005 size.
        recommendRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.grey_200))
                        .sizeResId(R.dimen.dp_005)
                        .showLastDivider()
                        .build());
        recommendAdapter = new RecommendAdapter(recommendsBeanList);
        // bindToRecyclerView also sets the adapter on the RecyclerView, so no separate setAdapter
        // call is needed.
        recommendAdapter.bindToRecyclerView(recommendRecyclerView);

        getPresenter().getRecommendData();
    }


    @Override
    public void refreshUI(List<RecommendModel.RecommendsBean> recommendsBeans) {
        // setNewData swaps in the given list and refreshes every row.
        recommendAdapter.setNewData(recommendsBeans);
    }
}
