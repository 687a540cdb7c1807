package com.obviro.component.oci.test;

import com.obviro.component.oci.transport.OCIDefinitionEvent;

/**
 * Definition of the OCI test interface, holding the test string of its factory parameters.
 */
public class OCITestDefinition extends OCIDefinitionEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Set by the test setup rule from the factory parameters and read back as
     * getString("TestString").
     */
    private String testString;

    public String getTestString() {
        return testString;
    }

    public void setTestString(String pTestString) {
        testString = pTestString;
    }
}
