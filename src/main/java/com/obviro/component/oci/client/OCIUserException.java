/*
 * OCIException subclass that OCIResponseHelper.createException builds from a failed OCIResponse,
 * using the response's message or message 32 when the response has no category. Each constructor
 * forwards unchanged to the matching OCIException constructor.
 */
package com.obviro.component.oci.client;

import java.util.Vector;

/**
 * OCI exception carrying a message meant to be shown to the user, such as
 * one created from a failed OCIResponse.
 */
public class OCIUserException extends OCIException {

    /**
     * Hides the parent constant with the same value; OCIResponseHelper reads it for its fallback
     * message.
     */
    public static final String MSG_CATEGORY = "com.obviro.component.oci";

    public OCIUserException ( String pMsg ) {
        // The "" argument resolves to the String pClassName overload, giving message 1 at severity
        // 1 with pMsg as its parameter.
        super ("", MSG_CATEGORY, 1, 1, pMsg);
    }

    public OCIUserException ( Throwable pExp, String pMsg ) {
        super (pExp, null, MSG_CATEGORY, 1, 1, pMsg);
    }

    public OCIUserException(Object pObj, String pCategory, int pMsgNbr, int pSeverity) { 
        super(pObj, pCategory, pMsgNbr, pSeverity);
    } 

    public OCIUserException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) { 
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCIUserException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) { 
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCIUserException(String pClassName, String pCategory, int pMsgNbr, int pSeverity) { 
        // OCIResponseHelper's null first argument resolves here rather than to the Object
        // overload, because String is more specific; this is its message-32 case.
        super(pClassName, pCategory, pMsgNbr, pSeverity);
    } 

    public OCIUserException(String pClassName, String pCategory, int pMsgNbr, int pSeverity, String pParm) { 
        super(pClassName, pCategory, pMsgNbr, pSeverity, pParm);
    } 

    public OCIUserException(String pClassName, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) { 
        // Used by OCIResponseHelper for a response that has a category, passing the response's
        // number and its substitution Vector.
        super(pClassName, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCIUserException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity);
    } 

    public OCIUserException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String pParm) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParm);
    } 

    public OCIUserException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCIUserException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

}
