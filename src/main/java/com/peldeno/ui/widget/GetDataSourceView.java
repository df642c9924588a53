/*
 * Fills a dialog that lets the user pick a data source. DialogFactory hands the inflated view and
 * its dialog to onViewInflated, which looks up as many as seven option rows. Each row gets a click
 * handler that dismisses the dialog and then passes a fixed integer code to the registered
 * listeners. The row-to-code mapping is tvInvoke 0, tvNew 1, tvInput 2, tvSurvey 3, tvGnss 4,
 * tvProjectInvoke 5 and tvCloudInvoke 6. The title and visibility setters work on the views found
 * during inflation, so call them only after onViewInflated has run.
 */
package com.peldeno.ui.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.DialogFactory;

public class GetDataSourceView implements DialogFactory.DialogViewInflatedListener {

    /**
     * Set only by the first constructor. Every click handler checks the two listener fields
     * separately, so when both are non-null, both receive the same code, this one first.
     */
    private OnSelectSourceListener listener;
    /**
     * Set by the second constructor or later through setListenerCustom. Calling setListenerCustom
     * on an instance built with the first constructor makes every click notify both listeners.
     */
    private com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener listenerCustom;

    private TextView tvTitle;

    private View tvSurvey;
    private View tvInput;
    private View tvInvoke;
    private View tvNew;
    private View tvGnss;
    private View tvProjectInvoke;
    private View tvCloudInvoke;

    public GetDataSourceView(OnSelectSourceListener listener) {
        this.listener = listener;
    }

    public GetDataSourceView(com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener listenerCustom) {
        this.listenerCustom = listenerCustom;
    }

    @Override
    public void onViewInflated(View view, final Dialog dialog) {
        // A tap outside the content closes the dialog without running any handler, so neither
        // listener is called.
        dialog.setCanceledOnTouchOutside(true);

        // The survey, input, invoke and new rows are used below without null checks, so the layout
        // must contain them. Only tvGnss, tvProjectInvoke and tvCloudInvoke may be absent.
        tvSurvey = view.findViewById(R.id.tvSurvey);
        tvInput = view.findViewById(R.id.tvInput);
        tvInvoke = view.findViewById(R.id.tvInvoke);
        tvNew = view.findViewById(R.id.tvNew);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvGnss = view.findViewById(R.id.tvGnss);
        tvProjectInvoke = view.findViewById(R.id.tvProjectInvoke);
        tvCloudInvoke = view.findViewById(R.id.tvCloudInvoke);

        if (null != tvGnss) {
            tvGnss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler requests the dismissal before calling out, so the callback runs
                    // after the dialog has been told to close.
                    dialog.dismiss();
                    if (null != listener) {
                        listener.onSelect(4);
                    }
                    if (listenerCustom != null) {
                        listenerCustom.onSelect(4);
                    }
                }
            });
        }

        tvSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(3);
                }
                if (listenerCustom != null) {
                    listenerCustom.onSelect(3);
                }
            }
        });

        tvInvoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(0);
                }
                if (listenerCustom != null) {
                    listenerCustom.onSelect(0);
                }
            }
        });

        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(1);
                }
                if (listenerCustom != null) {
                    listenerCustom.onSelect(1);
                }
            }
        });

        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(2);
                }
                if (listenerCustom != null) {
                    listenerCustom.onSelect(2);
                }
            }
        });

        // Returning here skips both remaining rows. A layout that has tvCloudInvoke but lacks
        // tvProjectInvoke leaves the cloud row without a click handler.
        if (null == tvProjectInvoke) {
            return;
        }

        tvProjectInvoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(5);
                }
                if (listenerCustom != null) {
                    listenerCustom.onSelect(5);
                }
            }
        });

        if (null == tvCloudInvoke) {
            return;
        }

        tvCloudInvoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != listener) {
                    listener.onSelect(6);
                }
                if (listenerCustom != null) {
                    listenerCustom.onSelect(6);
                }
            }
        });
    }

    /**
     * tvTitle is assigned only in onViewInflated, so calling this earlier throws a
     * NullPointerException.
     */
    public void setTitle(String strTitle) {
        tvTitle.setText(strTitle);
    }

    /**
     * Unlike the click wiring above, this has no null check, so it needs a layout that contains
     * tvGnss. GONE removes the row from layout, so the rows after it move up.
     */
    public void setGnssButtonVisible(boolean visible) {
        if (visible) {
            tvGnss.setVisibility(View.VISIBLE);
        } else {
            tvGnss.setVisibility(View.GONE);
        }
    }

    public void setSurveyButtonVisible(boolean visible) {
        if (visible) {
            tvSurvey.setVisibility(View.VISIBLE);
        } else {
            tvSurvey.setVisibility(View.GONE);
        }
    }

    /**
     * The null check makes this a no-op for layouts without a cloud row.
     */
    public void setCloudInvokeButtonVisible(boolean visible) {
        if (null == tvCloudInvoke) {
            return;
        }

        if (visible) {
            tvCloudInvoke.setVisibility(View.VISIBLE);
        } else {
            tvCloudInvoke.setVisibility(View.GONE);
        }
    }

    public void setInvokeButtonVisible(boolean visible) {
        if (visible) {
            tvInvoke.setVisibility(View.VISIBLE);
        } else {
            tvInvoke.setVisibility(View.GONE);
        }
    }

    public void setCreateButtonVisible(boolean visible) {
        if (visible) {
            tvNew.setVisibility(View.VISIBLE);
        } else {
            tvNew.setVisibility(View.GONE);
        }
    }

    public void setInputButtonVisible(boolean visible) {
        if (visible) {
            tvInput.setVisibility(View.VISIBLE);
        } else {
            tvInput.setVisibility(View.GONE);
        }
    }

    public void setListenerCustom(com.garnovex.componentthirdfram.interfaces.OnSelectSourceListener listenerCustom) {
        this.listenerCustom = listenerCustom;
    }

    /**
     * Receives one of the codes 0 to 6 assigned by the click handlers in onViewInflated.
     */
    public interface OnSelectSourceListener {
        void onSelect(int source);
    }
}
