package com.obviro.component.oci.transport;

import com.obviro.runtime.OWBaseVector;
import com.obviro.runtime.OWMutatorException;

/** 
 * Definition class name is the canonical name of the definition
 * event corresponding to this component.  
 * 
 * The factory parameters will be provided to the definition (for use in initializing it).
 * 
 * When a defaulted definition instance is required, the definition will be 
 * constructed without a "type" and with the factory parameters defaulted.
 */
public class OCIBatchLookupParams extends OCIBaseLookupParams
{

	private static final long serialVersionUID = 1L;

	/** 
	 * The registration data to be used in the request
	 */	
	private OWBaseVector<OCIRegistrationData> registrations;


	public OCIBatchLookupParams()
	{
		super();
		registrations = new OWBaseVector<OCIRegistrationData>(OCIRegistrationData.class);
		// The container back-reference is set at construction, so even an untouched list belongs
		// to this event.
		registrations.setBaseBeanContainer(this);
	}

	/**
	 * @return the registrations
	 */
	public OWBaseVector<OCIRegistrationData> getRegistrations() {
		if (registrations == null)
		{
			registrations = new OWBaseVector<OCIRegistrationData>(OCIRegistrationData.class);
			registrations.setBaseBeanContainer(this);
	 	}
		return registrations;
	}

	/**
	 * Returns the registration at the given index.
	 * 
	 * @return OCIRegistrationData
	 */
	public OCIRegistrationData getRegistrations(int index) {
		// Reads the field directly, without the lazy creation that getRegistrations() does.
		return registrations.elementAt(index);
	}

	/**
	 * @param registrations the registrations to set
	 */
	public void setRegistrations(OWBaseVector<OCIRegistrationData> registrations) {
		this.registrations = registrations;
		// A null argument is replaced by an empty vector, so this setter never leaves the field
		// null.
		if (this.registrations == null)
			this.registrations = new OWBaseVector<OCIRegistrationData>(OCIRegistrationData.class);

		if (this.registrations != null)
		{
			this.registrations.setBaseBeanContainer(this);
			this.registrations.setContainedElements();		//include lazy setting of children
		}
	}

	/**
	 * @param index the position of the registration to set
	 * 
	 * @param value the registration to set
	 */
	public void setRegistrations(int index, OCIRegistrationData value) throws OWMutatorException {
		registrations.setElementAt(value, index);
	}
	
}
