package com.obviro.common.exception;

import com.obviro.common.utility.OWUtility;
import com.obviro.core.message.OWMSGQuery;

import java.util.Arrays;
import java.util.Vector;

/**
 * Stand-in for the host platform's base checked exception: a message of a catalog category,
 * identified by number, with its substitution parameters and an optional cause.
 */
public class OWException extends Exception {

    private static final long serialVersionUID = 1L;

    private String msgCategory;
    private int msgNum;
    private int severity;
    private Vector substList;
    private String stackTraceString;

    public OWException(Object pObj, String pCategory, int pMsgNbr, int pSeverity) {
        this(null, pObj, pCategory, pMsgNbr, pSeverity, (Vector)null);
    }

    public OWException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        this(null, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    }

    public OWException(Object pObj, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) {
        this(null, pObj, pCategory, pMsgNbr, pSeverity, pParms);
    }

    public OWException(String pClassName, String pCategory, int pMsgNbr, int pSeverity) {
        this(null, pClassName, pCategory, pMsgNbr, pSeverity, (Vector)null);
    }

    public OWException(String pClassName, String pCategory, int pMsgNbr, int pSeverity, String pParm) {
        this(null, pClassName, pCategory, pMsgNbr, pSeverity, pParm);
    }

    public OWException(String pClassName, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) {
        this(null, pClassName, pCategory, pMsgNbr, pSeverity, pParms);
    }

    public OWException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity) {
        this(pExp, pObj, pCategory, pMsgNbr, pSeverity, (Vector)null);
    }

    public OWException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String pParm) {
        this(pExp, pObj, pCategory, pMsgNbr, pSeverity, new String[] {pParm});
    }

    public OWException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, String[] pParms) {
        this(pExp, pObj, pCategory, pMsgNbr, pSeverity, new Vector(Arrays.asList(pParms)));
    }

    /**
     * The object or class name that raised the exception is not kept.
     */
    public OWException(Throwable pExp, Object pObj, String pCategory, int pMsgNbr, int pSeverity, Vector pParms) {
        super(pExp);
        msgCategory = pCategory;
        msgNum = pMsgNbr;
        severity = pSeverity;
        substList = (pParms == null) ? new Vector() : pParms;
    }

    public String getMsgCategory() {
        return msgCategory;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public Vector getSubstList() {
        return substList;
    }

    /**
     * The catalog text with its parameters, or the category, number and parameters when the
     * catalog has no text for the message.
     */
    @Override
    public String getMessage() {
        String _text = OWMSGQuery.fetchMessageByNumberWithSubstitution(msgNum, msgCategory, substList);
        return (_text != null) ? _text : msgCategory + "." + msgNum + " " + substList;
    }

    /**
     * The stack trace set on this exception (one carried over from elsewhere), else its own.
     */
    public String getStackTraceString() {
        return (stackTraceString != null) ? stackTraceString : OWUtility.stackTraceToString(this);
    }

    public void setStackTraceString(String pStackTrace) {
        stackTraceString = pStackTrace;
    }
}
