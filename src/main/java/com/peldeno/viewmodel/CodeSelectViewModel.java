/*
 * Holds a bindable code string, set to empty at construction so that bindings start with an empty
 * string rather than null.
 */
package com.peldeno.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class CodeSelectViewModel extends ViewModel {

    public ObservableField<String> code;

    public CodeSelectViewModel() {
        this.code = new ObservableField<>();
        this.code.set("");
    }

    public void select() {

    }
}
