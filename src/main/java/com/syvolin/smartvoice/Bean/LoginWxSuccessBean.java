package com.syvolin.smartvoice.Bean;

/**
 * The WeChat login succeeded.
 */
public class LoginWxSuccessBean {
}
