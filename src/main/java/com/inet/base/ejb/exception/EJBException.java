package com.inet.base.ejb.exception;

/**
 * Checked exception thrown by the session beans and services of the application.
 */
public class EJBException extends Exception {

    private static final long serialVersionUID = 2416893460165937604L;

    public EJBException(String message) {
        super(message);
    }

    public EJBException(String message, Throwable cause) {
        super(message, cause);
    }

    public EJBException(Throwable cause) {
        super(cause);
    }
}
