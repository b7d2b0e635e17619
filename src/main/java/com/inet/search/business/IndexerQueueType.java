/*
 * Destination type and JNDI queue names used in message consumer activation configs.
 */
package com.inet.search.business;

public interface IndexerQueueType {

	public static final String QUEUE_TYPE = "javax.jms.Queue";

	public static final String QUEUE_INDEXER = "queue/iwebos/indexer";

	public static final String QUEUE_VIRUS_SCANNER = "queue/iwebos/virus/scanner";

}
