package com.obviro.runtime;

import com.obviro.common.exception.OWException;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

/**
 * Stand-in for the host platform's event bean. Properties are read and stored through the
 * bean's public getters and setters ("lookup" reads getLookup()); an unknown property reads as
 * null. The event service is in process: emit() hands the event to each listener subscribed to
 * its class.
 */
public class OWEvent extends AbstractNPBean implements IOWEvent, Cloneable {

    private static final long serialVersionUID = 1L;

    private static final Map<Class, List<IOWEventListener>> listeners = new ConcurrentHashMap<Class, List<IOWEventListener>>();

    private static final Logger log4j = Logger.getLogger(OWEvent.class);

    private String oW_RuleName;

    public String get_OW_RuleName() {
        return oW_RuleName;
    }

    public void set_OW_RuleName(String pRuleName) {
        oW_RuleName = pRuleName;
    }

    public Object readProperty(String pName) {
        Method _getter = getter(pName);
        try {
            return (_getter == null) ? null : _getter.invoke(this);
        } catch (Exception _e) {
            throw new IllegalStateException("Cannot read property " + pName, _e);
        }
    }

    /**
     * The class name of the property's type, or null for an unknown property.
     */
    public String readPropertyType(String pName) {
        Method _getter = getter(pName);
        return (_getter == null) ? null : _getter.getReturnType().getName();
    }

    public void storeProperty(String pName, Object pValue) throws OWMutatorException {
        String _setter = "set" + Character.toUpperCase(pName.charAt(0)) + pName.substring(1);
        for (Method _method : getClass().getMethods()) {
            if (_method.getName().equals(_setter) && _method.getParameterTypes().length == 1) {
                try {
                    _method.invoke(this, pValue);
                    return;
                } catch (Exception _e) {
                    throw new OWMutatorException(this, "com.obviro.runtime", 2, 1, new String[] {pName});
                }
            }
        }
        throw new OWMutatorException(this, "com.obviro.runtime", 1, 1, new String[] {pName});
    }

    private Method getter(String pName) {
        try {
            return getClass().getMethod("get" + Character.toUpperCase(pName.charAt(0)) + pName.substring(1));
        } catch (NoSuchMethodException _e) {
            return null;
        }
    }

    /**
     * A shallow copy of this event.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException _e) {
            throw new IllegalStateException(_e);
        }
    }

    public void addEventListener(IOWEventListener pListener) {
        listeners.computeIfAbsent(getClass(), _c -> new CopyOnWriteArrayList<IOWEventListener>()).add(pListener);
    }

    /**
     * A listener's failure is logged; it does not reach the emitter.
     */
    public void emit() {
        for (IOWEventListener _listener : listeners.getOrDefault(getClass(), List.of())) {
            try {
                _listener.action(this);
            } catch (OWException _e) {
                log4j.error("Event listener failed", _e);
            }
        }
    }
}
