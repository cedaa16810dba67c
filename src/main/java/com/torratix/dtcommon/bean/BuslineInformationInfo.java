/*
 * Wraps one InformationInfo.ItemsBean, reusing that entry shape for a single item.
 */
package com.torratix.dtcommon.bean;

public class BuslineInformationInfo {
    private InformationInfo.ItemsBean item;

    public InformationInfo.ItemsBean getItem() {
        return item;
    }
}
