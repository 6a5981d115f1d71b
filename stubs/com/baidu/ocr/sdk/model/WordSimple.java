// Stand-in for Baidu's cloud OCR SDK (a vendor AAR, not served by any registry).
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
