package com.midanor.socialshare;

/**
 * The channels of the share board.
 */
public enum ShareEnum {
    WEIXIN, WEIXIN_CIRCLE, QQ, SCAN, COPY
}
