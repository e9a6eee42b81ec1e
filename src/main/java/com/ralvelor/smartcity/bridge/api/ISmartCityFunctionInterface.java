/*
 * Adds one map operation to IJsFunctionInterface that takes a parsed MapRequestModel and replies
 * asynchronously through a CompletionHandler<String>.
 */
package com.ralvelor.smartcity.bridge.api;

import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsFunctionInterface;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.smartcity.bridge.model.MapRequestModel;

public interface ISmartCityFunctionInterface extends IJsFunctionInterface {
    //地图
    void openNativeMapByLatLng(MapRequestModel requestModel, CompletionHandler<String> handler);

}
