/*
 * Stand-in for RecogResult of Baidu's speech recognition sample core
 * (com.baidu.aip.asrwakeup3.core), which no registry serves: the raw JSON of one recognition
 * event.
 */
package com.baidu.aip.asrwakeup3.core.recog;

public class RecogResult {
    private final String origalJson;

    public RecogResult(String origalJson) {
        this.origalJson = origalJson;
    }

    public String getOrigalJson() {
        return origalJson;
    }
}
