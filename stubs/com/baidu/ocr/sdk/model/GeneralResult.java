// Stand-in for Baidu's cloud OCR SDK (a vendor AAR, not served by any registry).
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = wordList;
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
