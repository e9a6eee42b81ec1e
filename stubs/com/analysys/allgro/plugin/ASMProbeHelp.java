/*
 * Stand-in for com.analysys.allgro.plugin.ASMProbeHelp of the Analysys analytics SDK, which no
 * registry serves: the hooks its build plugin would inject (here written into the app's clicks and
 * fragment callbacks). They record nothing.
 */
package com.analysys.allgro.plugin;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

public final class ASMProbeHelp {
    private static final ASMProbeHelp INSTANCE = new ASMProbeHelp();

    private ASMProbeHelp() {
    }

    public static ASMProbeHelp getInstance() {
        return INSTANCE;
    }

    public void trackViewOnClick(View v, boolean hasTrackClickAnn) {
    }

    public void trackTabLayout(Object object, TabLayout.Tab tab, boolean hasTrackClickAnn) {
    }

    public void onFragmentViewCreated(Object object, View rootView, Bundle bundle, boolean hasTrackPvAnn) {
    }

    public void trackFragmentResume(Object object, boolean hasTrackPvAnn) {
    }

    public void trackFragmentPause(Object object, boolean hasTrackPvAnn) {
    }

    public void trackFragmentSetUserVisibleHint(Object object, boolean isVisibleToUser, boolean hasTrackPvAnn) {
    }

    public void trackOnHiddenChanged(Object object, boolean hidden, boolean hasTrackPvAnn) {
    }
}
