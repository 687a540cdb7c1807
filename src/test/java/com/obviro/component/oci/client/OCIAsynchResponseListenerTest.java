/*
 * Verifies that OCIAsynchResponseListener, on a disconnect or an exception, completes every job
 * registered through addJob. It does so by giving each job's handler in OCIResponseMonitor a
 * failed response, and it does this only once per job. pending registers a job together with a
 * handler that queues whatever response arrives, so a test can wait for it with a timeout and can
 * also confirm that nothing more comes. The second test repeats the check while another thread
 * keeps adding and removing jobs.
 */
package com.obviro.component.oci.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.obviro.component.oci.transport.OCIResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/**
 * A lost connection completes every pending job with a failed response.
 */
public class OCIAsynchResponseListenerTest {

    static BlockingQueue<OCIResponse> pending(String pJobID) {
        final BlockingQueue<OCIResponse> _responses = new LinkedBlockingQueue<OCIResponse>();
        OCIAsynchResponseListener.addJob(pJobID);
        // Responses arrive on the monitor's thread, hence a blocking queue that the test can poll
        // with a timeout.
        OCIResponseMonitor.getInstance().registerHandler(pJobID, (pID, pResponse) -> _responses.add(pResponse));
        return _responses;
    }

    @Test
    public void lostConnectionFailsEveryPendingJobOnce() throws Exception {
        OCIAsynchResponseListener _listener = new OCIAsynchResponseListener();
        BlockingQueue<OCIResponse> _first = pending("lost-1");
        BlockingQueue<OCIResponse> _second = pending("lost-2");
        // The disconnect fails each of the two pending jobs with message number 13.
        _listener.disconnectOccurred("down");
        for (BlockingQueue<OCIResponse> _responses : List.of(_first, _second)) {
            OCIResponse _response = _responses.poll(10, TimeUnit.SECONDS);
            assertFalse(_response.getSuccess());
            assertEquals(13, _response.getMessageNumber());
        }

        BlockingQueue<OCIResponse> _third = pending("lost-3");
        // The exception fails the third job with number 14 and the exception's message; the later
        // disconnect finds no job left and sends nothing.
        _listener.exceptionOccurred(new Exception("broken pipe"));
        _listener.disconnectOccurred("again");
        OCIResponse _response = _third.poll(10, TimeUnit.SECONDS);
        assertEquals(14, _response.getMessageNumber());
        assertEquals("An exception occurred before the response arrived: broken pipe",
            OCIResponseHelper.getMessageText(_response));
        // Each job was completed once: the later failures found no pending job.
        assertNull(_first.poll(200, TimeUnit.MILLISECONDS));
        assertNull(_third.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void lostConnectionFailsEveryPendingJobWhileOtherJobsComeAndGo() throws Exception {
        List<BlockingQueue<OCIResponse>> _pending = new ArrayList<BlockingQueue<OCIResponse>>();
        // 500 pending jobs keep the failing pass running long enough to overlap the other thread's
        // changes to the job set.
        for (int _i = 0; _i < 500; _i++) {
            _pending.add(pending("busy-" + _i));
        }
        final CountDownLatch _started = new CountDownLatch(1);
        final AtomicBoolean _done = new AtomicBoolean();
        Thread _submitter = new Thread(() -> {
            for (int _i = 0; !_done.get(); _i++) {
                OCIAsynchResponseListener.addJob("other-" + _i);
                OCIAsynchResponseListener.removeJob("other-" + _i);
                _started.countDown();
            }
        });
        _submitter.start();
        // Waiting for the first add and remove makes sure the disconnect starts while the other
        // thread is already running.
        _started.await();
        try {
            new OCIAsynchResponseListener().disconnectOccurred("down");
        } finally {
            // The finally block stops and joins the other thread even if the disconnect throws.
            _done.set(true);
            _submitter.join();
        }
        for (BlockingQueue<OCIResponse> _responses : _pending) {
            // Every one of the 500 jobs must still receive its failure despite the concurrent
            // changes.
            assertEquals(13, _responses.poll(10, TimeUnit.SECONDS).getMessageNumber());
        }
    }
}
