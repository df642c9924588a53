/*
 * Feeds a list view with one row per control point held by a CTransformParameterCalculate,
 * following the same recycle-and-fill path as the four-parameter adapter. getCount asks the
 * calculator for its size, and getView copies the entry at the position into a fresh
 * ControlCoordPar before formatting it. Source B and L are shown as angles, while source H, the
 * known N, E and H, and the HRMS value are shown as distances. The row layout ID comes from the
 * provider fetched in the constructor, and that layout must hold all eight text view IDs used
 * below.
 */
package com.garnovex.moudleTool.transform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.componentthirdfram.interfaces.IToolCustomCalculateParamActivityService;
import com.garnovex.coordtransform.CTransformParameterCalculate;
import com.garnovex.coordtransform.ControlCoordPar;

public class CustomCalculateSevenParamAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Row data; a null calculator gives an empty list instead of an error.
     */
    private CTransformParameterCalculate mParmParameterCalculate;

	private IToolCustomCalculateParamActivityService server;

    public CustomCalculateSevenParamAdapter(Context context, CTransformParameterCalculate list) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mParmParameterCalculate =  list;
        // Provider queried for the row layout ID each time a row is inflated.
        server = ImlProviderCreator.getToolCustomCalculateSevenParamActivityProvider();
    }

    @Override
    public int getCount() {
        return getListViewCount();
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as the item, and getItemId gives 0 for every row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public int getListViewCount()
    {
        if(mParmParameterCalculate == null)
            return 0;

        return  mParmParameterCalculate.GetSize();
    }

    public View getListviewAdapterView(int position,View view,ViewGroup parent,LayoutInflater layoutInflater)
    {
        CustomCalculateSevenParamAdapter.ViewHolder viewHolder;
        // A null view means no recycled row is available, so one is inflated and its eight text
        // views are cached in the tag; otherwise the cached holder is reused.
        if(view == null) {
            view = layoutInflater.inflate(server.getCustomCalculateSevenParamAdapterViewID(), null);
            viewHolder = new CustomCalculateSevenParamAdapter.ViewHolder();

            viewHolder.titleTextView = view.findViewById(R.id.textViewNumber);
            viewHolder.textViewTransformParameterGroundB = view.findViewById(R.id.textViewTransformParameterGroundX);
            viewHolder.textViewTransformParameterGroundL = view.findViewById(R.id.textViewTransformParameterGroundY);
            viewHolder.textViewTransformParameterGroundH = view.findViewById(R.id.textViewTransformParameterGroundH);
            viewHolder.textViewTransformParameterPlaneN = view.findViewById(R.id.textViewTransformParameterPlaneX);
            viewHolder.textViewTransformParameterPlaneE = view.findViewById(R.id.textViewTransformParameterPlaneY);
            viewHolder.textViewTransformParameterPlaneH = view.findViewById(R.id.textViewTransformParameterPlaneH);
            viewHolder.textViewTransformParameterHRMS = view.findViewById(R.id.textViewTransformParameterHRMS);
            view.setTag(viewHolder);
        }
        else
            viewHolder = (CustomCalculateSevenParamAdapter.ViewHolder) view.getTag();
        ControlCoordPar OneParam = new ControlCoordPar();
        // When GetAt returns false the row is handed back untouched, so a recycled row keeps its
        // previous content.
        if(!mParmParameterCalculate.GetAt(position,OneParam))
            return view;
        // Source coordinates get the fixed labels B:, L: and H:, the known N and E labels come
        // from string resources, and h: is fixed.
        String strGroundX ="B:" + ControlGlobalConstant.showAngleforDif(OneParam.getDSourceB());
        String strGroundY ="L:" + ControlGlobalConstant.showAngleforDif(OneParam.getDSourceL());
        String strGroundZ ="H:" + ControlGlobalConstant.showDistanceText(OneParam.getDSourceH());

        String straPlaneX =mContext.getString(R.string.N) + ControlGlobalConstant.showDistanceText(OneParam.getDKnownN());
        String straPlaneY =mContext.getString(R.string.E) + ControlGlobalConstant.showDistanceText(OneParam.getDKnownE());
        String straPlaneZ ="h:" + ControlGlobalConstant.showDistanceText(OneParam.getDKnownH());

        // Shows the one-based index; for example, position 4 becomes 5.
        viewHolder.titleTextView.setText(String.valueOf(position + 1));
        viewHolder.titleTextView.setVisibility(View.VISIBLE);

        viewHolder.textViewTransformParameterGroundB.setText(strGroundX);
        viewHolder.textViewTransformParameterGroundL.setText(strGroundY);
        viewHolder.textViewTransformParameterGroundH.setText(strGroundZ);
        viewHolder.textViewTransformParameterPlaneN.setText(straPlaneX);
        viewHolder.textViewTransformParameterPlaneE.setText(straPlaneY);
        viewHolder.textViewTransformParameterPlaneH.setText(straPlaneZ);
        // HRMS gets no label, only the formatted distance.
        viewHolder.textViewTransformParameterHRMS.setText(ControlGlobalConstant.showDistanceText(OneParam.getDHrms()));
        return view;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return getListviewAdapterView(position,view,parent,mLayoutInflater);
    }

    public class ViewHolder {
        TextView  titleTextView;
        TextView  textViewTransformParameterGroundB;
        TextView  textViewTransformParameterGroundL;
        TextView  textViewTransformParameterGroundH;
        TextView  textViewTransformParameterPlaneN;
        TextView  textViewTransformParameterPlaneE;
        TextView  textViewTransformParameterPlaneH;
        TextView  textViewTransformParameterHRMS;
    }
}
