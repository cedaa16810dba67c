package com.torratix.dtcommon.impl;

/**
 * Text typed into a DtSearchBar (debounced) or submitted with the IME search key. DtSearchBar
 * calls onSearch; pages override onSearch, onTextChanged or onSearchTextChanged, and each default
 * hands on to the next name.
 */
public interface DtSearchBarListener {
    default void onSearch(String text) {
        onTextChanged(text);
    }

    default void onTextChanged(String text) {
        onSearchTextChanged(text);
    }

    default void onSearchTextChanged(String text) {
    }
}
