package com.obviro.component.oci.client;

import com.obviro.common.binder.Factory;
import com.obviro.component.oci.control.IOCIControlDefs;
import com.obviro.component.oci.transport.OCIDefinitionEvent;
import com.obviro.component.oci.transport.OCIMediationRequest;
import com.obviro.component.oci.transport.OCIMediationResponse;
import com.obviro.component.oci.transport.OCIMethodParams;
import com.obviro.component.oci.transport.OCIRequest;
import com.obviro.component.oci.transport.OCIResponse;
import com.obviro.core.ejb.ruleengine.IOWRuleEngineClient;
import com.obviro.core.ejb.ruleengine.OWRuleEngine;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.IOWRule;
import com.obviro.runtime.OWEvent;

import javax.swing.JPanel;

import oware.job.CreateChildJobEvent;
import oware.job.CreateRootJobEvent;

/**
 * This class represents the adaptor object created by instantiating an
 * OCI definition. The class provides client Java applications with the ability
 * to create and submit requests (command pattern) to the execution environment
 * represented by the definition. This is the central Java object linking the
 * client to the backend logic.<p>
 *
 */
public class OCIAdaptor implements IOCIControlDefs {

  /**
   * The <code>defaultJobCategory</code> field indicates the
   * default log category into which root jobs will be logged when no
   * category is given with the request.
   */
  public String defaultJobCategory = "com.obviro.component.oci";

  ////////////////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////////////////
  private OCIDefinitionEvent definition = null;
  private IOWRuleEngineClient engine = null;
  private IOWRule rule = null;

  ////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor used by the OCIAdaptorFactory to instantiate an
   * adaptor object sharing the passed engine (connection).  To obtain an
   * OCIAdaptor object, use the OCIAdaptorFactory.
   *
   * @param pEngine The initialized engine connection or proxy.
   * @param pDefinition A reference to a definition event, typically received
   * from the sharable resource store.
   */
  public OCIAdaptor(IOWRuleEngineClient pEngine, OCIDefinitionEvent pDefinition) {
    this.definition = pDefinition;
    this.engine = pEngine;
  }

  /**
   * Constructor used by the OCIAdaptorFactory to instantiate an
   * adaptor object directly with the rule engine component calling the
   * OCI framework (typically a trusted server-side component).
   * To obtain an
   * OCIAdaptor object, use the OCIAdaptorFactory.
   *
   * @param pEngine The already initialized instance calling the OCI framework.
   * @param pDefinition A reference to a definition event, typically received
   * from the sharable resource store.
   */
  public OCIAdaptor(IOWRule pEngine, OCIDefinitionEvent pDefinition) {
    this.definition = pDefinition;
    this.rule = pEngine;
  }

  /**
   * Returns a reference to the underlying definition object.
   * @return An OCIDefinitionEvent object.
   */
  public OCIDefinitionEvent getDefinition() {
    return this.definition;
  }

  /**
   * Tests for support of a method in the underlying object.
   * @param pName The name of the method to test.
   * @return The isRequestSupported method returns true if there is a properly
   * formed definition property for the method in the underlying implementation
   * object.
   */
  public boolean isRequestSupported(String pName) {

    // A missing property, or one that is not an event, counts as unsupported; instanceof already
    // rules out null, so only a non-null rule name is tested after it.
    Object _templateObj = definition.readProperty(pName);
    if (_templateObj instanceof IOWEvent) {
      IOWEvent _template = (IOWEvent)_templateObj;
      if (_template != null) {
        String _ruleName = _template.get_OW_RuleName();
        if (_ruleName != null)
          return true;
      }
    }

    return false;
  }

  /**
   * Used to create native OCI Request objects for use in submitRequest and
   * executeRequest methods. The request is built from the template event
   * stored in the definition under the command name.
   * @param pName The name of the command, typically matching the name of the
   * implemented method.
   * @throws com.obviro.component.oci.client.OCIException An error is thrown
   * if the request cannot be properly instantiated.
   * @return An OCIRequest object.
   * @see #createMediationRequest
   */
  public OCIRequest createRequest(String pName) throws OCIException {

    // A template must be an event carrying a rule name: a non-event gives code 26, a null rule
    // name gives 25. Because instanceof excludes null, the code 24 branch is never reached.
    OCIRequest _request = new OCIRequest();
    _request.setMethodName(pName);
    IOWEvent _paramSet = null;

    try {
      // Use template to create the param set and extract the rule name.
      Object _templateObj = definition.readProperty(pName);
      if (_templateObj instanceof IOWEvent) {
        IOWEvent _template = (IOWEvent)_templateObj;
        if (_template != null) {
          String _ruleName = _template.get_OW_RuleName();
          if (_ruleName != null) {
            _request.set_OW_RuleName(_ruleName);
            // The template is cloned so that filling in parameters on the request never changes
            // the shared definition, which every later request copies from.
            _paramSet = (IOWEvent)_template.clone();
            _request.setInParams(_paramSet);
            // Control flags are optional and are stored under the command name plus "CTRL", e.g.
            // "lookupCTRL" for "lookup". A value of another type gives code 26.
            Integer _controlFlags =
                (Integer)definition.readProperty(pName + "CTRL");
            if (_controlFlags != null) {
              _request.setControlFlags(_controlFlags);
            }

            return _request;
          }
          else {
            throw new OCIException(25,
                                   new String[] {pName});
          }
        }
        else
          throw new OCIException(24,
                                 new String[] {pName});
      }
      else
        throw new OCIException(26,
                               new String[] {pName});
    }
    catch (ClassCastException cce) {
      throw new OCIException(cce,
                             26,
                             new String[] {pName});
    }
    catch (Exception e) {
      // OCIException is caught by the generic handler, so it is rethrown unchanged here rather
      // than being wrapped as code 32.
      if (e instanceof OCIException)
        throw (OCIException)e;
      else
        throw new OCIException(e, 32);
    }

  }

  /**
   * Used to create native OCI mediation request objects for use in submitRequest
   * and executeRequest methods. The mediation control flag must be set in the
   * OCI definition for the requested command.
   * @param pName The name of the command, typically matching the name of the
   * implemented method.
   * @param pAddress The IP address of the host on which execution must be
   * mediated (indeterminate capture of local vs. external addresses is
   * left to the client).
   * @return An OCIMediationRequest object.
   * @throws com.obviro.component.oci.client.OCIException An error is thrown
   * if the a mediation request cannot be instantiated (i.e. proper mediation
   * control flags are not found in the definition).
   */
  public OCIMediationRequest createMediationRequest(String pName,
      String pAddress) throws OCIException {

    // Ensure mediation request processing is allowed.
    Integer _controlFlags =
        (Integer)definition.readProperty(pName + "CTRL");
    if (_controlFlags != null) {
      // Mediation is allowed only when bit value 4 is set in the command's CTRL flags, e.g. 5
      // passes and 3 fails. If the flags are absent, code 21 is raised, the same as when the bit
      // is clear.
      if ( (_controlFlags.intValue() & OCI_CTRL_MEDIATION) ==
          OCI_CTRL_MEDIATION){

        OCIMediationRequest _request = new OCIMediationRequest();
        _request.setMethodName(pName);
        _request.setIPAddress(pAddress);
        IOWEvent _paramSet = null;

        try {
          // Use template to create the param set and extract the rule name.
          Object _templateObj = definition.readProperty(pName);
          if (_templateObj instanceof IOWEvent) {
            IOWEvent _template = (IOWEvent)_templateObj;
            if (_template != null) {
              String _ruleName = _template.get_OW_RuleName();
              if (_ruleName != null) {
                _request.set_OW_RuleName(_ruleName);
                _paramSet = (IOWEvent)_template.clone();
                _request.setInParams(_paramSet);
                _request.setControlFlags(_controlFlags);

                return _request;
              }
              else
                throw new OCIException(25,
                                       new String[] {pName});
            }
            else
              throw new OCIException(24,
                                     new String[] {pName});
          }
          else
            throw new OCIException(26,
                                   new String[] {pName});
        }
        catch (ClassCastException cce) {
          throw new OCIException(cce,
                                 26,
                                 new String[] {pName});
        }
        catch (Exception e) {
          // Unlike createRequest, this handler also wraps the OCIExceptions raised above, so 24,
          // 25 and 26 reach the caller as the cause of a code 32.
          throw new OCIException(e, 32);
        }
      }
      else
        throw new OCIException(21,
                               new String[] {pName});
    }
    else
      throw new OCIException(21,
                             new String[] {pName});

  }

  /**
   * Instantiates a native OCIMethodParams object to drive the specific request
   * to the rule engine. The method will also properly pass the elements of
   * the factory parameters and private state to the request.
   * @param pRequest The request object previously instantiated with the
   * createRequest method.
   * @return An OCIMethodParams object that can be used to drive the
   * handlingMethod rule.
   * @throws com.obviro.component.oci.client.OCIException An error is thrown
   * if the request can't be processed and no params object can be instantiated.
   */
  public OCIMethodParams createMethodParams(OCIRequest pRequest)
      throws OCIException {

    if (pRequest == null)
      throw new OCIException(22);

    // Factory parameters and private state are taken from the definition each time; executeRequest
    // writes the private state back once the call finishes.
    OCIMethodParams _params = new OCIMethodParams();

    // Set the factory params and the instance (read/write) state.
    _params.setFactoryParams(definition.getFactoryParams());
    _params.setPrivateState(definition.getPrivateState());

    // Put the request into the params object (the request contains the specific
    // in parameters).
    _params.setRequest(pRequest);

    // Register the correct response object based on the type of request.
    if (pRequest instanceof OCIMediationRequest)
      _params.setResponse(new OCIMediationResponse());
    else
      _params.setResponse(new OCIResponse());

    // Register the correct rule name (control rule first, checking the definition
    // static configuration and if that's not available, use the request rule
    // name.
    String _ruleName = getControlRuleName();
    // A control rule on the definition takes precedence over the rule named by the request. An
    // empty string counts as unset, and when both names are missing, code 23 is raised.
    if (_ruleName == null || _ruleName.length() < 1) {
      _ruleName = pRequest.get_OW_RuleName();
      if (_ruleName == null || _ruleName.length() < 1)
        throw new OCIException (23);
    }
    _params.set_OW_RuleName(_ruleName);

    return _params;
  }

  /**
   * Returns the value of a property specified by pName.
   * @param pName The name of a property of the definition event,
   * typically a method name.
   * @return The value of the requested property object.
   */
  public Object getObject(String pName) {
    return definition.readProperty(pName);
  }

  /**
   * Retrieves a String value from the definition.
   * @param pName The name of the property to retrieve.
   * @return The requested property if its type is java.lang.String;
   * otherwise null.
   */
  public String getString(String pName) {

    // Only a property whose declared type is exactly java.lang.String is returned; any other type,
    // or no type at all, gives null and never a cast failure.
    String _type = definition.readPropertyType(pName);
    if (_type == null || !_type.equals("java.lang.String")) {
      return null;
    }
    else
      return (String)definition.readProperty(pName);
  }

  /**
   * Returns a new instance of the interface GUI form associated with the
   * addressed interface.  The returned panel-based object can be used by
   * client applications to interact with the interface in a typical command
   * pattern.
   * @param pName The name of the panel-based GUI property in the definition.
   * @param pInterfaceName The name of the interface (currently unused).
   * @return A new instance of the requested panel class.
   * @throws com.obviro.component.oci.client.OCIException An error is thrown
   * if the requested object cannot be instantiated.
   */
  public JPanel getForm(String pName, String pInterfaceName)
      throws OCIException {

    Object _classNameObj = definition.readProperty(pName);
    String _className = null;
    // A non-string or missing property gives code 27. After this check the class name cannot be
    // null, so the code 24 branch further down never runs.
    if ( (_classNameObj instanceof String)) {
      _className = (String)_classNameObj;
    }
    else
      throw new OCIException(27,
                             new String[] {pName});

    Object _panelObj = null;
    JPanel _panel = null;
    if (_className != null) {
      try {
        // The panel needs a public no-argument constructor. Any failure here, including the code
        // 28 raised for a non-panel class, is caught below and rethrown as code 29 with the name
        // and class.
        _panelObj = (Class.forName(_className)).newInstance();
        if (_panelObj instanceof JPanel) {
          _panel = (JPanel)_panelObj;
        }
        else
          throw new OCIException(28,
                                 new String[] {pName});
      }
      catch (Exception e) {
        throw new OCIException(e, 29,
                               new String[] {pName, _className});
      }
    }
    else
      throw new OCIException(24,
                             new String[] {pName});

    return _panel;
  }

  /**
   * Executes the request object on the execution engine.   This method creates
   * a method parameter set submits the parameters, request and response
   * objects to the engine.  The method then returns the native OCIResponse
   * object for processing.
   * @param pRequest The request object that identifies the arguments of
   * the action.
   * @throws com.obviro.component.oci.client.OCIException An error is thrown
   * if the request cannot be submitted and no response is returned.
   * @return The OCIResponse object representing the result of the mediated
   * action.
   */
  public OCIResponse executeRequest(OCIRequest pRequest) throws OCIException {

    return executeRequest(null, pRequest, null, null, null);
  }

  /**
    * Executes the request object on the execution engine.   This method creates
    * a method parameter set submits the parameters, request and response
    * objects to the engine.  The method then returns the native OCIResponse
    * object for processing.
    * @param pRequest The request object that identifies the arguments of
    * the action.
    * @param engine The alerted rule engine (radically decouples the adaptor).
    * If the client handler wishes to be technically disconnected, it must
    * open its own connection and pass it to the adaptor at run time.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no response is returned.
    * @return The OCIResponse object representing the result of the mediated
    * action.
    */
  public OCIResponse executeRequest(OCIRequest pRequest, OWRuleEngine engine) throws
      OCIException {

    return executeRequest(null, pRequest, null, null, engine);
  }

  /**
    * Executes the request object on the execution engine.   This method creates
    * a method parameter set submits the parameters, request and response
    * objects to the engine.  The method then returns the native OCIResponse
    * object for processing.
    * @param pRequest The request object that identifies the arguments of
    * the action.
    * @param pCategory The name of the log category in which to create a root
    * job for the request.
    * @param pDescription The name or description of the root job.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no response is returned.
    * @return The OCIResponse object representing the result of the mediated
    * action.
    */
  public OCIResponse executeRequest(OCIRequest pRequest, String pCategory,
                                    String pDescription) throws OCIException {

    return executeRequest(null, pRequest, pCategory, pDescription, null);
  }

  /**
    * Executes the request object on the execution engine.   This method creates
    * a method parameter set submits the parameters, request and response
    * objects to the engine.  The method then returns the native OCIResponse
    * object for processing.
    * @param pParentJobID The job ID of the proper parent job object.
    * @param pRequest The request object that identifies the arguments of
    * the action.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no response is returned.
    * @return The OCIResponse object representing the result of the mediated
    * action.
    */
  public OCIResponse executeRequest(String pParentJobID, OCIRequest pRequest) throws
      OCIException {

    return executeRequest(pParentJobID, pRequest, null, null, null);
  }

  /**
    * Executes the request object on the execution engine.  This method creates
    * a method parameter set submits the parameters, request and response
    * objects to the engine.  The method then returns the native OCIResponse
    * object for processing.
    * @param pParentJobID The job ID of the proper parent job object.
    * @param pRequest The request object that identifies the arguments of
    * the action.
    * @param pDescription The name or description of the child job.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no response is returned.
    * @return The OCIResponse object representing the result of the mediated
    * action.
    */
  public OCIResponse executeRequest(String pParentJobID, OCIRequest pRequest,
                                    String pDescription) throws OCIException {

    return executeRequest(pParentJobID, pRequest, null, pDescription, null);
  }

  /**
    * Submits the request object to the engine asynchronously. This method
    * creates a method parameter set submits the parameters, request and response
    * objects to the engine, starting a root job to monitor and record the
    * results of the request.  This method DOES NOT SUPPORT CALLBACKS (events
    * sent to the client after execution of the request). To receive the
    * response of an asynchronous job, register
    * the job with the OCIResponseMonitor.
    * @param pRequest The request object that identifies the arguments
    * of the request.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no job is submitted.
    * @return The job ID or tracking number of the request.
    */
  public String submitRequest(OCIRequest pRequest) throws OCIException {

    return submitRequest(null, pRequest, null, null, null);
  }

  /**
    * Submits the request object to the engine asynchronously. This method
    * creates a method parameter set, submits the parameters, request and
    * response objects to the engine, starting a root job to monitor and record
    * the results of the request. This method DOES SUPPORT CALLBACKS (events
    * sent to the client after execution of the request).
    * To receive the response of an asynchronous job, register
    * the job with the OCIResponseMonitor. Whereas out of band responses are
    * delivered via the registered handler, the job ID is passed back to the
    * client so the adaptor can be disposed of.
    * @param pRequest The request object that identifies the arguments
    * of the request.
    * @param pHandler The object that handles deliver of the response.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no job is submitted.
    * @return The job ID or tracking number of the request.
    */
  public String submitRequest(final OCIRequest pRequest, final IOCIResponseHandler pHandler) throws
      OCIException {

    return submitRequest(null, pRequest, null, null, pHandler);
  }

  /**
    * Submits the request object to the engine asynchronously. This method
    * creates a method parameter set submits the parameters, request and response
    * objects to the engine, starting a root job to monitor and record the
    * results of the request. This method DOES SUPPORT CALLBACKS (events
    * sent to the client after execution of the request).
    * To receive the response of an asynchronous job, register
    * the job with the OCIResponseMonitor.  Whereas out of band responses are
    * delivered via the registered handler, the job ID is passed back to the
    * client so the adaptor can be disposed of.
    * @param pRequest The request object that identifies the arguments
    * of the request.
    * @param pCategory The name of the log category in which to create a root
    * job for the request.
    * @param pDescription The name or description of the root job.
    * @param pHandler The object that handles deliver of the response.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no job is submitted.
    * @return The job ID or tracking number of the request.
    */
  public String submitRequest(OCIRequest pRequest, String pCategory,
                              String pDescription, IOCIResponseHandler pHandler) throws
      OCIException {

    return submitRequest(null, pRequest, pCategory, pDescription, pHandler);
  }

  /**
   * Submits the request object to the engine asynchronously. This method
   * creates a method parameter set, submits the parameters, request and
   * response objects to the engine, starting a child job to monitor and record
   * the results of the request. This method DOES NOT SUPPORT CALLBACKS (events
   * sent to the client after execution of the request).
   * @param pParentJobID The job ID of the proper parent job object.
   * @param pRequest The request object that identifies the arguments of the
   * action.
   * @throws com.obviro.component.oci.client.OCIException An error is thrown if
   * the request cannot be submitted and no job is submitted.
   * @return The job ID or tracking number of the request.
   */
  public String submitRequest(String pParentJobID, OCIRequest pRequest) throws
      OCIException {

    return submitRequest(pParentJobID, pRequest, null, null, null);
  }

  /**
   * Submits the request object to the engine asynchronously. This method
   * creates a method parameter set submits the parameters, request and response
   * objects to the engine, starting a child job to monitor and record the
   * results of the request. This method DOES SUPPORT CALLBACKS (events sent to
   * the client after execution of the request).
   * @param pParentJobID The job ID of the proper parent job object.
   * @param pRequest The request object that identifies the arguments of the
   * request.
   * @param pHandler The object that handles deliver of the response.
   * @throws com.obviro.component.oci.client.OCIException An error is thrown if
   * the request cannot be submitted and no job is submitted.
   * @return The job ID or tracking number of the request.
   */
  public String submitRequest(String pParentJobID, OCIRequest pRequest,
                              IOCIResponseHandler pHandler) throws OCIException {

    return submitRequest(pParentJobID, pRequest, null, null, pHandler);
  }

  /**
   * Submits the request object to the engine asynchronously. This method
   * creates a method parameter set submits the parameters, request and response
   * objects to the engine, starting a child job to monitor and record the
   * results of the request. This method DOES SUPPORT CALLBACKS (events sent to
   * the client after execution of the request).
   * @param pParentJobID The job ID of the proper parent job object.
   * @param pRequest The request object that identifies the arguments of the
   * request.
   * @param pDescription The name or description of the child job.
   * @param pHandler The object that handles deliver of the response.
   * @throws com.obviro.component.oci.client.OCIException An error is thrown if
   * the request cannot be submitted and no job is submitted.
   * @return The job ID or tracking number of the request.
   */
  public String submitRequest(String pParentJobID, OCIRequest pRequest,
                              String pDescription, IOCIResponseHandler pHandler) throws
      OCIException {

    return submitRequest(pParentJobID, pRequest, null, pDescription, pHandler);
  }

  ////////////////////////////////////////////////////////////////////////////
  // Protected Processing Methods
  ////////////////////////////////////////////////////////////////////////////

  /**
    * Executes the request object on the engine.  This method creates
    * a method parameter set submits the parameters, request and response
    * objects to the engine. The method then extracts and hands back the
    * native OCIResponse object for processing.
    * @param pRequest The request object that identifies the arguments of
    * the action.
    * @param engine The already-open execution engine or connection.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no response is returned.
    * @return The OCIResponse object representing the result of the mediated
    * action.
    */
  protected OCIResponse executeRequest(String pParentJobID, OCIRequest pRequest,
                                       String pCategory,
                                       String pDescription,
                                       OWRuleEngine engine) throws OCIException {

    // Exactly one of these is set: a parent ID makes this a child job, and without one the
    // category, or defaultJobCategory, names a root job. The description falls back to the method
    // name.
    OCIMethodParams _params = createMethodParams(pRequest);
    if (pParentJobID == null){
      _params.setJobCategory( pCategory == null ? defaultJobCategory : pCategory );
    }else{
      _params.setParentJobID(pParentJobID);
    }
    _params.setJobDescription( pDescription == null ? pRequest.getMethodName() : pDescription );

    // When an engine is passed, the control rule class is created and run directly on that engine.
    // Any failure, including a missing control rule name, quietly falls back to the adaptor's own
    // engine or rule.
    if (engine != null){
        try{
            IOWRule myRule = (IOWRule) Factory.getInstance(Class.forName(getControlRuleName()));
            myRule.setEngine(engine);
            myRule.run(_params);
        }catch(Throwable e){
            callRule(_params);
        }
    }else{
        callRule(_params);
    }
    // Carry the private state back into the definition.
    definition.setPrivateState(_params.getPrivateState());

    return _params.getResponse();
  }

  /**
    * Submits the request object to the engine asynchronously. This method
    * creates a method parameter set submits the parameters, request and response
    * objects to the engine, starting a job to monitor and record the
    * results of the request. This method DOES SUPPORT CALLBACKS (events
    * sent to the client after execution of the request).
    * To receive the response of an asynchronous job, register
    * the job with the OCIResponseMonitor.
    * @param pRequest The request object that identifies the arguments
    * of the request.
    * @param pCategory The name of the log category in which to create a root
    * job for the request.
    * @param pDescription The name or description of the root job.
    * @param pHandler The object that handles deliver of the response.
    * @throws com.obviro.component.oci.client.OCIException An error is thrown
    * if the request cannot be submitted and no job is submitted.
    * @return The job ID or tracking number of the request.
    */
  protected String submitRequest(String pParentJobID, final OCIRequest pRequest,
                                 String pCategory,
                                 String pDescription, IOCIResponseHandler pHandler) throws
      OCIException {

    OCIMethodParams _params = createMethodParams(pRequest);
    if (pParentJobID == null){
      _params.setJobCategory( pCategory == null ? defaultJobCategory : pCategory );
    }else{
      _params.setParentJobID(pParentJobID);
    }
    _params.setJobDescription( pDescription == null ? pRequest.getMethodName() : pDescription );
    // The job must exist before the call so that its ID can be returned and a handler registered
    // against it; establishJobID does nothing when control flag bit value 1 is set.
    _params.setAsynch(true);
    establishJobID(_params);


    String _jobID = _params.getRequest().getJobID();
    if (pHandler != null) {

      // A handler needs a job ID to be matched against; with bit value 1 set no job is created, so
      // the ID stays null and code 12 is raised.
      if (_jobID == null)
        throw new OCIException(12);

      _params.setEmitAsynchResponse(true);

      // The handler is registered before the rule is called, so a response that arrives quickly
      // still finds its handler.
      try {
        OCIResponseMonitor _monitor = OCIResponseMonitor.getInstance();
        OCIAsynchResponseListener.addJob(_jobID);
        _monitor.registerHandler(_jobID, pHandler);
      }
      catch (Exception e) {
        throw new OCIException(e, 31,
                               new String[] {pRequest.getMethodName()});
      }
    }

    // Submit the request asynchronously; a failed submit releases the handler and the job.
    try {
      callRule(_params);
    }
    catch (OCIException e) {
      if (pHandler != null) {
        OCIResponseMonitor.getInstance().unregisterHandler(_jobID);
        OCIAsynchResponseListener.removeJob(_jobID);
      }
      throw e;
    }

    // This may be null when no handler was given and bit value 1 suppressed job creation.
    return _jobID;
  }

  ////////////////////////////////////////////////////////////////////////////
  // Support methods
  ////////////////////////////////////////////////////////////////////////////
  /**
   * Returns the name of the control rule specified in the definition. This
   * method uses the internal definition property.
   * @return The name of the control rule or null if one is not specified.
   */
  protected String getControlRuleName() {
    return definition.getOCI_ControlRuleName();
  }

  /**
   * Provides accessor to the methods implemented by subclasses.
   * @return The internal reference to the definition.
   */
  protected OCIDefinitionEvent getDefinitionEvent() {
    return definition;
  }

  /**
  * Entry point to the rule engine.  This method passes the event to the
  * engine client if one is set, otherwise to the calling rule.
  * @param pParams The method parameters for the current command.
  * @throws com.obviro.component.oci.client.OCIException An error is
  * thrown when neither an engine nor a rule is set, or any other processing
  * exception is encountered.
  */
 private void callRule(OWEvent pParams) throws OCIException {

   // A client engine takes precedence over a calling rule; when neither is set, code 15 is raised
   // before anything is sent.
   if (engine == null && rule == null) {
     throw new OCIException(15);
   }
   try {
     if (engine != null){
        engine.callRule(pParams);
     }else if (rule != null){
        rule.callRule(pParams);
     }
   }
   catch (OWRuleEngineException re) {
    throw new OCIException(re, re.getMessage());
   }
   catch (Exception e) {
    throw new OCIException(e, e.getMessage());
   }
 }

  /**
    * Ensures that the proper job ID is set on the request.  If control flag
    * bit 1 is set on the request, this routine does nothing. Otherwise, if the
    * parent ID is set in the request, a new child is created under the
    * specified parent. If no parent ID is set, a root job is created in the
    * job category of the request.  The final job ID is set into the request
    * parameters and used during processing.
    */
  private void establishJobID(OCIMethodParams pParamSet) throws OCIException {

    // Bit value 1 in the request's control flags suppresses job creation, and the job ID on the
    // request is then left as it was.
    if ( (pParamSet.getRequest().getControlFlags() & OCI_CTRL_NOJOBCREATE) ==
         OCI_CTRL_NOJOBCREATE)
      return;

    String _parentJob = pParamSet.getParentJobID();
    String _jobID = null;

    // A non-empty parent ID makes a child job under that parent; a null or empty ID makes a root
    // job in the request's category instead.
    if (_parentJob != null && _parentJob.length() > 0) {

      CreateChildJobEvent _ccjEvt = new CreateChildJobEvent();
      _ccjEvt.setParentJobID(_parentJob);
      _ccjEvt.setDescription(pParamSet.getJobDescription());
      _ccjEvt.set_OW_RuleName("oware.job.CreateChildJob");
      callRule(_ccjEvt);
      _jobID = _ccjEvt.getJobID();

    }
    else {

      // Create a root job in the request's log category.
      CreateRootJobEvent _jobParams = new CreateRootJobEvent();

      _jobParams.setLogCategoryName(pParamSet.getJobCategory());
      _jobParams.setDescription(pParamSet.getJobDescription());

      // Assign job processing info before creating root job.
      _jobParams.set_OW_RuleName("oware.job.CreateRootJob");

      callRule(_jobParams);
      _jobID = _jobParams.getJobID();
    }

    // The job ID is taken from the event after the rule returns, so it is whatever the job rule
    // filled in and may be null.
    pParamSet.getRequest().setJobID(_jobID);

  }

}
