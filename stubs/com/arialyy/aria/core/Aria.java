// Stand-in for com.arialyy.aria.core.Aria (Aria download library, not served here): the entry point
// that hands out a DownloadReceiver for a caller (a Context or an object with a generated
// "$$DownloadListenerProxy").
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {
    private Aria() {
    }

    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
