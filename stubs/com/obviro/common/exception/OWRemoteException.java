package com.obviro.common.exception;

/**
 * Stand-in for the host platform's exception raised by its remote services (the rule engine).
 */
public class OWRemoteException extends OWException {

    private static final long serialVersionUID = 1L;

    public OWRemoteException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    }

    public int getMsgNbr() {
        return getMsgNum();
    }

    public String createStackTrace() {
        return getStackTraceString();
    }
}
