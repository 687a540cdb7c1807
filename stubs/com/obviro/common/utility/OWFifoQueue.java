package com.obviro.common.utility;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the host platform's first-in first-out queue.
 */
public class OWFifoQueue {

    private LinkedBlockingQueue<Object> objects = new LinkedBlockingQueue<Object>();

    public void addObject(Object pObject) {
        objects.add(pObject);
    }

    /**
     * Waits until an object is there and takes it.
     */
    public Object readObject() throws InterruptedException {
        return objects.take();
    }
}
