package com.syvolin.smartvoice.Bean;

/**
 * A notification was tapped.
 */
public class ClickNoticBean {
}
