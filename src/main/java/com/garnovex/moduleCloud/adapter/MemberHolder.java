/*
 * Holds the views of a member row, looked up once in the constructor so binding code can use these
 * fields instead of calling findViewById on every bind. It covers the same ids that MemberAdapter
 * looks up, plus divider.
 */
package com.garnovex.moduleCloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.moduleCloud.R;

class MemberHolder extends RecyclerView.ViewHolder {

    TextView tvMemberName, tvMemberPhone;
    TextView tvIdentity, tvChoice;
    ImageView ivOp;
    View divider;

    public MemberHolder(@NonNull View itemView) {
        super(itemView);
        tvMemberName = itemView.findViewById(R.id.tvMemberName);
        tvMemberPhone = itemView.findViewById(R.id.tvMemberPhone);
        divider = itemView.findViewById(R.id.divider);
        tvChoice = itemView.findViewById(R.id.tvChoice);
        tvIdentity = itemView.findViewById(R.id.tvIdentity);
        ivOp = itemView.findViewById(R.id.ivOp);
    }
}
