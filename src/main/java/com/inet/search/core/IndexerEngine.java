package com.inet.search.core;

import com.inet.base.service.IOService;
import com.inet.search.core.extraction.TextExtractor;
import com.inet.search.exception.IndexerException;
import com.inet.search.handler.DocumentHandler;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Properties;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;

/**
 * The search engine's configuration, read from the resource META-INF/indexer-engine.properties:
 * the applications with their document handler and query fields, the text-extraction providers
 * by format extension and the analyzers by language.
 */
public class IndexerEngine {

	public static final String SETTINGS = "META-INF/indexer-engine.properties";

	private HashMap<String, ApplicationContainer> applications = new HashMap<String, ApplicationContainer>();

	private HashMap<String, PluginContainer> providers = new HashMap<String, PluginContainer>();

	private HashMap<String, Analyzer> analyzers = new HashMap<String, Analyzer>();

	private Analyzer defaultAnalyzer = new StandardAnalyzer();

	/**
	 * Reads the settings resource.
	 * 
	 * @throws IndexerException when the resource is missing or names a class that cannot be made
	 */
	public void init() throws IndexerException {
		Properties settings;
		try {
			settings = IOService.getResourceAsProperties(SETTINGS);
		} catch (IOException cause) {
			throw new IndexerException("Could not read " + SETTINGS, cause);
		}
		if (settings == null) {
			throw new IndexerException("Missing " + SETTINGS);
		}
		for (String name : words(settings.getProperty("applications"))) {
			DocumentHandler handler = (DocumentHandler) create(settings.getProperty("application." + name + ".handler"));
			FieldQuery query = new FieldQuery(words(settings.getProperty("application." + name + ".fields")));
			applications.put(name, new ApplicationContainer(handler, query));
		}
		for (String extension : words(settings.getProperty("providers"))) {
			providers.put(extension, new PluginContainer(new TextExtractor(extension)));
		}
		for (String key : settings.stringPropertyNames()) {
			if (key.startsWith("analyzer.")) {
				analyzers.put(key.substring("analyzer.".length()), (Analyzer) create(settings.getProperty(key)));
			}
		}
	}

	public void destroy() {
		applications.clear();
		providers.clear();
		analyzers.clear();
	}

	public Collection<String> getApplications() {
		return applications.keySet();
	}

	/**
	 * @return the application, or null when there is no such application
	 */
	public ApplicationContainer getApplication(String name) {
		return applications.get(name);
	}

	/**
	 * @param name the extension of the document's format
	 * @return the provider, or null when no provider extracts that format
	 */
	public PluginContainer getProvider(String name) {
		return providers.get(name);
	}

	/**
	 * @param language the language name, may be null
	 * @return the language's analyzer, the StandardAnalyzer when it has none
	 */
	public Analyzer getAnalyzer(String language) {
		Analyzer analyzer = language == null ? null : analyzers.get(language);
		return analyzer == null ? defaultAnalyzer : analyzer;
	}

	private static String[] words(String value) {
		return value == null || value.trim().length() == 0 ? new String[0] : value.trim().split("\\s+");
	}

	private static Object create(String className) throws IndexerException {
		try {
			return Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception cause) {
			throw new IndexerException("Could not create " + className, cause);
		}
	}
}
