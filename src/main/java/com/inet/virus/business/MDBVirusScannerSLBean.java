package com.inet.virus.business;

import com.inet.base.ejb.exception.EJBException;

import java.io.InputStream;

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
 * MDB implementation of a JMS communication channel
 * 
 */
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@Stateless
public class MDBVirusScannerSLBean implements MDBVirusScannerSL {
    private ProducerManager localManager;
    private VirusScannerSL virusBean;

    @JndiInject(jndiName = "com.inet.virus.business.VirusScannerSL")
    public void setLocal(VirusScannerSL pVirusBean) {
        this.virusBean = pVirusBean;
        // The injected bean must be a ProducerObject; its producer manager turns the scan calls
        // below into JMS messages for the consumer queue.
        this.localManager = ((ProducerObject) pVirusBean).getProducerManager();
    }

    /**
     * Push a scan action into the JMS server.
     * 
     * @param pUUID		The coreobject's UUID
     * @param pBuffer	The buffer content
     */
    public void scan(String pUUID, byte[] pBuffer) throws EJBException {
        try {
            // The producer must be connected before the call; the scan then runs in the queue
            // consumer, not in this thread.
            this.localManager.connect();
            try {
                this.virusBean.scan(pUUID, pBuffer);
            } finally {
                this.localManager.close();
            }
        } catch (JMSException e) {
            throw new EJBException("Could not send this data into JMS", e);
        }
    }

    /**
     * Push a scan action into the JMS server.
     * 
	 * @param pUUID		The coreobject's UUID
     * @param pInputStream		The inputstream
     */
    public void scan(String pUUID, InputStream pInputStream) throws EJBException {
        try {
            this.localManager.connect();
            try {
                this.virusBean.scan(pUUID, pInputStream);
            } finally {
                this.localManager.close();
            }
        } catch (JMSException e) {
            throw new EJBException("Could not send this data into JMS", e);
        }
	}
}
