/*
 * Shows a single title view from a fixed layout and passes taps on it to a callback the caller can
 * set.
 */
package com.garnovex.moudleProject.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;

public class UnknownFragment extends Fragment {
    /**
     * Optional; taps do nothing while it is null.
     */
    private onClickT onClick;
    public interface onClickT{
        void onclick();
    }

    /**
     * Read only in onCreateView, so setTitle takes effect only if it is called before the view is
     * created.
     */
    String title = "";
    private TextView tvTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.skin_settings_fragment_unknown, null);

        tvTitle = view.findViewById(R.id.tvTitle);

        // A non-empty title replaces the layout's text and gets the yellow text style; an empty
        // one leaves the view as inflated.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setTextAppearance(getActivity(), R.style.TextColorYellow);
        }

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onclick();
                }
            }
        });

        return view;
    }

    public void setOnClick(onClickT onClick) {
        this.onClick = onClick;
    }

    public void setTitle(String str) {
        title = str;

    }
}
