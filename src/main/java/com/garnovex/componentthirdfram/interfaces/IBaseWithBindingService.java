/*
 * Base service whose getDatabind returns a binding of type T for a view, along with ViewModel
 * creation per activity and one click listener.
 */
package com.garnovex.componentthirdfram.interfaces;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

public interface IBaseWithBindingService<T> extends IBaseService {

    ViewModel createViewModel(FragmentActivity activity);

    View setRootView(View rootView);

    T getDatabind(View view);

    void initOnClick(View.OnClickListener listener);
}
