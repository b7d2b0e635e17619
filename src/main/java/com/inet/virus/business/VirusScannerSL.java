package com.inet.virus.business;

import java.io.InputStream;

import javax.ejb.Local;

import org.jboss.annotation.ejb.Producer;

/**
 * Producer view: calls through the proxy are sent as messages to the virus scanner queue and run
 * later in VirusScannerSLBean.
 */
@Local
@Producer
public interface VirusScannerSL {

    public void scan(String pUUID, byte[] pBuffer);

    public void scan(String pUUID, InputStream pInputStream);
}
