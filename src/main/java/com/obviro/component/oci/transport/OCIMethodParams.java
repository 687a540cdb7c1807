/*
 * Parameter set that a method rule receives: the request, the response, factory params, job and
 * async settings, and private state. The factory params, request and response setters point the
 * stored object's container back at this set. The request and response getters create and attach
 * an empty object on first use, so callers such as the definition factory read them without null
 * checks.
 */
package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;

public class OCIMethodParams extends AbstractEvent {

    private static final long serialVersionUID = 1L;
    
    //====================
    // Asynch fields
    //====================
    private boolean asynch;
    
    private boolean emitAsynchResponse;
    
    private OCIFactoryParams factoryParams;
    
    private String jobCategory;

    private String jobDescription;

    private String parentJobID;

    private OCIPrivateState privateState;

    private OCIRequest request;

    private OCIResponse response;

    /**
     * The strings match the property names of the FactoryParams, Request and Response accessors
     * below.
     */
    public OCIMethodParams()
    {
        // Mark these properties as contained so they are persisted as elements.
        setContained( new String[] {"FactoryParams", "Request", "Response" } );
    }
    
    /**
     * isAsynch and getAsynch read the same field, so both accessor forms are available.
     */
    public boolean isAsynch() {
        return asynch;
    }

    public boolean getAsynch() {
        return asynch;
    }

    public void setAsynch(boolean asynch) {
        this.asynch = asynch;
    }

    public boolean isEmitAsynchResponse() {
        return emitAsynchResponse;
    }
    
    public boolean getEmitAsynchResponse() {
        return emitAsynchResponse;
    }

    public void setEmitAsynchResponse(boolean emitAsynchResponse) {
        this.emitAsynchResponse = emitAsynchResponse;
    }

    public OCIFactoryParams getFactoryParams() {
        return factoryParams;
    }

    public void setFactoryParams(OCIFactoryParams factoryParams) {
        this.factoryParams = factoryParams;
        // A null factory params is stored without setting any container.
        if (factoryParams != null) {
            factoryParams.setBaseBeanContainer(this);
        }
    }

    public String getJobCategory() {
        return jobCategory;
    }

    public void setJobCategory(String jobCategory) {
        this.jobCategory = jobCategory;
    }

    public String getJobDescription() {
        return jobDescription;
    }

    public void setJobDescription(String jobDescription) {
        this.jobDescription = jobDescription;
    }

    public String getParentJobID() {
        return parentJobID;
    }

    public void setParentJobID(String parentJobID) {
        this.parentJobID = parentJobID;
    }

    public OCIPrivateState getPrivateState() {
        return privateState;
    }

    public void setPrivateState(OCIPrivateState privateState) {
        this.privateState = privateState;
    }

    /**
     * Creates an empty request tied to this set on first use; after setRequest(null), the next
     * call creates a new one.
     */
    public OCIRequest getRequest() {
        if (request == null)
        {
            request = new OCIRequest();
            request.setBaseBeanContainer(this);
        }
        return request;
    }

    public void setRequest(OCIRequest request) {
        this.request = request;
        if (request != null) {
            request.setBaseBeanContainer(this);
        }
    }

    /**
     * As with getRequest, this never returns null.
     */
    public OCIResponse getResponse() {
        if (response == null)
        {
            response = new OCIResponse();
            response.setBaseBeanContainer(this);
        }
        return response;
    }

    public void setResponse(OCIResponse response) {
        this.response = response;
        if (response != null) {
            response.setBaseBeanContainer(this);
        }
    }
}
