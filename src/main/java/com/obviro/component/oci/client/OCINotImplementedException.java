/*
 * OCIException subclass with the same constructor set, minus the number-only shortcuts; each
 * constructor forwards unchanged to the matching OCIException constructor. OCIDefinitionFactory
 * throws it whenever the rule's response reports failure.
 */
package com.obviro.component.oci.client;

import java.util.Vector;

/**
 * Thrown if the client tries to access a feature not supported by the remote
 * client (server).
 */
public class OCINotImplementedException extends OCIException {

    /**
     * Hides OCIException.MSG_CATEGORY with an identical value, so either name yields the same
     * category.
     */
    public static final String MSG_CATEGORY = "com.obviro.component.oci";

    public OCINotImplementedException ( String pMsg ) {
        // The "" argument is a String, so this resolves to the String pClassName overload, giving
        // message 1 at severity 1 with pMsg as its parameter.
        super ("", MSG_CATEGORY, 1, 1, pMsg);
    }

    public OCINotImplementedException ( Throwable pExp, String pMsg ) {
        // The cause goes first and null takes the object slot, giving message 1 with pMsg as its
        // parameter.
        super (pExp, null, MSG_CATEGORY, 1, 1, pMsg);
    }

    public OCINotImplementedException(Object pObj, String pCategory, int pMsgNbr, int pSeverity) { 
        super(pObj, pCategory, pMsgNbr, pSeverity);
    } 

    public OCINotImplementedException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) { 
        // OCIDefinitionFactory lands here with five arguments, passing an OCIUserException as pObj
        // along with the response's parameter array.
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCINotImplementedException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) { 
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCINotImplementedException(String pClassName, String pCategory, int pMsgNbr, int pSeverity) { 
        // Preferred over the Object overloads when the first argument is a String or null.
        super(pClassName, pCategory, pMsgNbr, pSeverity);
    } 

    public OCINotImplementedException(String pClassName, String pCategory, int pMsgNbr, int pSeverity, String pParm) { 
        super(pClassName, pCategory, pMsgNbr, pSeverity, pParm);
    } 

    public OCINotImplementedException(String pClassName, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) { 
        super(pClassName, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCINotImplementedException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity);
    } 

    public OCINotImplementedException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String pParm) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParm);
    } 

    public OCINotImplementedException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCINotImplementedException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

}
