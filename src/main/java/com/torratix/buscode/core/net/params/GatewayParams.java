/*
 * Base for request parameter objects. Once turned into JSON, its method, version, accessId and
 * token keys are pulled out by GatewayHttp.buildBody into the signed common fields, and any
 * subclass fields remain in biz_content.
 */
package com.torratix.buscode.core.net.params;

/**
 * 网关请求的公共参数；method、version、accessId、token 由 GatewayHttp 放进公共字段，其余放进 biz_content。
 */
public class GatewayParams {

    private String method;
    private String version;
    private String accessId;
    private String token;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
