package com.inet.search.core;

import java.util.Collection;

import org.apache.lucene.analysis.Analyzer;

/**
 * TODO issue 5.
 */
public class IndexerEngine {

	public void init() {
		throw new UnsupportedOperationException("issue 5");
	}

	public void destroy() {
	}

	public Collection<String> getApplications() {
		throw new UnsupportedOperationException("issue 5");
	}

	public ApplicationContainer getApplication(String name) {
		throw new UnsupportedOperationException("issue 5");
	}

	public PluginContainer getProvider(String name) {
		throw new UnsupportedOperationException("issue 5");
	}

	public Analyzer getAnalyzer(String language) {
		throw new UnsupportedOperationException("issue 5");
	}
}
