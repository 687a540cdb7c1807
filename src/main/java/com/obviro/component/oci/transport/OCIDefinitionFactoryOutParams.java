/*
 * Carries the list of definition events that passed setup; populateResponse sets it as the
 * response's out params.
 */
package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;

import java.util.List;

public class OCIDefinitionFactoryOutParams extends AbstractEvent {

    private static final long serialVersionUID = 1L;
    
    private List definitions;

	public List getDefinitions() {
		return definitions;
	}

	public void setDefinitions(List definitions) {
		this.definitions = definitions;
	}
   
}
