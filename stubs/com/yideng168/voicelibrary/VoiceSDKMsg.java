// Stand-in for the maker's voice library (not served by any registry): the EventBus message (1 text heard, 2 speech done, 3 listening began, 4 listening ended, 5 error).
package com.yideng168.voicelibrary;

public class VoiceSDKMsg {
    private final int type;
    private final String value;

    public VoiceSDKMsg(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
