package com.obviro.runtime;

import java.util.Vector;

/**
 * Stand-in for the host platform's vector of beans of one type.
 */
public class OWBaseVector<T> extends Vector<T> {

    private static final long serialVersionUID = 1L;

    private Object baseBeanContainer;

    public OWBaseVector(Class<T> pType) {
        super();
    }

    public void setBaseBeanContainer(Object pContainer) {
        baseBeanContainer = pContainer;
    }

    /**
     * Makes this vector's container the container of each bean in it.
     */
    public void setContainedElements() {
        for (T _element : this) {
            if (_element instanceof AbstractNPBean) {
                ((AbstractNPBean)_element).setBaseBeanContainer(baseBeanContainer);
            }
        }
    }
}
