/*
 * Stand-in for com.analysys.AnalysysConfig of the Analysys analytics SDK, which no registry
 * serves: the automatic-collection switches. The stand-in collects nothing, so they are only kept.
 */
package com.analysys;

public class AnalysysConfig {
    private boolean autoProfile;
    private boolean autoTrackCrash;
    private boolean autoPageViewDuration;
    private boolean autoTrackFragmentPageView;
    private boolean autoTrackClick;

    public void setAutoProfile(boolean autoProfile) {
        this.autoProfile = autoProfile;
    }

    public void setAutoTrackCrash(boolean autoTrackCrash) {
        this.autoTrackCrash = autoTrackCrash;
    }

    public void setAutoPageViewDuration(boolean autoPageViewDuration) {
        this.autoPageViewDuration = autoPageViewDuration;
    }

    public void setAutoTrackFragmentPageView(boolean autoTrackFragmentPageView) {
        this.autoTrackFragmentPageView = autoTrackFragmentPageView;
    }

    public void setAutoTrackClick(boolean autoTrackClick) {
        this.autoTrackClick = autoTrackClick;
    }
}
