package com.torratix.lost_and_found.bean;

/**
 * Answer to handling a lost-and-found notice; the list page receives it without reading it.
 */
public class HandleLostAndFoundInfo {
}
