/*
 * Lists the user's apps with an on/off switch for each, and sends each toggle to the server right
 * away. Two row types are registered, a normal app row and an empty placeholder row, and only
 * normal rows are bound. A normal row loads the app icon with a placeholder, shows the name, and
 * sets the switch from status without firing listeners. Each toggle sends a MineAppsUpdate request
 * with the app id and the new status. The reply then either stores the status in the model or
 * flips the switch back. The switch's tag holds the bound item, so a late reply only touches the
 * switch if it still shows that item after recycling.
 */
package com.ralvelor.smartcity.features.setting.adapter;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MineAppsUpdateUseCase;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.model.MainMeAppsEntity;

import java.util.List;

public class PersonManageAadpter extends BaseMultiItemQuickAdapter<MainMeAppsEntity, BaseViewHolder> {

    public PersonManageAadpter(List<MainMeAppsEntity> data){
        super(data);
        // The item's type value picks the layout, so an item whose type is neither constant has no
        // layout registered here.
        addItemType(MainMeAppsEntity.LAYOUT_NORMAL,R.layout.item_person_manage);
        addItemType(MainMeAppsEntity.LAYOUT_VIEW, R.layout.item_main_me_empty);
    }


    @Override
    protected void convert(BaseViewHolder holder, MainMeAppsEntity item) {
        if (holder.getItemViewType() == MainMeAppsEntity.LAYOUT_NORMAL) {
            ImageView appImage = holder.getView(R.id.my_account_gjj_img);
            Glide.with(mContext).load(item.getAppBean().getAppIconId()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into(appImage);
            holder.setText(R.id.my_account_gjj_dsc, item.getAppBean().getAppName());
            SwitchButton switchButton = holder.getView(R.id.sb_custom);
            // Setting the state without firing an event keeps binding from sending update
            // requests. Only status 1 shows as on.
            switchButton.setCheckedImmediatelyNoEvent(item.getAppBean().getStatus() == 1);
            // The tag records which item this recycled switch now shows. The reply callbacks
            // compare against it before changing the switch.
            switchButton.setTag(R.id.sb_custom, item);
            // Each bind replaces the previous listener, so a recycled switch reports only for its
            // current item.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MineAppsUpdateRequestEntity requestEntity = new MineAppsUpdateRequestEntity();
                    requestEntity.setMyAppIds(item.getAppBean().getAppId());
                    // For example, turning on the switch of an app with status 0 sends status 1,
                    // and turning it off sends 0.
                    requestEntity.setStatus(isChecked ? 1 : 0);
                    MineAppsUpdateUseCase mineAppsUpdateUseCase = new MineAppsUpdateUseCase(new HomeRepositoyImp());
                    mineAppsUpdateUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                        @Override
                        public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                            // The model is updated only after the server accepts, so a later
                            // rebind shows the stored state.
                            item.getAppBean().setStatus(isChecked ? 1 : 0);
                            if (switchButton.getTag(R.id.sb_custom) == item) {
                                switchButton.setCheckedNoEvent(isChecked);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handler runs first. Then, if the row still shows this item,
                            // the switch is reverted without an event, so a failed "on" returns to
                            // off.
                            super.onError(e);
                            if (switchButton.getTag(R.id.sb_custom) == item) {
                                switchButton.setCheckedNoEvent(!isChecked);
                            }
                        }
                    }, requestEntity);
                    // Tracking runs right after the request is sent, not after the reply, and any
                    // Throwable from it is ignored.
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(buttonView,false);
                    } catch (Throwable e) {
                    }
                }
            });
        }
    }
}
