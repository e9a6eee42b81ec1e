/*
 * Stand-in for a recognised field of the Baidu OCR SDK (com.baidu.ocr.sdk), which no registry
 * serves; the ID card result's fields are Words.
 */
package com.baidu.ocr.sdk.model;

public class Word extends WordSimple {

    public Word(String words) {
        super(words);
    }
}
