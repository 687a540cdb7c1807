package com.obviro.runtime;

/**
 * Stand-in for the host platform's exception for a value of the wrong type.
 */
public class OWInvalidTypeException extends OWMutatorException {

    private static final long serialVersionUID = 1L;

    public OWInvalidTypeException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    }
}
