// Stand-in for Umeng push: a push message (public fields as in the SDK).
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String display_type;
    public String custom;
    public String after_open;
    public Map<String, String> extra = new HashMap<>();
}
