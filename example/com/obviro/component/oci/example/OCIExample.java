package com.obviro.component.oci.example;

import com.obviro.OCICompProps;
import com.obviro.common.exception.OWExceptionUtil;
import com.obviro.common.exception.OWUserException;
import com.obviro.component.oci.client.OCIAdaptor;
import com.obviro.component.oci.client.OCIAdaptorFactory;
import com.obviro.component.oci.client.OCIException;
import com.obviro.component.oci.client.OCIResponseHelper;
import com.obviro.component.oci.control.IOCIControlDefs;
import com.obviro.component.oci.test.OCITestDefinition;
import com.obviro.component.oci.test.OCITestFactoryParams;
import com.obviro.component.oci.transport.OCIMethodParams;
import com.obviro.component.oci.transport.OCIRequest;
import com.obviro.component.oci.transport.OCIResponse;
import com.obviro.core.ejb.ruleengine.OWRuleEngineException;
import com.obviro.runtime.AbstractEvent;
import com.obviro.runtime.IOWEvent;
import com.obviro.runtime.IOWRule;
import com.obviro.runtime.OWMutatorException;
import com.obviro.runtime.OWRule;
import com.obviro.runtime.OWRuleException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs the component as the host and one caller would: it obtains an adaptor for the test
 * interface and one for the echo interface below, whose "echo" command upper-cases a text, and
 * runs that command synchronously and as a job for each argument after the first.
 *
 * The echo interface is bound in the example's own beaninfo.properties; the test lookup and
 * setup rules serve it.
 */
public class OCIExample {

    /**
     * The first argument goes to the test interface; every further argument is echoed once
     * synchronously and once as a job. With no arguments it prints usage and exits with status 1.
     */
    public static void main(String[] pArgs) throws Exception {
        if (pArgs.length == 0) {
            System.out.println("usage: OCIExample testString [text ...]");
            System.exit(1);
        }
        // The host's part: run as on the application server, where the control rule creates and
        // completes jobs.
        System.setProperty("com.obviro.appserver", "true");
        // Only the component's name and version are printed.
        OCICompProps _props = new OCICompProps();
        System.out.println(_props.getName() + " " + _props.getVersion());

        OCITestFactoryParams _testParams = new OCITestFactoryParams();
        _testParams.setTestString(pArgs[0]);
        // Prints the test string back: the setup rule copied it from the factory parameters into
        // the definition.
        System.out.println("test interface: " + OCIAdaptorFactory.createAdaptor(_testParams).getString("TestString"));

        // One echo adaptor serves every text.
        OCIAdaptor _adaptor = OCIAdaptorFactory.createAdaptor(new EchoFactoryParams());
        for (int _i = 1; _i < pArgs.length; _i++) {
            // Blocks until the response is there. The request now carries the job that was created
            // for it.
            System.out.println("executeRequest: " + describe(_adaptor.executeRequest(echoRequest(_adaptor, pArgs[_i]))));

            final CountDownLatch _answered = new CountDownLatch(1);
            // A fresh request is built for the job instead of reusing the one already executed.
            // The handler runs on another thread.
            String _jobID = _adaptor.submitRequest(echoRequest(_adaptor, pArgs[_i]), (pJobID, pResponse) -> {
                System.out.println("handler: job " + pJobID + ", " + describe(pResponse));
                _answered.countDown();
            });
            System.out.println("submitRequest: job " + _jobID);
            // Waiting keeps the output of each text together. A job that has not answered after 10
            // seconds is reported and the loop goes on.
            if (!_answered.await(10, TimeUnit.SECONDS)) {
                System.out.println("no response for job " + _jobID);
            }
        }

        try {
            // A name with no template in the definition makes createRequest throw instead of
            // returning null.
            _adaptor.createRequest("nosuch");
        } catch (OCIException _e) {
            System.out.println("createRequest(\"nosuch\"): " + _e.getMessage());
        }
        // The response monitor's thread never ends.
        System.exit(0);
    }

    /**
     * A request of the echo command for the text.
     */
    public static OCIRequest echoRequest(OCIAdaptor pAdaptor, String pText) throws OCIException {
        // The request's in-params are a copy of the definition's template, so setting the text
        // leaves the template unchanged.
        OCIRequest _request = pAdaptor.createRequest("echo");
        ((EchoEvent)_request.getInParams()).setText(pText);
        return _request;
    }

    /**
     * Assumes an echo response: on success the out-params must be an EchoEvent.
     */
    static String describe(OCIResponse pResponse) {
        if (pResponse.getSuccess()) {
            return "success, " + ((EchoEvent)pResponse.getOutParams()).getText();
        }
        return "failure, " + OCIResponseHelper.getMessageText(pResponse);
    }

    /**
     * Factory parameters of the echo interface.
     */
    public static class EchoFactoryParams extends OCITestFactoryParams {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Definition of the echo interface: the "echo" command template and its control flags
     * (mediation allowed).
     */
    public static class EchoDefinition extends OCITestDefinition {

        private static final long serialVersionUID = 1L;

        /**
         * The template of the "echo" command. The getter name gives the command its name, and its
         * text stays null in the definition.
         */
        private EchoEvent echo = new EchoEvent();

        public EchoDefinition() {
            super();
            // Every "echo" request carries this rule name.
            echo.set_OW_RuleName(EchoRule.class.getName());
        }

        public EchoEvent getEcho() {
            return echo;
        }

        /**
         * The control flags given to every "echo" request. Mediation requests can be created only
         * for commands that allow it.
         */
        public Integer getEchoCTRL() {
            return IOCIControlDefs.OCI_CTRL_MEDIATION;
        }
    }

    /**
     * Input of the echo command, and its output.
     */
    public static class EchoEvent extends AbstractEvent {

        private static final long serialVersionUID = 1L;

        /**
         * May be null, and the rule then fails with a NullPointerException.
         */
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String pText) {
            text = pText;
        }
    }

    /**
     * The echo command: responds with the request's text upper-cased.
     */
    public static class EchoRule extends OWRule implements IOWRule {

        /**
         * A null text throws here, and run turns it into a failed response.
         */
        public void runRule(OCIMethodParams pParamSet) {
            EchoEvent _out = new EchoEvent();
            _out.setText(((EchoEvent)pParamSet.getRequest().getInParams()).getText().toUpperCase());
            pParamSet.getResponse().setOutParams(_out);
            pParamSet.getResponse().setSuccess(true);
        }

        public IOWEvent run(IOWEvent pParamSet)
            throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException
        {
            // Any Throwable from the rule is rethrown as message 15 of the rule engine, with the
            // rule's class name as its only parameter. The response then carries that message and
            // the stack trace.
            try {
                runRule((OCIMethodParams)pParamSet);
                return pParamSet;
            } catch (Throwable e) {
                throw new OWRuleEngineException((Throwable)OWExceptionUtil.getEmbeddedException(e), null,
                    15, 3, new String[] {getClass().getName()});
            }
        }
    }
}
