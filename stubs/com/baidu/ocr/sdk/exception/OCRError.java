// Stand-in for Baidu's cloud OCR SDK (a vendor AAR, not served by any registry).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
