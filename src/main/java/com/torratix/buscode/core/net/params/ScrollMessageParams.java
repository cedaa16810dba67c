package com.torratix.buscode.core.net.params;

/** 消息推送列表参数 */
public class ScrollMessageParams extends GatewayParams {
}
