package com.obviro.runtime;

import java.io.Serializable;
import java.util.Vector;

/**
 * Stand-in for the host platform's typed set: a list that keeps every value of its type in order.
 */
public class OWSet<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Class<T> type;
    private Vector<T> contents = new Vector<T>();

    public OWSet(Class<T> pType) {
        type = pType;
    }

    public void add(T pValue) throws OWInvalidTypeException {
        if (pValue != null && !type.isInstance(pValue)) {
            throw new OWInvalidTypeException(this, "com.obviro.runtime", 3, 1,
                new String[] {pValue.getClass().getName(), type.getName()});
        }
        contents.add(pValue);
    }

    public T get(int pIndex) {
        return contents.get(pIndex);
    }

    public int size() {
        return contents.size();
    }

    public Vector<T> getContents() {
        return contents;
    }
}
