/*
 * Exercises OCIAdaptorFactory.createAdaptor on the test interface in three ways: a client call, a
 * call through a server-side rule, and test mode, where a named setup rule replaces the lookup. It
 * also checks the OCINotImplementedException message numbers the factory reports when it cannot
 * build an adaptor. On the client path the definition is an OCITestDefinition that holds the test
 * string from the factory parameters, with the base control rule name filled in. serverRule is
 * shared with the cache test as a rule that does nothing itself but carries an engine.
 */
package com.obviro.component.oci.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obviro.component.oci.test.OCITestDefinition;
import com.obviro.component.oci.test.OCITestFactoryParams;
import com.obviro.component.oci.transport.OCIDefinitionFactoryOutParams;
import com.obviro.component.oci.transport.OCIFactoryParams;
import com.obviro.component.oci.transport.OCIMethodParams;
import com.obviro.core.ejb.ruleengine.OWRuleEngine;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.OWRule;

import java.util.ArrayList;

import org.junit.Test;

/**
 * Obtaining adaptors through the definition factory rule.
 */
public class OCIAdaptorFactoryTest {

    /**
     * The control rule name the factory is expected to set on the definitions it builds here.
     */
    private static final String CONTROL_RULE = "com.obviro.component.oci.transport.OCIBaseControlRule";

    /**
     * A server-side rule that calls the framework through its engine.
     */
    static OWRule serverRule() {
        // run only returns its input; the rule matters for the OWRuleEngine it carries, through
        // which the factory runs its rules.
        OWRule _rule = new OWRule() {
            public IOWEvent run(IOWEvent pParamSet) {
                return pParamSet;
            }
        };
        _rule.setEngine(new OWRuleEngine());
        return _rule;
    }

    static OCITestFactoryParams testParams(String pTestString) {
        OCITestFactoryParams _params = new OCITestFactoryParams();
        _params.setTestString(pTestString);
        return _params;
    }

    @Test
    public void createAdaptorRunsTheBindingsLookupAndSetupRules() throws Exception {
        OCIAdaptor _adaptor = OCIAdaptorFactory.createAdaptor(testParams("client"));
        assertTrue(_adaptor.getDefinition() instanceof OCITestDefinition);
        assertEquals("client", _adaptor.getString("TestString"));
        assertEquals(CONTROL_RULE, _adaptor.getDefinition().getOCI_ControlRuleName());

        // The same test string comes back through the server-side rule as through the client call.
        assertEquals("server", OCIAdaptorFactory.createAdaptor(serverRule(), testParams("server")).getString("TestString"));

        // Test mode: setTest together with setTestSetupRule makes the factory run that setup rule
        // directly, and the definition's description then reads "test".
        OCITestFactoryParams _params = testParams("test mode");
        _params.setTest(true);
        _params.setTestSetupRule("com.obviro.component.oci.test.OCITestSetupRule");
        _adaptor = OCIAdaptorFactory.createAdaptor(_params);
        assertEquals("test mode", _adaptor.getString("TestString"));
        assertEquals("test", _adaptor.getDefinition().getOCI_Description());
    }

    @Test
    public void createAdaptorReportsWhatTheFactoryCannotDo() throws Exception {
        // Plain OCIFactoryParams has no interface binding of its own, so no definition class can
        // be found; the exception carries message number 7.
        try {
            OCIAdaptorFactory.createAdaptor(new OCIFactoryParams());
            fail("no binding");
        } catch (OCINotImplementedException _e) {
            assertEquals(7, _e.getMsgNum());
        }

        OCITestFactoryParams _params = testParams("x");
        _params.setTest(true);
        // The setup rule named here cannot run, so the factory reports number 6 with the rule's
        // class name in its message.
        _params.setTestSetupRule("com.obviro.component.oci.test.NoSuchSetupRule");
        try {
            OCIAdaptorFactory.createAdaptor(_params);
            fail("setup rule cannot run");
        } catch (OCINotImplementedException _e) {
            assertEquals(6, _e.getMsgNum());
            assertEquals("Setup rule com.obviro.component.oci.test.NoSuchSetupRule failed.", _e.getMessage());
        }

        // A server-side rule whose definition factory answers with no definition at all.
        OWRule _noMatch = new OWRule() {
            public IOWEvent run(IOWEvent pParamSet) {
                return pParamSet;
            }
            // callRule is overridden so that the definition factory call never reaches an engine;
            // it answers with success and an empty definition list.
            public IOWEvent callRule(IOWEvent pParamSet) {
                OCIDefinitionFactoryOutParams _outParams = new OCIDefinitionFactoryOutParams();
                _outParams.setDefinitions(new ArrayList());
                ((OCIMethodParams)pParamSet).getResponse().setOutParams(_outParams);
                ((OCIMethodParams)pParamSet).getResponse().setSuccess(true);
                return pParamSet;
            }
        };
        try {
            // An empty definition list is reported with the same number, 7, as a missing binding.
            OCIAdaptorFactory.createAdaptor(_noMatch, testParams("none"));
            fail("no definition");
        } catch (OCINotImplementedException _e) {
            assertEquals(7, _e.getMsgNum());
        }
    }
}
