package com.ralvelor.smartcity.bridge.model;

import com.ralvelor.platform.dsbridge.bridge.model.BaseH5RequestEntity;

/**
 * Request data of the SDUI bridge (JsSDUIApi). Its handlers read no field, so it carries only the
 * common request fields.
 */
public class SDUIApiRequestModel extends BaseH5RequestEntity {
}
