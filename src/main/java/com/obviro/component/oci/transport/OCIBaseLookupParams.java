package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;

/** 
 * Definition class name is the canonical name of the definition
 * event corresponding to this component.  
 * 
 * The factory parameters will be provided to the definition (for use in initializing it).
 * 
 * When a defaulted definition instance is required, the definition will be 
 * constructed without a "type" and with the factory parameters defaulted.
 */
public class OCIBaseLookupParams extends AbstractEvent
{

	private static final long serialVersionUID = 1L;

	public OCIBaseLookupParams(){
		super();
		// Declares FactoryParams as a contained child; the getter and setter below keep its
		// container pointing back at this event.
		setContained(new String [] {"FactoryParams"});
	}
	
	/** 
	 * The class name of the corresponding definition event.
	 */	
	private String definitionClassName;

	/** 
	 * The factory parameters to define initial state for the component
	 */
	private OCIFactoryParams factoryParams;

	/**
	 * @return the definitionClassName
	 */
	public String getDefinitionClassName() {
		return definitionClassName;
	}

	/**
	 * @param definitionClassName the definitionClassName to set
	 */
	public void setDefinitionClassName(String definitionClassName) {
		this.definitionClassName = definitionClassName;
	}

	/**
	 * @return the factoryParams
	 */
	public OCIFactoryParams getFactoryParams() {
		// Created on first read, so this getter never returns null, and the new instance is
		// attached to this container.
		if (factoryParams == null)
		{
			factoryParams = new OCIFactoryParams();
			factoryParams.setBaseBeanContainer(this);
	 	}
		return factoryParams;
	}

	/**
	 * @param factoryParams the factoryParams to set
	 */
	public void setFactoryParams(OCIFactoryParams factoryParams) {
		this.factoryParams = factoryParams;
		if (factoryParams != null)
			factoryParams.setBaseBeanContainer(this);
	}
	
}
