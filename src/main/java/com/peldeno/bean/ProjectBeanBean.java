/*
 * Holds a project file's name, time, file id, MD5 string and update time, plus a selection flag.
 * Only the flag can change after construction.
 */
package com.peldeno.bean;

public class ProjectBeanBean {

   private String name;
   private String time;
   private String fileMd5;
   private String fileId;
   private long updateTime;
   /**
    * Starts unselected. setSelect is the only mutator in the class.
    */
   private boolean isSelect = false;

    /**
     * fileId comes before fileMd5 in the parameters, which is the reverse of the field order.
     * Callers must pass them in this parameter order.
     */
    public ProjectBeanBean(String name, String time, String fileId, String fileMd5,long updateTime) {
        this.name = name;
        this.time = time;
        this.fileId = fileId;
        this.fileMd5 = fileMd5;
        this.updateTime = updateTime;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
