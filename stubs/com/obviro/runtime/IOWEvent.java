package com.obviro.runtime;

/**
 * Stand-in for the host platform's event: a bean that names the rule which handles it.
 */
public interface IOWEvent {

    public String get_OW_RuleName();

    public void set_OW_RuleName(String pRuleName);

    public Object readProperty(String pName);

    public void storeProperty(String pName, Object pValue) throws OWMutatorException;

    public Object clone();
}
