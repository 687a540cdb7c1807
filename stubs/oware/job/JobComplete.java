package oware.job;

import com.obviro.runtime.AbstractRule;

/**
 * Stand-in for the host platform's job manager rule that completes a job.
 */
public class JobComplete extends AbstractRule<JobCompleteEvent> {

    public void runRule(JobCompleteEvent pParamSet) {
        CreateRootJob.RESULTS.put(pParamSet.getJobID(), pParamSet.getIsSuccessful());
        CreateRootJob.log4j.info("Job " + pParamSet.getJobID() + " completed, success = " + pParamSet.getIsSuccessful());
    }
}
