/*
 * Bean holding a Hashtable under a single data property; the table starts null until set.
 */
package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractNPBean;

import java.util.Hashtable;

public class OCIPrivateState extends AbstractNPBean {

    private static final long serialVersionUID = 1L;
    
    private Hashtable data;

    public Hashtable getData() {
        return data;
    }

    public void setData(Hashtable data) {
        this.data = data;
    }
}
