/*
 * Contract for the UI calls the page makes; an implementer gets the parsed data of the request and
 * answers through the handler, whose complete sends the final answer and releases the page
 * callback while setProgressData keeps it registered for further answers.
 */
package com.ralvelor.platform.dsbridge.bridge.jsinterface;

import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

/**
 * UI requests of the page (UIApi): title, navigation, dialogs, toast, loading, native pages, saving.
 * Each method gets the request's data and must answer the page through the handler.
 */
public interface IJsUIInterface {

    /**
     * A dialog call can report several UIResponseModel events; since complete releases the
     * callback, earlier events go through setProgressData and only the last through complete.
     */
    void alert(UIRequestModel requestModel, CompletionHandler<String> handler);

    void closeWebview(UIRequestModel requestModel, CompletionHandler<String> handler);

    /**
     * Like alert, with the left event for cancel and the right event for confirm.
     */
    void confirm(UIRequestModel requestModel, CompletionHandler<String> handler);

    void exit(UIRequestModel requestModel, CompletionHandler<String> handler);

    void goBack(UIRequestModel requestModel, CompletionHandler<String> handler);

    void hideLoading(UIRequestModel requestModel, CompletionHandler<String> handler);

    void newWebview(UIRequestModel requestModel, CompletionHandler<String> handler);

    void openInBrowser(UIRequestModel requestModel, CompletionHandler<String> handler);

    void openNativeActivity(UIRequestModel requestModel, CompletionHandler<String> handler);

    void setOnBackClickListener(UIRequestModel requestModel, CompletionHandler<String> handler);

    void setTitle(UIRequestModel requestModel, CompletionHandler<String> handler);

    void showLoading(UIRequestModel requestModel, CompletionHandler<String> handler);

    void storeFile(UIRequestModel requestModel, CompletionHandler<String> handler);

    void storeImage(UIRequestModel requestModel, CompletionHandler<String> handler);

    void toast(UIRequestModel requestModel, CompletionHandler<String> handler);
}
