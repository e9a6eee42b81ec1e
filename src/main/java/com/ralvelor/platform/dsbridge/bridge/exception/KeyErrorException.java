package com.ralvelor.platform.dsbridge.bridge.exception;

/**
 * The request from the page carries no key; answered with BaseModelConstants.generateunauthorizedRes().
 */
public class KeyErrorException extends Exception {

    public KeyErrorException(String message) {
        super(message);
    }
}
