package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractNPBean;

/**
 * One registration returned by a batch lookup: the setup rule name, owner and description of one
 * definition.
 */
public class OCIRegistrationData extends AbstractNPBean {

    private static final long serialVersionUID = 1L;

    /**
     * A registration without a setup rule name produces no adaptor. In the batch test "a,-,b,c"
     * gives three adaptors, and "-" alone fails with message 3.
     */
    private String setupRuleName;

    private String owner;

    private String description;

    public String getSetupRuleName() {
        return setupRuleName;
    }

    public void setSetupRuleName(String pSetupRuleName) {
        setupRuleName = pSetupRuleName;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String pOwner) {
        owner = pOwner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String pDescription) {
        description = pDescription;
    }
}
