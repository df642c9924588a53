/*
 * Gson model of a response whose "data" object maps string keys to ExtractionInfo values, each
 * pairing an extraction code with a logical id.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ExtractionCodeBean extends HttpErrorBean {
    /**
     * Gson takes the JSON object's property names as map keys. An empty object gives an empty map,
     * and a missing "data" gives null.
     */
    @SerializedName("data")
    private Map<String, ExtractionInfo> data;

    public Map<String, ExtractionInfo> getData() {
        return data;
    }

    public void setData(Map<String, ExtractionInfo> data) {
        this.data = data;
    }

    public static class ExtractionInfo {
        @SerializedName("extractionCode")
        private String extractionCode;
        @SerializedName("logicalId")
        private String logicalId;

        public String getExtractionCode() {
            return extractionCode;
        }

        public String getLogicalId() {
            return logicalId;
        }

        public void setExtractionCode(String extractionCode) {
            this.extractionCode = extractionCode;
        }

        public void setLogicalId(String logicalId) {
            this.logicalId = logicalId;
        }
    }
}
