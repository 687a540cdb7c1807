/*
 * Drives OCIAdaptorFactory.createAdaptors through BatchLookupRule, a lookup rule that turns the
 * comma-separated owners in the test string into registrations. The factory returns one adaptor
 * for each registration that names a setup rule. The test also checks that createAdaptor rejects a
 * lookup yielding two definitions, and that a lookup yielding no usable one is reported.
 */
package com.obviro.component.oci.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obviro.component.oci.test.OCITestFactoryParams;
import com.obviro.component.oci.transport.OCIBatchLookupParams;
import com.obviro.component.oci.transport.OCIRegistrationData;
import com.obviro.runtime.AbstractRule;

import java.util.List;

import org.junit.Test;

/**
 * Several adaptors for one interface through a batch lookup.
 */
public class OCIBatchLookupTest {

    public static class BatchFactoryParams extends OCITestFactoryParams {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Registers one definition for each owner in the test string; an owner "-" is registered
     * without a setup rule name.
     */
    public static class BatchLookupRule extends AbstractRule<OCIBatchLookupParams> {

        /**
         * Returns the class name of the parameter set that this rule takes.
         */
        public static String getParamSetNameStatic() {
            return "com.obviro.component.oci.transport.OCIBatchLookupParams";
        }

        public void runRule(OCIBatchLookupParams pParamSet) {
            // For "a,-,b,c" the split gives four owners; the "-" owner is registered without a
            // setup rule name.
            for (String _owner : ((OCITestFactoryParams)pParamSet.getFactoryParams()).getTestString().split(",")) {
                OCIRegistrationData _registration = new OCIRegistrationData();
                _registration.setOwner(_owner);
                _registration.setDescription("registered by " + _owner);
                if (!_owner.equals("-")) {
                    _registration.setSetupRuleName("com.obviro.component.oci.test.OCITestSetupRule");
                }
                pParamSet.getRegistrations().add(_registration);
            }
        }
    }

    static BatchFactoryParams batchParams(String pOwners) {
        BatchFactoryParams _params = new BatchFactoryParams();
        _params.setTestString(pOwners);
        return _params;
    }

    @Test
    public void createAdaptorsGivesOneAdaptorPerRegistration() throws Exception {
        // There are four registrations, but the "-" one has no setup rule name and yields no
        // adaptor, leaving three adaptors in owner order a, b, c.
        List _adaptors = OCIAdaptorFactory.createAdaptors(batchParams("a,-,b,c"));
        assertEquals(3, _adaptors.size());
        String[] _owners = {"a", "b", "c"};
        for (int _i = 0; _i < _owners.length; _i++) {
            OCIAdaptor _adaptor = (OCIAdaptor)_adaptors.get(_i);
            assertEquals(_owners[_i], _adaptor.getDefinition().getOCI_Owner());
            assertEquals("registered by " + _owners[_i], _adaptor.getDefinition().getOCI_Description());
            // Each definition gets the whole, unsplit test string, which OCITestSetupRule copies
            // from the factory parameters.
            assertEquals("a,-,b,c", _adaptor.getString("TestString"));
        }
    }

    @Test
    public void batchLookupErrors() throws Exception {
        try {
            // createAdaptor needs exactly one definition; two registrations make it fail with
            // OCIException number 16.
            OCIAdaptorFactory.createAdaptor(batchParams("a,b"));
            fail("two definitions for one adaptor");
        } catch (OCIException _e) {
            assertEquals(16, _e.getMsgNum());
        }
        try {
            // The only registration has no setup rule name, so no definition can be built:
            // OCINotImplementedException number 3.
            OCIAdaptorFactory.createAdaptors(batchParams("-"));
            fail("no definition");
        } catch (OCINotImplementedException _e) {
            assertEquals(3, _e.getMsgNum());
        }
    }
}
