/*
 * Scrolling message reply: a list of messages, each with an id, text content and a jump URL; the
 * list is null when the key is absent.
 */
package com.torratix.buscode.core.net.response;

import com.torratix.buscode.core.net.base.GatewayResponse;

import java.util.List;

/** OperateService.scrollMessage 的返回 */
public class ScrollMessageResponse extends GatewayResponse {

    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    public static class Message {
        private String id;
        private String content;
        private String jumpUrl;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
