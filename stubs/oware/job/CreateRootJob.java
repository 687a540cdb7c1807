package oware.job;

import com.obviro.runtime.AbstractRule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.log4j.Logger;

/**
 * Stand-in for the host platform's job manager, in memory: this rule creates a root job, and
 * holds the jobs of the process for CreateChildJob and JobComplete.
 */
public class CreateRootJob extends AbstractRule<CreateRootJobEvent> {

    /**
     * The parent job ID of each job, an empty string for a root job.
     */
    public static final Map<String, String> PARENTS = new ConcurrentHashMap<String, String>();

    /**
     * The success of each completed job.
     */
    public static final Map<String, Boolean> RESULTS = new ConcurrentHashMap<String, Boolean>();

    private static final AtomicLong lastJobID = new AtomicLong();

    static final Logger log4j = Logger.getLogger(CreateRootJob.class);

    public void runRule(CreateRootJobEvent pParamSet) {
        pParamSet.setJobID(createJob("", pParamSet.getDescription()));
        log4j.info("Job " + pParamSet.getJobID() + " created in " + pParamSet.getLogCategoryName());
    }

    /**
     * Records a new job under the parent and returns its unique ID.
     */
    static String createJob(String pParentJobID, String pDescription) {
        String _jobID = "JOB-" + lastJobID.incrementAndGet();
        PARENTS.put(_jobID, pParentJobID);
        log4j.info("Job " + _jobID + ": " + pDescription);
        return _jobID;
    }
}
