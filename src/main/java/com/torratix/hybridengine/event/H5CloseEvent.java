package com.torratix.hybridengine.event;

/**
 * The page asks to close the web screen.
 */
public class H5CloseEvent {
}
