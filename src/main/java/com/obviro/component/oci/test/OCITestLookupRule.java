/*
 * Lookup rule for OCILookupParams that only records the fully qualified name of OCITestSetupRule
 * as the setup rule in the params it receives. The engine-facing run() casts the generic event,
 * delegates to runRule(), returns the same event, and maps every failure onto one of the four
 * checked exception types it declares.
 */
package com.obviro.component.oci.test;

import com.obviro.common.exception.OWExceptionUtil;
import com.obviro.common.exception.OWUserException;
import com.obviro.common.utility.OWLog4JUtil;
import com.obviro.component.oci.transport.OCILookupParams;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.IOWRule;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRule;
import com.obviro.runtime.OWRuleException;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class OCITestLookupRule extends OWRule
	implements Serializable, IOWRule
{

	/** 
	 * Rule Execution function
	 * @param pParamSet - OCILookupParams instance
	 */	
	public void runRule(OCILookupParams pParamSet)
		throws
			OWUserException,
			OWRuleException,
			OWRuleEngineException,
			OWMutatorException
	{
		// A plain string, so moving or renaming OCITestSetupRule is not caught at compile time and
		// must be mirrored here.
		pParamSet.setSetupRuleName("com.obviro.component.oci.test.OCITestSetupRule");
	}
	
	public IOWEvent run(IOWEvent pParamSet)
		throws
			OWUserException,
			OWRuleException,
			OWRuleEngineException,
			OWMutatorException
	{
		try
		{	
			// An event of any other type fails this cast, and that failure is handled by the catch
			// below like any other.
			runRule((OCILookupParams)pParamSet);
			return pParamSet;		
		}catch (Throwable e )
		{
			// The unwrapped cause is rethrown as is when it matches a declared type; anything else
			// is wrapped in an OWRuleEngineException carrying this class name.
			Object _ee = OWExceptionUtil.getEmbeddedException(e);
			if(_ee instanceof OWRuleEngineException)
				throw (OWRuleEngineException)_ee;	
			if(_ee instanceof OWRuleException)
				throw (OWRuleException)_ee;	
			if(_ee instanceof OWMutatorException)
				throw (OWMutatorException)_ee;	
			if(_ee instanceof OWUserException)
				throw (OWUserException)_ee;	
			throw new OWRuleEngineException((Throwable) _ee, null, 
				15,
				3,  
				new String[]{getClass().getName()});		
		}
	}
	
	/**
	 * Must name the same class that run() casts to.
	 */
	public static String getParamSetNameStatic() { return "com.obviro.component.oci.transport.OCILookupParams";}	
	public boolean isWebServiceDeployable() { return isWebServiceDeployableStatic(); }
	public static boolean isWebServiceDeployableStatic() { return false; }
	public String getParamSetName() { return "com.obviro.component.oci.transport.OCILookupParams";}
	public boolean isRendered() { return isRenderedStatic(); }
	public static boolean isRenderedStatic() { return true; }
	public boolean isSecure() { return false; } 
	public static int getOtherStartLineNumberStatic() { throw new RuntimeException("GetOtherStartLineNumberStatic no longer valid"); }
	public static int getRuleStartLineNumberStatic() { throw new RuntimeException("GetRuleStartLineNumberStatic no longer valid"); }

	/** 
	 * Constructor
	 */	
	public OCITestLookupRule()
	{
		 super();
		 lockingType= 8;
	}
	
	static Logger log4j = OWLog4JUtil.getLogger(OCITestLookupRule.class);

}
