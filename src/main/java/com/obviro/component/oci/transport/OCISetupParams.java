/*
 * Parameter set for a definition's setup rule. populateResponse fills in the factory params,
 * definition event and rule name, and sets success false before the call. The rule sets success
 * and may replace the definition event, which is read back afterwards. When the first failing
 * setup reports success false, its message category, number, sub-parameters and stack trace are
 * copied to the response.
 */
package com.obviro.component.oci.transport;

import com.obviro.runtime.AbstractEvent;
import com.obviro.runtime.OWSet;

public class OCISetupParams extends AbstractEvent {

    private static final long serialVersionUID = 1L;
    
    //==========================================
    // Fields
    //==========================================
    private OCIDefinitionEvent definitionEvent;
    
    private String exceptionStackTrace;

    private OCIFactoryParams factoryParams;

    private String messageCategory;

    private int messageNumber;

    /**
     * Starts empty, so a rule that reports failure without sub-parameters passes an empty set, not
     * null, to the response.
     */
    private OWSet<String> messageSubParams = new OWSet(String.class);

    /**
     * False unless the setup rule sets it; populateResponse also sets it to false explicitly
     * before the call.
     */
    private boolean success;

    public OCIDefinitionEvent getDefinitionEvent() {
        return definitionEvent;
    }

    public void setDefinitionEvent(OCIDefinitionEvent definitionEvent) {
        this.definitionEvent = definitionEvent;
    }

    public String getExceptionStackTrace() {
        return exceptionStackTrace;
    }

    public void setExceptionStackTrace(String exceptionStackTrace) {
        this.exceptionStackTrace = exceptionStackTrace;
    }

    public OCIFactoryParams getFactoryParams() {
        return factoryParams;
    }

    public void setFactoryParams(OCIFactoryParams factoryParams) {
        this.factoryParams = factoryParams;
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
