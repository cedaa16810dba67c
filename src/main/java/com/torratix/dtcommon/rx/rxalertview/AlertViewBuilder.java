package com.torratix.dtcommon.rx.rxalertview;

/**
 * The list dialog of RxAlertView under the name some screens use.
 */
public class AlertViewBuilder extends RxAlertView {
}
