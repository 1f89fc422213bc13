// Stand-in for the live SDK's error: why a login was refused.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    private final int errorCode;

    public DWLiveException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
