package com.inet.virus.business;

import com.inet.base.ejb.exception.EJBException;

import java.io.InputStream;

import javax.ejb.Local;

/**
 * Local entry point that puts scan requests on the virus scanner queue.
 */
@Local
public interface MDBVirusScannerSL {

    public void scan(String pUUID, byte[] pBuffer) throws EJBException;

    public void scan(String pUUID, InputStream pInputStream) throws EJBException;
}
