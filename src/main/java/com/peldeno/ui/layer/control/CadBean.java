/*
 * Holds a layer path and name plus a list of per-layer settings. The nested CadLayerBean carries
 * one layer's path, name and four flags, and it is the type CadLayerManage keeps in memory and
 * writes to JSON with Gson.
 */
package com.peldeno.ui.layer.control;

import java.util.List;

public class CadBean {

    private String layerPath;
    private String layerName;
    /**
     * Not set by the constructor, so this stays null until setLayerList is called.
     */
    private List<CadLayerBean> layerList;

    public CadBean(String layerPath, String layerName) {
        this.layerPath = layerPath;
        this.layerName = layerName;
    }

    public List<CadLayerBean> getLayerList() {
        return layerList;
    }

    public String getLayerName() {
        return layerName;
    }

    public String getLayerPath() {
        return layerPath;
    }

    public void setLayerList(List<CadLayerBean> layerList) {
        this.layerList = layerList;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public void setLayerPath(String layerPath) {
        this.layerPath = layerPath;
    }

    /**
     * One layer's path, name and display flags. Gson reads and writes these fields by their names,
     * so renaming a field changes the JSON keys used in the saved config.
     */
    public static class CadLayerBean {
        private String layerName;
        private String layerPath;
        private boolean isEditable;
        private boolean isFrozen;
        private boolean isVisible;
        private boolean needJudge;

        /**
         * Takes the path first, then the name. A new bean starts visible, editable, not frozen and
         * with needJudge on, but a Gson load does not run this constructor, so a flag whose key is
         * missing from the JSON comes out false.
         */
        public CadLayerBean(String layerPath, String layerName) {
            this.layerName = layerName;
            this.layerPath = layerPath;
            this.isFrozen = false;
            this.isVisible = true;
            this.isEditable = true;
            this.needJudge = true;
        }

        public String getLayerName() {
            return layerName;
        }

        public String getLayerPath() {
            return layerPath;
        }

        public boolean isEditable() {
            return isEditable;
        }

        public boolean isFrozen() {
            return isFrozen;
        }

        public boolean isNeedJudge() {
            return needJudge;
        }

        public boolean isVisible() {
            return isVisible;
        }

        public void setEditable(boolean editable) {
            isEditable = editable;
        }

        public void setFrozen(boolean frozen) {
            isFrozen = frozen;
        }

        public void setLayerName(String layerName) {
            this.layerName = layerName;
        }

        public void setLayerPath(String layerPath) {
            this.layerPath = layerPath;
        }

        public void setNeedJudge(boolean needJudge) {
            this.needJudge = needJudge;
        }

        public void setVisible(boolean visible) {
            isVisible = visible;
        }
    }
}
