package com.syvolin.smartvoice.Bean;

/**
 * Asks MyApp to open the QR code scanner.
 */
public class StartZxinTool {
    private final boolean start;

    public StartZxinTool(boolean start) {
        this.start = start;
    }
}
