package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;

/** 
 * an OCI control definition
 */
public class OCIDefinitionEvent extends AbstractEvent
{

	private static final long serialVersionUID = 1L;

	/** 
	 * The factory parameters used to instantiate this pojo.
	 * Note that this is the original set of parameters  
	 */	
	private OCIFactoryParams factoryParams;

	/** 
	 * The rule to per-process the control parameters.  The onus of calling a valid rule and then 
	 * calling that rule with properly populated params is left to the implemenation.
	 */	
	private String oCI_ControlRuleName;

	/** 
	 * Optional description
	 */
	private String oCI_Description;

	/** 
	 * The owner of this definition
	 */	
	private String oCI_Owner;

	/** 
	 * The rule to per-process the factory parameters.
	 */
	private String oCI_SetupRuleName;

	/** 
	 * The private state (non-configurable).  Add any transient data
	 * to this bean.  It not considered accessable outside of the rule.
	 */
	private OCIPrivateState privateState;
	
	public OCIDefinitionEvent()
	{
		super();
		// FactoryParams and PrivateState are the contained children. Their setters attach this
		// event as container, so assign them through the setters.
		setContained(new String [] {"FactoryParams", "PrivateState" });
	}
	
	/**
	 * @return the factoryParams
	 */
	public OCIFactoryParams getFactoryParams() {
		// Unlike the lookup params, there is no lazy creation here: this returns null until
		// factory params are assigned.
		return factoryParams;
	}

	/**
	 * @param factoryParams the factoryParams to set
	 */
	public void setFactoryParams(OCIFactoryParams factoryParams) {
		// A null argument clears the reference and leaves the previous child's container as it
		// was.
		this.factoryParams = factoryParams;
		if (factoryParams != null)
			factoryParams.setBaseBeanContainer(this);
	}


	/**
	 * @return the oCI_ControlRuleName
	 */
	public String getOCI_ControlRuleName() {
		return oCI_ControlRuleName;
	}


	/**
	 * @param oCIControlRuleName the oCIControlRuleName to set
	 */
	public void setOCI_ControlRuleName(String oCIControlRuleName) {
		oCI_ControlRuleName = oCIControlRuleName;
	}


	/**
	 * @return the oCI_Description
	 */
	public String getOCI_Description() {
		return oCI_Description;
	}


	/**
	 * @param oCIDescription the oCIDescription to set
	 */
	public void setOCI_Description(String oCIDescription) {
		oCI_Description = oCIDescription;
	}


	/**
	 * @return the oCI_Owner
	 */
	public String getOCI_Owner() {
		return oCI_Owner;
	}


	/**
	 * @param oCIOwner the oCIOwner to set
	 */
	public void setOCI_Owner(String oCIOwner) {
		oCI_Owner = oCIOwner;
	}


	/**
	 * @return the oCI_SetupRuleName
	 */
	public String getOCI_SetupRuleName() {
		return oCI_SetupRuleName;
	}


	/**
	 * @param oCISetupRuleName the oCISetupRuleName to set
	 */
	public void setOCI_SetupRuleName(String oCISetupRuleName) {
		oCI_SetupRuleName = oCISetupRuleName;
	}


	/**
	 * @return the privateState
	 */
	public OCIPrivateState getPrivateState() {
		return privateState;
	}


	/**
	 * @param privateState the privateState to set
	 */
	public void setPrivateState(OCIPrivateState privateState) {
		// A null argument clears the reference and leaves the previous child's container as it
		// was.
		this.privateState = privateState;
		if (privateState != null)
			privateState.setBaseBeanContainer(this);
	}

}
