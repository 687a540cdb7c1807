package com.obviro.runtime;

import com.obviro.common.exception.OWUserException;
import com.obviro.core.ejb.ruleengine.OWRuleEngine;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;

/**
 * Stand-in for the host platform's rule base: the engine that runs the rule, through which it
 * calls other rules.
 */
public abstract class OWRule implements IOWRule {

    /**
     * The engine's locking type for the rule; the stand-in engine does not lock.
     */
    protected int lockingType;

    protected OWRuleEngine engine;

    public OWRuleEngine getEngine() {
        return engine;
    }

    public void setEngine(OWRuleEngine pEngine) {
        engine = pEngine;
    }

    /**
     * Calls the rule named by the event.
     */
    public IOWEvent callRule(IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException
    {
        return engine.callRule(pParamSet);
    }

    /**
     * Calls the named rule with the event and returns the event.
     */
    public IOWEvent callRule(String pRuleName, IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException
    {
        return engine.callRule(pRuleName, pParamSet);
    }
}
