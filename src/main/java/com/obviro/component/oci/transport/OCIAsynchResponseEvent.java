package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;

/** 
 * Certain OCI requests begun asynchronously will have a corresponding event
 * set when the response is generated from the server to convey the
 * results of the request.
 */
public class OCIAsynchResponseEvent extends AbstractEvent {

	private static final long serialVersionUID = 1L;
	
	/** 
	 * The ID of the job for this response (should be consistent with the 
	 * job ID given in the initial call).
	 */	
	private String jobID;

	/** 
	 * The response data
	 */	
	private OCIResponse response;

	/**
	 * @return the jobID
	 */
	public String getJobID() {
		return jobID;
	}

	/**
	 * @param jobID the jobID to set
	 */
	public void setJobID(String jobID) {
		// OCIAsynchMethodRunner copies this from the request before the control rule runs, so it
		// is null when no job was established.
		this.jobID = jobID;
	}

	/**
	 * @return the response
	 */
	public OCIResponse getResponse() {
		return response;
	}

	/**
	 * @param response the response to set
	 */
	public void setResponse(OCIResponse response) {
		this.response = response;
	}
	
	
}
