package com.obviro.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Stand-in for the host platform's bean info: the class binding of a bean class. The bindings
 * are read once from every classpath resource beaninfo.properties, one line a class:
 * bean.class.Name=SYSTEM:ID (the ID may hold ':' itself).
 */
public class OWBeanInfo {

    private static Properties bindings = null;

    private OWForeignOID classOWForeignOID;

    private OWBeanInfo(OWForeignOID pForeignOID) {
        classOWForeignOID = pForeignOID;
    }

    public OWForeignOID getClassOWForeignOID() {
        return classOWForeignOID;
    }

    /**
     * Returns the binding of the class, or null if it has none.
     */
    static synchronized OWBeanInfo forClass(Class pClass) {
        if (bindings == null) {
            bindings = new Properties();
            try {
                Enumeration<URL> _urls = OWBeanInfo.class.getClassLoader().getResources("beaninfo.properties");
                while (_urls.hasMoreElements()) {
                    try (InputStream _in = _urls.nextElement().openStream()) {
                        bindings.load(_in);
                    }
                }
            } catch (IOException _e) {
                throw new IllegalStateException("Cannot read beaninfo.properties", _e);
            }
        }
        String _binding = bindings.getProperty(pClass.getName(), "");
        int _sep = _binding.indexOf(':');
        if (_sep < 0) {
            return null;
        }
        return new OWBeanInfo(new OWForeignOID(_binding.substring(0, _sep), _binding.substring(_sep + 1)));
    }
}
