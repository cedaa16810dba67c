package com.torratix.dynamic.base;

import android.content.Context;

/**
 * Base of the builders of dynamic home modules: the context to build in and the module style.
 */
public abstract class BaseBuilder {
    protected Context mContext;
    protected int style;
}
