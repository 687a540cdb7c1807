package com.obviro.component.oci.client;

import com.obviro.common.exception.OWException;
import com.obviro.component.oci.transport.OCIAsynchResponseEvent;
import com.obviro.component.oci.transport.OCIResponse;
import com.obviro.core.jms.OWEventContainer;
import com.obviro.runtime.IOWEventListener;
import com.obviro.runtime.OWEvent;
import com.obviro.runtime.OWInvalidTypeException;
import com.obviro.runtime.OWSet;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Listens for an OCIAsynchResponseEvent event.  This class is automatically
 * registered as a listener in the static constructor.
 */
public class OCIAsynchResponseListener implements IOWEventListener {

    /**
     * Job IDs waiting for an asynchronous reply. Only events whose job ID is in this set are
     * forwarded; each ID is removed once its reply, or a failure reply, has been queued, so a job
     * is completed at most once by this listener.
     */
    private static Set jobs = Collections.synchronizedSet(new HashSet());
    
    private static IOWEventListener singleton = null;
    
    private static final Logger log = Logger.getLogger(OCIAsynchResponseListener.class);
    
    static {
        // Built and registered once when the class loads. If registration fails the error is only
        // logged, and no events will ever reach action().
        singleton = new OCIAsynchResponseListener();
        OCIAsynchResponseEvent event = new OCIAsynchResponseEvent();
        try {
            event.addEventListener(singleton);
        }
        catch (Exception e) {
            // Log the exception and continue on with life
            log.error("Could not create OCIAsynchResponseListener", e);
        }
    }

    /**
     * Must be called before the request is sent, or a fast reply arrives while the ID is absent
     * and is silently dropped.
     */
    public static void addJob ( String pJobID ) {
        jobs.add(pJobID);
    }

    public static void removeJob ( String pJobID ) {
        jobs.remove(pJobID);
    }

    public void action (OWEvent pEvent) throws OWException {
        OCIAsynchResponseEvent _event = (OCIAsynchResponseEvent)pEvent;

        String _jobID = _event.getJobID();

        // Events with a null job ID or an ID not in the set are ignored. The ID is found and removed
        // in one step, before queueing, so a duplicate event for the same job is ignored.
        if ( _jobID != null && jobs.remove(_jobID)) {

            // Add to OCIResponseMonitor, who will delegate it to the registered handler.

            OWEventContainer _c = new OWEventContainer(pEvent);
            OCIResponseMonitor.getInstance().addResponse(_c);
        }
    }

    /**
     * Complete each active job with an error message that says a communcations failure
     * occurred.
     */
    public void disconnectOccurred(String pFailureDescription) {
        // The set's lock is held while iterating, so a concurrent addJob or removeJob waits for
        // this loop.
        synchronized (jobs) {
            Iterator _iter = jobs.iterator();
            while ( _iter.hasNext() ) {
                String _jobID = (String)_iter.next();
                // Removing through the iterator is the only way to drop entries while iterating;
                // each pending job gets exactly one failure reply.
                _iter.remove();

                OCIAsynchResponseEvent _event = new OCIAsynchResponseEvent();
                _event.setJobID(_jobID);

                OCIResponse _response = new OCIResponse();
                _response.setSuccess(false);
                _response.setMessageCategory("com.obviro.component.oci");
                // Message 13 in the OCI category is the communications failure text; it carries no
                // substitution parameters.
                _response.setMessageNumber( 13 );
                _event.setResponse( _response );

                OWEventContainer _c = new OWEventContainer(_event);
                OCIResponseMonitor.getInstance().addResponse(_c);
            }
        }
    }

    /**
     * Complete each active job with an error message that says an exception occurred.
     * @param pException the exception whose message is passed on to each job
     */
    public void exceptionOccurred(Exception pException) {
        // Same locked iteration as disconnectOccurred.
        synchronized (jobs) {
            Iterator _iter = jobs.iterator();
            while ( _iter.hasNext() ) {
                String _jobID = (String)_iter.next();
                _iter.remove();

                OCIAsynchResponseEvent _event = new OCIAsynchResponseEvent();
                _event.setJobID(_jobID);

                OCIResponse _response = new OCIResponse();
                _response.setSuccess(false);
                _response.setMessageCategory("com.obviro.component.oci");
                // Message 14 in the OCI category takes the exception message as its single
                // substitution parameter.
                _response.setMessageNumber( 14 );
                // Add the exception message as a substitution param.
                OWSet _msgParams = new OWSet(String.class);
                try {
                    // getMessage() may be null, so the parameter added may be null.
                    _msgParams.add(pException.getMessage());
                } catch (OWInvalidTypeException _e) {
                    _e.printStackTrace();
                }
                _response.setMessageSubParams(_msgParams);
                _event.setResponse( _response );

                OWEventContainer _c = new OWEventContainer(_event);
                OCIResponseMonitor.getInstance().addResponse(_c);
            }
        }
    }
}
