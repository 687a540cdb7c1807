package oware.job;

import com.obviro.runtime.AbstractRule;

/**
 * Stand-in for the host platform's job manager rule that creates a job under a parent job.
 */
public class CreateChildJob extends AbstractRule<CreateChildJobEvent> {

    public void runRule(CreateChildJobEvent pParamSet) {
        pParamSet.setJobID(CreateRootJob.createJob(pParamSet.getParentJobID(), pParamSet.getDescription()));
        CreateRootJob.log4j.info("Job " + pParamSet.getJobID() + " created under " + pParamSet.getParentJobID());
    }
}
