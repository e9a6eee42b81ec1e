/*
 * Holds a horizontal and a vertical step view from one inflated layout and feeds both from a
 * single list of process records. The child references are looked up once in init, which every
 * constructor calls before setStepInfos can be used.
 */
package com.ralvelor.smartcity.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.entity.StepBean;

import java.util.ArrayList;
import java.util.List;

public class DemandStepView extends LinearLayout {
    private DemandHorizontalStepView horizontalStepView;
    private DemandVerticalStepView verticalStepView;

    public DemandStepView(Context context) {
        super(context);
        init(context);
    }

    public DemandStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DemandStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating without attaching and then calling addView makes the layout root this
        // LinearLayout's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_demand_view, this, false);
        addView(view);
        horizontalStepView = view.findViewById(R.id.horizontalStepView);
        verticalStepView = view.findViewById(R.id.verticalStepView);
    }

    /**
     * Each record becomes a StepBean of name, reply and time, kept in order. The horizontal bar
     * gets only the last index, so two records highlight the second stage and an empty list gives
     * -1.
     */
    public void setStepInfos(List<DemandDetailResponseEntity.ProcessInfoListBean> infos) {
        List<StepBean> stepBeans = new ArrayList<>();
        for (DemandDetailResponseEntity.ProcessInfoListBean info : infos) {
            StepBean stepBean = new StepBean(info.getStepName(), info.getStepReply(), info.getStepTime());
            stepBeans.add(stepBean);
        }
        horizontalStepView.setCurStep(stepBeans.size() - 1);
        verticalStepView.setStepBeans(stepBeans);
    }
}
