/*
 * Result of a method call: a success flag, a message category, number and string sub-parameters,
 * stack trace text and an out-params event. The definition factory fills it in runRule and
 * populateResponse, setting success only when at least one definition passed setup.
 */
package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.OWSet;

public class OCIResponse extends AbstractEvent {

    private static final long serialVersionUID = 1L;
    
    //============================================
    // Fields
    //============================================
    private String exceptionStackTrace;
    
    private String messageCategory;
    
    private int messageNumber;
    
    /**
     * Starts as an empty set of strings, so the getter returns non-null until a null is set.
     */
    private OWSet<String> messageSubParams = new OWSet(String.class);

    private IOWEvent outParams;
    
    /**
     * Defaults to false; isSuccess and getSuccess both read it.
     */
    private boolean success;
    
    public String getExceptionStackTrace() {
        return exceptionStackTrace;
    }

    public void setExceptionStackTrace(String exceptionStackTrace) {
        this.exceptionStackTrace = exceptionStackTrace;
    }

    public String getMessageCategory() {
        return messageCategory;
    }

    public void setMessageCategory(String messageCategory) {
        this.messageCategory = messageCategory;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public OWSet<String> getMessageSubParams() {
        return messageSubParams;
    }

    /**
     * Returns null when the set is null or the index is at or past its end; with two
     * sub-parameters, index 1 gives the second and index 2 gives null.
     */
    public String getMessageSubParams(int idx) {
        if ((messageSubParams != null) && (messageSubParams.size() > idx)) {
            return messageSubParams.get(idx);
        } else {
            return null;
        }
    }

    public void setMessageSubParams(OWSet<String> messageSubParams) {
        this.messageSubParams = messageSubParams;
    }

    public IOWEvent getOutParams() {
        return outParams;
    }

    public void setOutParams(IOWEvent outParams) {
        this.outParams = outParams;
    }

    public boolean isSuccess() {
        return success;
    }
    
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
