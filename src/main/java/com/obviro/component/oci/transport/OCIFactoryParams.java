package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;

/**
 * Factory parameters for an OCI interface: the interface binding of the concrete class names the
 * definition and lookup rule. In test mode the lookup is skipped and the test setup rule is used.
 */
public class OCIFactoryParams extends AbstractEvent {

    private static final long serialVersionUID = 1L;

    /**
     * When true, the lookup is skipped and testSetupRule must name a rule that can run. Otherwise
     * createAdaptor fails with message 6, which names the rule.
     */
    private boolean test;

    private String testSetupRule;

    public boolean getTest() {
        return test;
    }

    public void setTest(boolean pTest) {
        test = pTest;
    }

    public String getTestSetupRule() {
        return testSetupRule;
    }

    public void setTestSetupRule(String pTestSetupRule) {
        testSetupRule = pTestSetupRule;
    }
}
