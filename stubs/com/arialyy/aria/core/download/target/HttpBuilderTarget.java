// Stand-in for com.arialyy.aria.core.download.target.HttpBuilderTarget (Aria download library, not
// served here): builds a new HTTP(S) download: target file, entity, create (which starts it).
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.download.DownloadEngine;
import com.arialyy.aria.core.download.DownloadEntity;

public class HttpBuilderTarget {
    private final DownloadEntity mEntity;
    private boolean mIgnoreFilePathOccupy;

    public HttpBuilderTarget(String url) {
        mEntity = DownloadEngine.get().newEntity(url, false);
    }

    public HttpBuilderTarget setFilePath(String filePath) {
        DownloadEngine.get().setFilePath(mEntity, filePath);
        return this;
    }

    /** Lets the task be created even when another task already writes to the same file. */
    public HttpBuilderTarget ignoreFilePathOccupy() {
        mIgnoreFilePathOccupy = true;
        return this;
    }

    public DownloadEntity getEntity() {
        return mEntity;
    }

    /** Saves and starts the download; its task id, or -1 when it cannot be created. */
    public long create() {
        return DownloadEngine.get().create(mEntity, mIgnoreFilePathOccupy);
    }
}
