// Stand-in for com.arialyy.aria.core.download.target.FtpBuilderTarget (Aria download library, not
// served here): builds a new FTP download: target file, login option, entity, create (which starts
// it).
package com.arialyy.aria.core.download.target;

import com.arialyy.aria.core.common.FtpOption;
import com.arialyy.aria.core.download.DownloadEngine;
import com.arialyy.aria.core.download.DownloadEntity;

public class FtpBuilderTarget {
    private final DownloadEntity mEntity;
    private boolean mIgnoreFilePathOccupy;

    public FtpBuilderTarget(String url) {
        mEntity = DownloadEngine.get().newEntity(url, true);
    }

    public FtpBuilderTarget setFilePath(String filePath) {
        DownloadEngine.get().setFilePath(mEntity, filePath);
        return this;
    }

    public FtpBuilderTarget ignoreFilePathOccupy() {
        mIgnoreFilePathOccupy = true;
        return this;
    }

    public FtpBuilderTarget option(FtpOption option) {
        if (option != null) {
            DownloadEngine.get().setFtpLogin(mEntity, option.getUserName(), option.getPassword());
        }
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
