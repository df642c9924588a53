/*
 * Inflates the invite-code screen, binds it with data binding and gives the layout an
 * InviteCodeViewModel to read from. The ViewModel is scoped to this fragment, so it lives as long
 * as the fragment and is not shared with the host activity.
 */
package com.garnovex.moduleCloud.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.databinding.InviteCodeFragmentDataBinding;
import com.garnovex.moduleCloud.viewmodel.InviteCodeViewModel;

public class InviteCodeFragment extends Fragment {
    private InviteCodeFragmentDataBinding dataBinding;
    private InviteCodeViewModel inviteCodeViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_code, container,
                false);
        // DataBindingUtil.bind attaches the generated binding to the view already inflated by hand
        // instead of inflating through the binding class.
        dataBinding = DataBindingUtil.bind(view);

        inviteCodeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(InviteCodeViewModel.class);
        dataBinding.setInviteCodeViewModel(inviteCodeViewModel);

        return view;
    }
}
