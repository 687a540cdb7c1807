/*
 * Background handler for OCIAsynchMethodEvent: it reruns the OCI method params through the named
 * control rule synchronously and packages the outcome in an OCIAsynchResponseEvent keyed by the
 * request's job ID. Checked OW exceptions from the control rule become failure data on a fresh
 * OCIResponse instead of propagating, and the response event is emitted only when the params ask
 * for it. run() casts the event and maps other failures onto the declared exception types.
 */
package com.obviro.component.oci.transport;

import com.obviro.common.exception.OWException;
import com.obviro.common.exception.OWExceptionUtil;
import com.obviro.common.exception.OWRemoteException;
import com.obviro.common.exception.OWRuntimeException;
import com.obviro.common.exception.OWUserException;
import com.obviro.common.utility.OWLog4JUtil;
import com.obviro.component.oci.client.OCIResponseHelper;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.IOWRule;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRule;
import com.obviro.runtime.OWRuleException;

import java.io.Serializable;

import org.apache.log4j.Logger;

/** 
 * The control rules called by OCI methods may fire an asynch event to perform
 * the processing.  This rule processes that event: it calls the control rule with
 * the method params and, if requested, emits a response event carrying the job ID.
 */
public class OCIAsynchMethodRunner  extends OWRule
	implements Serializable, IOWRule
{

	/** 
	 * 
	 * @param pParamSet the event containing the method execution params
	 */
	public void runRule(OCIAsynchMethodEvent pParamSet)
		throws
			OWUserException,
			OWRuleException,
			OWRuleEngineException,
			OWMutatorException
	{
		// True only when the JVM system property is set to the text true, ignoring case.
		boolean _debugOn = Boolean.getBoolean("com.obviro.component.oci.debug.control");
		OCIMethodParams _params = pParamSet.getMethodParams();
		// Cleared so the control rule runs the call in place: with the flag still set,
		// OCIBaseControlRule would emit another asynch event instead of calling the client rule,
		// and it skips job completion for asynch params.
		_params.setAsynch(false);
		OCIAsynchResponseEvent _event = new OCIAsynchResponseEvent();

		// OCIBaseControlRule creates the job before emitting the asynch event, so the ID is
		// normally already on the request; it may be null when no job was created.
		_event.setJobID(_params.getRequest().getJobID());
		
		if (_debugOn)
		{
			System.out.println("OCI DEBUG: Established event for jobID=[" +
				_event.getJobID() + "]");
		}
		
		OCIResponse _response = null;
		try
		{
			// Restores the control rule name saved in the event so callRule dispatches the params
			// to it.
			_params.set_OW_RuleName(pParamSet.getControlRuleName());
			getEngine().callRule(_params);
			_response = _params.getResponse();
		}
		catch(OWRemoteException _re)
		{
			// Any partial response on the params is discarded; the new response carries only the
			// exception data.
			_response = new OCIResponse();
			OCIResponseHelper.setExceptionData(_response, _re);
		}
		catch(OWRuntimeException _rte)
		{
			_response = new OCIResponse();
			OCIResponseHelper.setExceptionData(_response, _rte);
		}
		catch(OWException _e)
		{
			_response = new OCIResponse();
			OCIResponseHelper.setExceptionData(_response, _e);
		}

		_event.setResponse(_response);
		// The response is attached either way, but without this flag nothing leaves the rule.
		if (_params.getEmitAsynchResponse())
		{
			if (_debugOn)
			{
				System.out.println("OCI DEBUG: Emitting event for jobID=[" +
					_event.getJobID() + "]");
			}
			_event.emit();
		}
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
			runRule((OCIAsynchMethodEvent)pParamSet);
			return pParamSet;		
		}catch (Throwable e )
		{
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
	
	public static String getParamSetNameStatic() { return "com.obviro.component.oci.transport.OCIAsynchMethodEvent";}	
	public boolean isWebServiceDeployable() { return isWebServiceDeployableStatic(); }
	public static boolean isWebServiceDeployableStatic() { return false; }
	public String getParamSetName() { return "com.obviro.component.oci.transport.OCIAsynchMethodEvent";}
	public boolean isRendered() { return isRenderedStatic(); }
	public static boolean isRenderedStatic() { return true; }
	public boolean isSecure() { return false; } 
	public static int getOtherStartLineNumberStatic() { throw new RuntimeException("GetOtherStartLineNumberStatic no longer valid"); }
	public static int getRuleStartLineNumberStatic() { throw new RuntimeException("GetRuleStartLineNumberStatic no longer valid"); }
	public OCIAsynchMethodRunner()
	{
		 super();
		 lockingType= 8;
	}
	static Logger log4j = OWLog4JUtil.getLogger(OCIAsynchMethodRunner.class);

}
