package com.torratix.dtcommon.utils;

import com.trello.rxlifecycle2.LifecycleTransformer;


/**
 * Compose helper: lifecycle binding (see RxLifecycleUtils).
 */
public class RxTransformerUtils {

    public static <T> LifecycleTransformer<T> bindLifecycle(Object view) {
        return RxLifecycleUtils.bindLifecycle(view);
    }
}
