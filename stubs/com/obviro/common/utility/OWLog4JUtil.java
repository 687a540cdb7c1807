package com.obviro.common.utility;

import org.apache.log4j.Logger;

/**
 * Stand-in for the host platform's logging helper.
 */
public class OWLog4JUtil {

    public static Logger getLogger(Class pClass) {
        return Logger.getLogger(pClass);
    }
}
