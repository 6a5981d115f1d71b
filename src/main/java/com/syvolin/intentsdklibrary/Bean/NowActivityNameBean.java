package com.syvolin.intentsdklibrary.Bean;

// Another window came to the front; ActionAsSDK.nowActivity holds its class name.
public class NowActivityNameBean {
}
