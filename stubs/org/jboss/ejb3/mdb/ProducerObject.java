/*
 * Stand-in for JBoss AS 4.2's org.jboss.ejb3.mdb.ProducerObject (not served by any registry):
 * only the members this project calls. Every producer proxy of the host stand-in implements it.
 */
package org.jboss.ejb3.mdb;

/**
 * Implemented by producer proxies.
 */
public interface ProducerObject {

    ProducerManager getProducerManager();
}
