package com.syvolin.intentsdklibrary;

// The active window's content changed.
public class ScreenTextBean {
}
