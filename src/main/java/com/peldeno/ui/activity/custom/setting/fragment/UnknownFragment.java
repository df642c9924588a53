/*
 * Shows a title TextView and forwards taps on it to an optional onClickT callback. The text and
 * yellow style are applied only when setTitle has supplied a non-empty title.
 */
package com.peldeno.ui.activity.custom.setting.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldeno.custombasicui.R;

public class UnknownFragment extends Fragment {
	private TextView tvTitle;
	/**
	 * Read once in onCreateView, so setTitle must be called before the view is created for the
	 * title to take effect.
	 */
	String title = "";
	private onClickT onClick;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.skin_settings_fragment_unknown, null);
		tvTitle = view.findViewById(R.id.tvTitle);
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
			tvTitle.setTextAppearance(getActivity(), R.style.TextColorYellow);
		}
		tvTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no callback has been set, taps are ignored.
				if (onClick != null) {
					onClick.onclick();
				}
			}
		});
		return view;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOnClick(onClickT onClick) {
		this.onClick = onClick;
	}

	/**
	 * Callback for taps on the title.
	 */
	public interface onClickT {
		void onclick();
	}
}
