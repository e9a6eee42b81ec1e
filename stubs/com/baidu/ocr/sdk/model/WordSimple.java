/*
 * Stand-in for a recognised text item of the Baidu OCR SDK (com.baidu.ocr.sdk), which no
 * registry serves.
 */
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private final String words;

    public WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
