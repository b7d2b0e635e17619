/*
 * Checked exception for the application's handlers and engines. Each of its four constructors
 * passes the message and cause straight to Exception, so a caller can wrap a lower-level failure.
 */
package com.inet.base.exception;

/**
 * Base checked exception of the application's handlers and engines.
 */
public class BaseException extends Exception {

    private static final long serialVersionUID = -3050404505464946131L;

    public BaseException() {
        super();
    }

    public BaseException(String pMessage) {
        super(pMessage);
    }

    public BaseException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }

    public BaseException(Throwable pCause) {
        super(pCause);
    }
}
