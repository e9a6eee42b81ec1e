/*
 * Stand-in for the general text recognition result of the Baidu OCR SDK (com.baidu.ocr.sdk),
 * which no registry serves: the recognised lines and the raw JSON response.
 */
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList;
    private final String jsonRes;

    public GeneralResult(List<WordSimple> wordList, String jsonRes) {
        this.wordList = wordList != null ? wordList : new ArrayList<WordSimple>();
        this.jsonRes = jsonRes;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
