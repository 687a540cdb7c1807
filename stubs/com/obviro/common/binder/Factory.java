package com.obviro.common.binder;

/**
 * Stand-in for the host platform's binder factory: creates an instance of a class.
 */
public class Factory {

    public static Object getInstance(Class pClass) throws InstantiationException, IllegalAccessException {
        return pClass.newInstance();
    }
}
