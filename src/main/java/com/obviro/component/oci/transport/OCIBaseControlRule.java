package com.obviro.component.oci.transport;

import com.obviro.common.binder.Factory;
import com.obviro.common.exception.OWException;
import com.obviro.common.exception.OWRemoteException;
import com.obviro.common.exception.OWRuntimeException;
import com.obviro.common.exception.OWUserException;
import com.obviro.common.utility.OWAppServerUtility;
import com.obviro.common.utility.OWLog4JUtil;
import com.obviro.component.oci.client.OCIResponseHelper;
import com.obviro.component.oci.control.IOCIControlDefs;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.AbstractRule;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.IOWRule;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRuleException;

import org.apache.log4j.Logger;

import oware.job.CreateChildJobEvent;
import oware.job.CreateRootJobEvent;
import oware.job.JobCompleteEvent;

/**
 * this rule is responsible for calling the client rule (passed in the method params)
 * 
 * the implementation will be different depending on if the oci method is run
 * on app server or a cleint (appserver will call jobcomplete)
 */
public class OCIBaseControlRule extends AbstractRule<OCIMethodParams>
{

    /**
     * processRequest
     *
     * calls the specified rule name with ruleeventparams pParamSet
     *
     * @param pParamSet OCIMethodParams
     */
    public void processRequest(String pRuleName, OCIMethodParams pParamSet)
            throws OWRemoteException, OWRuntimeException, Exception
    {
        // Creates a fresh rule by class name and shares this rule's engine with it. An unknown
        // name throws, and runRule records that on the response.
        IOWRule myRule = (IOWRule) Factory.getInstance(Class.forName(pRuleName));
        myRule.setEngine(engine);
        myRule.run(pParamSet);
    }

    /**
     * processMediationRequest
     *
     * wraps the rule request and calls the mediation server, which turns around and calls the
     * specified rule name on the appropriate partition
     *
     * @param pParamSet OCIMethodParams
     * @param pRuleName Name of the rule to execute
     */
    public void processMediationRequest(String pRuleName, OCIMethodParams pParamSet) throws
                OWRemoteException, OWRuntimeException, OWException
    {
        // This cast assumes runRule only calls this method for OCIMediationRequest instances.
        OCIMediationRequest _medRequest = (OCIMediationRequest) pParamSet.getRequest();

        // -----------------------------------------------------
        // Build the param set for the MedServerProxyRule
        // -----------------------------------------------------
        IOWEvent _proxyParams = null;
        try {
            // The proxy param set is loaded by name at runtime. If it cannot be created, the
            // failure is only logged and this method returns without calling any rule or setting a
            // response.
            _proxyParams = (IOWEvent) Class.forName("oware.mediation.MedServerProxyParamSet").newInstance();
        }
         catch (Exception _e)	{
            log4j.error("Mediation proxy failure", _e);
		 } 
        if (_proxyParams != null)
        {
            // The rule name is stored on the params so the proxy can call that rule on the target
            // partition.
            pParamSet.set_OW_RuleName(pRuleName);
            _proxyParams.storeProperty("RuleParamSet", pParamSet);
            _proxyParams.storeProperty("DeviceIPAddress", _medRequest.getIPAddress());
            _proxyParams.storeProperty("PartitionName", _medRequest.getRegion());

            _proxyParams = callRule("oware.mediation.MedServerProxyRule", _proxyParams);
            // read back the params returned by the proxy rule and set the region on the response
            pParamSet = (OCIMethodParams) _proxyParams.readProperty("RuleParamSet");
            // The region is set only when the returned response is a mediation response.
            if (pParamSet.getResponse() instanceof OCIMediationResponse)	{
                 ((OCIMediationResponse) pParamSet.getResponse()).setRegion((String)_proxyParams.readProperty("PartitionName"));
            }
        }
    }

    /**
     * establishJobID
     *
     * In the server environment, jobs need to be created for the request and then completed
     * when the response is ready.
     *
     * @param pParamSet OCIMethodParams
     */
    public void establishJobID(OCIMethodParams pParamSet) throws
                OWRemoteException, OWRuntimeException, OWException
    {
        // Extracting the parent job id from the request
        String _parentJob = pParamSet.getParentJobID();

        // To contain the job id.
        String _jobID = null;

        // Trying to establish a child job, if a parent job id has been specified.
        if (_parentJob != null && _parentJob.length() > 0)
        {
            // Event object for getting a child job.
            CreateChildJobEvent _ccjEvt = new CreateChildJobEvent();

            // Reached only for a non-empty parent ID; a null or empty ID leads to a root job
            // instead.
            _ccjEvt.setParentJobID(_parentJob);
            _ccjEvt.setDescription(pParamSet.getJobDescription());

            // Creating the child job.
            getEngine().callRule("oware.job.CreateChildJob", _ccjEvt);
            _jobID = _ccjEvt.getJobID();
        } else
        {
            // Creating a root job, if the parent job id is not specified.
            CreateRootJobEvent _jobParams = new CreateRootJobEvent();
            _jobParams.setLogCategoryName(pParamSet.getJobCategory());
            _jobParams.setDescription(pParamSet.getJobDescription());
            getEngine().callRule("oware.job.CreateRootJob", _jobParams);
            _jobID = _jobParams.getJobID();
        }
        // runRule relies on this ID later: a non-null ID on the request is what triggers job
        // completion.
        pParamSet.getRequest().setJobID(_jobID);
    }

    /**
     * emitAsynchMethodEvent
     *
     * for asynch processing, this fires an event containing the OCIMethodParams and
     * processes the record on a background thread.
     *
     * @param pParamSet - method params
     *
     * @throws OWRemoteException
     * @throws OWRuntimeException
     * @throws OWException
     */
    public void emitAsynchMethodEvent(OCIMethodParams pParamSet) throws
                OWRemoteException, OWRuntimeException, OWException
    {
        OCIAsynchMethodEvent _event = new OCIAsynchMethodEvent();
        _event.setMethodParams(pParamSet);
        // The current rule name on the params becomes the control rule the runner calls back, so
        // it must still name the control rule at this point.
        _event.setControlRuleName(pParamSet.get_OW_RuleName());
        _event.set_OW_RuleName("com.obviro.component.oci.transport.OCIAsynchMethodRunner");
        // Job completion is not done on this path, because runRule skips it while asynch is set.
        getEngine().execRuleAsync(_event);
    }

    public void runRule(OCIMethodParams pParamSet)
            throws OWUserException, OWRuleException, OWRuleEngineException,
                   OWMutatorException
    {
        // Debug output is controlled by a JVM system property that is read on every call.
        boolean _debugOn = Boolean.getBoolean("com.obviro.component.oci.debug.control");
        // Captured on entry, so the completion check below uses the flag as it was when this rule
        // started.
        boolean _async = pParamSet.getAsynch();

        OCIRequest _request = pParamSet.getRequest();

        try
        {
            if (_debugOn)
            {
                System.out.println(
                        "OCI DEBUG: control rule execution for MethodName = " +
                        _request.getMethodName() + " (ENTER)");
            }
              // For server rule adaptor type, if a job id is not per-defined, the appserver processing
            // should create a job so we get the job hierarchy alignment
            if ((OWAppServerUtility.isApplicationServer()) &&
                (_request.getJobID() == null))
            {
                 // Bit test, so the flag is honoured whatever other bits are set. For example,
                 // flags 3 contain both NOJOBCREATE (1) and NOJOBCOMPLETE (2).
                 if ((_request.getControlFlags() & IOCIControlDefs.OCI_CTRL_NOJOBCREATE) ==
                    IOCIControlDefs.OCI_CTRL_NOJOBCREATE)
                {
                    if (_debugOn)
                    {
                        System.out.println(
                                "OCI DEBUG: skipping job creation as per method CNTRL flags");
                    }
                } else
                {
                    establishJobID(pParamSet);
                }
            }

            if (pParamSet.getAsynch())
            {
               if (_debugOn)
                {
                    System.out.println("OCI DEBUG: initiating asynch rule execution for MethodName = " +
                        _request.getMethodName() + " (BEFORE EMIT)");
                }

                // for asynch paramsets, generate the OCIAsynchMethodEvent to initiate the request
                emitAsynchMethodEvent(pParamSet);

                if (_debugOn)
                {
                    System.out.println("OCI DEBUG: initiating asynch rule execution for MethodName = " +
                        _request.getMethodName() + " (AFTER EMIT)");
                }
            } else
            {
                //Get the rule name
                //Extracting rule name from RequestData class instance
                String _ruleName = _request.getInParams().get_OW_RuleName();
                // The rule name on the in-params takes precedence, and the request's own name is
                // the fallback. For a non-mediation request, a null from both makes Class.forName
                // throw, and that is recorded on the response.
                if (_ruleName == null)
                {
                    _ruleName = _request.get_OW_RuleName();
                }

                if (_debugOn)
                {
                    System.out.println("OCI DEBUG: calling rule, " + _ruleName +
                        ", for MethodName = " + _request.getMethodName() + " (BEFORE CALL)");
                }

                // Mediation requests go through the proxy; all others call the rule directly with
                // this engine.
                if (pParamSet.getRequest() instanceof OCIMediationRequest)
                {
                    processMediationRequest(_ruleName, pParamSet);
                } else
                {
                    processRequest(_ruleName, pParamSet);
                }

                if (_debugOn)
                {
                    System.out.println("OCI DEBUG: calling rule, " + _ruleName +
                        ", for MethodName = " + _request.getMethodName() + " (AFTER CALL)");
                }
            }
        } catch (OWRemoteException _re)
        {
            // Every failure, including unchecked ones, is recorded on the response and marked
            // unsuccessful instead of propagating, so the job completion step below still runs.
            OCIResponseHelper.setExceptionData(pParamSet.getResponse(), _re);
            pParamSet.getResponse().setSuccess(false);
        } catch (OWRuntimeException _rte)
        {
            OCIResponseHelper.setExceptionData(pParamSet.getResponse(), _rte);
            pParamSet.getResponse().setSuccess(false);
        } catch (OWException _e)
        {
            OCIResponseHelper.setExceptionData(pParamSet.getResponse(), _e);
            pParamSet.getResponse().setSuccess(false);
        } catch (Throwable _t)
        {
            OCIResponseHelper.setExceptionData(pParamSet.getResponse(), _t);
            pParamSet.getResponse().setSuccess(false);
        }

        // Asynch calls skip completion here. The runner calls the control rule again with asynch
        // cleared, and that synchronous pass completes the job.
        if (!_async)
        {
            // This part of code should be executed in the following conditions. 
            //1. This control rule is execute on the server side. i.e. AS rule adapter type is selected.
            //2. A jobID was established.
            if ((OWAppServerUtility.isApplicationServer()) &&
                (_request.getJobID() != null))
            {
                //For server rule adaptor type. the newly created job, if any should be
                //marked as completed.

                if ((_request.getControlFlags() &
                     IOCIControlDefs.OCI_CTRL_NOJOBCOMPLETE) ==
                    IOCIControlDefs.OCI_CTRL_NOJOBCOMPLETE)
                {
                    if (_debugOn)
                    {
                        System.out.println(
                                "OCI DEBUG: skipping call to jobComplete for jobid = " +
                                _request.getJobID() + " as per method CNTRL flags");
                    }
                } else
                {
                     // register the job as completed.
                    JobCompleteEvent _jcEvt = new JobCompleteEvent();

                    // Success mirrors the response flag, so any failure caught above completes the
                    // job as unsuccessful. A job ID supplied by the caller is completed too,
                    // unless NOJOBCOMPLETE is set.
                    _jcEvt.setJobID(_request.getJobID());
                    _jcEvt.setIsSuccessful(pParamSet.getResponse().getSuccess());

                    if (_debugOn)
                    {
                        System.out.println(
                                "OCI DEBUG: calling jobComplete for MethodName = " +
                                _request.getMethodName() + ", jobid = " +
                                _request.getJobID() + ", success = " +
                                pParamSet.getResponse().getSuccess());
                    }
                    getEngine().callRule("oware.job.JobComplete", _jcEvt);
                }
            }
        }
        if (_debugOn)
        {
            System.out.println(
                    "OCI DEBUG: control rule execution for MethodName = " +
                    _request.getMethodName() + " (EXIT)");
        }
    }

    //Logger variable
    final static Logger log4j = OWLog4JUtil.getLogger(
            OCIBaseControlRule.class);

}
