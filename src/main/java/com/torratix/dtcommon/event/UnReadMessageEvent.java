/*
 * Empty marker event with no fields; its type alone is the message.
 */
package com.torratix.dtcommon.event;

public class UnReadMessageEvent {
}
