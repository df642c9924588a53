/*
 * Hosts a section chart in a sliding drawer and draws it differently depending on the integer mode
 * in which. Callers set the mode and data first (setData, setInfoList, setMileagList), then call
 * initView, since initView wires the views and applies the per-mode layout at once. Each time the
 * drawer opens, the listener has DrawSlidingDrawer draw into the shared SectionLineChart and adds
 * that chart to the content layout. Each close empties the layout. In modes 0, 2, 3 and 4,
 * controls in the host root view are dimmed and disabled while the drawer is open, and the close
 * listener restores them.
 */
package com.peldeno.ui.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.peldeno.bean.HoleItem;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.SelectWindow;
import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.road.TunnelParam;

import com.github.mikephil.charting.highlight.Highlight;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MySlidingDrawer extends SlidingDrawer
{
	/**
	 * Content container (llContent) that holds lineChart only while the drawer is open; the close
	 * listener empties it.
	 */
	private LinearLayout linearLayout;
	private LinearLayout llWideningAndUltraHigh;
	private TextView textViewChoose,textViewType,textViewDesign,multi,totalRecord,tvX,tvY,tvNumber;
	private ImageView imageViewType,imageViewDesign,imageViewChoose,imgDrawable,ivShow;
	private View viewCover, viewType;
	private TabLayout tabLayout;
	/**
	 * mRootView is the host layout outside the drawer; viewCover, multi, totalRecord and tabLayout
	 * are looked up there, not in the drawer.
	 */
	private View spinnerView,mRootView;
	/**
	 * Mode code read by initUI, the spinner click handler and both drawer listeners; cases 0 to 7
	 * are handled, and any other value adds nothing on open.
	 */
	private int which;
	private SlidingDrawer slidingDrawer;
	/**
	 * Modes 1 and 5 use this as the stake-out mileage; in modes 2 and 3 it is the mileage picked
	 * in the popup or the one passed to setData.
	 */
	private double currentSelectMileage = 0;
	private double interval = 0;
	/**
	 * Left/right flags of the chosen Info entry, passed unchanged to drawWiden and drawHeighten.
	 */
	private boolean isLeftHave = false;
	private boolean isRightHave = false;
	/**
	 * State of the two checkboxes; both are passed together to widenOrHeightenRefresh, and are
	 * reset to true/false on each pick and on each open with data.
	 */
	private boolean isShowStandardSection = true;
	private boolean isShowWidenOrHeighten = false;
	private List<Info> infoList = new ArrayList<>();
	private List<Double> mileagList = new ArrayList<>();
	private List<TunnelParam> tunnelParamList = new ArrayList<>();
	private SectionLineChart lineChart;
	private DrawSlidingDrawer drawSlidingDrawer;
	private Context context;
	private RelativeLayout rlHole;
	private ArrayList<HoleItem> holeItems;

	public MySlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MySlidingDrawer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	/**
	 * Needs which and the cached views, so it only works when called from initView after the
	 * findViewById calls. Modes 2 to 4 show the widening row, mode 4 hiding its type-checkbox
	 * images, and mode 7 shows the hole panel.
	 */
	private void initUI() {
		switch (which) {
			case 2:
			case 3:
			case 4:
				llWideningAndUltraHigh.setVisibility(View.VISIBLE);
				if (which == 4) {
					viewType.setVisibility(View.GONE);
					imageViewDesign.setVisibility(View.GONE);
					imageViewType.setVisibility(View.GONE);
				} else if (which == 2) {
					textViewType.setText(context.getResources().getString(R.string.widening));
				} else if (which == 3) {
					textViewType.setText(context.getResources().getString(R.string.ultra_high));
				}
				break;
			case 7:
				rlHole.setVisibility(View.VISIBLE);
				//初始化打开
				ivShow.setSelected(true);
				// Returning true consumes every touch on the hole panel, so touches on it do not
				// reach the views behind it.
				rlHole.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
				ivShow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggles the renderer's text flag; invalidate is needed because changing
						// the flag alone does not redraw the chart.
						ivShow.setSelected(!ivShow.isSelected());
						lineChart.setShowText(ivShow.isSelected());
						lineChart.invalidate();
					}
				});
				break;
		}
	}

	/**
	 * Lists the formatted mileage of each Info entry in a popup; the popup position indexes both
	 * list and infoList, so the two stay aligned.
	 */
	private void showLineStyles() {
		View view = findViewById(R.id.layoutCharSpinner);
		int size = infoList.size();
		final ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			list.add(ControlGlobalConstant.showDistanceText(infoList.get(i).getMileag()));
		}
		SelectWindow spinnerAdapter = new SelectWindow(context, list, new SelectWindow.OnCodeSelectListener() {
					public void onCodeSelected(int pos, String text) {
						// The mileage is read back by parsing the displayed text, so this depends
						// on showDistanceText producing a string Double.parseDouble accepts.
						currentSelectMileage = Double.parseDouble(list.get(pos));
						isLeftHave = infoList.get(pos).isLeftHave;
						isRightHave = infoList.get(pos).isRightHave;
						textViewChoose.setText(list.get(pos));
						// A new pick resets the checkboxes to design on and type off, the same
						// state the open listener sets, before redrawing.
						imageViewDesign.setImageResource(R.drawable.box_selected);
						imageViewType.setImageResource(R.drawable.box_normal);
						isShowStandardSection = true;
						isShowWidenOrHeighten = false;
						drawSlidingDrawer.initWidenOrHeightenShow();
						if (which == 2) {
							drawSlidingDrawer.drawWiden(currentSelectMileage, isLeftHave, isRightHave);
						} else if (which == 3) {
							drawSlidingDrawer.drawHeighten(currentSelectMileage, isLeftHave, isRightHave);
						}
					}
				});
		spinnerAdapter.show(view);
	}

	/**
	 * Mode 4 picker: drawSideSlop receives the list position, not the mileage value, so mileagList
	 * order must match the data the drawer uses.
	 */
	private void showLineStyles1() {
		View view = findViewById(R.id.layoutCharSpinner);
		int size = mileagList.size();
		final ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < size; i++) {
			list.add(ControlGlobalConstant.showDistanceText(mileagList.get(i)));
		}
		SelectWindow spinnerAdapter = new SelectWindow(context, list, new SelectWindow.OnCodeSelectListener() {
					public void onCodeSelected(int pos, String text) {
						textViewChoose.setText(list.get(pos));
						drawSlidingDrawer.drawSideSlop(pos);
					}
				});
		spinnerAdapter.show(view);
	}


	/**
	 * view may be null, in which case only the four host-view fields stay unset. Each call builds
	 * a new chart and DrawSlidingDrawer and re-registers every listener.
	 */
	public void initView(View view) {
		this.mRootView = view;
		if(view!=null) {
			viewCover = mRootView.findViewById(R.id.viewCover);
			multi = (TextView) mRootView.findViewById(R.id.tv_multi_select);
			totalRecord = (TextView) mRootView.findViewById(R.id.tv_totalRecord);
			tabLayout = (TabLayout) mRootView.findViewById(R.id.tablayout);
		}
		slidingDrawer = (SlidingDrawer)findViewById(R.id.sd);
		imgDrawable = (ImageView) findViewById(R.id.imgDrawable);
		linearLayout = (LinearLayout) findViewById(R.id.llContent);
		llWideningAndUltraHigh = (LinearLayout) findViewById(R.id.llWideningAndUltraHigh);
		viewType = findViewById(R.id.v_new);
		textViewChoose = (TextView) findViewById(R.id.tv_MileageStyle);
		imageViewChoose = (ImageView) findViewById(R.id.iv_MileageStyle);
		imageViewDesign = (ImageView) findViewById(R.id.iv_section);
		textViewType = (TextView) findViewById(R.id.tv_new);
		textViewDesign = (TextView) findViewById(R.id.tv_design);
		imageViewType = (ImageView) findViewById(R.id.iv_new);
		ivShow = (ImageView) findViewById(R.id.ivShow);
		tvX = (TextView) findViewById(R.id.tvX);
		tvY = (TextView) findViewById(R.id.tvY);
		rlHole = (RelativeLayout) findViewById(R.id.rlHole);
		tvNumber = (TextView) findViewById(R.id.tvNumber);


		initUI();
		// The chart is created in code rather than in the layout, and is attached only while the
		// drawer is open.
		lineChart = new SectionLineChart(context);
		lineChart.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		drawSlidingDrawer = new DrawSlidingDrawer(context,lineChart);
		spinnerView = findViewById(R.id.layoutCharSpinner);
		// The picker opens only in modes 2, 3 (showLineStyles) and 4 (showLineStyles1); clicks in
		// other modes do nothing.
		spinnerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(which == 4) {
					showLineStyles1();
				}else if(which ==2||which==3){
					showLineStyles();
				}
			}
		});
		//Design
		imageViewDesign.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the design flag and its checkbox image, then redraws using both flags so
				// the type checkbox state is kept.
				if(isShowStandardSection){
					isShowStandardSection = false;
					imageViewDesign.setImageResource(R.drawable.box_normal);
				}
				else {
					isShowStandardSection = true;
					imageViewDesign.setImageResource(R.drawable.box_selected);
				}
				drawSlidingDrawer.widenOrHeightenRefresh(isShowStandardSection, isShowWidenOrHeighten);
			}
		});
		//New
		imageViewType.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the type flag and its image; the design flag is passed unchanged to the
				// same refresh.
				if(isShowWidenOrHeighten) {
					isShowWidenOrHeighten = false;
					imageViewType.setImageResource(R.drawable.box_normal);
				}
				else {
					isShowWidenOrHeighten = true;
					imageViewType.setImageResource(R.drawable.box_selected);
				}
				drawSlidingDrawer.widenOrHeightenRefresh(isShowStandardSection, isShowWidenOrHeighten);
			}
		});
		// Every case that draws also calls addView. This relies on the close listener having
		// removed the chart, since adding a view that still has a parent throws
		// IllegalStateException.
		slidingDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                imgDrawable.setImageResource(R.drawable.simple_pressed);
                switch (which) {
                    case 0:
                        // Child 0 of a TabLayout is its tab strip; its tabs are made unclickable
                        // and half transparent while the drawer is open, and onDrawerClosed undoes
                        // this.
                        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                        for (int i = 0; i < tabStrip.getChildCount(); i++) {
                            View tabView = tabStrip.getChildAt(i);
                            if (tabView != null) {
                                tabView.setClickable(false);
                                tabView.setAlpha(0.5f);
                            }
                        }
                        drawSlidingDrawer.drawStandardSection();
                        linearLayout.addView(lineChart);
                        break;
                    case 1: //STAKEOUT
                        // The double interval is passed as float; new BigDecimal(double) keeps the
                        // exact binary value, so floatValue rounds it the same way a cast would,
                        // e.g. 0.5 stays 0.5f.
                        BigDecimal bg = new BigDecimal(interval);
                        drawSlidingDrawer.drawStakeOut(currentSelectMileage, bg.floatValue());
                        linearLayout.addView(lineChart);
                        break;
                    case 2:
                    case 3:
                        multi.setClickable(false);
                        multi.setAlpha(0.5f);
                        totalRecord.setClickable(false);
                        // totalRecord is dimmed only while its text equals the cancel string; the
                        // close listener restores alpha under the same check.
                        if (totalRecord.getText().toString().equals(context.getResources().getString(R.string.cancel)))
                            totalRecord.setAlpha(0.5f);
                        // With no entries, an 18 dp "no data" hint replaces the mileage text, the
                        // picker and both checkboxes are disabled and greyed out, and no chart is
                        // added.
                        if (infoList.size() == 0) {
                            textViewChoose.setText("");
                            SpannableString spannableString;
                            spannableString = new SpannableString(context.getResources().getString(R.string.have_no_data));
                            AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
                            spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textViewChoose.setHint(spannableString);
                            spinnerView.setEnabled(false);
                            imageViewChoose.setEnabled(false);
                            imageViewDesign.setImageResource(R.drawable.box_normal);
                            imageViewDesign.setClickable(false);
                            textViewDesign.setTextColor(Color.parseColor("#cccccc"));
                            imageViewType.setImageResource(R.drawable.box_normal);
                            imageViewType.setClickable(false);
                            textViewType.setTextColor(Color.parseColor("#cccccc"));
                        } else {
                            // With data, each open starts from design shown and type hidden. It
                            // draws at currentSelectMileage using the left/right flags from
                            // setInfoList or the last pick.
                            isShowStandardSection = true;
                            isShowWidenOrHeighten = false;
                            imageViewType.setImageResource(R.drawable.box_normal);
                            imageViewDesign.setImageResource(R.drawable.box_selected);
                            drawSlidingDrawer.initWidenOrHeightenShow();
                            textViewChoose.setText(ControlGlobalConstant.showDistanceText(currentSelectMileage));
                            imageViewType.setClickable(true);
                            textViewType.setTextColor(Color.BLACK);
                            imageViewDesign.setClickable(true);
                            textViewDesign.setTextColor(Color.BLACK);
                            if (which == 2)
                                drawSlidingDrawer.drawWiden(currentSelectMileage, isLeftHave, isRightHave);
                            else
                                drawSlidingDrawer.drawHeighten(currentSelectMileage, isLeftHave, isRightHave);
                            // viewCover is shown over the host layout while the drawer is open in
                            // modes 2 to 4 and hidden again on close.
                            viewCover.setVisibility(View.VISIBLE);
                            linearLayout.addView(lineChart);
                        }
                        break;
                    case 4:
                        multi.setClickable(false);
                        multi.setAlpha(0.5f);
                        totalRecord.setClickable(false);
                        if (totalRecord.getText().toString().equals(context.getResources().getString(R.string.cancel)))
                            totalRecord.setAlpha(0.5f);
                        if (mileagList.size() == 0) {
                            textViewChoose.setText("");
                            SpannableString spannableString;
                            spannableString = new SpannableString(context.getResources().getString(R.string.have_no_data));
                            AbsoluteSizeSpan span = new AbsoluteSizeSpan(18, true);
                            spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textViewChoose.setHint(spannableString);
                            spinnerView.setEnabled(false);
                            imageViewChoose.setEnabled(false);
                            // In the empty case the chart is only removed, so the drawer opens
                            // with no chart.
                            linearLayout.removeView(lineChart);
                        } else {
                            // Each open in mode 4 starts at the first mileage (index 0), whatever
                            // was picked before.
                            textViewChoose.setText(ControlGlobalConstant.showDistanceText(mileagList.get(0)));
                            drawSlidingDrawer.drawSideSlop(0);
                            viewCover.setVisibility(View.VISIBLE);
                            linearLayout.addView(lineChart);
                        }
                        break;
                    case 5:
                        BigDecimal big = new BigDecimal(interval);
                        drawSlidingDrawer.drawSlidSlopStakeOut(currentSelectMileage, big.floatValue());
                        linearLayout.addView(lineChart);
                        break;
                    case 6: //挖填断面图
                        drawSlidingDrawer.drawExcavationLine(tunnelParamList);
                        linearLayout.addView(lineChart);
                        break;
                    case 7: //开凿轮廓
                        drawSlidingDrawer.drawHoleLine(tunnelParamList, holeItems);
                        linearLayout.addView(lineChart);
                        // The first hole's length and height are shown as number 1 by default;
                        // with an empty list the labels keep their previous text.
                        if (holeItems.size() != 0) {
                            tvNumber.setText("1");
                            tvX.setText(ControlGlobalConstant.showDistanceText(holeItems.get(0).getLength()));
                            tvY.setText(ControlGlobalConstant.showDistanceText(holeItems.get(0).getHeight()));
                        }
                        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                            @Override
                            public void onValueSelected(Entry e, Highlight h) {
                                // The entry's data is cast to String, so every entry that
                                // drawHoleLine gives the chart must carry a String (or null) as
                                // data.
                                tvNumber.setText((String) e.getData());
                                tvX.setText(ControlGlobalConstant.showDistanceText(e.getX()));
                                tvY.setText(ControlGlobalConstant.showDistanceText(e.getY()));
                            }

                            @Override
                            public void onNothingSelected() {

                            }
                        });
                        break;
                }
            }
        });
		slidingDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
			@Override
			public void onDrawerClosed() {
				// Removing all views detaches the chart, so the next open can add it again.
				linearLayout.removeAllViews();
				imgDrawable.setImageResource(R.drawable.simple_normal);
				// Modes 2 to 4 restore the host controls and picker disabled on open; mode 0
				// re-enables and un-dims the tabs.
				if(which == 4 || which == 2 || which == 3){
					viewCover.setVisibility(View.GONE);
					multi.setClickable(true);
					multi.setAlpha(1f);
					totalRecord.setClickable(true);
					if(totalRecord.getText().toString().equals(context.getResources().getString(R.string.cancel)))
						totalRecord.setAlpha(1f);
					spinnerView.setEnabled(true);
					imageViewChoose.setEnabled(true);
				} else if (which == 0) {
				    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
					for (int i = 0; i < linearLayout.getChildCount(); i++) {
						View tabView = linearLayout.getChildAt(i);
						if (tabView != null) {
							tabView.setClickable(true);
							tabView.setAlpha(1f);
						}
					}
				}
			}
		});
	}

	/**
	 * Sets the mode for stake-out and section drawing; a setData overload must be called before
	 * initView for initUI to see the mode.
	 */
	public void setData(int which, double currentSelectMileage, double interval) {
		this.which = which;
		this.currentSelectMileage = currentSelectMileage;
		this.interval = interval;
	}

	/**
	 * Keeps the caller's list. It preselects the left/right flags from entry 0, or clears both
	 * when the list is empty; currentSelectMileage is not changed.
	 */
	public void setInfoList(List<Info> infoListTemp) {
		this.infoList = infoListTemp;
		if(infoList.size()!=0) {
			isLeftHave = infoList.get(0).isLeftHave;
			isRightHave = infoList.get(0).isRightHave;
		}else{
			isLeftHave = false;
			isRightHave = false;
		}
	}

	/**
	 * Keeps the caller's list; mode 4 reads it on each open and in the picker.
	 */
	public void setMileagList(List<Double> mileagList) {
		this.mileagList = mileagList;
	}

	/**
	 * Mode 6 draws from tunnelparamList alone.
	 */
	public void setData(int which, List<TunnelParam> tunnelparamList) {
		this.which = which;
		this.tunnelParamList = tunnelparamList;
	}

    /**
     * Mode 7 also needs holeItems; the open listener reads its size and first item.
     */
    public void setData(int which, List<TunnelParam> tunnelparamList,ArrayList<HoleItem> holeItems) {
        this.which = which;
        this.tunnelParamList = tunnelparamList;
        this.holeItems = holeItems;
    }
}
