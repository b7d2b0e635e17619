/*
 * Stand-in for JBoss AS 4.2's org.jboss.ejb3.mdb.ProducerManager (not served by any registry):
 * only the members this project calls. The host stand-in (org.jboss.host) implements it.
 */
package org.jboss.ejb3.mdb;

import javax.jms.JMSException;

/**
 * Opens and closes the messaging resources of a producer around its calls.
 */
public interface ProducerManager {

    void connect() throws JMSException;

    void close() throws JMSException;
}
