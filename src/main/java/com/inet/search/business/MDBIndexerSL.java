/*
 * Transactional local entry point for indexing; its bean connects the producer manager, forwards
 * each call to IndexerSL as a queued message and wraps JMS failures in EJBException.
 */
package com.inet.search.business;

import com.inet.base.ejb.exception.EJBException;

import javax.ejb.Local;

@Local
public interface MDBIndexerSL {

	public void delete(String applicationName, String uuid) throws EJBException;

	public void update(String uuid, byte[] payload, byte[] binaryData, String providerName, String applicationName) throws EJBException;

	public void index(byte[] payload, byte[] binaryData, String providerName, String applicationName) throws EJBException ;

}
