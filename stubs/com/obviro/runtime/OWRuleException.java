package com.obviro.runtime;

import com.obviro.common.exception.OWException;

/**
 * Stand-in for the host platform's exception for a failure inside a rule.
 */
public class OWRuleException extends OWException {

    private static final long serialVersionUID = 1L;

    public OWRuleException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    }
}
