/*
 * Stand-in for the bank card recognition parameters of the Baidu OCR SDK (com.baidu.ocr.sdk),
 * which no registry serves.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class BankCardParams {
    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
