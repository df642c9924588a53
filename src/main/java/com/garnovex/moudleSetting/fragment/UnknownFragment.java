/*
 * Placeholder page that shows one title line and forwards taps on it to an optional callback; the
 * host sets the title and the callback through the two setters.
 */
package com.garnovex.moudleSetting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.peldeno.custombasicui.R;

public class UnknownFragment extends Fragment{
    private TextView tvTitle;
    /**
     * Applied only in onCreateView, so setTitle must be called before the view is created to take
     * effect.
     */
    String title="";
    private onClickT onClick;

    public interface onClickT{
        void onclick();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.skin_settings_fragment_unknown,null);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // An empty title keeps the layout's own text and style; a non-empty title also switches
        // the text to the yellow style.
        if(!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
            tvTitle.setTextAppearance(getActivity(), R.style.TextColorYellow);
        }
        tvTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it may be set before or after the view
                // exists. When none is set, taps do nothing.
                if(onClick!=null){
                    onClick.onclick();
                }
            }
        });
        return view;
    }

    public void setOnClick(onClickT onClick) {
        this.onClick = onClick;
    }

    public void setTitle(String tit){
        title=tit;
    }

}
