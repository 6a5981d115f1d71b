package com.syvolin.smartvoice.Bean;

/**
 * Extra data of a reply, kept as JSON with the chat line: the link it opens.
 */
public class MsgResultBean {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }
}
