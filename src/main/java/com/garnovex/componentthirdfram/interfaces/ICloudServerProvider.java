/*
 * Provider that uploads a point, passed as a String-keyed map, to the current task, with
 * isStakeout marking stakeout points.
 */
package com.garnovex.componentthirdfram.interfaces;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;

public interface ICloudServerProvider extends IProvider {
    void uploadPointToCurrentTask(HashMap<String,Object> mapValue, boolean isStakeout);
}
