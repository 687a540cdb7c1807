package com.obviro.core.compmgr.base;

import java.util.Enumeration;

/**
 * Stand-in for the host platform's component manager base: the properties by which a component
 * makes itself known. It records the values it is given; the component names the rest.
 */
public abstract class CmPropsBase {

    /**
     * The constructor's values, in its order; the first is the component's name, the second its
     * full version.
     */
    private Object[] values;

    public CmPropsBase(String pName, String pVersion, String pValue3, long pValue4, String pCopyright,
                       String pValue6, String pValue7, String pValue8, String pValue9, String[] pValue10,
                       String[] pValue11, String pValue12, String pValue13, boolean pValue14, boolean pValue15) {
        values = new Object[] {pName, pVersion, pValue3, pValue4, pCopyright, pValue6, pValue7, pValue8,
                               pValue9, pValue10, pValue11, pValue12, pValue13, pValue14, pValue15};
    }

    public String getName() {
        return (String)values[0];
    }

    public String getVersion() {
        return (String)values[1];
    }

    public abstract String getPackageFileName();

    public abstract String getSchemaProductName();

    public abstract String getSchemaVersion();

    public abstract Enumeration getSchemaPackageEnum();
}
