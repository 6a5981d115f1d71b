// Stand-in for Baidu's cloud OCR SDK (a vendor AAR, not served by any registry).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
