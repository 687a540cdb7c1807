/*
 * Request half of a method call: a method name, a job ID, integer control flags and an in-params
 * event. The definition factory casts the in params to OCIFactoryParams, so for that rule they
 * must be of that type.
 */
package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;
import com.obviro.runtime.IOWEvent;

public class OCIRequest extends AbstractEvent {
    
    private static final long serialVersionUID = 1L;

    
    /**
     * Plain int that defaults to 0.
     */
    private int controlFlags;
    private IOWEvent inParams;
    private String jobID;
    private String methodName;
    
    public int getControlFlags() {
        return controlFlags;
    }
    
    public void setControlFlags(int controlFlags) {
        this.controlFlags = controlFlags;
    }
    
    public IOWEvent getInParams() {
        return inParams;
    }
    
    public void setInParams(IOWEvent inParams) {
        this.inParams = inParams;
    }
    
    public String getJobID() {
        return jobID;
    }
    
    public void setJobID(String jobID) {
        this.jobID = jobID;
    }
    
    public String getMethodName() {
        return methodName;
    }
    
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
