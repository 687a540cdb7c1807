package com.obviro.component.oci.transport;

/**
 * Parameters of a single lookup: the lookup rule sets the setup rule name, owner and description
 * of the one definition.
 */
public class OCILookupParams extends OCIBaseLookupParams {

    private static final long serialVersionUID = 1L;

    /**
     * The same three fields that a batch lookup returns in OCIRegistrationData for each definition
     * it registers.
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
