// Stand-in for Baidu's cloud OCR SDK (a vendor AAR, not served by any registry): the local token (no server to ask).
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
