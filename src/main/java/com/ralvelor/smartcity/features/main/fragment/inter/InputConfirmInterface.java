/*
 * Callback that hands one confirmed name string to whoever implements it.
 */
package com.ralvelor.smartcity.features.main.fragment.inter;

public interface InputConfirmInterface {
    void inputConfirm(String name);
}
