/*
 * Adds three webview operations to IJsUIInterface. Two take a UIRequestModel, while
 * newPermissionWebview takes an AppBean response entity, so its caller must supply that object
 * instead of a request model.
 */
package com.ralvelor.smartcity.bridge.api;

import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsUIInterface;
import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

public interface ISmartCityUIInterface extends IJsUIInterface {
    void newShareWebview(UIRequestModel requestModel, CompletionHandler<String> handler);

    void newYouonWebview(UIRequestModel requestModel, CompletionHandler<String> handler);

    void newPermissionWebview(AppBean bean, CompletionHandler<String> handler);
}
