/*
 * Checks how OCIResponseHelper turns a response's message category, number and parameters into
 * text and into an OCIUserException. It also checks how setExceptionData writes an exception's
 * message into a response. failure builds a response holding only those three fields, with the
 * parameters in an OWSet of String.
 */
package com.obviro.component.oci.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obviro.common.exception.OWRuntimeException;
import com.obviro.component.oci.transport.OCIResponse;
import com.obviro.runtime.OWSet;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Messages and exceptions made from a response.
 */
public class OCIResponseHelperTest {

    static OCIResponse failure(String pCategory, int pNumber, String... pParams) throws Exception {
        OCIResponse _response = new OCIResponse();
        _response.setMessageCategory(pCategory);
        _response.setMessageNumber(pNumber);
        OWSet<String> _params = new OWSet<String>(String.class);
        for (String _param : pParams) {
            _params.add(_param);
        }
        _response.setMessageSubParams(_params);
        return _response;
    }

    @Test
    public void messageTextComesFromTheCatalog() throws Exception {
        // The parameters fill the catalog text in order: "f" where the form name goes, then "c"
        // where the class goes.
        assertEquals("Form f could not be created from class c.",
            OCIResponseHelper.getMessageText(failure(OCIException.MSG_CATEGORY, 29, "f", "c")));
        // With a null category the helper still returns text, here the unexpected-error text.
        assertEquals("An unexpected error occurred.\nSee the stack trace for details.",
            new OCIResponseHelper(failure(null, 7)).getMessageText());
        // An unknown number yields a fallback text naming the category and number rather than an
        // exception.
        assertEquals("No Message Found for com.obviro.component.oci.99",
            OCIResponseHelper.getMessageText(failure(OCIException.MSG_CATEGORY, 99)));
    }

    @Test
    public void createExceptionCarriesTheResponsesMessage() throws Exception {
        OCIResponse _response = failure("com.obviro.other", 5, "a", "b");
        _response.setExceptionStackTrace("remote trace");
        // The category, number, parameters and remote stack trace all pass unchanged into the
        // exception.
        OCIUserException _e = OCIResponseHelper.createException(_response);
        assertEquals("com.obviro.other", _e.getMsgCategory());
        assertEquals(5, _e.getMsgNum());
        assertEquals(Arrays.asList("a", "b"), _e.getSubstList());
        assertEquals("remote trace", _e.getStackTraceString());

        // An empty category is replaced by OCIUserException's own category and number 32, which
        // gives the unexpected-error text.
        _e = OCIResponseHelper.createException(failure("", 5));
        assertEquals(OCIUserException.MSG_CATEGORY, _e.getMsgCategory());
        assertEquals(32, _e.getMsgNum());
        assertTrue(_e.getMessage().startsWith("An unexpected error occurred."));
    }

    @Test
    public void setExceptionDataCarriesTheExceptionsMessage() throws Exception {
        OCIResponse _fresh = new OCIResponse();
        OCIResponseHelper.setExceptionData(_fresh,
            new OWRuntimeException(OCIException.MSG_CATEGORY, 29, new Vector<String>(Arrays.asList("f", "c"))));
        assertEquals("Form f could not be created from class c.", OCIResponseHelper.getMessageText(_fresh));

        // A category of the response's own is replaced together with the number.
        OCIResponse _other = failure("com.obviro.other", 5);
        // The response held another category and number 5; setExceptionData replaces both with
        // OCIException's category and number 24, so the text comes from that catalog entry with
        // "p" filled in.
        OCIResponseHelper.setExceptionData(_other, new OCIException(24, new String[] {"p"}));
        assertEquals("The definition has no property p.", OCIResponseHelper.getMessageText(_other));
    }
}
