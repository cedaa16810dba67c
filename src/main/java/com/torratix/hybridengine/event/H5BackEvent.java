package com.torratix.hybridengine.event;

/**
 * The page asks to go back.
 */
public class H5BackEvent {
}
