/*
 * A public-field record for one map layer row: its display name, backing table name, and visible,
 * editable and deletable flags. MapLayerManageAdapter2 reads and changes these flags directly.
 */
package com.peldeno.ui.layer.control;

import androidx.annotation.Keep;

@Keep
public class LayerBean {
    public String layername;
    public boolean visable;
    public String tableName;
    public boolean enableEdit;
    public boolean deleteble;

    public void setDeleteble(boolean deleteble) {
        this.deleteble = deleteble;
    }

    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
    }

    public String getLayername() {
        return layername;
    }

    public void setLayername(String layername) {
        this.layername = layername;
    }

    public void setVisable(boolean visable) {
        this.visable = visable;
    }
}
