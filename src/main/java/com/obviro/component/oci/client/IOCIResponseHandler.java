package com.obviro.component.oci.client;

import com.obviro.component.oci.transport.OCIResponse;

/**
 * Represents the callback interface for out of band OCI responses.
 */
public interface IOCIResponseHandler {

    /**
     * Method called to handle OCI result asynchronously.
     * @param pJobID The job ID originally assigned to the asynchronous operation.
     * @param pResponse The OCI response event from processing the original
     * command asynchronously.
     */
  public void OCIResponseCallback(String pJobID, OCIResponse pResponse);

}
