package com.inet.search.core;

import com.inet.search.core.extraction.TextExtractor;

/**
 * A text-extraction provider of the engine, registered under the extension of its format.
 */
public class PluginContainer {

	private TextExtractor extractor;

	public PluginContainer(TextExtractor extractor) {
		this.extractor = extractor;
	}

	public TextExtractor getExtractor() {
		return extractor;
	}
}
