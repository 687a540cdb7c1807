package com.obviro.runtime;

import com.obviro.common.exception.OWUserException;
import com.obviro.core.ejb.ruleengine.OWRuleEngine;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;

/**
 * Stand-in for the host platform's rule: run by its engine on an event, and able to call other
 * rules through that engine.
 */
public interface IOWRule {

    public IOWEvent run(IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException;

    public void setEngine(OWRuleEngine pEngine);

    public IOWEvent callRule(IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException;
}
