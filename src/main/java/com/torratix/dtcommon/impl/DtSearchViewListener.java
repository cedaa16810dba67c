package com.torratix.dtcommon.impl;

/**
 * The listener a page passes to DtSearchView.setDtSearchViewListener.
 */
public interface DtSearchViewListener extends SearchViewListener {
}
