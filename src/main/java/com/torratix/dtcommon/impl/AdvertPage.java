package com.torratix.dtcommon.impl;

/**
 * Marks a full-screen advert page (splash ads).
 */
public interface AdvertPage {
}
