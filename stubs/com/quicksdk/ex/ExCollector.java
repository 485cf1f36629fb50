// Stand-in for the host framework's error collector: it logs what the adapter reports.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable e, ExNode node) {
        Log.e("ExCollector", node.name(), e);
    }
}
