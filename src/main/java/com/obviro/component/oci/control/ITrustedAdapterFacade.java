package com.obviro.component.oci.control;

/**
 * Marks adapter facades whose functions are meant to be called only by trusted callers.
 */
public interface ITrustedAdapterFacade {
	// marker interface only
}
