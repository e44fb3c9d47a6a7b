package com.dravivo.systemwideinterfaces;

/**
 * Unchecked platform exception, thrown with a message that says what went wrong.
 */
public class DravivoRuntimeException extends RuntimeException {
    public DravivoRuntimeException(String message) {
        super(message);
    }
}
