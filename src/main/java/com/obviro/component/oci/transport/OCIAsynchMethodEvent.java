package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;

/** 
 * Certain OCI requests begun asynchronously will have a corresponding event
 * to be processed on the server to execute that request.
 */
public class OCIAsynchMethodEvent extends AbstractEvent {

	private static final long serialVersionUID = 1L;
	
	/** 
	 * The calling control rule name
	 */	
	private String controlRuleName;

	/** 
	 * The method parameters to be executed
	 */	
	private OCIMethodParams methodParams;

	/**
	 * @return the controlRuleName
	 */
	public String getControlRuleName() {
		return controlRuleName;
	}

	/**
	 * @param controlRuleName the controlRuleName to set
	 */
	public void setControlRuleName(String controlRuleName) {
		// OCIAsynchMethodRunner puts this name on the method params as their rule name before
		// calling that rule.
		this.controlRuleName = controlRuleName;
	}

	/**
	 * @return the methodParams
	 */
	public OCIMethodParams getMethodParams() {
		return methodParams;
	}

	/**
	 * @param methodParams the methodParams to set
	 */
	public void setMethodParams(OCIMethodParams methodParams) {
		// The params are held by reference, and the runner clears their asynch flag before using
		// them.
		this.methodParams = methodParams;
	}
}
