// Stand-in for Taobao ACCS (Umeng push channel server): init only logs; no connection is made.
package com.taobao.accs;

import android.content.Context;
import android.util.Log;

public class ACCSClient {
    public static boolean init(Context context, AccsClientConfig config) {
        Log.d("ACCSClient", "init tag=" + config.getTag());
        return true;
    }
}
