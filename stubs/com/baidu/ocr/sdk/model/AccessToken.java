/*
 * Stand-in for the access token model of the Baidu OCR SDK (com.baidu.ocr.sdk), which no
 * registry serves.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
