package com.obviro.core.message;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Stand-in for the host platform's message store: the texts of a category are read from the
 * classpath catalog messages/&lt;category&gt;.properties, keyed by message number; {0}, {1} ... in a
 * text stand for its parameters.
 */
public class OWMSGQuery {

    /**
     * The text of the message, or null when the catalog has none.
     */
    public static String fetchMessage(String pCategory, long pNumber) {
        Properties _catalog = new Properties();
        try (InputStream _in = OWMSGQuery.class.getClassLoader().getResourceAsStream("messages/" + pCategory + ".properties")) {
            if (_in == null) {
                return null;
            }
            _catalog.load(_in);
        } catch (IOException _e) {
            throw new IllegalStateException("Cannot read the message catalog of " + pCategory, _e);
        }
        return _catalog.getProperty(String.valueOf(pNumber));
    }

    /**
     * The text of the message with its parameters in place, or null when the catalog has none.
     */
    public static String fetchMessageByNumberWithSubstitution(int pNumber, String pCategory, Vector pParams) {
        String _text = fetchMessage(pCategory, pNumber);
        for (int _i = 0; _text != null && pParams != null && _i < pParams.size(); _i++) {
            _text = _text.replace("{" + _i + "}", String.valueOf(pParams.elementAt(_i)));
        }
        return _text;
    }
}
