package com.torratix.common_advert.manager;

/**
 * Common face of the ad channel managers.
 */
public interface IAdManager {
    void release();
}
