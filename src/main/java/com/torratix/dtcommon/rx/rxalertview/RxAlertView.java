/*
 * Wraps a list dialog as an Observable that emits at most one value, the chosen index or -1 for
 * cancel, and then completes. A shared done flag lets only the first of item click, dismissal and
 * disposal decide the outcome. The dialog is built inside the subscription, so subscribing must
 * happen on the main thread.
 */
package com.torratix.dtcommon.rx.rxalertview;

import android.app.Activity;
import android.app.AlertDialog;

import io.reactivex.Observable;

/**
 * A list dialog as an Observable: emits the index of the chosen item, or -1 when cancelled,
 * then completes.
 */
public class RxAlertView {
    private String[] items = new String[0];

    public RxAlertView setItems(String[] items) {
        this.items = items == null ? new String[0] : items;
        return this;
    }

    public Observable<Integer> show(final Activity activity) {
        return Observable.create(emitter -> {
            // A finishing activity can't show a dialog, so the result is cancel at once.
            if (activity == null || activity.isFinishing()) {
                emitter.onNext(-1);
                emitter.onComplete();
                return;
            }
            final boolean[] done = new boolean[1];
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setItems(items, (d, which) -> {
                        done[0] = true;
                        emitter.onNext(which);
                        emitter.onComplete();
                    })
                    .setNegativeButton("取消", null)
                    .create();
            // Picking an item also dismisses the dialog; the flag stops a second, -1 emission at
            // that point.
            dialog.setOnDismissListener(d -> {
                if (!done[0]) {
                    done[0] = true;
                    emitter.onNext(-1);
                    emitter.onComplete();
                }
            });
            // Setting the flag before dismissing keeps disposal from emitting -1.
            emitter.setCancellable(() -> {
                if (dialog.isShowing()) {
                    done[0] = true;
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }
}
