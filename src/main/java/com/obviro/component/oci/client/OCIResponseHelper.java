package com.obviro.component.oci.client;

import com.obviro.common.exception.OWException;
import com.obviro.common.exception.OWRemoteException;
import com.obviro.common.exception.OWRuntimeException;
import com.obviro.common.utility.OWStringUtility;
import com.obviro.common.utility.OWUtility;
import com.obviro.component.oci.transport.OCIResponse;
import com.obviro.core.message.OWMSGQuery;
import com.obviro.runtime.OWInvalidTypeException;
import com.obviro.runtime.OWSet;

import java.util.Vector;

/**
 * Utility class for dealing with values from an OCIResponse.
 */
public class OCIResponseHelper {

    /**
     * Package-visible and shared by all instance methods, which forward to the static versions
     * with this response.
     */
    OCIResponse response = null;

    public OCIResponseHelper ( OCIResponse pResponse ) {
        response = pResponse;
    }

    /**
     * Returns the message sub parameters as a String[] array, or an empty
     * array if none exist.
     */
    public String[] getMessageParamsAsArray () {
        return getMessageParamsAsArray(response);
    }

    /**
     * Returns the message sub parameters as a String[] array, or an empty
     * array if none exist.
     */
    public static String[] getMessageParamsAsArray ( OCIResponse pResponse) {
        // Starts as an empty array, so callers never get null.
        String[] _msgParams = new String[0];
        if ( pResponse.getMessageSubParams() != null ) {
            Vector _vec = pResponse.getMessageSubParams().getContents();
            if ( _vec.size() > 0 ) {
                _msgParams = new String[_vec.size()];
                for ( int _i = 0; _i < _msgParams.length; _i++ ) {
                    // Throws ClassCastException if any parameter is not a String.
                    _msgParams[_i] = (String)_vec.elementAt(_i);
                }
            }
        }
        return _msgParams;
    }

    /**
     * Returns the message sub parameters as a Vector, or null if
     * none exist.
     */
    public Vector getMessageParamsAsVector () {
        return getMessageParamsAsVector(response);
    }

    /**
     * Returns the message sub parameters as a Vector, or null if
     * none exist.
     */
    public static Vector getMessageParamsAsVector ( OCIResponse pResponse) {
        Vector _msgParams = null;
        if ( pResponse.getMessageSubParams() != null ) {
            // Returns the set's own contents vector, as returned by getContents(), not a new list.
            _msgParams = pResponse.getMessageSubParams().getContents();
        }
        return _msgParams;
    }

    /**
     * Creates a OCIUserException object from the current response.
     */
    public OCIUserException createException() {
        return createException(response);
    }

    /**
     * Creates a OCIUserException object from the given response.
     */
    public static OCIUserException createException(OCIResponse pResponse) {
        return createException(pResponse, 1);
    }

    /**
     * Creates a OCIUserException object with the given severity from the given response.
     */
    public static OCIUserException createException(OCIResponse pResponse, int pSeverity) {
        OCIUserException _exception = null;
        // A null or empty category means the response has no user message, so message 32 in the
        // OCI category is used instead.
        if ( pResponse.getMessageCategory() == null || pResponse.getMessageCategory().length() == 0 ) {
            // No user message to display.
	        _exception = new OCIUserException(null, OCIUserException.MSG_CATEGORY, 32, pSeverity);
        }
        else {
            _exception = new OCIUserException(null, pResponse.getMessageCategory(),
                                                      pResponse.getMessageNumber(), pSeverity,
                                                      getMessageParamsAsVector(pResponse));
        }

        // Carries the remote stack trace text over to the local exception.
        _exception.setStackTraceString(pResponse.getExceptionStackTrace());
        return _exception;
    }

    /**
     * Updates the response object from the data in an OWRuntimeException.
     */
    public void setExceptionData ( OWRuntimeException pException ) {
        setExceptionData ( response, pException );
    }

    /**
     * Updates the response object from the data in an OWRuntimeException.
     */
    public static void setExceptionData ( OCIResponse pResponse, OWRuntimeException pException ) {
        // Always marks the response failed, whatever the existing message data.
        pResponse.setSuccess(false);

        // Populate the message data.
        if ( pException.getMsgCategory() != null && pException.getMsgCategory().length() != 0 ) {

        	// The exception's category and number replace the response's when the exception has a
        	// category; otherwise message 32 is used.
        	pResponse.setMessageCategory(pException.getMsgCategory());
        	pResponse.setMessageNumber(pException.getMsgNum());
        	
            // Transfer the message data
            OWSet _subParams = new OWSet(String.class);
            try {
                Vector _vec = pException.getSubstList();
                for ( int _i = 0; _i < _vec.size(); _i++ ) {
                    _subParams.add((String)_vec.elementAt(_i));
                }
            } catch (OWInvalidTypeException e) {
            }
            pResponse.setMessageSubParams(_subParams);
        }
        else {
            // No message category on the exception.
        	pResponse.setMessageCategory("com.obviro.component.oci");
        	pResponse.setMessageNumber(32);
        }

        // Put in the stackTrace
        pResponse.setExceptionStackTrace(pException.getStackTraceString());
    }

    /**
     * Updates the response object from the data in an OWException.
     */
    public void setExceptionData ( OWException pException ) {
        setExceptionData ( response, pException );
    }

    /**
     * Updates the response object from the data in an OWException.
     */
    public static void setExceptionData ( OCIResponse pResponse, OWException pException ) {
        pResponse.setSuccess(false);

        // Populate the message data.
        if ( pException.getMsgCategory() != null && pException.getMsgCategory().length() != 0 ) {

            // As in the OWRuntimeException version, the category, number and parameters come from
            // the exception.
            pResponse.setMessageCategory(pException.getMsgCategory());
            pResponse.setMessageNumber(pException.getMsgNum());

            // Transfer the message data
            OWSet _subParams = new OWSet(String.class);
            try {
                Vector _vec = pException.getSubstList();
                for ( int _i = 0; _i < _vec.size(); _i++ ) {
                    _subParams.add((String)_vec.elementAt(_i));
                }
            } catch (OWInvalidTypeException e) {
            }
            pResponse.setMessageSubParams(_subParams);
        }
        else {
            // No message category on the exception.
        	pResponse.setMessageCategory("com.obviro.component.oci");
        	pResponse.setMessageNumber(32);
        }

        // Put in the stackTrace
        pResponse.setExceptionStackTrace(pException.getStackTraceString());
    }

    /**
     * Updates the response object from the data in an OWRemoteException.
     */
    public void setExceptionData ( OWRemoteException pException ) {
        setExceptionData ( response, pException );
    }

    /**
     * Updates the response object from the data in an OWRemoteException.
     */
    public static void setExceptionData ( OCIResponse pResponse, OWRemoteException pException ) {
        pResponse.setSuccess(false);

        // Populate the message data.
        if ( pException.getMsgCategory() != null && pException.getMsgCategory().length() != 0 ) {

            // Like the OWException version, the category comes from the exception; the number
            // comes from getMsgNbr().
            pResponse.setMessageCategory(pException.getMsgCategory());
            pResponse.setMessageNumber(pException.getMsgNbr());

            // Transfer the message data
            OWSet _subParams = new OWSet(String.class);
            try {
                Vector _vec = pException.getSubstList();
                for ( int _i = 0; _i < _vec.size(); _i++ ) {
                    _subParams.add((String)_vec.elementAt(_i));
                }
            } catch (OWInvalidTypeException e) {
            }
            pResponse.setMessageSubParams(_subParams);
        }
        else {
            // No message category on the exception.
        	pResponse.setMessageCategory("com.obviro.component.oci");
        	pResponse.setMessageNumber(32);
        }

        // Put in the stackTrace
        pResponse.setExceptionStackTrace(pException.createStackTrace());
    }

    /**
     * Updates the response object from the data in a Throwable.  The exception
     * message becomes the only substitution parameter.
     */
    public void setExceptionData ( Throwable pException ) {
        setExceptionData ( response, pException );
    }
    
    /**
     * Always message 1 in the OCI category, whatever the response held before; the exception
     * message, possibly null, is its only parameter.
     */
    public static void setExceptionData ( OCIResponse pResponse, Throwable pException ) {
        pResponse.setSuccess(false);

        pResponse.setMessageCategory("com.obviro.component.oci");
    	pResponse.setMessageNumber(1);
        
        // Transfer the message data
        OWSet _subParams = new OWSet(String.class);
        try {
        	_subParams.add(pException.getMessage());
        } catch (OWInvalidTypeException e) {
        }
        pResponse.setMessageSubParams(_subParams);

        // Put in the stackTrace
        pResponse.setExceptionStackTrace(OWUtility.stackTraceToString(pException));
    }
    
    /**
     * Returns the message text formatted with the sub parameters.
     */
    public String getMessageText () {
        return getMessageText(response);
    }

    /**
     * Returns the message text formatted with the sub parameters.
     */
    public static String getMessageText ( OCIResponse pResponse) {
        String _msgText = null;

        // Same rule as createException: no category means message 32.
        if ( pResponse.getMessageCategory() == null || pResponse.getMessageCategory().length() == 0) {
            // No message category ... fetch the generic "no message" text.
            _msgText = OWMSGQuery.fetchMessage("com.obviro.component.oci", 32L);
        }
        else {
            _msgText = OWMSGQuery.fetchMessageByNumberWithSubstitution(pResponse.getMessageNumber(),
                    pResponse.getMessageCategory(), getMessageParamsAsVector(pResponse));
        }
        if ( _msgText == null ) {
            // Example: category "com.obviro.component.oci" with number 99 gives "No Message Found
            // for com.obviro.component.oci.99".
            _msgText = "No Message Found for " + pResponse.getMessageCategory() + "."
                     + pResponse.getMessageNumber();
        }
        // '~' in stored message text stands for a line break.
        if ( _msgText.indexOf('~') != -1) {
            _msgText = OWStringUtility.replaceCharWithString('~', "\n", _msgText);
        }
        return _msgText;
    }
}
