package com.ralvelor.platform.dsbridge.lib_dsbridge;

/**
 * Given to an asynchronous bridge method; sends its answer back to the page that called it.
 */
public interface CompletionHandler<T> {

    /**
     * Sends the final answer; the page callback is released afterwards.
     */
    void complete(T retValue);

    /**
     * Sends an intermediate answer; the page callback stays registered for more.
     */
    void setProgressData(T value);
}
