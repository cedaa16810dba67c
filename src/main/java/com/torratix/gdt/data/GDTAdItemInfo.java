package com.torratix.gdt.data;

import com.torratix.common_advert.data.BaseAdvertItem;

/**
 * A GDT advert as shown by the app.
 */
public class GDTAdItemInfo extends BaseAdvertItem {
}
