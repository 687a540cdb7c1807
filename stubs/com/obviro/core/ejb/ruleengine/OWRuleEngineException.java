package com.obviro.core.ejb.ruleengine;

import com.obviro.common.exception.OWRemoteException;

/**
 * Stand-in for the host platform's rule engine exception.
 */
public class OWRuleEngineException extends OWRemoteException {

    private static final long serialVersionUID = 1L;

    public static final String MSG_CATEGORY = "com.obviro.core.ejb.ruleengine";

    public OWRuleEngineException(Throwable pExp, Object pObj, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pExp, pObj, MSG_CATEGORY, pMsgNbr, pSeverity, pParms);
    }
}
