package com.inet.search.core;

import com.inet.search.core.extraction.ExtractionException;

/**
 * TODO issue 5.
 */
public class PluginContainer {

	public PluginContainer getExtractor() {
		throw new UnsupportedOperationException("issue 5");
	}

	public String extractText(byte[] data) throws ExtractionException {
		throw new UnsupportedOperationException("issue 5");
	}
}
