package com.ralvelor.platform.dsbridge.bridge.model;

import java.io.Serializable;

/**
 * Base of the "data" models the app answers a bridge request with; an empty one is answered as {}.
 */
public class BaseH5ResponseEntity implements Serializable {
}
