package com.garnovex.util;

import com.garnovex.coordtransform.CTransformParameterCalculate;

/**
 * Holds the one transformation parameter calculator that the parameter screens share, so the
 * point pairs read from and saved to TransformPar.ini stay the same while the user moves between
 * them. Callers clear it (RemoveAll) before loading a file.
 */
public class TransformParameFileEdit {

    private static CTransformParameterCalculate mParameterCalculate = null;

    /**
     * Makes the calculator on first use and returns the same one afterwards.
     */
    public static synchronized CTransformParameterCalculate GetInstance() {
        if (mParameterCalculate == null) {
            mParameterCalculate = new CTransformParameterCalculate();
        }
        return mParameterCalculate;
    }
}
