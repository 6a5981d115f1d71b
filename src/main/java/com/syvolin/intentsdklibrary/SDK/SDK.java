package com.syvolin.intentsdklibrary.SDK;

// Run state of the automation in progress.
public class SDK {
    public static boolean isRunning;
    public static boolean pause;
    public static int nowActionNum;
    public static int allActionNum;
}
