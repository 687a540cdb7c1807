package com.obviro.common.utility;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for the host platform's general helpers.
 */
public class OWUtility {

    public static Object newInstance(String pClassName)
        throws ClassNotFoundException, InstantiationException, IllegalAccessException
    {
        return forName(pClassName).newInstance();
    }

    public static Class forName(String pClassName) throws ClassNotFoundException {
        return Class.forName(pClassName);
    }

    public static String stackTraceToString(Throwable pException) {
        StringWriter _text = new StringWriter();
        pException.printStackTrace(new PrintWriter(_text));
        return _text.toString();
    }
}
