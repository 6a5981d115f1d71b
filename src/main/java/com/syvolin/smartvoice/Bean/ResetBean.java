package com.syvolin.smartvoice.Bean;

/**
 * Asks MyApp to reset.
 */
public class ResetBean {
}
