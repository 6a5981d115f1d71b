package com.syvolin.smartvoice.Bean;

/**
 * The automations changed; the list reloads.
 */
public class ChangeAutoBean {
}
