package com.inet.search.core.extraction;

import com.inet.base.exception.BaseException;

/**
 * Failure while extracting the text of a document.
 */
public class ExtractionException extends BaseException {

	private static final long serialVersionUID = -4712297412646519263L;

	public ExtractionException(String pMessage) {
		super(pMessage);
	}

	public ExtractionException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
