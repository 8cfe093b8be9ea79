/*
 * Holds one load result in plain fields, set by chained setters that each return this builder.
 */
package com.vivo.mobilead.util;

// The result of an ad network's load: success, or an error code and message, and which network.
public class ReportBuilder {
    /**
     * Until set, the fields keep Java's defaults: not successful, error code 0, message null,
     * source 0.
     */
    private boolean success;
    private int errorCode;
    private String errorMessage;
    private int adSource;

    public ReportBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ReportBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * The message is stored as given, null included.
     */
    public ReportBuilder setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    public ReportBuilder setAdSource(int adSource) {
        this.adSource = adSource;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
