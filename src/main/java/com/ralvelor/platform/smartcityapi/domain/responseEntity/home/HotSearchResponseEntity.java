/*
 * Holds three lists of search words, each entry a HotWord, which Gson fills from the annotated
 * keys; an absent key leaves its list null.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

/**
 * 应用搜索页数据
 */

public class HotSearchResponseEntity extends BaseResponseEntity {

    @SerializedName("olderWords")
    private List<HotWord> olderWords;
    /**
     * Gson matches this key literally, so it must keep this exact spelling for the list to be
     * filled.
     */
    @SerializedName("deaultWords")
    private List<HotWord> deaultWords;
    @SerializedName("intellectWords")
    private List<HotWord> intellectWords;

    public List<HotWord> getOlderWords() {
        return olderWords;
    }

    public void setOlderWords(List<HotWord> olderWords) {
        this.olderWords = olderWords;
    }

    public List<HotWord> getDeaultWords() {
        return deaultWords;
    }

    public void setDeaultWords(List<HotWord> deaultWords) {
        this.deaultWords = deaultWords;
    }

    public List<HotWord> getIntellectWords() {
        return intellectWords;
    }

    public void setIntellectWords(List<HotWord> intellectWords) {
        this.intellectWords = intellectWords;
    }

    public static class HotWord {
        /**
         * The JSON key is word while the field and its accessors use words, and the annotation is
         * the only link between them.
         */
        @SerializedName("word")
        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }


}
