package com.syvolin.intentsdklibrary.SDK;

// Run state of the automation in progress.
public class SDK {
    public static volatile boolean isRunning;
    public static volatile boolean pause;
    public static int nowActionNum;
    public static int allActionNum;
}
