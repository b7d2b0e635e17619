/*
 * Failure raised while turning header bytes and text into a Lucene document. The mail and
 * paperwork handlers wrap header errors and deserialization failures in it, keeping the original
 * as cause.
 */
package com.inet.search.handler;

import com.inet.base.exception.BaseException;

/**
 * Exceptions for the Document processing. 
 * 
 */
public class DocumentHandlerException extends BaseException {

	private static final long serialVersionUID = -5691167194689431949L;
	
	public DocumentHandlerException() {
		super();
	}
	
	public DocumentHandlerException(String pMessage) {
		super(pMessage);
	}
	
	public DocumentHandlerException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
	
	public DocumentHandlerException(Throwable pCause) {
		super(pCause);
	}
}
