package com.torratix.hybridengine.event;

import com.torratix.hybridengine.jsbridge.CallBackFunction;

/**
 * The page sets the header's right button: text or icon, shown or not, and whether a tap goes
 * back to the page (control) instead of opening help.
 */
public class H5SetRightEvent {
    private final String text;
    private final String iconUrl;
    private final boolean show;
    private final boolean control;
    private final CallBackFunction callBackFunction;

    public H5SetRightEvent(String text, String iconUrl, boolean show, boolean control, CallBackFunction callBackFunction) {
        this.text = text;
        this.iconUrl = iconUrl;
        this.show = show;
        this.control = control;
        this.callBackFunction = callBackFunction;
    }

    public String getText() {
        return text;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isControl() {
        return control;
    }

    public CallBackFunction getCallBackFunction() {
        return callBackFunction;
    }
}
