package com.obviro.common.exception;

import com.obviro.common.utility.OWUtility;

import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for the host platform's exception helpers.
 */
public class OWExceptionUtil {

    /**
     * Returns the exception wrapped by a reflective call, or the exception itself.
     */
    public static Object getEmbeddedException(Throwable pException) {
        if (pException instanceof InvocationTargetException) {
            return getEmbeddedException(((InvocationTargetException)pException).getTargetException());
        }
        return pException;
    }

    public static String stackTraceToString(Throwable pException) {
        return OWUtility.stackTraceToString(pException);
    }
}
