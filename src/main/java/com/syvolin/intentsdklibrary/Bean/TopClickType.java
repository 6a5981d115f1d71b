package com.syvolin.intentsdklibrary.Bean;

public enum TopClickType {
    PAUSE, RESUME, EXIT, SHOW
}
