package com.obviro.runtime;

import com.obviro.common.exception.OWException;

/**
 * Stand-in for the host platform's exception for a property that cannot be set.
 */
public class OWMutatorException extends OWException {

    private static final long serialVersionUID = 1L;

    public OWMutatorException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    }
}
