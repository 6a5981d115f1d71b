package com.syvolin.smartvoice.Bean;

import com.syvolin.intentsdklibrary.Bean.IntentBean;

/**
 * An intent rule that matched: matchStr is the whole sentence (callers also pass the part its regex found).
 */
public class MatchBean {
    private final IntentBean intentBean;
    private final String matchStr;

    public MatchBean(IntentBean intentBean, String matchStr, String regexStr) {
        this.intentBean = intentBean;
        this.matchStr = matchStr;
    }

    public IntentBean getIntentBean() {
        return intentBean;
    }

    public String getMatchStr() {
        return matchStr;
    }
}
