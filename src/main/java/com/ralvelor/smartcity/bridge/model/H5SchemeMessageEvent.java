/*
 * Wraps a single message string, set only through the constructor and read back with getMessage.
 */
package com.ralvelor.smartcity.bridge.model;

public class H5SchemeMessageEvent {
    private String message;

    public H5SchemeMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
