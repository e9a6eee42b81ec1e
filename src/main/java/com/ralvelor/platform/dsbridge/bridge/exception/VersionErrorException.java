package com.ralvelor.platform.dsbridge.bridge.exception;

/**
 * The request from the page has a missing or unsupported protocol version; answered with
 * BaseModelConstants.generateVersionRes().
 */
public class VersionErrorException extends Exception {

    public VersionErrorException(String message) {
        super(message);
    }
}
