/*
 * Builds the single-field event objects answered to the page for dialogs; the private constructor
 * leaves the four factories as the only way to create one, each giving a new object serialised as
 * {"event":name}.
 */
package com.ralvelor.platform.dsbridge.bridge.model.response;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

/**
 * Dialog events sent to the page for alert / confirm: {"event":"show"}, "left" (cancel or the
 * only button), "right" (confirm) and "dismiss".
 */
public class UIResponseModel extends BaseH5ResponseEntity {

    /**
     * These values are what the page matches on, so changing one changes what the page receives.
     */
    public static final String EVENT_SHOW = "show";
    public static final String EVENT_LEFT = "left";
    public static final String EVENT_RIGHT = "right";
    public static final String EVENT_DISMISS = "dismiss";

    @SerializedName("event")
    private String event;

    private UIResponseModel(String event) {
        this.event = event;
    }

    public static UIResponseModel genDialogShow() {
        return new UIResponseModel(EVENT_SHOW);
    }

    public static UIResponseModel genDialogLeft() {
        return new UIResponseModel(EVENT_LEFT);
    }

    public static UIResponseModel genDialogRight() {
        return new UIResponseModel(EVENT_RIGHT);
    }

    public static UIResponseModel genDialogDiss() {
        return new UIResponseModel(EVENT_DISMISS);
    }
}
