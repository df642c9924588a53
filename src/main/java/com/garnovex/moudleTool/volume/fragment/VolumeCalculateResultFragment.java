/*
 * Shows the four numbers of each posted volume result, each to three decimals. It registers on
 * EventBus in onCreate and unregisters in onDestroy, so it listens for the whole fragment
 * lifetime. Its handler fills the text views bound in onCreateView.
 */
package com.garnovex.moudleTool.volume.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class VolumeCalculateResultFragment extends Fragment {

    TextView tvDig;
    TextView tvFill;
    TextView tvTotalVolume;
    TextView tvAreaSum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_calculate_fragment_volume_result, null);
        tvDig = view.findViewById(R.id.tvDig);
        tvFill = view.findViewById(R.id.tvFill);
        tvTotalVolume = view.findViewById(R.id.tvTotalVolume);
        tvAreaSum = view.findViewById(R.id.tvAreaSum);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(VolumeCalculateFragment.OnResultEvent event) {
        // Fill is shown as its absolute value and the rest as given. Locale.ENGLISH keeps a dot as
        // the decimal separator, so a fill of -12.3456 shows as 12.346.
        tvFill.setText(String.format(Locale.ENGLISH, "%.3f", Math.abs(event.fill)));
        tvDig.setText(String.format(Locale.ENGLISH, "%.3f", event.dig));
        tvTotalVolume.setText(String.format(Locale.ENGLISH, "%.3f", event.sum));
        tvAreaSum.setText(String.format(Locale.ENGLISH, "%.3f", event.area_sum));
    }
}
