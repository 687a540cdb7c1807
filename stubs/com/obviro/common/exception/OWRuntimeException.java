package com.obviro.common.exception;

import com.obviro.common.utility.OWUtility;

import java.util.Vector;

/**
 * Stand-in for the host platform's unchecked exception carrying a catalog message.
 */
public class OWRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private String msgCategory;
    private int msgNum;
    private Vector substList;

    public OWRuntimeException(String pCategory, int pMsgNbr, Vector pParms) {
        msgCategory = pCategory;
        msgNum = pMsgNbr;
        substList = pParms;
    }

    public String getMsgCategory() {
        return msgCategory;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public Vector getSubstList() {
        return substList;
    }

    public String getStackTraceString() {
        return OWUtility.stackTraceToString(this);
    }
}
