/*
 * Edits two process-wide download settings kept in static fields: the download directory and a
 * count. One TextWatcher factory serves both text fields and copies each edit into the matching
 * static. The minus and plus buttons change the count and write it back into its field, and the
 * watcher reads the same number back from there. DownloadUrlActivity reads downloadPath when it
 * builds its target paths.
 */
package com.garnovex.ui.download;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.garnovex.ui.R;
import com.garnovex.ui.activity.BaseViewBindingActivity;
import com.garnovex.ui.databinding.SthlibUiActivityDownloadSettingBinding;

public class DownloadSettingActivity extends BaseViewBindingActivity<SthlibUiActivityDownloadSettingBinding> {
    /**
     * Static and only in memory, so edits last as long as the process and reach other screens
     * directly.
     */
    static public String downloadPath = "/sdcard/Download";
    /**
     * Starts at 5 and changes by one per button press, or is replaced by any whole number typed
     * into the field.
     */
    static private int count = 5;

    private static final int REQUEST_CODE_CHOOSE = 10086;

    private void init() {
        binding.localPathText.addTextChangedListener(listener(binding.localPathText));
        binding.downCountText.addTextChangedListener(listener(binding.downCountText));
        // 改变开关状态
        binding.mobileNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        setViewOnClickListener(R.id.down_count_cut);
        setViewOnClickListener(R.id.down_count_plus);
        setTitleListener();
    }

    /**
     * The view passed in picks which static the watcher updates, so a single factory serves both
     * fields.
     */
    private TextWatcher listener(final View view) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == binding.localPathText) {
                    // Stored trimmed, so leading or trailing spaces never reach paths built from
                    // it.
                    DownloadSettingActivity.downloadPath = binding.localPathText.getText().toString().trim();
                } else if (view == binding.downCountText) {
                    try {
                        DownloadSettingActivity.count = Integer.parseInt(binding.downCountText.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // 输入为空或不是数字时保留原值
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.down_count_cut) {
            // setText fires the watcher, which parses the same number back; for example 5 becomes
            // 4, the field shows "4" and count stays 4.
            count -= 1;
            binding.downCountText.setText(count + "");
        } else if (v.getId() == R.id.down_count_plus) {
            count +=1;
            binding.downCountText.setText(count + "");
        } else if (v.getId() == R.id.titleBar) {
            finish();
        }
    }

    @NonNull
    @Override
    protected SthlibUiActivityDownloadSettingBinding initViewBinding() {
        return SthlibUiActivityDownloadSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate so the listeners attach to the views the binding already
        // holds.
        init();
    }
}
