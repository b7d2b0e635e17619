package com.inet.virus.core;

import java.io.InputStream;

/**
 * TODO issue 7.
 */
public class VirusScannerFactory {

    private static final VirusScannerFactory INSTANCE = new VirusScannerFactory();

    public static VirusScannerFactory getInstance() {
        return INSTANCE;
    }

    public VirusScannerFactory getScanner() {
        return null;
    }

    public String performScan(byte[] data) throws VirusException {
        throw new UnsupportedOperationException("issue 7");
    }

    public String performScan(InputStream data) throws VirusException {
        throw new UnsupportedOperationException("issue 7");
    }
}
