/*
 * Empty marker event; it carries no data, only its type.
 */
package com.torratix.dtcommon.event;

public class GoBackEvent {
}
