package com.obviro.component.oci.control;

/**
 * Common definitions used with control functions 
 *
 */
public interface IOCIControlDefs {
	/**
	 * Distinct bit values, so callers combine them with OR and each is tested with a mask.
	 */
	public static final int OCI_CTRL_NOJOBCREATE = 1;
	public static final int OCI_CTRL_NOJOBCOMPLETE = 2;
	public static final int OCI_CTRL_MEDIATION = 4;
}
