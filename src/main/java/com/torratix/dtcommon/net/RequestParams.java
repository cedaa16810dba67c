package com.torratix.dtcommon.net;

import java.util.Map;

/**
 * Request parameter helper (see ParamsUtils).
 */
public class RequestParams {

    public static void addCommonParams(Map<String, String> params) {
        ParamsUtils.addCommonParams(params);
    }
}
