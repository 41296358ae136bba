/*
 * The controller's answer to one HMC request: the raw bytes that the caller reads.
 */
package com.ur.polyscope.controllerinterface.synchroneous;

public class HMCResponse {

    private final byte[] responseData;

    public HMCResponse(byte[] responseData) {
        this.responseData = responseData;
    }

    public byte[] getResponseData() {
        return responseData;
    }
}
