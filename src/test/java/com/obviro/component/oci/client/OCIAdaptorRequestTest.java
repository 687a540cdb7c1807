/*
 * Runs the example's echo interface end to end. It covers synchronous and job-based requests
 * through the control rule, building requests from definition templates, mediation requests, and
 * forms created from a class name held in the definition. Job bookkeeping is read from
 * CreateRootJob's PARENTS and RESULTS maps, keyed by the job ID each request receives when it
 * runs. Only the first test turns on application-server mode through a system property, and the
 * After method clears that property so no later test inherits it, whatever the test order.
 */
package com.obviro.component.oci.client;

import static com.obviro.component.oci.example.OCIExample.echoRequest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obviro.component.oci.control.IOCIControlDefs;
import com.obviro.component.oci.example.OCIExample.EchoDefinition;
import com.obviro.component.oci.example.OCIExample.EchoEvent;
import com.obviro.component.oci.example.OCIExample.EchoFactoryParams;
import com.obviro.component.oci.example.OCIExample.EchoRule;
import com.obviro.component.oci.test.OCITestFactoryParams;
import com.obviro.component.oci.transport.OCIMediationRequest;
import com.obviro.component.oci.transport.OCIMediationResponse;
import com.obviro.component.oci.transport.OCIRequest;
import com.obviro.component.oci.transport.OCIResponse;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import javax.swing.JPanel;

import org.junit.Test;

import oware.job.CreateRootJob;
import oware.mediation.MedServerProxyRule;

/**
 * Requests of the example's echo interface, run through the control rule.
 */
public class OCIAdaptorRequestTest {

    /**
     * Each call creates a new adaptor through the factory, using the binding of EchoFactoryParams.
     */
    static OCIAdaptor echoAdaptor() throws Exception {
        return OCIAdaptorFactory.createAdaptor(new EchoFactoryParams());
    }

    @After
    public void leaveAppServerMode() {
        // Runs after every test, so app-server mode set by one test cannot leak into the next.
        System.clearProperty("com.obviro.appserver");
    }

    @Test
    public void executeRequestReturnsTheRulesResponseAndCompletesItsJob() throws Exception {
        // The job checks below depend on app-server mode, in which the control rule creates and
        // completes jobs.
        System.setProperty("com.obviro.appserver", "true");
        OCIAdaptor _adaptor = echoAdaptor();

        OCIRequest _request = echoRequest(_adaptor, "hello");
        OCIResponse _response = _adaptor.executeRequest(_request);
        assertTrue(_response.getSuccess());
        assertEquals("HELLO", ((EchoEvent)_response.getOutParams()).getText());
        // A request run without a parent job gets a root job, recorded with an empty parent ID,
        // and its success is recorded as TRUE.
        assertEquals("", CreateRootJob.PARENTS.get(_request.getJobID()));
        assertEquals(Boolean.TRUE, CreateRootJob.RESULTS.get(_request.getJobID()));

        OCIRequest _child = echoRequest(_adaptor, "child");
        // Passing the first request's job ID makes that job the parent of the child request's job.
        _adaptor.executeRequest(_request.getJobID(), _child);
        assertEquals(_request.getJobID(), CreateRootJob.PARENTS.get(_child.getJobID()));

        // No text: the rule fails, and the response carries the message of the rule's exception.
        OCIRequest _failing = echoRequest(_adaptor, null);
        // The null text makes toUpperCase throw in EchoRule.runRule. EchoRule.run wraps the
        // exception in OWRuleEngineException number 15, with the rule's class name as its only
        // parameter. The response then carries that category, number, parameter and a stack trace
        // naming NullPointerException, and the job's result is recorded as FALSE.
        _response = _adaptor.executeRequest(_failing);
        assertFalse(_response.getSuccess());
        assertEquals(OWRuleEngineException.MSG_CATEGORY, _response.getMessageCategory());
        assertEquals(15, _response.getMessageNumber());
        assertEquals(Arrays.asList(EchoRule.class.getName()), OCIResponseHelper.getMessageParamsAsVector(_response));
        assertTrue(_response.getExceptionStackTrace().contains("NullPointerException"));
        assertEquals(Boolean.FALSE, CreateRootJob.RESULTS.get(_failing.getJobID()));
    }

    @Test
    public void submitRequestAnswersTheHandlerWithItsJob() throws Exception {
        OCIAdaptor _adaptor = echoAdaptor();
        final CountDownLatch _answered = new CountDownLatch(1);
        final AtomicInteger _calls = new AtomicInteger();
        // The array slots let the lambda record the job ID and the text, since a lambda can only
        // capture effectively final locals.
        final String[] _answer = new String[2];

        String _jobID = _adaptor.submitRequest(echoRequest(_adaptor, "later"), (pJobID, pResponse) -> {
            _answer[0] = pJobID;
            _answer[1] = ((EchoEvent)pResponse.getOutParams()).getText();
            _calls.incrementAndGet();
            _answered.countDown();
        });
        assertNotNull(_jobID);
        // The handler runs on another thread; the latch waits up to ten seconds for it, and the
        // counter shows it ran exactly once.
        assertTrue(_answered.await(10, TimeUnit.SECONDS));
        assertEquals(_jobID, _answer[0]);
        assertEquals("LATER", _answer[1]);
        assertEquals(1, _calls.get());

        OCIRequest _noJob = echoRequest(_adaptor, "no job");
        // With OCI_CTRL_NOJOBCREATE set there is no job for a handler to be answered on, so
        // submitRequest refuses with number 12.
        _noJob.setControlFlags(IOCIControlDefs.OCI_CTRL_NOJOBCREATE);
        try {
            _adaptor.submitRequest(_noJob, (pJobID, pResponse) -> { });
            fail("a handler without a job");
        } catch (OCIException _e) {
            assertEquals(12, _e.getMsgNum());
        }
    }

    @Test
    public void requestsAreBuiltFromTheDefinitionsTemplates() throws Exception {
        OCIAdaptor _adaptor = echoAdaptor();
        // True for the echo template, false both for the String property TestString and for a name
        // that is no property at all.
        assertTrue(_adaptor.isRequestSupported("echo"));
        assertFalse(_adaptor.isRequestSupported("TestString"));
        assertFalse(_adaptor.isRequestSupported("nosuch"));

        OCIRequest _request = echoRequest(_adaptor, "copy");
        EchoEvent _template = ((EchoDefinition)_adaptor.getDefinition()).getEcho();
        // The request's input is a new event, not the template itself: setting the text leaves the
        // template's text null, while the rule name is taken over from the template.
        assertNotSame(_template, _request.getInParams());
        assertNull(_template.getText());
        assertEquals(_template.get_OW_RuleName(), _request.get_OW_RuleName());
        assertEquals(4, _request.getControlFlags());

        try {
            // Asking for a request from a property that is not an event template fails with number
            // 26.
            _adaptor.createRequest("TestString");
            fail("not a template");
        } catch (OCIException _e) {
            assertEquals(26, _e.getMsgNum());
        }

        _adaptor.getDefinition().setOCI_Description("described");
        // getString reads a definition property by name and returns null, rather than throwing,
        // for the Integer property echoCTRL and for an unknown name.
        assertEquals("described", _adaptor.getString("OCI_Description"));
        assertNull(_adaptor.getString("echoCTRL"));
        assertNull(_adaptor.getString("nosuch"));
    }

    @Test
    public void mediationRequestRunsThroughTheMediationServer() throws Exception {
        OCIAdaptor _adaptor = echoAdaptor();
        // A mediation request takes the command name and a host address; the echo definition
        // permits it through its OCI_CTRL_MEDIATION control flags.
        OCIMediationRequest _request = _adaptor.createMediationRequest("echo", "127.0.0.1");
        ((EchoEvent)_request.getInParams()).setText("mediated");
        OCIResponse _response = _adaptor.executeRequest(_request);
        assertTrue(_response instanceof OCIMediationResponse);
        assertEquals("MEDIATED", ((EchoEvent)_response.getOutParams()).getText());
        // With no region set, the response reports MedServerProxyRule.OWN_PARTITION; with a region
        // set, as next, that region is returned.
        assertEquals(MedServerProxyRule.OWN_PARTITION, ((OCIMediationResponse)_response).getRegion());

        _request = _adaptor.createMediationRequest("echo", "127.0.0.1");
        ((EchoEvent)_request.getInParams()).setText("east");
        _request.setRegion("east");
        assertEquals("east", ((OCIMediationResponse)_adaptor.executeRequest(_request)).getRegion());

        try {
            // TestString carries no mediation control flag, so the request is refused with number
            // 21.
            _adaptor.createMediationRequest("TestString", "127.0.0.1");
            fail("no mediation flag");
        } catch (OCIException _e) {
            assertEquals(21, _e.getMsgNum());
        }
    }

    @Test
    public void getFormCreatesThePanelNamedByTheDefinition() throws Exception {
        OCITestFactoryParams _params = new OCITestFactoryParams();
        // The test string doubles as the form's class name: getForm reads the named String
        // property and instantiates that class.
        _params.setTestString(JPanel.class.getName());
        OCIAdaptor _adaptor = OCIAdaptorFactory.createAdaptor(_params);
        JPanel _form = _adaptor.getForm("TestString", null);
        assertEquals(JPanel.class, _form.getClass());
        // Each getForm call creates a new panel instead of reusing one.
        assertNotSame(_form, _adaptor.getForm("TestString", null));

        try {
            // FactoryParams does not hold a class-name string, so getForm fails with number 27.
            _adaptor.getForm("FactoryParams", null);
            fail("not a class name");
        } catch (OCIException _e) {
            assertEquals(27, _e.getMsgNum());
        }

        // A class that can be instantiated but is not a JPanel is refused with number 29.
        _params.setTestString(Object.class.getName());
        try {
            OCIAdaptorFactory.createAdaptor(_params).getForm("TestString", null);
            fail("not a panel");
        } catch (OCIException _e) {
            assertEquals(29, _e.getMsgNum());
        }
    }
}
