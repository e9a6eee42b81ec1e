// Stand-in for the app's backend: a handler result with its own retCode (for the few endpoints whose
// callers expect a success code other than "200").
package com.ralvelor.backend;

final class Answer {
    final String retCode;
    final String retMsg;
    final Object result;

    private Answer(String retCode, String retMsg, Object result) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.result = result;
    }

    static Answer of(String retCode, String retMsg, Object result) {
        return new Answer(retCode, retMsg, result);
    }
}
