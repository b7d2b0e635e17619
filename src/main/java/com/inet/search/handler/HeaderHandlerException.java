/*
 * Failure declared by the header builders. The mail and paperwork index handlers catch it and
 * rethrow it as DocumentHandlerException, so their callers never see it directly.
 */
package com.inet.search.handler;

import com.inet.base.exception.BaseException;

/**
 * Exceptions for the Document Header processing. 
 * 
 */
public class HeaderHandlerException extends BaseException {

	private static final long serialVersionUID = -1458132114148523229L;
	
	public HeaderHandlerException() {
		super();
	}
	
	public HeaderHandlerException(String pMessage) {
		super(pMessage);
	}
	
	public HeaderHandlerException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
	
	public HeaderHandlerException(Throwable pCause) {
		super(pCause);
	}
}
