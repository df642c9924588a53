/*
 * Shows the distance readings of one wire station as two lists, front side and back side, with one
 * row per observation round. It also shows station-to-point labels and per-side averages. The
 * station arrives through update(), which redraws at once if the fragment is attached and
 * otherwise leaves onCreateView to draw it. The isSd flag is set from the arguments or by
 * refreshFragment and is passed to every distance getter and average, so changing it redraws both
 * lists with the new flag applied.
 */
package com.garnovex.moudleCollect.wire.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.componentthirdfram.interfaces.IWireActivityService;
import com.garnovex.moudleCollect.wire.model.WirePointBean;
import com.garnovex.moudleCollect.wire.model.WirePointSurvey;
import com.garnovex.moudleCollect.wire.model.WireRoundSurvey;
import com.garnovex.moudleCollect.wire.model.WireStationSurvey;

public class WireDistanceFragment extends Fragment
{
    private View mRootView;
    private RecyclerView rvPre, rvBack;

	private TextView tvPreSide,tvBackSide,tvPreSideAverage,tvBackSideAverage;

    private DistanceAdapter preAdapter, backAdapter;

    /**
     * Null until update() is called; updateUI must not run before that.
     */
    private WireStationSurvey stationSurvey;

    private IWireActivityService service;

    /**
     * Defaults to true, is overridden by the "isSd" argument in setArguments and by
     * refreshFragment, and is passed to every distance call.
     */
    private boolean isSd = true;


    public WireDistanceFragment()
    {
        // Required empty public constructor
    }

    private void initViews()
    {
        rvPre = (RecyclerView) mRootView.findViewById(R.id.rvPre);
        rvBack = (RecyclerView) mRootView.findViewById(R.id.rvBack);

        // Both adapters show the same round list; the flag only decides which readings each row
        // pulls.
        preAdapter = new DistanceAdapter(true);
        backAdapter = new DistanceAdapter(false);

        rvPre.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBack.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvPre.setAdapter(preAdapter);
        rvBack.setAdapter(backAdapter);

        rvPre.setNestedScrollingEnabled(false);
        rvBack.setNestedScrollingEnabled(false);

        tvPreSide = (TextView) mRootView.findViewById(R.id.tvPreSide);
        tvBackSide = (TextView) mRootView.findViewById(R.id.tvBackSide);
		tvPreSideAverage = (TextView) mRootView.findViewById(R.id.tvPreSideAverage);
		tvBackSideAverage = (TextView) mRootView.findViewById(R.id.tvBackSideAverage);
	}

    private void updateUI()
    {
        preAdapter.setNewData(stationSurvey.getRoundSurveys());
        backAdapter.setNewData(stationSurvey.getRoundSurveys());

        // Side labels come from the first round only; with no rounds they keep whatever text they
        // had before.
        if (stationSurvey.getRoundSurveys().size() > 0)
        {

            WirePointBean stationPoint = stationSurvey.getStationPoint();
            WirePointBean leftFront = stationSurvey.getRoundSurveys().get(0).getLeftFrontPoint();
            WirePointBean leftBack = stationSurvey.getRoundSurveys().get(0).getLeftBackPoint();

            String preSide = "";
            if (leftFront != null)
            {
                preSide = stationPoint.getPointName() + " - " + leftFront.getPointName();
            }

            String backSide = "";
            if (leftBack != null)
            {
                backSide = stationPoint.getPointName() + " - " + leftBack.getPointName();
            }

            tvPreSide.setText(preSide);
            tvBackSide.setText(backSide);
        }

        // Index 0 fills the front-side average label and index 1 the back-side one; -1.0 means no
        // average and is shown as an empty label.
        double[] ads = stationSurvey.getAverageDistance(isSd);
        if(ads[0] != -1.0){
        	 tvPreSideAverage.setText(ControlGlobalConstant.showDistanceText(ads[0]));
        }
        else {
        	tvPreSideAverage.setText("");
		}

        if(ads[1] != -1.0)
        {
        	tvBackSideAverage.setText(ControlGlobalConstant.showDistanceText(ads[1]));
        }
        else {
        	tvBackSideAverage.setText("");
		}

	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // service must be set before initViews, since each DistanceAdapter constructor reads its
        // item layout ID from it.
        service = ImlProviderCreator.getWireActivityServiceProvider();
        mRootView = inflater.inflate(service.getWireDistanceFragmentID(), container, false);

        initViews();

        // A station handed over through update() before the view existed is drawn here.
        if (stationSurvey != null)
        {
            updateUI();
        }

        return mRootView;
    }

    private class DistanceAdapter extends BaseQuickAdapter<WireRoundSurvey, BaseViewHolder>
    {
        private boolean isFrontSide = true;

        public DistanceAdapter(boolean isFrontSide)
        {
            super(service.getDistanceItemLayoutID()) ;
            this.isFrontSide = isFrontSide;
        }

        @Override
        protected void convert(BaseViewHolder helper, WireRoundSurvey item)
        {
            View view = helper.itemView;
            if(view == null){
                return;
            }

            TextView tvRoundTimes = (TextView)view.findViewById(R.id.tvRoundTimes);
            // The round number is the item's 1-based position in the list, e.g. the third round
            // shows 3.
            tvRoundTimes.setText(""+(getData().indexOf(item) + 1));

            TextView tvLeftDistance = (TextView) helper.itemView.findViewById(R.id.tvLeftDistance);
            TextView tvRightDistance = (TextView) helper.itemView.findViewById(R.id.tvRightDistance);
            TextView tvRoundAverage = (TextView) helper.itemView.findViewById(R.id.tvDistanceAverage);

            WirePointSurvey leftWirePointSurvey = item.getLeftWirePointSurvey();
            WirePointSurvey rightWirePointSurvey = item.getRightWirePointSurvey();

            // Front list: the left column is the left survey's front reading, the right column is
            // the right survey's back reading, and the round average is shown only when both were
            // observed.
            if (isFrontSide)
            {
                if (leftWirePointSurvey.frontPointSurveyed())
                {
                    tvLeftDistance.setText(ControlGlobalConstant.showDistanceText(leftWirePointSurvey.getFrontSideD(isSd)));
                } else
                {
                    tvLeftDistance.setText("");
                }

                if (rightWirePointSurvey.backPointSurveyed())
                {
                    tvRightDistance.setText(ControlGlobalConstant.showDistanceText(rightWirePointSurvey.getBackSideD(isSd)));
                } else
                {
                    tvRightDistance.setText("");
                }

                if (leftWirePointSurvey.frontPointSurveyed() && rightWirePointSurvey.backPointSurveyed())
                {
                    tvRoundAverage.setText(ControlGlobalConstant.showDistanceText(item.getAverageFrontSideD(isSd)));
                } else
                {
                    tvRoundAverage.setText("");
                }
            } else
            {
                // Back list mirrors the front: the left survey's back reading, the right survey's
                // front reading, and getAverageBackSideD only when both were observed.
                if (leftWirePointSurvey.backPointSurveyed())
                {
                    tvLeftDistance.setText(ControlGlobalConstant.showDistanceText(leftWirePointSurvey.getBackSideD(isSd)));
                } else
                {
                    tvLeftDistance.setText("");
                }

                if (rightWirePointSurvey.frontPointSurveyed())
                {
                    tvRightDistance.setText(ControlGlobalConstant.showDistanceText(rightWirePointSurvey.getFrontSideD(isSd)));
                } else
                {
                    tvRightDistance.setText("");
                }

                if (rightWirePointSurvey.frontPointSurveyed() && leftWirePointSurvey.backPointSurveyed())
                {
                    tvRoundAverage.setText(ControlGlobalConstant.showDistanceText(item.getAverageBackSideD(isSd)));
                } else
                {
                    tvRoundAverage.setText("");
                }
            }
        }
    }

    public void update(WireStationSurvey stationSurvey)
    {
        this.stationSurvey = stationSurvey;

        // Before the fragment is attached only the station is stored, and onCreateView draws it
        // later.
        if(isAdded())
        {
            updateUI();
        }
    }

    public void refreshFragment(boolean isSlope)
    {
        // updateUI is called without checks, so this must only come after onCreateView and a
        // non-null update().
        isSd = isSlope;
        updateUI();
    }

    @Override
    public void setArguments(@Nullable Bundle args)
    {
        super.setArguments(args);

        // Null arguments leave isSd unchanged; a bundle without the key resets it to true.
        if (args == null)
        {
            return;
        }

        isSd = args.getBoolean("isSd", true);
    }
}
