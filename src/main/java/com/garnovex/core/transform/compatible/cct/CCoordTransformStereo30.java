/*
 * Ignores any parameter file path and, in initManage, sets the static type to
 * PT_STEREO_GRAPHIC_30.
 */
package com.garnovex.core.transform.compatible.cct;

public class CCoordTransformStereo30 extends CCoordTransform {
    /**
     * 串掉父类方法
     */
    @Override
    public void setParameterFilePath(String fileName)
    {
    }

    @Override
    public void initManage() {
        setProjectType(ProjectType.PT_STEREO_GRAPHIC_30);
    }

}
