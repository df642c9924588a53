/*
 * Wraps a list of plate items in one object; the factory just calls the constructor, and the list
 * reference is stored as given, so later changes to the caller's list show through.
 */
package com.garnovex.moudleRoad.design.bean;

import java.util.List;

public class MessageWrap {
    public List<com.peldeno.bean.SideSlopItem> plateList;

    public MessageWrap(List<com.peldeno.bean.SideSlopItem> plateList) {
        this.plateList = plateList;
    }

    public static MessageWrap getInstance( List<com.peldeno.bean.SideSlopItem> plateList){
        // Holds items of com.peldeno.bean.SideSlopItem, not the SideSlopItem class in this package.
        return new MessageWrap(plateList);
    }

    public List<com.peldeno.bean.SideSlopItem> getPlateList() {
        return plateList;
    }


}
