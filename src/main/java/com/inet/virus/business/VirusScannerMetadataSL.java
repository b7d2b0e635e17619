package com.inet.virus.business;

import com.inet.base.ejb.exception.EJBException;

import javax.ejb.Local;

/**
 * Records the result of a virus scan in the metadata of the object.
 */
@Local
public interface VirusScannerMetadataSL {

    public void updateMessage(String pUUID, int pViruscheck, String pVirusMessage) throws EJBException;
}
