/*
 * Checked exception for indexer failures. Its four constructors pass an optional message and cause
 * straight to Exception and add no state.
 */
package com.inet.search.exception;

/**
 * Exceptions for the Indexer
 * 
 */
public class IndexerException extends Exception {

	private static final long serialVersionUID = 4236636416637307304L;

	public IndexerException() {
		super();
	}
	
	public IndexerException(String pMessage) {
		super(pMessage);
	}
	
	public IndexerException(Throwable pCause) {
		super(pCause);
	}
	
	public IndexerException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
