package com.obviro.core.ejb.ruleengine;

import com.obviro.common.exception.OWUserException;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRuleException;

/**
 * Stand-in for the host platform's connection to its rule engine.
 */
public interface IOWRuleEngineClient {

    public IOWEvent callRule(IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException;
}
