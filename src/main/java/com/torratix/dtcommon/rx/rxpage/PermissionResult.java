package com.torratix.dtcommon.rx.rxpage;

/**
 * Result of a permission request or of a page opened for a result: whether it succeeded and its
 * data (for permissions the Gson JSON of the PermissionStatus; for pages the returned data).
 * Callers read the flag as granted/success and the data as data/status/json/content/result.
 */
public class PermissionResult {
    private boolean granted;
    private String data;

    public PermissionResult() {
    }

    public PermissionResult(boolean granted, String data) {
        this.granted = granted;
        this.data = data;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public boolean isSuccess() {
        return granted;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.data = status;
    }

    public String getJson() {
        return data;
    }

    public String getContent() {
        return data;
    }

    public String getResult() {
        return data;
    }
}
