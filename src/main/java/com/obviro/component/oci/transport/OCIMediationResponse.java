package com.obviro.component.oci.transport;

/**
 * Response to a mediation request; region names the partition that ran the request.
 */
public class OCIMediationResponse extends OCIResponse {

    private static final long serialVersionUID = 1L;

    /**
     * The own partition, unless the request named a region; that region is then returned.
     */
    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String pRegion) {
        region = pRegion;
    }
}
