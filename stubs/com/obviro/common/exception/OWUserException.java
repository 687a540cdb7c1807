package com.obviro.common.exception;

/**
 * Stand-in for the host platform's exception for a failure meant to be shown to the user.
 */
public class OWUserException extends OWException {

    private static final long serialVersionUID = 1L;

    public OWUserException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    }
}
