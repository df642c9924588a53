/*
 * Shows a centered dialog for adding a contact to the phone book. It checks the phone number and
 * name the user typed, passes phone, name and unit to the view model, and closes. DialogFactory
 * inflates the layout and calls onViewInflated back on this object, which is where the buttons get
 * wired.
 */
package com.garnovex.moduleCloud.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.peldeno.ui.widget.SkinCustomEditext;
import com.peldeno.utils.DialogFactory;
import com.peldeno.utils.SSToastUtil;
import com.garnovex.moduleCloud.R;
import com.garnovex.moduleCloud.viewmodel.PhoneBookViewModel;
import com.garnovex.southcloud.network.utils.StringUtils;

public class AddMemberSetDialog implements DialogFactory.DialogViewInflatedListener {
    private final Dialog dialog;
    private final Context context;
    private PhoneBookViewModel phoneBookViewModel;

    public AddMemberSetDialog(Context context, PhoneBookViewModel phoneBookViewModel) {
        this.context = context;
        this.phoneBookViewModel = phoneBookViewModel;
        dialog = DialogFactory.createDialog(context, R.layout.cloud_add_user_into_book, this, Gravity.CENTER);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewInflated(View view, Dialog dialog) {
        SkinCustomEditext userPhone = view.findViewById(R.id.etUserPhone);
        SkinCustomEditext userName = view.findViewById(R.id.etUserName);
        SkinCustomEditext unitName = view.findViewById(R.id.etUserUnit);

        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Checks run in order and stop at the first failure, leaving the dialog open so the
            // user can correct the input; the phone must pass isChinaPhoneLegal and the name must
            // be non-empty, while the unit may be blank.
            if (!StringUtils.isChinaPhoneLegal(userPhone.getText().toString())) {
                SSToastUtil.showShort(R.string.please_enter_phone_or_mail_right);
                return;
            }
            if (TextUtils.isEmpty(userName.getText().toString())) {
                SSToastUtil.showShort(R.string.Input_tips1);
                return;
            }
            // With a null view model the dialog still closes, but nothing is saved.
            if (phoneBookViewModel != null) {
                phoneBookViewModel.addUserInPhoneBook(userPhone.getText().toString(), userName.getText().toString(), unitName.getText().toString());
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
    }

    public void show() {
        dialog.show();
    }
}
