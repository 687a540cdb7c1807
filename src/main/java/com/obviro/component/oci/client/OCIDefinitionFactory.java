/*
 * Sends factory parameters to the definition factory rule and returns the list of definitions
 * found in the rule's response. The two public overloads each supply one way to call the rule,
 * either a rule engine client or a rule, and pass null for the other. The private method builds an
 * OCIMethodParams, makes the call and reads the response back from the same params object. It
 * turns every failure into an OCIException or OCINotImplementedException.
 */
package com.obviro.component.oci.client;

import com.obviro.component.oci.transport.OCIDefinitionFactoryOutParams;
import com.obviro.component.oci.transport.OCIFactoryParams;
import com.obviro.component.oci.transport.OCIMethodParams;
import com.obviro.component.oci.transport.OCIResponse;
import com.obviro.core.ejb.ruleengine.IOWRuleEngineClient;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.IOWRule;

import java.util.List;

/**
 * Returns a list of definitions created by the definition factory rule
 * for the given factory parameters.
 */
public class OCIDefinitionFactory {

    /**
     * Set as the rule name on the method params, so the call is routed to this rule.
     */
    public static final String DEFINITION_FACTORY_RULE_NAME_STR =
        "com.obviro.component.oci.transport.OCIDefinitionEventFactory";

    public static final String MSG_CATEGORY = "com.obviro.component.oci";

    /**
     * Returns a List of definition objects.
     * @throws OCIException
     * @throws OCINotImplementedException
     */
    public static List createDefinitionEvents ( IOWRuleEngineClient p9ClientManager,
                                                OCIFactoryParams pFactoryParams )
    throws OCIException, OCINotImplementedException {
        // The client path: the rule argument is null, so the private method calls through the
        // client.
        return createDefinitionEvents(p9ClientManager, null, pFactoryParams);
    }

    public static List createDefinitionEvents ( IOWRule p9RuleServer,
                                                OCIFactoryParams pFactoryParams )
    throws OCIException, OCINotImplementedException {
        return createDefinitionEvents( null, p9RuleServer, pFactoryParams);
    }

    /**
     * At least one of the two channels must be non-null, and the client is used when both are
     * given. Example: (client, rule, params) calls only client.callRule.
     */
    private static List createDefinitionEvents ( IOWRuleEngineClient p9ClientManager,
                                                 IOWRule p9RuleServer,
                                                 OCIFactoryParams pFactoryParams )
            throws OCIException, OCINotImplementedException {

        OCIMethodParams _params = new OCIMethodParams();

        // Checked before any call is attempted, and raised as message 15.
        if ( p9ClientManager == null && p9RuleServer == null ) {
            // No way to send the request.
            throw new OCIException(15);
        }

        try {
            // The in params and the rule name must both be set before the call, because the call
            // receives only _params.
            _params.getRequest().setInParams(pFactoryParams);
            _params.set_OW_RuleName(DEFINITION_FACTORY_RULE_NAME_STR);
            if ( p9ClientManager != null ) {
                p9ClientManager.callRule(_params);
            }
            else if ( p9RuleServer != null ) {
                p9RuleServer.callRule(_params);
            }
        }
        catch ( OWRuleEngineException _re ) {
            // A rule engine failure becomes message 9, with the original exception passed as the
            // object argument.
            throw new OCIException(_re, MSG_CATEGORY, 9, 1);
        }
        catch (Exception _e) {
            _e.printStackTrace();
            // Any other failure is printed and then rethrown with only its message text.
            throw new OCIException(_e.getMessage());
        }
        // The result is read back from _params, so callRule must have filled it in; a null
        // response raises message 8.
        OCIResponse _response = _params.getResponse();
        if ( _response == null ) {
            throw new OCIException(null, MSG_CATEGORY, 8, 1);
        }

        if ( !_response.getSuccess() ) {
            // The operation failed.	Throw a OCIException based on the response.
            OCIResponseHelper _helper = new OCIResponseHelper(_response);
            // An unsuccessful response becomes an OCINotImplementedException that carries the
            // response's category, number and parameter array at severity 1, with an
            // OCIUserException built from the response as its first argument.
            throw new OCINotImplementedException( _helper.createException(),
                                                  _response.getMessageCategory(),
                                                  _response.getMessageNumber(), 1,
                                                  _helper.getMessageParamsAsArray() );
        }

        List _definitions = null;

        Object _outParamsObj = _response.getOutParams();

        // A null out params also fails this check and raises message 10; a matching object's list
        // is returned as is, even if it is null.
        if ( _outParamsObj instanceof OCIDefinitionFactoryOutParams) {
            OCIDefinitionFactoryOutParams _outParams = (OCIDefinitionFactoryOutParams)_outParamsObj;
            _definitions = _outParams.getDefinitions();
        }
        else {
            // The return object was not of the correct type.
            throw new OCIException( new Exception(), MSG_CATEGORY, 10, 1 );
        }
        return _definitions;
    }

}
