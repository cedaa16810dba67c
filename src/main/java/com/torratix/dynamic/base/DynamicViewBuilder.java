package com.torratix.dynamic.base;

/**
 * Builder base for dynamic views; the same fields as BaseBuilder under the name banner modules use.
 */
public abstract class DynamicViewBuilder extends BaseBuilder {
}
