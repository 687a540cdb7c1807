package com.obviro.component.oci.test;

import com.obviro.component.oci.transport.OCIFactoryParams;

/**
 * Factory parameters of the OCI test interface; the test string is copied to the definition by
 * OCITestSetupRule.
 */
public class OCITestFactoryParams extends OCIFactoryParams {

    private static final long serialVersionUID = 1L;

    /**
     * The only input of the test interface. Adaptors return it through getString("TestString"),
     * and the batch test lists owners in it.
     */
    private String testString;

    public String getTestString() {
        return testString;
    }

    public void setTestString(String pTestString) {
        testString = pTestString;
    }
}
