/*
 * Search engine failure built on BaseException. Each constructor forwards its optional message and
 * cause to the matching BaseException constructor and adds no fields.
 */
package com.inet.search.exception;

import com.inet.base.exception.BaseException;

/**
 * Global exception or the Search engines.
 * 
 */
public class SearchEngineException extends BaseException {

	private static final long serialVersionUID = -7329854035913977536L;

	public SearchEngineException() {
		super();
	}

	public SearchEngineException(String pMessage) {
		super(pMessage);
	}

	public SearchEngineException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}

	public SearchEngineException(Throwable pCause) {
		super(pCause);
	}

}
