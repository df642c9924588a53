// Stand-in for com.arialyy.aria.util.RecordUtil (Aria download library, not served here): removes a
// download's record and, if asked, its file.
package com.arialyy.aria.util;

import com.arialyy.aria.core.download.DownloadEngine;
import com.arialyy.aria.core.download.DownloadEntity;

public class RecordUtil {
    private RecordUtil() {
    }

    public static void delTaskRecord(DownloadEntity entity, boolean removeFile) {
        if (entity != null) {
            DownloadEngine.get().remove(entity.getId(), removeFile);
        }
    }
}
