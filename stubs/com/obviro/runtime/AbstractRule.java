package com.obviro.runtime;

import com.obviro.common.exception.OWUserException;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;

/**
 * Stand-in for the host platform's typed rule base: run() hands its event to runRule().
 */
public abstract class AbstractRule<T> extends OWRule {

    public abstract void runRule(T pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException;

    public IOWEvent run(IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException
    {
        runRule((T)pParamSet);
        return pParamSet;
    }
}
