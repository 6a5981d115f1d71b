package com.syvolin.smartvoice.Util;

public class ZipUtilOld {
    // Stops a running zip. The app starts no zip (backups are plain JSON files), so there is nothing to stop.
    public static void setStopZipFlag(boolean stop) {
    }
}
