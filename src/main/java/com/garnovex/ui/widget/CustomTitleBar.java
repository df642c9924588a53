package com.garnovex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garnovex.ui.databinding.SthlibUiLayoutCustomTitleBarBinding;

/**
 * Title bar of the library screens: a back button, the title and a help button, built with view
 * binding. Back and help go to the OnClickListener set with setOnClickListener.
 */
public class CustomTitleBar extends LinearLayout {
    private SthlibUiLayoutCustomTitleBarBinding binding;
    @Nullable
    private OnClickListener titleBarListener;

    public CustomTitleBar(Context context) {
        super(context);
        init();
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = SthlibUiLayoutCustomTitleBarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.back.setOnClickListener(v -> {
            if (titleBarListener != null) {
                titleBarListener.onBack();
            }
        });
        binding.helpButton.setOnClickListener(v -> {
            if (titleBarListener != null) {
                titleBarListener.onHelpButton();
            }
        });
    }

    public void setTitle(CharSequence title) {
        binding.title.setText(title);
    }

    /**
     * The listener also gets clicks on the bar itself, through its View.OnClickListener side.
     */
    public void setOnClickListener(@Nullable OnClickListener listener) {
        titleBarListener = listener;
        super.setOnClickListener(listener);
    }

    /**
     * Callbacks of the title bar's buttons. It is also a View.OnClickListener, so an activity that
     * implements both hands itself to the title bar without ambiguity.
     */
    public interface OnClickListener extends View.OnClickListener {
        void onBack();

        void onHelpButton();
    }
}
