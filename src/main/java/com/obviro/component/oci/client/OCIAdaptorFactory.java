package com.obviro.component.oci.client;

import com.obviro.component.oci.transport.OCIDefinitionEvent;
import com.obviro.component.oci.transport.OCIFactoryParams;
import com.obviro.core.ejb.ruleengine.IOWRuleEngineClient;
import com.obviro.core.ejb.ruleengine.OWRuleEngineClient;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.IOWRule;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides both the single-object and list-based production of
 * adaptor implementation objects from OCI definitions.
 */
public class OCIAdaptorFactory {

  /**
   * The shared client is created lazily on first use and is not synchronized; once created, it is
   * shared by every adaptor that the parameterless methods produce.
   */
  private static OWRuleEngineClient engine = null;

  /**
   * Produces a single adaptor object with the addressed interface.
   * @param pParams The input parameters that ensure correct presentation
   * of the factory parameters.
   * @throws com.obviro.component.oci.client.OCINotImplementedException
   * Indicates that a requested interface does not exist in the bindery or that
   * the implementation cannot be instantiated.
   * @throws com.obviro.component.oci.client.OCIException Indicates that a
   * framework exception occurred as a result of engine processing.
   * @return The single ready-to-use adaptor.
   */
  public static OCIAdaptor createAdaptor(OCIFactoryParams pParams) throws
      OCIException, OCINotImplementedException {

    if (engine == null) {
      try {
        engine = new OWRuleEngineClient();
      }
      catch (OWRuleEngineException re) {
        throw new OCIException(re, 11);
      }
      catch (Exception e) {
        throw new OCIException(e.getMessage());
      }
    }
    // More than one match gives code 16 and none gives code 7, so get(0) reads the only match.
    List _definitions = OCIDefinitionFactory.createDefinitionEvents(engine,
        pParams);
    if (_definitions.size() > 1) {
      throw new OCIException(16);
    }
    if (_definitions.isEmpty()) {
      throw new OCINotImplementedException(null, OCINotImplementedException.MSG_CATEGORY, 7, 1);
    }

    // The element is cast without the instanceof check the list methods make, so a wrong type
    // raises ClassCastException here rather than code 10.
    return new OCIAdaptor(engine, (OCIDefinitionEvent)_definitions.get(0));
  }

  /**
   * Produces a single adaptor object with the addressed interface.
   * @param pEngine A server-side context where a currently logged in engine
   * is known and available.
   * @param pParams The input parameters that ensure correct presentation
   * of the factory parameters.
   * @throws com.obviro.component.oci.client.OCINotImplementedException
   * Indicates that a requested interface does not exist in the bindery or that
   * the implementation cannot be instantiated.
   * @throws com.obviro.component.oci.client.OCIException Indicates that a
   * framework exception occurred as a result of engine processing.
   * @return The single ready-to-use adaptor.
   */
  public static OCIAdaptor createAdaptor(IOWRule pEngine,
                                         OCIFactoryParams pParams) throws
      OCIException, OCINotImplementedException {


    List _definitions = OCIDefinitionFactory.createDefinitionEvents(pEngine,
        pParams);
    if (_definitions.size() > 1) {
      throw new OCIException(16);
    }
    if (_definitions.isEmpty()) {
      throw new OCINotImplementedException(null, OCINotImplementedException.MSG_CATEGORY, 7, 1);
    }

    return new OCIAdaptor(pEngine, (OCIDefinitionEvent)_definitions.get(0));
  }

  /**
   * Produces an adaptor object with the addressed interface.
   * @param pEngine An open and logged-in engine for proxy access.
   * @param pParams The input parameters that ensure correct presentation
   * of the factory parameters.
   * @throws com.obviro.component.oci.client.OCINotImplementedException
   * Indicates that a requested interface does not exist in the bindery or that
   * the implementation cannot be instantiated.
   * @throws com.obviro.component.oci.client.OCIException Indicates that a
   * framework exception occurred as a result of engine processing.
   * @return The single ready-to-use adaptor.
   */
  public static OCIAdaptor createAdaptor(IOWRuleEngineClient pEngine,
                                         OCIFactoryParams pParams) throws
      OCIException, OCINotImplementedException {

    List _definitions = OCIDefinitionFactory.createDefinitionEvents(pEngine,
        pParams);
    if (_definitions.size() > 1) {
      throw new OCIException(16);
    }
    if (_definitions.isEmpty()) {
      throw new OCINotImplementedException(null, OCINotImplementedException.MSG_CATEGORY, 7, 1);
    }

    return new OCIAdaptor(pEngine, (OCIDefinitionEvent)_definitions.get(0));
  }

  /**
   * Produces an ordered List of adaptor objects consisting of all matching
   * interface versions and kinds.
   * @param pParams The input parameters that ensure correct presentation
   * of the factory parameters.
   * @throws com.obviro.component.oci.client.OCINotImplementedException
   * Indicates that a requested interface does not exist in the bindery or that
   * the implementation cannot be instantiated.
   * @throws com.obviro.component.oci.client.OCIException Indicates that a
   * framework exception occurred as a result of engine processing.
   * @return A List of implemented versions of the named interface.
   * If no match is found, the list will be empty.
   */
  public static List createAdaptors(OCIFactoryParams pParams) throws
      OCIException, OCINotImplementedException {

    if (engine == null) {
      try {
        engine = new OWRuleEngineClient();
      }
      catch (OWRuleEngineException re) {
        throw new OCIException(re, 11);
      }
      catch (Exception e) {
        throw new OCIException(e.getMessage());
      }
    }
    List _definitions = OCIDefinitionFactory.createDefinitionEvents(engine,
        pParams);

    List _adaptors = new ArrayList(_definitions.size());
    Object _defObj = null;
    OCIDefinitionEvent _def = null;
    // Order follows the definition list, and a single element that is not a definition fails the
    // whole call with code 10 and returns no partial list.
    for (int i = 0; i < _definitions.size(); i++) {

      _defObj = _definitions.get(i);
      if (! (_defObj instanceof OCIDefinitionEvent))
        throw new OCIException(10);

      _def = (OCIDefinitionEvent)_defObj;
      _adaptors.add(new OCIAdaptor(engine, _def));
    }
    return _adaptors;
  }

  /**
   * Produces an ordered List of adaptor objects consisting of all matching
   * interface versions and kinds.
   * @param pEngine A server-side context where a currently logged in engine
   * is known and available.
   * @param pParams The input parameters that ensure correct presentation
   * of the factory parameters.
   * @throws com.obviro.component.oci.client.OCINotImplementedException
   * Indicates that a requested interface does not exist in the bindery or that
   * the implementation cannot be instantiated.
   * @throws com.obviro.component.oci.client.OCIException Indicates that a
   * framework exception occurred as a result of engine processing.
   * @return A List of implemented versions of the named interface.
   * If no match is found, the list will be empty.
   */
  public static List createAdaptors(IOWRule pEngine,
                                    OCIFactoryParams pParams) throws
      OCIException, OCINotImplementedException {


    List _definitions = OCIDefinitionFactory.createDefinitionEvents(pEngine,
        pParams);

    List _adaptors = new ArrayList(_definitions.size());
    Object _defObj = null;
    OCIDefinitionEvent _def = null;
    for (int i = 0; i < _definitions.size(); i++) {

      _defObj = _definitions.get(i);
      if (! (_defObj instanceof OCIDefinitionEvent))
        throw new OCIException(10);

      _def = (OCIDefinitionEvent)_defObj;
      _adaptors.add(new OCIAdaptor(pEngine, _def));
    }
    return _adaptors;
  }

  /**
   * Produces an ordered List of adaptor objects consisting of all matching
   * interface versions and kinds.
   * @param pEngine An open and logged-in engine for proxy access.
   * @param pParams The input parameters that ensure correct presentation
   * of the factory parameters.
   * @throws com.obviro.component.oci.client.OCINotImplementedException
   * Indicates that a requested interface does not exist in the bindery or that
   * the implementation cannot be instantiated.
   * @throws com.obviro.component.oci.client.OCIException Indicates that a
   * framework exception occurred as a result of engine processing.
   * @return A List of implemented versions of the named interface.
   * If no match is found, the list will be empty.
   */
  public static List createAdaptors(IOWRuleEngineClient pEngine,
                                    OCIFactoryParams pParams) throws
      OCIException, OCINotImplementedException {


    List _definitions = OCIDefinitionFactory.createDefinitionEvents(pEngine,
        pParams);

    List _adaptors = new ArrayList(_definitions.size());
    Object _defObj = null;
    OCIDefinitionEvent _def = null;
    for (int i = 0; i < _definitions.size(); i++) {

      _defObj = _definitions.get(i);
      if (! (_defObj instanceof OCIDefinitionEvent))
        throw new OCIException(10);

      _def = (OCIDefinitionEvent)_defObj;
      _adaptors.add(new OCIAdaptor(pEngine, _def));
    }
    return _adaptors;
  }

}
