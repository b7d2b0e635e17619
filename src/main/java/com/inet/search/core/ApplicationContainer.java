package com.inet.search.core;

import com.inet.search.handler.DocumentHandler;

/**
 * An application of the engine: the handler that builds its documents and the query that
 * searches them.
 */
public class ApplicationContainer {

	private DocumentHandler indexer;

	private FieldQuery query;

	public ApplicationContainer(DocumentHandler indexer, FieldQuery query) {
		this.indexer = indexer;
		this.query = query;
	}

	public DocumentHandler getIndexer() {
		return indexer;
	}

	public FieldQuery getQuery() {
		return query;
	}
}
