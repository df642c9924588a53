package com.peldeno.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * File list answer of the cloud file service, as Gson reads it: {"recordList": [record...]}.
 */
public class CloudFileDataBean {

    private List<RecordListBean> recordList;

    /**
     * Never null: an answer without a list gives an empty one.
     */
    public List<RecordListBean> getRecordList() {
        return recordList != null ? recordList : new ArrayList<RecordListBean>();
    }

    /**
     * One file stored in the cloud. createDate is in milliseconds (UTC).
     */
    public static class RecordListBean {
        private String id;
        private String fileId;
        private String fileName;
        private String fileMd5;
        private long createDate;

        public String getId() {
            return id;
        }

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileMd5() {
            return fileMd5;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
