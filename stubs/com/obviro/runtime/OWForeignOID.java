package com.obviro.runtime;

import java.io.Serializable;

/**
 * Stand-in for the host platform's foreign object ID: an ID within a named foreign system.
 */
public class OWForeignOID implements Serializable {

    private static final long serialVersionUID = 1L;

    private String foreignSystem;
    private String iD;

    public OWForeignOID(String pForeignSystem, String pID) {
        foreignSystem = pForeignSystem;
        iD = pID;
    }

    public String getForiegnSystem() {
        return foreignSystem;
    }

    public String getID() {
        return iD;
    }
}
