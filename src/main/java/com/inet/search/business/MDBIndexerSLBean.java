package com.inet.search.business;

import com.inet.base.ejb.exception.EJBException;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.jms.JMSException;

import org.jboss.annotation.JndiInject;
import org.jboss.ejb3.mdb.ProducerManager;
import org.jboss.ejb3.mdb.ProducerObject;

/**
 * Stateless facade over the IndexerSL producer. Each method runs in a container transaction,
 * joining the caller's transaction if one is active.
 */
@Stateless
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@TransactionManagement(TransactionManagementType.CONTAINER)
public class MDBIndexerSLBean implements MDBIndexerSL {

	// Holds Bean instance
	private IndexerSL indexerBean;

	// Manager for the indexer bean
	private ProducerManager localManager;

	/**
	 * The injected bean is the producer proxy. Its ProducerManager is kept so each call can open
	 * and close the JMS resources around one send.
	 */
	@JndiInject(jndiName = "com.inet.search.business.IndexerSL")
	public void setLocal(IndexerSL bean) {
		indexerBean = bean;
		// store producer manager
		localManager = ((ProducerObject) indexerBean).getProducerManager();
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void delete(String applicationName, String uuid) throws EJBException {
		// connect() must come before the proxy call so the message has JMS resources to go
		// through. A JMSException is rethrown as EJBException.
		try {
			// Connect manager to bean
			localManager.connect();
			try {
				// call method on the bean
				indexerBean.delete(applicationName, uuid);
			} finally {
				// Close manager resources
				localManager.close();
			}
		} catch(JMSException cause) {
			throw new EJBException("Could not delete data from indexer", cause);
		}
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void update(String uuid, byte[] payload, byte[] binaryData, String providerName, String applicationName) throws EJBException {
		try {
			// Connect manager to bean
			localManager.connect();
			try {
				// call method on the bean
				indexerBean.update(uuid, payload, binaryData, providerName, applicationName);
			} finally {
				// Close manager resources
				localManager.close();
			}
		} catch(JMSException cause) {
			throw new EJBException("Could not delete data from indexer", cause);
		}
	}

	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void index(byte[] payload, byte[] binaryData, String providerName, String applicationName) throws EJBException {
		try {
			// Connect manager to bean
			localManager.connect();
			try {
				// call method on the bean
				indexerBean.index(payload, binaryData, providerName, applicationName);
			} finally {
				// Close manager resources
				localManager.close();
			}
		} catch(JMSException cause) {
			throw new EJBException("Could not delete data from indexer", cause);
		}
	}

}
