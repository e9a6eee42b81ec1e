/*
 * Renders one card holding up to two app entries from an AppSortListBean. Each entry gets a name,
 * a description, an icon and an optional corner mark, with images loaded through Glide.
 * getInstance stores the title and bean in plain fields rather than an arguments bundle, and
 * onCreateView reads them from there. The lifecycle and visibility overrides each call the
 * superclass first, then report the event to ASMProbeHelp.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.smartcity.R;

import java.util.List;

@SuppressLint("ValidFragment")
public class SimpleCardFragment extends Fragment {

    private String mTitle;

    private AppMenuResponseEntity.AppSortListBean bean;

    /**
     * Sets the fields directly on the new instance, so they are only present on fragments created
     * through this method.
     */
    public static SimpleCardFragment getInstance(String title, AppMenuResponseEntity.AppSortListBean appList) {
        SimpleCardFragment f = new SimpleCardFragment();
        f.mTitle = title;
        f.bean = appList;
        return f;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_item, null);
        // Without a bean, the inflated layout is returned with no text or images filled in.
        if (this.bean == null) {
            return view;
        }
        // Index 0 is read unconditionally, so a non-null bean must carry at least one app. Entries
        // past the second are never shown.
        List<AppBean> appList = this.bean.getAppList();
        LinearLayout ll_item_1 = (LinearLayout) view.findViewById(R.id.ll_item_1);
        TextView name1 = (TextView) view.findViewById(R.id.name_1);
        TextView desc1 = (TextView) view.findViewById(R.id.desc_1);
        ImageView icon1 = (ImageView) view.findViewById(R.id.icon_1);
        ImageView iv_mark_1 = (ImageView) view.findViewById(R.id.iv_mark_1);
        name1.setText(appList.get(0).getAppName());
        desc1.setText(appList.get(0).getAppDesc());
        // The default app icon is shown as a placeholder until the icon URL finishes loading.
        Glide.with(getActivity()).load(appList.get(0).getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into(icon1);
        // The mark appears only when cornerStatus is exactly "1" and imgUrl is non-empty. For
        // example, status "1" with an empty URL hides the mark. If the image fails to load,
        // ico_top_right is shown in its place.
        if (!TextUtils.isEmpty(appList.get(0).getCornerStatus()) && "1".equals(appList.get(0).getCornerStatus()) && !TextUtils.isEmpty(appList.get(0).getImgUrl())) {
            iv_mark_1.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(appList.get(0).getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into(iv_mark_1);
        } else {
            iv_mark_1.setVisibility(View.GONE);
        }
        LinearLayout ll_item_2 = (LinearLayout) view.findViewById(R.id.ll_item_2);
        // With exactly one app, the second slot is hidden. Otherwise it is filled from index 1 by
        // the same rules as the first.
        if (appList.size() == 1) {
            ll_item_2.setVisibility(View.GONE);
        } else {
            ll_item_2.setVisibility(View.VISIBLE);
            TextView name2 = (TextView) view.findViewById(R.id.name_2);
            TextView desc2 = (TextView) view.findViewById(R.id.desc_2);
            ImageView icon2 = (ImageView) view.findViewById(R.id.icon_2);
            ImageView iv_mark_2 = (ImageView) view.findViewById(R.id.iv_mark_2);
            name2.setText(appList.get(1).getAppName());
            desc2.setText(appList.get(1).getAppDesc());
            Glide.with(getActivity()).load(appList.get(1).getAppIconTop()).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into(icon2);
            if (!TextUtils.isEmpty(appList.get(1).getCornerStatus()) && "1".equals(appList.get(1).getCornerStatus()) && !TextUtils.isEmpty(appList.get(1).getImgUrl())) {
                iv_mark_2.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(appList.get(1).getImgUrl()).apply(new RequestOptions().error(R.drawable.ico_top_right).centerInside()).into(iv_mark_2);
            } else {
                iv_mark_2.setVisibility(View.GONE);
            }
        }
        return view;

    }

    /**
     * Each of these overrides runs the framework behaviour first, then reports to ASMProbeHelp.
     * Any Throwable from reporting is caught and ignored, so the lifecycle call still completes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ASMProbeHelp.getInstance().trackFragmentPause(this, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ASMProbeHelp.getInstance().trackFragmentResume(this, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The saved state is passed along with the view, so the helper sees the same arguments
            // the framework supplied.
            ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Called by pagers when the fragment becomes the shown or hidden page, so the visibility
        // flag is reported after the superclass records it.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
        } catch (Throwable e) {
        }
    }

}
