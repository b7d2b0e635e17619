package com.inet.search.core;

import com.inet.search.exception.SearchEngineException;
import com.inet.search.handler.DocumentHandler;

import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.search.Searcher;

/**
 * TODO issue 5.
 */
public class ApplicationContainer {

	public DocumentHandler getIndexer() {
		throw new UnsupportedOperationException("issue 5");
	}

	public ApplicationContainer getQuery() {
		throw new UnsupportedOperationException("issue 5");
	}

	public int search(List<?> destList, Searcher searcher, Analyzer analyzer, byte[] uuids, String queryString, int offset, int limit) throws SearchEngineException {
		throw new UnsupportedOperationException("issue 5");
	}
}
