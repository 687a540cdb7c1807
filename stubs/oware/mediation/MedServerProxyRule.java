package oware.mediation;

import com.obviro.common.exception.OWUserException;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.AbstractRule;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRuleException;

/**
 * Stand-in for the host platform's mediation server: it runs the wrapped params' own rule on its
 * engine, in this process, and names the partition that ran it (the one asked for, else its
 * own). It connects to no device.
 */
public class MedServerProxyRule extends AbstractRule<MedServerProxyParamSet> {

    public static final String OWN_PARTITION = "local";

    public void runRule(MedServerProxyParamSet pParamSet)
        throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException
    {
        getEngine().callRule(pParamSet.getRuleParamSet());
        if (pParamSet.getPartitionName() == null) {
            pParamSet.setPartitionName(OWN_PARTITION);
        }
    }
}
