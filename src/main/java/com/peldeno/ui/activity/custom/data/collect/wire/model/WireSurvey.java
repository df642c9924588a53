/*
 * Holds one traverse route as an ordered list of station surveys, together with its name,
 * timestamps, level and angle mode. createStationSurvey derives the next station from the last one
 * in the list, so stations must be added in route order. Each station must already hold at least
 * one round. The remaining methods check the route: whether every round on every station is fully
 * measured, and whether two stations share a name.
 */
package com.peldeno.ui.activity.custom.data.collect.wire.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 一条线路踏勘对象
 */
public class WireSurvey {
    // 线路踏勘名称
    private String wireName;
    // 测站踏勘记录列表
    private List<WireStationSurvey> stationSurveys = new ArrayList<>();
    // 创建时间戳（ms）
    private long createTime;
    // 更新时间戳（ms）
    private long updateTime;
    // 等级，默认3
    private int level = 3;
    // 角度模式 - true:左角，false:右角
    private boolean leftAngle = true;

    public String getWireName() {
        return wireName;
    }

    public void setWireName(String wireName) {
        this.wireName = wireName;
    }

    public List<WireStationSurvey> getStationSurveys() {
        return stationSurveys;
    }

    public void setStationSurveys(List<WireStationSurvey> stationSurveys) {
        this.stationSurveys = stationSurveys;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isLeftAngle() {
        return leftAngle;
    }

    public void setLeftAngle(boolean leftAngle) {
        this.leftAngle = leftAngle;
    }

    public void addWireStationSurvey(WireStationSurvey wireStationSurvey) {
        this.stationSurveys.add(wireStationSurvey);
    }

    // 根据已有测站创建下一个测站
    public WireStationSurvey createStationSurvey() {
        // With no stations there is nothing to continue from, so null is returned.
        if (this.stationSurveys.size() <= 0) return null;
        // 测站
        WirePointBean stationPoint = null;
        // 定向点
        WirePointBean sightPoint = null;
        // 观测点（过渡点）
        WirePointBean middlePoint = null;
        // Every pass overwrites both points, so only the last station's values survive; the
        // first-station branch matters only when that station is the only one.
        for (int i = 0; i < this.stationSurveys.size(); ++i) {
            sightPoint = this.stationSurveys.get(i).getRoundSurveys().get(0).getLeftBackPoint();
            stationPoint = this.stationSurveys.get(i).getStationPoint();
            if (i == 0) {
                // On the first station, when its left back point is available, the left front
                // point is chosen as the next station instead.
                if (sightPoint.isAvailable()) {
                    sightPoint = this.stationSurveys.get(i).getRoundSurveys().get(0).getLeftFrontPoint();
                }
            } else {
                // This is a reference comparison: if the left back point is the very object held
                // as this station, the left front point is chosen; otherwise the left back point
                // stays.
                if (sightPoint == stationPoint){
                    sightPoint = this.stationSurveys.get(i).getRoundSurveys().get(0).getLeftFrontPoint();
                } else {
                    sightPoint = this.stationSurveys.get(i).getRoundSurveys().get(0).getLeftBackPoint();
                }
            }
        }
        if (sightPoint != null && stationPoint != null) {
            WireStationSurvey stationSurvey = new WireStationSurvey();
            // 新测站设为上一测站选出的定向点
            stationSurvey.setStationPoint(sightPoint);
            // 默认一个未知点
            middlePoint = new WirePointBean();
            WireRoundSurvey roundSurvey = new WireRoundSurvey();
            // 左侧前尺为上一测站，后尺为未知点
            WirePointSurvey frontSurvet = new WirePointSurvey();
            frontSurvet.setStationPoint(sightPoint);
            frontSurvet.setFrontPoint(stationPoint);
            frontSurvet.setBackPoint(middlePoint);

            WirePointSurvey backSurvey =  new WirePointSurvey();
            backSurvey.setStationPoint(sightPoint);
            backSurvey.setFrontPoint(middlePoint);
            backSurvey.setBackPoint(stationPoint);
            roundSurvey.setLeftWirePointSurvey(frontSurvet);
            roundSurvey.setRightWirePointSurvey(backSurvey);
            stationSurvey.addWireRoundSurvey(roundSurvey);
            return stationSurvey;
        }
        return null;
    }
    public void deleteWireStationSurvey(WireStationSurvey stationSurvey) {
        this.stationSurveys.remove(stationSurvey);
    }

    // 判断是否所有测点的所有方向点测量都已完成
    public boolean isAllStationSurveyed() {
        // An empty route, or a station without rounds, passes every check, so an empty survey
        // reports true.
        for (WireStationSurvey survey : stationSurveys) {
            for (WireRoundSurvey roundSurvey : survey.getRoundSurveys()) {
                boolean isAllMeasured = roundSurvey.leftSurveyed() && roundSurvey.rightSurveyed();
                if(!isAllMeasured) return false;
            }
        }
        return true;
    }

    // 获取测点的名称列表
    public ArrayList<String> getStationNames() {
        ArrayList<String> names = new ArrayList<>();
        for (WireStationSurvey survey : stationSurveys) {
            names.add(survey.getStationPoint().getPointName());
        }
        return names;
    }
    // 判断测点中是否存在重复点名
    public boolean hasSameNameStation(){
        ArrayList<String> names = getStationNames();
        // Names [A, B, A] give a set of 2 against a list of 3, so duplicates are reported; two
        // null names also count as a duplicate.
        HashSet<String> nameSet = new HashSet<>(names);
        return nameSet.size() != names.size();
    }
}
