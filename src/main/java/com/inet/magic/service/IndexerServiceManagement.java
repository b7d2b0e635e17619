/*
 * Adds the container lifecycle callbacks, create through destroy, to the local indexer operations.
 */
package com.inet.magic.service;

public interface IndexerServiceManagement extends IndexerServiceLocal {

	public void create() throws Exception;

	public void start() throws Exception;

	public void stop();

	public void destroy();

}
