package com.inet.virus.core;

import com.inet.base.service.IOService;

import java.io.IOException;
import java.util.Properties;

/**
 * Gives the virus scanner configured by the resource META-INF/virus.properties
 * (virus.host, virus.port of a ClamAV daemon).
 */
public class VirusScannerFactory {

    private static final VirusScannerFactory INSTANCE = new VirusScannerFactory();

    public static VirusScannerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the settings at each call.
     * 
     * @return the scanner, or null when the settings resource is absent or empty
     */
    public VirusScanner getScanner() {
        Properties vProperties;
        try {
            vProperties = IOService.getResourceAsProperties("META-INF/virus.properties");
        } catch (IOException e) {
            vProperties = null;
        }
        if (vProperties == null || vProperties.isEmpty()) {
            return null;
        }
        return new VirusScanner(vProperties.getProperty("virus.host"), Integer.parseInt(vProperties.getProperty("virus.port")));
    }
}
