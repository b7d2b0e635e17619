package com.inet.virus.core;

import com.inet.base.exception.BaseException;

/**
 * Failure of a virus scan: the scanner could not be reached or answered an error.
 */
public class VirusException extends BaseException {

    private static final long serialVersionUID = 2958396174106224310L;

    public VirusException(String pMessage) {
        super(pMessage);
    }

    public VirusException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }
}
