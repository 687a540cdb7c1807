/*
 * Exception for OCI client operations that hands a message category, message number, severity and
 * optional substitution parameters to OWException. The short constructors fix the category to
 * MSG_CATEGORY and the severity to 1, while the long ones pass every value through unchanged.
 * OCINotImplementedException and OCIUserException extend it.
 */
package com.obviro.component.oci.client;

import com.obviro.common.exception.IOWExceptionDefs;
import com.obviro.common.exception.OWException;

import java.util.Vector;

/**
 * General exception class for OCI operations.
 */
public class OCIException extends OWException implements IOWExceptionDefs {

    /**
     * Same value as the category constants in the subclasses and in OCIDefinitionFactory.
     */
    public static final String MSG_CATEGORY = "com.obviro.component.oci";

    public OCIException ( String pMsg ) {
        // The free text is passed as the single parameter of message 1, with null as the first
        // argument.
        super (null, MSG_CATEGORY, 1, 1, pMsg);
    }

    public OCIException(int pMsgNbr) {
        // The caller picks only the message number; OCIDefinitionFactory uses this for message 15.
        super(null, MSG_CATEGORY, pMsgNbr, 1);
    }

    public OCIException(int pMsgNbr, String[] pParms) {
        super(null, MSG_CATEGORY, pMsgNbr, 1, pParms);
    }

    public OCIException ( Throwable pExp, String pMsg ) {
        // Throwable variants pass the cause first and null as the object argument.
        super (pExp, null, MSG_CATEGORY, 1, 1, pMsg);
    }

    public OCIException( Throwable pExp, int pMsgNbr ) {
        super (pExp, null, MSG_CATEGORY, pMsgNbr, 1);
    }

    public OCIException( Throwable pExp, int pMsgNbr, String[] pParms ) {
        super (pExp, null, MSG_CATEGORY, pMsgNbr, 1, pParms);
    }

    /**
     * From here on, category and severity come from the caller. OCIDefinitionFactory's message 9
     * and 10 cases arrive here with an exception as the object argument.
     */
    public OCIException(Object pObj, String pCategory, int pMsgNbr, int pSeverity) { 
        super(pObj, pCategory, pMsgNbr, pSeverity);
    } 

    public OCIException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) { 
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCIException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) { 
        super(pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCIException(String pClassName, String pCategory, int pMsgNbr, int pSeverity) { 
        // A String or null first argument picks these overloads over the Object ones, since String
        // is the more specific type. OCIDefinitionFactory's null-response case (message 8)
        // resolves here.
        super(pClassName, pCategory, pMsgNbr, pSeverity);
    } 

    public OCIException(String pClassName, String pCategory, int pMsgNbr, int pSeverity, String pParm) { 
        super(pClassName, pCategory, pMsgNbr, pSeverity, pParm);
    } 

    public OCIException(String pClassName, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) { 
        super(pClassName, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCIException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity);
    } 

    public OCIException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String pParm) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParm);
    } 

    public OCIException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

    public OCIException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) {
        super(pExp, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    } 

}
