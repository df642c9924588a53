/*
 * Holds bindable text fields for a point's name, code and N, E, Z coordinates, all starting empty.
 * It also holds the distance unit label, read once at construction.
 */
package com.peldeno.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.peldeno.utils.ControlGlobalConstant;

public class PointViewModel extends ViewModel {

    public ObservableField<String> name=new ObservableField<>();
    public ObservableField<String> code=new ObservableField<>();
    public ObservableField<String> n=new ObservableField<>();
    public ObservableField<String> e=new ObservableField<>();
    public ObservableField<String> z=new ObservableField<>();
    public ObservableField<String> distanceUnit=new ObservableField<>();

    public PointViewModel(){
        name.set("");
        code.set("");
        n.set("");
        e.set("");
        z.set("");
        // A later unit change does not appear here unless this field is set again.
        distanceUnit.set(ControlGlobalConstant.getDistanceUnit());
    }



}
