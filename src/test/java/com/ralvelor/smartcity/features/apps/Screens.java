package com.ralvelor.smartcity.features.apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.TestApp;

import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Taps and list look-ups shared by the tests of the app catalogue, search, elder mode and voice. */
public final class Screens {
    private Screens() {
    }

    /** A user's tap: a second apart from the last one, so the app's repeat-click guard lets it through. */
    public static void tap(View view) {
        ClickUtils.isFastRepeatClick(0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        TestApp.idle(20);
    }

    /** The row view of a data item of a BaseQuickAdapter list, scrolled into view. */
    public static View row(RecyclerView list, int dataPosition) {
        int position = dataPosition + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + dataPosition);
        }
        return holder.itemView;
    }

    /** Lays the list out at its size now, as a frame would. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(view.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(view.getHeight(), 800), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + view.getMeasuredWidth(), view.getTop() + view.getMeasuredHeight());
    }

    public static List<String> names(List<? extends AppBean> apps) {
        List<String> names = new ArrayList<>();
        for (AppBean app : apps) {
            names.add(app.getAppName());
        }
        return names;
    }
}
