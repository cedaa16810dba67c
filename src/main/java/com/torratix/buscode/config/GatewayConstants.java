/*
 * Shared string constants for the gateway: the method names and the version placed in each request
 * body, the one path every request posts to, per-environment base URLs, request parameter key
 * names, a signing algorithm name, and two refresh timings in seconds that QrCodeRefreshRequest
 * copies into its result.
 */
package com.torratix.buscode.config;

/**
 * 网关常量
 */
public interface GatewayConstants {

    /* method 参数可用值 */
    /* 获取消息推送列表 */
    String METHOD_SCROLL_MESSAGE = "OperateService.scrollMessage";
    /* 支付渠道相关 */
    /* 获取用户支付渠道列表 */
    String METHOD_QUERY_PAYMENT_CHANNEL = "GateWayFadeService.queryUserPaymentChannel";
    /* 设置用户支付渠道 */
    String METHOD_SET_PAYMENT_CHANNEL = "GateWayFadeService.setUserPaymentChannel";
    String METHOD_QR_CODE_RECOMMEND = "OperateService.qrCodeRecommend";
    /* 获取卡列表 */
    String METHOD_QR_CARD_LIST = "QrCardService.list";
    /* 获取二维码实时信息 */
    String METHOD_REFRESH_CODE = "QrCardService.refreshCode";

    /* 网关版本号 */
    String API_VERSION = "1.0.0";

    /* 网络请求相关 */
    /* 秒 */
    String QR_AR_SECONDS = "60";
    /**
     * Both timings are strings, so QrCodeRefreshRequest emits QR_AR_SEC and QR_MR_SEC as JSON
     * strings such as "3", not as numbers.
     */
    String QR_MR_SECONDS = "3";
    /* url 组成部分 */
    String CHARSET = "utf-8";
    /**
     * A standard JCA Mac algorithm name.
     */
    String SIGNATURE_ALGORITHM = "HmacSHA256";
    String CONTENT_TYPE = "application/json";

    String PARAM_ACCESS_ID = "access_id";
    String PARAM_TIMESTAMP = "timestamp";
    String PARAM_CHARACTER = "character";
    String PARAM_SIGNATURE_METHOD = "signature_method";
    String PARAM_SIGNATURE_NONCE = "signature_nonce";
    String PARAM_SIGNATURE = "signature";
    String PARAM_METHOD = "method";
    String PARAM_VERSION = "version";
    String PARAM_BIZ_CONTENT = "biz_content";
    String PARAM_TOKEN = "token";
    String DEV_BASE_URL = "http://auth-gateway-dev.example";
    String TEST_BASE_URL = "http://auth-gateway-test.example";
    /* 产品线环境地址 */
    String PROD_BASE_URL = "https://auth-gateway.example";
    /**
     * Every request class in this package posts its JSON body to this same path; the method field
     * in the body, not the path, selects the operation.
     */
    String GATEWAY_PATH = "/qrcode/gateway.do";
    String DEFAULT_ACCESS_ID = "";
    String DEFAULT_USER_ID = "";
    String DEFAULT_TOKEN = "";
    String DEFAULT_CARD_NO = "";
    String DEFAULT_CARD_TYPE_ID = "";
}
