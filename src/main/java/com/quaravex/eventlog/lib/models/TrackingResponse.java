/*
 * Gson model of a server reply with status, message and error code, plus named status-code
 * constants.
 */
package com.quaravex.eventlog.lib.models;

import com.google.gson.annotations.SerializedName;

public class TrackingResponse {
    public static final int SUCCESS_CODE = 200;
    public static final int NOT_FOUND_CODE = 404;
    public static final int BAD_REQUEST_CODE = 400;
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("error_code")
    private int errorCode;


    /**
     * Joins the fields with spaces; status true, code 0 and no message give { status: true
     * error_code: 0 message: null}.
     */
    @Override
    public final String toString() {
        return "{" +
                " status: " + status +
                " error_code: " + errorCode +
                " message: " + message +
                "}";
    }
}
