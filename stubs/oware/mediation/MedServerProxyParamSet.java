package oware.mediation;

import com.obviro.runtime.AbstractEvent;
import com.obviro.runtime.IOWEvent;

/**
 * Stand-in for the host platform's mediation server request: the params of a rule to run on a
 * partition, for a device.
 */
public class MedServerProxyParamSet extends AbstractEvent {

    private static final long serialVersionUID = 1L;

    private IOWEvent ruleParamSet;
    private String deviceIPAddress;
    private String partitionName;

    public IOWEvent getRuleParamSet() {
        return ruleParamSet;
    }

    public void setRuleParamSet(IOWEvent pRuleParamSet) {
        ruleParamSet = pRuleParamSet;
    }

    public String getDeviceIPAddress() {
        return deviceIPAddress;
    }

    public void setDeviceIPAddress(String pDeviceIPAddress) {
        deviceIPAddress = pDeviceIPAddress;
    }

    public String getPartitionName() {
        return partitionName;
    }

    public void setPartitionName(String pPartitionName) {
        partitionName = pPartitionName;
    }
}
