/*
 * Lists ARouter path strings for the stakeout module, all in the /MoudleStakeout/ group: custom
 * and CAD stakeout screens, a graphics fragment, a guide and target data.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleStakeoutPath {

    public static final String Path_CustomStakeoutActivity="/MoudleStakeout/CustomStakeoutActivity"; // 'Activity'
    public static final String Path_StakeoutGraphicsFragment="/MoudleStakeout/StakeoutGraphicsFragment"; // 'Fragment'
    public static final String Path_StakeoutGuideActivity="/MoudleStakeout/StakeoutGuideActivity"; // '放线导航'

    public static final String Path_CadStakeoutActivity="/MoudleStakeout/CadStakeoutActivity"; // 'Activity'
    public static final String Path_TargetDataActivity = "/MoudleStakeout/TargetDataActivity";
}
