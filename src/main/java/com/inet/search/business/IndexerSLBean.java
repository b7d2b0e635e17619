/*
 * Consumes the indexer JMS queue and turns each message into a Lucene index change. For index and
 * update it looks up the named provider and application plugins in the indexer service's engine,
 * extracts text from the binary data with the provider's extractor, lets the application's indexer
 * build a document from payload and text, and passes it with the analyzer for the payload's
 * language to the service. Extraction and document handler failures are logged and the call
 * returns normally.
 */
package com.inet.search.business;

import com.inet.magic.service.IndexerServiceManagement;
import com.inet.search.core.ApplicationContainer;
import com.inet.search.core.PluginContainer;
import com.inet.search.core.extraction.ExtractionException;
import com.inet.search.handler.DocumentHandlerException;

import javax.ejb.ActivationConfigProperty;

import org.apache.log4j.Logger;
import org.apache.lucene.document.Document;
import org.jboss.annotation.ejb.Consumer;
import org.jboss.annotation.ejb.Depends;

@Consumer(activationConfig = { 
	@ActivationConfigProperty(propertyName = "destinationType", propertyValue = IndexerQueueType.QUEUE_TYPE), 
	@ActivationConfigProperty(propertyName = "destination", propertyValue = IndexerQueueType.QUEUE_INDEXER) 
})
public class IndexerSLBean implements IndexerSL {

	private static Logger logger = Logger.getLogger(IndexerSLBean.class);

	// Injected by the container through the setter below; the @Depends on ServiceIndexer's object
	// name orders this bean's deployment after that service.
	private IndexerServiceManagement serviceIndexer;

	@Depends("inet:service=ServiceIndexer")
	public void setServiceIndexer(IndexerServiceManagement value) {
		serviceIndexer = value;
	}

	public void index(byte[] payload, byte[] binaryData, String providerName, String applicationName) {
		PluginContainer provider = serviceIndexer.getEngine().getProvider(providerName);
		ApplicationContainer application = serviceIndexer.getEngine().getApplication(applicationName);
		// Indexing requires both payload and binary data; an unknown provider or application name
		// also drops the call without logging.
		if (provider == null || application == null || binaryData == null || payload == null) {
			return;
		}
		try {
			// get language if present for incoming payload
			String language = null;
			if (payload != null) {
				language = application.getIndexer().getLanguage(payload);
			}
			// extract text from binary data
			String text = null;
			if (binaryData != null) {
				text = provider.getExtractor().extractText(binaryData);
			}
			// get indexable document from payload
			Document doc = application.getIndexer().getDocument(payload, text);
			// index document
			serviceIndexer.index(applicationName, doc, serviceIndexer.getEngine().getAnalyzer(language));
		} catch(ExtractionException cause) {
			logger.error(cause);
		} catch(DocumentHandlerException cause) {
			logger.error(cause);
		}
	}

	public void delete(String applicationName, String uuid) {
		serviceIndexer.delete(applicationName, uuid);
	}

	public void update(String uuid, byte[] payload, byte[] binaryData, String providerName, String applicationName) {
		PluginContainer provider = serviceIndexer.getEngine().getProvider(providerName);
		ApplicationContainer application = serviceIndexer.getEngine().getApplication(applicationName);
		// check for extraction capable plugin and handler
		if (provider == null || application == null || (binaryData == null && payload == null)) {
			return;
		}
		try {
			// get language if present for incoming payload
			String language = null;
			if (payload != null) {
				language = application.getIndexer().getLanguage(payload);
			}
			// extract text from binary data
			String text = null;
			if (binaryData != null) {
				text = provider.getExtractor().extractText(binaryData);
			}
			// get indexable document from payload
			Document doc = application.getIndexer().getDocument(payload, text);
			// update document
			serviceIndexer.update(applicationName, uuid, doc, serviceIndexer.getEngine().getAnalyzer(language));
		} catch(ExtractionException cause) {
			logger.error(cause);
		} catch(DocumentHandlerException cause) {
			logger.error(cause);
		}
	}

}
