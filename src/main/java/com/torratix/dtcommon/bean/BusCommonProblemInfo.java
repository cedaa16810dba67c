package com.torratix.dtcommon.bean;

/**
 * Empty type with no fields or methods; it carries no data.
 */
public class BusCommonProblemInfo {
}
