/*
 * Stand-in for the error of the Baidu OCR SDK (com.baidu.ocr.sdk), which no registry serves.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
