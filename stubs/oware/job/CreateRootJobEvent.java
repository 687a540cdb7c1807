package oware.job;

import com.obviro.runtime.OWEvent;

/**
 * Stand-in for the host platform's job manager event that creates a root job.
 */
public class CreateRootJobEvent extends OWEvent {

    private static final long serialVersionUID = 1L;

    private String logCategoryName;
    private String description;
    private String jobID;

    public String getLogCategoryName() {
        return logCategoryName;
    }

    public void setLogCategoryName(String pLogCategoryName) {
        logCategoryName = pLogCategoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String pDescription) {
        description = pDescription;
    }

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String pJobID) {
        jobID = pJobID;
    }
}
