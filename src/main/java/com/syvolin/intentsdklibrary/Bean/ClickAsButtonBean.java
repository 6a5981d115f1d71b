package com.syvolin.intentsdklibrary.Bean;

public class ClickAsButtonBean {
}
