package com.syvolin.smartvoice.Bean;

/**
 * Asks MyApp to open the QR code scanner.
 */
public class StartZxinTool {
    public StartZxinTool(boolean start) {
    }
}
