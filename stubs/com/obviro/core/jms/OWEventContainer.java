package com.obviro.core.jms;

import com.obviro.runtime.OWEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the host platform's message carrying an event: it holds a serialized copy of the
 * event's state, as the message would.
 */
public class OWEventContainer {

    private byte[] state;

    public OWEventContainer(OWEvent pEvent) {
        ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream _out = new ObjectOutputStream(_bytes)) {
            _out.writeObject(pEvent);
        } catch (IOException _e) {
            throw new IllegalArgumentException("Event cannot be carried: " + pEvent.getClass().getName(), _e);
        }
        state = _bytes.toByteArray();
    }

    /**
     * Writes the carried state into a fresh event of the same class.
     */
    public void populateEvent(OWEvent pTarget) throws IOException, ClassNotFoundException, IllegalAccessException {
        Object _copy;
        try (ObjectInputStream _in = new ObjectInputStream(new ByteArrayInputStream(state))) {
            _copy = _in.readObject();
        }
        for (Class _class = _copy.getClass(); _class != Object.class; _class = _class.getSuperclass()) {
            for (Field _field : _class.getDeclaredFields()) {
                if (!Modifier.isStatic(_field.getModifiers())) {
                    _field.setAccessible(true);
                    _field.set(pTarget, _field.get(_copy));
                }
            }
        }
    }
}
