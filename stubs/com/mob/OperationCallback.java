/*
 * Stand-in for MobSDK (com.mob), which no registry serves: the result callback of a MobSDK call.
 */
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T result);
}
