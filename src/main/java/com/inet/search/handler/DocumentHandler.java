package com.inet.search.handler;

import org.apache.lucene.document.Document;

/**
 * The Document Handler process the data into
 * a Lucene document.
 * 
 */
public interface DocumentHandler {

	/**
	 * Returns a document for the search engine.
	 * 
	 * @param pDataHeader	The content of the header metadata
	 * @param pContent		The string content
	 * @return	the document object
	 * @throws DocumentHandlerException
	 */
	public Document getDocument(byte[] pDataHeader, String pContent) throws DocumentHandlerException;
	
	/**
	 * Returns the language from the data
	 * @param pDataHeader	The content of the header metadata
	 * @return	the language of the header metadata
	 * @throws DocumentHandlerException
	 */
	public String getLanguage(byte[] pDataHeader) throws DocumentHandlerException;
}
