/*
 * Stand-in for OCR of the Baidu OCR SDK (com.baidu.ocr.sdk), which no registry serves. The
 * recognition runs on Baidu's service, so each call answers with the result a test has set
 * beforehand through the static set*Result hooks, and with onError(OCRError) when none is set.
 * A set result stays until clearResults. Listeners are called synchronously on the calling thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR sInstance;

    private static volatile AccessToken sAccessToken;
    private static volatile GeneralResult sGeneralResult;
    private static volatile BankCardResult sBankCardResult;
    private static volatile IDCardResult sIDCardResult;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    /** Test hook: the token that initAccessTokenWithAkSk answers with. */
    public static void setAccessTokenResult(AccessToken token) {
        sAccessToken = token;
    }

    /** Test hook: the result of recognizeGeneralBasic and recognizeAccurateBasic. */
    public static void setGeneralResult(GeneralResult result) {
        sGeneralResult = result;
    }

    /** Test hook: the result of recognizeBankCard. */
    public static void setBankCardResult(BankCardResult result) {
        sBankCardResult = result;
    }

    /** Test hook: the result of recognizeIDCard. */
    public static void setIDCardResult(IDCardResult result) {
        sIDCardResult = result;
    }

    /** Test hook: removes every set result, so all calls answer with onError again. */
    public static void clearResults() {
        sAccessToken = null;
        sGeneralResult = null;
        sBankCardResult = null;
        sIDCardResult = null;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        answer(listener, sAccessToken);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        answer(listener, sGeneralResult);
    }

    public void recognizeAccurateBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        answer(listener, sGeneralResult);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        answer(listener, sBankCardResult);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        answer(listener, sIDCardResult);
    }

    private static <T> void answer(OnResultListener<T> listener, T result) {
        if (listener == null) {
            return;
        }
        if (result != null) {
            listener.onResult(result);
        } else {
            listener.onError(new OCRError("OCR service not available"));
        }
    }
}
