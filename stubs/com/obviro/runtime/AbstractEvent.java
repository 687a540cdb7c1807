package com.obviro.runtime;

/**
 * Stand-in for the host platform's generated event base: it records which of its properties are
 * contained beans.
 */
public abstract class AbstractEvent extends OWEvent {

    private static final long serialVersionUID = 1L;

    private String[] contained;

    public void setContained(String[] pContained) {
        contained = pContained;
    }
}
