/*
 * Checked exception for processing failures, built from a message, a cause, or both; a cause alone
 * gets a fixed generic message.
 */
package com.inet.magic.odf;

public class ProcessingException extends Exception {

    private static final long serialVersionUID = -2915560151426738203L;

    public ProcessingException(String msg, Exception ex) {
        super(msg, ex);
    }

    public ProcessingException(String msg) {
        super(msg);
    }

    public ProcessingException(Exception ex) {
        this("Exception during processing", ex);
    }
}
