package com.ralvelor.smartcity.bridge.model;

import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;

/**
 * Request data of openJSGovernmentApp. The handler reads nothing from it yet, so it carries only
 * the common business fields.
 */
public class JSGovermentRequestModel extends BusinessRequestModel {
}
