package com.syvolin.smartvoice.Bean;

/**
 * The device login succeeded.
 */
public class LoginDevSuccessBean {
}
