/*
 * Base service that offers string choices and reports the pick to an OnSelectListener.
 */
package com.garnovex.componentthirdfram.interfaces;

import java.util.ArrayList;

public interface IBaseWithSelectService extends IBaseService {
    void setOnClickSelect(ArrayList<String> list, OnSelectListener listener);
}
