package com.ralvelor.platform.dsbridge.bridge.model;

import java.io.Serializable;

/**
 * Base of the "data" models that the page sends with a bridge request.
 */
public class BaseH5RequestEntity implements Serializable {
}
