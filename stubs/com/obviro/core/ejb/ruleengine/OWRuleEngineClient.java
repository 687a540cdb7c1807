package com.obviro.core.ejb.ruleengine;

import com.obviro.common.exception.OWUserException;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRuleException;

/**
 * Stand-in for the host platform's rule engine client: an in-process connection that hands each
 * call to its own engine.
 */
public class OWRuleEngineClient implements IOWRuleEngineClient {

    private OWRuleEngine engine;

    public OWRuleEngineClient() throws OWRuleEngineException {
        engine = new OWRuleEngine();
    }

    public IOWEvent callRule(IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException
    {
        return engine.callRule(pParamSet);
    }
}
