/*
 * A request with two extra string fields, an IP address and a region, stored and returned as given
 * with no checks.
 */
package com.obviro.component.oci.transport;

public class OCIMediationRequest extends OCIRequest {
    private static final long serialVersionUID = 1L;

    private String iPAddress;
        
    private String region;

    public String getIPAddress() {
        return iPAddress;
    }

    public void setIPAddress(String pIPAddress) {
        iPAddress = pIPAddress;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String pRegion) {
        region = pRegion;
    }    
}
