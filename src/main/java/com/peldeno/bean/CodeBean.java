/*
 * Carries one code entry as fourteen public string fields. Each field also has a getter and a
 * setter. Values are stored exactly as given, with no parsing or checks, so the order fields hold
 * text rather than numbers. The CASSLAYER accessor pair is named differently from the field it
 * uses, which matters when changing either side.
 */
package com.peldeno.bean;

import androidx.annotation.Keep;

@Keep
public class CodeBean {

    /**
     * The fields are public as well as having accessors. Code can bypass the getters and setters,
     * so putting logic in an accessor would not cover direct field access.
     */
    public String JCODE;
    public String USERCODE;
    public String ALIASNAME;
    public String USERNAME;
    public String CASSCODE;
    public String CASSTYPE;
    public String CASSLAYERCH;
    public String CASSLAYEREN;
    public String DRAWMODE;
    public String USERLAYER;
    /**
     * DISPLAYORDER, TYPEORDER and LAYERORDER are strings. Sorting on them compares text, so "10"
     * comes before "9".
     */
    public String DISPLAYORDER;
    public String TYPEORDER;
    public String LAYERORDER;
    public String pinyin;

    public String getALIASNAME() {
        return ALIASNAME;
    }

    public String getCASSCODE() {
        return CASSCODE;
    }

    /**
     * The getter is named getCASSLAYER but returns the CASSLAYEREN field. Renaming the field or
     * this method breaks the pairing with setCASSLAYER.
     */
    public String getCASSLAYER() {
        return CASSLAYEREN;
    }

    public String getCASSLAYERCH() {
        return CASSLAYERCH;
    }

    public String getCASSTYPE() {
        return CASSTYPE;
    }

    public String getDISPLAYORDER() {
        return DISPLAYORDER;
    }

    public String getDRAWMODE() {
        return DRAWMODE;
    }

    public String getJCODE() {
        return JCODE;
    }

    public String getLAYERORDER() {
        return LAYERORDER;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getTYPEORDER() {
        return TYPEORDER;
    }

    public String getUSERCODE() {
        return USERCODE;
    }

    public String getUSERLAYER() {
        return USERLAYER;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setALIASNAME(String ALIASNAME) {
        this.ALIASNAME = ALIASNAME;
    }

    public void setCASSCODE(String CASSCODE) {
        this.CASSCODE = CASSCODE;
    }

    /**
     * Writes CASSLAYEREN. Together with getCASSLAYER, this forms the only accessor pair for that
     * field.
     */
    public void setCASSLAYER(String CASSLAYEREN) {
        this.CASSLAYEREN = CASSLAYEREN;
    }

    public void setCASSLAYERCH(String CASSLAYERCH) {
        this.CASSLAYERCH = CASSLAYERCH;
    }

    public void setCASSTYPE(String CASSTYPE) {
        this.CASSTYPE = CASSTYPE;
    }

    public void setDISPLAYORDER(String DISPLAYORDER) {
        this.DISPLAYORDER = DISPLAYORDER;
    }

    public void setDRAWMODE(String DRAWMODE) {
        this.DRAWMODE = DRAWMODE;
    }

    public void setJCODE(String JCODE) {
        this.JCODE = JCODE;
    }

    public void setLAYERORDER(String LAYERORDER) {
        this.LAYERORDER = LAYERORDER;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setTYPEORDER(String TYPEORDER) {
        this.TYPEORDER = TYPEORDER;
    }

    public void setUSERCODE(String USERCODE) {
        this.USERCODE = USERCODE;
    }

    public void setUSERLAYER(String USERLAYER) {
        this.USERLAYER = USERLAYER;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }
}
