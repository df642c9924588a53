/*
 * Holds one KML StyleMap: its id and the key/style pairs listed in it, built by the handler from
 * StyleMap and Pair elements.
 */
package com.garnovex.componentthirdfram.map.saxkml;

import java.util.List;

public class KmlStyleMap {
    private String id; // styleMap标签id
    /**
     * Only the first pair's style id is used when an icon is chosen, whatever its key.
     */
    private List<Pair> pairList;

    public String getId() {
        return id;
    }

    public List<Pair> getPairList() {
        return pairList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPairList(List<Pair> pairList) {
        this.pairList = pairList;
    }

    static class Pair {
        // 标签
        private String key;

        // 对应的style样式
        private String styleUrl;

        public String getKey() {
            return key;
        }

        public String getStyleUrl() {
            return styleUrl;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setStyleUrl(String styleUrl) {
            this.styleUrl = styleUrl;
        }
    }
}
