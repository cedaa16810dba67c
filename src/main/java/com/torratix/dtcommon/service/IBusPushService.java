package com.torratix.dtcommon.service;

import com.igexin.sdk.PushService;

/**
 * The app's Getui push service process entry.
 */
public class IBusPushService extends PushService {
}
