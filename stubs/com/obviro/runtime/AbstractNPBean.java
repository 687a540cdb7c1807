package com.obviro.runtime;

import java.io.Serializable;

/**
 * Stand-in for the host platform's bean base: a bean knows the bean that contains it and the
 * class binding of its own class.
 */
public abstract class AbstractNPBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object baseBeanContainer;

    public void setBaseBeanContainer(Object pContainer) {
        baseBeanContainer = pContainer;
    }

    /**
     * The binding of this bean's class from the beaninfo.properties resources, or null.
     */
    public OWBeanInfo getBaseBeanInfo() {
        return OWBeanInfo.forClass(getClass());
    }
}
