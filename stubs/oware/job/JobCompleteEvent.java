package oware.job;

import com.obviro.runtime.OWEvent;

/**
 * Stand-in for the host platform's job manager event that completes a job.
 */
public class JobCompleteEvent extends OWEvent {

    private static final long serialVersionUID = 1L;

    private String jobID;
    private boolean isSuccessful;

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String pJobID) {
        jobID = pJobID;
    }

    public boolean getIsSuccessful() {
        return isSuccessful;
    }

    public void setIsSuccessful(boolean pIsSuccessful) {
        isSuccessful = pIsSuccessful;
    }
}
