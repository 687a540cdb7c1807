package oware.job;

import com.obviro.runtime.OWEvent;

/**
 * Stand-in for the host platform's job manager event that creates a job under a parent job.
 */
public class CreateChildJobEvent extends OWEvent {

    private static final long serialVersionUID = 1L;

    private String parentJobID;
    private String description;
    private String jobID;

    public String getParentJobID() {
        return parentJobID;
    }

    public void setParentJobID(String pParentJobID) {
        parentJobID = pParentJobID;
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
