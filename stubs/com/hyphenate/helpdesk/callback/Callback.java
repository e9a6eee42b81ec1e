/*
 * Stand-in for the Easemob (Hyphenate) customer-service SDK (com.hyphenate), which no registry
 * serves: the result callback of the chat client's calls.
 */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
