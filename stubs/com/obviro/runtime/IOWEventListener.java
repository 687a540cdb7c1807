package com.obviro.runtime;

import com.obviro.common.exception.OWException;

/**
 * Stand-in for the host platform's event service listener.
 */
public interface IOWEventListener {

    public void action(OWEvent pEvent) throws OWException;
}
