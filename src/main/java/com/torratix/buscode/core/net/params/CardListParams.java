package com.torratix.buscode.core.net.params;

/** 卡列表查询参数 */
public class CardListParams extends GatewayParams {
}
