/*
 * Base service that styles list rows by position: background on a view, plus text color and size.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.view.View;

public interface ICustomListViewFragmentService extends IBaseService {
    int getAdapterID();

    void setBackgroundColor(View view, int position);

    int getTextColor(int position);

    int getTextSize(int position);
}
