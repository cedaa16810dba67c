package com.torratix.dtcommon.rx.rxpage;

/**
 * Path of the file the camera was last asked to write.
 */
public class CapturedPhoto {
    public static String path;
}
