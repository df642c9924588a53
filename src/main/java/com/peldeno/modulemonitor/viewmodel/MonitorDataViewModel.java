/*
 * Holds two observable strings, project name and loop time, for a data-bound monitor data view;
 * both start empty so bindings never show null.
 */
package com.peldeno.modulemonitor.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class MonitorDataViewModel extends ViewModel {
    public ObservableField<String> projectName = new ObservableField<>();
    public ObservableField<String> loopTime = new ObservableField<>();


    public MonitorDataViewModel(){
        projectName.set("");
        loopTime.set("");
    }


}
