/*
 * Feeds a list view with one row per control point pair held by a CTranParm4ParameterCalculate.
 * getCount asks the calculator for its size, and getView fills a recycled or newly inflated row
 * from the entry that GetAt copies out. The row layout ID comes from the provider obtained once in
 * the constructor, while the text view IDs come from the shared resource class, so the provided
 * layout must contain all six of those IDs. Each row shows its one-based number, the source and
 * target N/E values formatted as distances, and the HRMS value.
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
import com.garnovex.coordtransform.CTranParm4ParameterCalculate;
import com.garnovex.coordtransform.TranParm4ControlCoordPar;

public class CustomCalculateFourParamAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Data source for every row; it may be null, which gives an empty list.
     */
    private CTranParm4ParameterCalculate mParmParameterCalculate;
	private IToolCustomCalculateParamActivityService server;

    public CustomCalculateFourParamAdapter(Context context, CTranParm4ParameterCalculate list) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mParmParameterCalculate =  list;
        // Supplies the layout ID used whenever a row has to be inflated.
        server = ImlProviderCreator.getToolCustomCalculateSevenParamActivityProvider();
    }

    @Override
    public int getCount() {
        return getListViewCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object, so getItem yields an Integer
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Null-safe row count: 0 without a calculator, otherwise whatever GetSize reports.
     */
    public int getListViewCount()
    {
        if(mParmParameterCalculate == null)
            return 0;

        return  mParmParameterCalculate.GetSize();
    }

    public View getListviewAdapterView(int position,View view,ViewGroup parent,LayoutInflater layoutInflater)
    {
        ViewHolder viewHolder;
        // Inflating only when no view is recycled, and caching the looked-up text views in the
        // tag, avoids repeating findViewById on every scroll.
        if(view == null) {
            view = layoutInflater.inflate(server.getCustomCalculateFourParamAdapterViewID(), null);
            viewHolder = new ViewHolder();

            viewHolder.titleTextView = view.findViewById(R.id.textViewNumber);
            viewHolder.textViewTransformParameterGroundB = view.findViewById(R.id.textViewTransformParameterGroundX);
            viewHolder.textViewTransformParameterGroundL = view.findViewById(R.id.textViewTransformParameterGroundY);
            viewHolder.textViewTransformParameterPlaneN = view.findViewById(R.id.textViewTransformParameterPlaneX);
            viewHolder.textViewTransformParameterPlaneE = view.findViewById(R.id.textViewTransformParameterPlaneY);
            viewHolder.textViewTransformParameterHRMS = view.findViewById(R.id.textViewTransformParameterHRMS);

            view.setTag(viewHolder);
        }
        else
            viewHolder = (ViewHolder) view.getTag();

        // GetAt fills this fresh object and returns false on failure; the row is then returned as
        // it is, so a recycled row keeps the text it last showed.
        TranParm4ControlCoordPar OneParam = new TranParm4ControlCoordPar();
        if(!mParmParameterCalculate.GetAt(position,OneParam))
            return view;

        // Both the source pair and the target pair use the targetN/targetE labels; source N and E
        // go to the views whose IDs end in GroundX and GroundY.
        String strGroundX =mContext.getString(R.string.targetN) + ControlGlobalConstant.showDistanceText(OneParam.getDSourceN());
        String strGroundY =mContext.getString(R.string.targetE) + ControlGlobalConstant.showDistanceText(OneParam.getDSourceE());
        String straPlaneX =mContext.getString(R.string.targetN) + ControlGlobalConstant.showDistanceText(OneParam.getDTargetN());
        String strPlaneY =mContext.getString(R.string.targetE) + ControlGlobalConstant.showDistanceText(OneParam.getDTargetE());
        String strHrms = ControlGlobalConstant.showDistanceText(OneParam.getDHrms());

        // Numbering is one-based: position 0 is shown as 1.
        viewHolder.titleTextView.setText(String.valueOf(position + 1));
        viewHolder.titleTextView.setVisibility(View.VISIBLE);

        viewHolder.titleTextView.setText(String.valueOf(position + 1));
        viewHolder.textViewTransformParameterGroundB.setText(strGroundX);
        viewHolder.textViewTransformParameterGroundL.setText(strGroundY);
        viewHolder.textViewTransformParameterPlaneN.setText(straPlaneX);
        viewHolder.textViewTransformParameterPlaneE.setText(strPlaneY);
        viewHolder.textViewTransformParameterHRMS.setText(strHrms);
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
        TextView  textViewTransformParameterPlaneN;
        TextView  textViewTransformParameterPlaneE;
        TextView  textViewTransformParameterHRMS;
    }
}
