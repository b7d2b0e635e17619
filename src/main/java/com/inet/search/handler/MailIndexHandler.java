/*
 * Turns email index data into a Lucene document. Header bytes are deserialized into an
 * EmailHeaderDTO, and EmailHeaderHandler adds its metadata fields. Nonblank text becomes an
 * unstored, tokenized content field. getLanguage deserializes the same header bytes but reads only
 * the language.
 */
package com.inet.search.handler;

import com.inet.base.service.IOService;
import com.inet.search.metadata.EmailHeaderDTO;
import com.inet.search.metadata.EmailHeaderHandler;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * The handler for processing the email indexer data.
 * 
 */
public class MailIndexHandler implements DocumentHandler {

	/**
	 * {@inheritDoc}
	 */
	public Document getDocument(byte[] pDataHeader, String pContent) throws DocumentHandlerException {

		try {
	
			Document vDocument = new Document();
			
			// With a null or empty header the document gets no header fields at all, not even
			// uuid, and may end up empty if the content is blank too.
			if (pDataHeader != null && pDataHeader.length > 0) {
				EmailHeaderHandler.buildHeader(IOService.getObject(pDataHeader, EmailHeaderDTO.class), vDocument);
			}
			if (pContent != null && pContent.trim().length() > 0) {
				vDocument.add(new Field("content", pContent, Field.Store.NO, Field.Index.TOKENIZED));
			}
			
			return vDocument;
		} catch (HeaderHandlerException pHeaderHandlerException) {
			// Only header-building failures are wrapped here; other runtime exceptions from
			// deserializing pass through unchanged.
			throw new DocumentHandlerException("Invalidate of parsing data.", pHeaderHandlerException);
		}
	}

	public String getLanguage(byte[] pDataHeader) throws DocumentHandlerException {
		// No header means no known language, so null is returned rather than an exception.
		if (pDataHeader == null || pDataHeader.length == 0) {
			return null;
		}
		EmailHeaderDTO vEmailHeaderDTO;
		try {
			vEmailHeaderDTO = IOService.getObject(pDataHeader, EmailHeaderDTO.class);
			return vEmailHeaderDTO.getLanguage();
		} catch (Exception e) {
			// Any exception from deserializing or reading the DTO is wrapped, so callers handle a
			// single exception type.
			throw new DocumentHandlerException(e);
		}
	}
}
