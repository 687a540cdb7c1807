package com.obviro.component.oci.client;

import com.obviro.common.utility.OWFifoQueue;
import com.obviro.component.oci.transport.OCIAsynchResponseEvent;
import com.obviro.component.oci.transport.OCIResponse;
import com.obviro.core.jms.OWEventContainer;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * This class is used by OCIAsynchResponseListener as a buffer/delegation
 * class.  Queued responses are passed to the registered handlers on a
 * separate thread.
 */
public class OCIResponseMonitor {

    private OWFifoQueue queue = null;
    private HashMap handlerMap = null;
    private HashMap listenerMap = null;
    private OCIResponseListenerThread listenerThread = null;

    /**
     * Volatile, so the double-checked lock below lets other threads see only a fully built
     * monitor.
     */
    private static volatile OCIResponseMonitor monitor = null;

    static Logger log4j = Logger.getLogger(OCIResponseMonitor.class);

    private OCIResponseMonitor() {
        queue = new OWFifoQueue();
        handlerMap = new HashMap(10);
        listenerMap = new HashMap(10);
        listenerThread = new OCIResponseListenerThread();
        // Each monitor starts one dispatch thread; nothing here ever stops it, since done is never
        // set.
        new Thread(listenerThread, "OCIResponseListenerThread").start();
    }

    public static OCIResponseMonitor getInstance() {
        if ( monitor == null ) {
            synchronized (OCIResponseMonitor.class) {
                if ( monitor == null ) {
                    monitor = new OCIResponseMonitor();
                }
            }
        }
        return monitor;
    }

    /**
     * Register the handler before the reply can be dispatched; the handler is removed after its
     * first reply.
     */
    public void registerHandler ( String pJobID, IOCIResponseHandler pHandler ) {
        synchronized (handlerMap) {
            handlerMap.put( pJobID, pHandler );
        }
    }

    public void unregisterHandler ( String pJobID ) {
        synchronized (handlerMap) {
            handlerMap.remove( pJobID );
        }
    }

    /**
     * listenerMap is only written here and never read by the dispatch thread.
     */
    public void registerListener ( String pJobID, OCIAsynchResponseListener pListener ) {
        synchronized (listenerMap) {
            listenerMap.put( pJobID, pListener );
        }
    }

    public void unregisterListener ( String pJobID ) {
        synchronized (listenerMap) {
            listenerMap.remove( pJobID );
        }
    }

    public void addResponse ( OWEventContainer pEvent ) {
        synchronized ( queue ) {
            queue.addObject( pEvent );
        }
    }

    /**
     * Waits for new responses to arrive on the queue.  Catches any exceptions that occur
     * and continues.
     */
    private class OCIResponseListenerThread implements Runnable {

        private boolean done = false;

        public void run() {

            while ( !done ) {

                String _jobID = null;

                try {
                    OCIAsynchResponseEvent _event = new OCIAsynchResponseEvent();
                    // Blocks until a response is queued, assuming readObject waits; the queue lock
                    // is not held while reading.
                    OWEventContainer _cont = (OWEventContainer)queue.readObject();
                    _cont.populateEvent(_event);

                    _jobID = _event.getJobID();
                    OCIResponse _response = _event.getResponse();

                    // Look up the handler registered for the job and call its "OCIResponseCallback" method.
                    IOCIResponseHandler _handler = null;
                    synchronized (handlerMap) {
                        _handler = (IOCIResponseHandler)handlerMap.get(_jobID);
                    }
                    // A reply with no registered handler is dropped.
                    if( _handler != null ) {
                        _handler.OCIResponseCallback(_jobID, _response);
                    }
                }
                catch (Exception _e) {
                    // Catch all of these.
                    log4j.error(_e);
                }
                finally {
                    // Free up the handler for this job.
                    if ( _jobID != null ) {
                        // Runs even when the handler throws, so each job gets at most one
                        // callback.
                        unregisterHandler(_jobID);
                    }
                }
            }
        }
    }
}
