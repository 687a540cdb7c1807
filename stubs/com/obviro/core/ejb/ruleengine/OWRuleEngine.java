package com.obviro.core.ejb.ruleengine;

import com.obviro.common.binder.Factory;
import com.obviro.common.exception.OWException;
import com.obviro.common.exception.OWUserException;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.IOWRule;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRuleException;

import org.apache.log4j.Logger;

/**
 * Stand-in for the host platform's rule engine, in process: a rule is a class, created for each
 * call, given this engine and run on the event.
 */
public class OWRuleEngine {

    private static final Logger log4j = Logger.getLogger(OWRuleEngine.class);

    /**
     * Runs the rule named by the event.
     */
    public IOWEvent callRule(IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException
    {
        return callRule(pParamSet.get_OW_RuleName(), pParamSet);
    }

    /**
     * Runs the named rule on the event; a name that is no rule gives message 1.
     */
    public IOWEvent callRule(String pRuleName, IOWEvent pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException
    {
        IOWRule _rule = null;
        try {
            _rule = (IOWRule)Factory.getInstance(Class.forName(pRuleName));
        } catch (Exception _e) {
            throw new OWRuleEngineException(_e, this, 1, 1, new String[] {pRuleName});
        }
        _rule.setEngine(this);
        return _rule.run(pParamSet);
    }

    /**
     * Runs the rule named by the event on a background thread; a failure is logged.
     */
    public void execRuleAsync(final IOWEvent pParamSet) {
        new Thread(() -> {
            try {
                callRule(pParamSet);
            } catch (OWException _e) {
                log4j.error("Asynchronous rule " + pParamSet.get_OW_RuleName() + " failed", _e);
            }
        }, "OWRuleEngine.execRuleAsync").start();
    }
}
