package com.ralvelor.platform.dsbridge.bridge.jsinterface;

import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

/**
 * Device requests of the page (FunctionApi): phone info, images, date, location, share, scan, call, map, mini program.
 * Each method gets the request's data and must answer the page through the handler.
 */
public interface IJsFunctionInterface {

    void callPhone(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void chooseImage(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void datePicker(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void firstSelector(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void getCurrentLocation(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void getPhoneInfo(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void imageViewer(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void noScreenCapture(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void openNativeMap(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void openWXLaunchMiniProgram(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void scan(FunctionRequestModel requestModel, CompletionHandler<String> handler);

    void startShare(FunctionRequestModel requestModel, CompletionHandler<String> handler);
}
