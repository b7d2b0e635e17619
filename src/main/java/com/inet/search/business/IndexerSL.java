/*
 * Asynchronous indexing operations; with @Producer, calls on this interface are sent as messages
 * and handled by IndexerSLBean, which consumes the indexer queue.
 */
package com.inet.search.business;

import javax.ejb.Local;

import org.jboss.annotation.ejb.Producer;

@Local
@Producer
public interface IndexerSL {

	public void index(byte[] payload, byte[] binaryData, String providerName, String applicationName);

	public void update(String uuid, byte[] payload, byte[] binaryData, String providerName, String applicationName);

	public void delete(String applicationName, String uuid);

}
