/*
 * Callback contract that LoginListenerManager.login invokes on each registered listener.
 */
package com.ralvelor.smartcity.features.login.listener;

public interface OnLoginListener {

    void login();
}
