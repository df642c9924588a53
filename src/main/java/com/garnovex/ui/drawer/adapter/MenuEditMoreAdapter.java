/*
 * Adapter for the list of extra menus that can be added to a block, each tile showing an add icon.
 * The list is an owned copy filled through setDatas. Tapping a tile or its icon removes that menu
 * from this list and hands it, with the current DrawerMenuBlockModel, to the add listener.
 * startAnim runs an animator whose frames store an offset and post MenuBlockAdapter's
 * PAYLOAD_UPDATE_ANIM, so only the icon's translation is rebound.
 */
package com.garnovex.ui.drawer.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.ui.R;
import com.garnovex.ui.drawer.DrawerToolsKt;
import com.garnovex.ui.drawer.model.DrawerMenuBlockModel;
import com.garnovex.ui.drawer.model.MenuModel;
import com.garnovex.ui.drawer.view.MenuEditMoreView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MenuEditMoreAdapter extends RecyclerView.Adapter<MenuEditMoreAdapter.ViewHolder>{

    private Context context;
    private List<MenuModel> datas = new ArrayList<>();
    private MenuEditMoreView.OnMoreMenuAddEventListener onMenuAddListener;
    /**
     * Latest animated offset for the add icon. It stays 0 until startAnim has produced a frame.
     */
    private float animValue = 0f;
    private ValueAnimator addButtonAnimator;
    /**
     * Passed unchanged to the add listener, and still null if setMenuBlockModel was never called.
     */
    private DrawerMenuBlockModel menuBlockModel;

    public MenuEditMoreAdapter(Context context) {
        this.context = context;
        initAnimator();
    }

    private void initAnimator() {
        addButtonAnimator = DrawerToolsKt.createRemoveIconAnimator(context, new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float animatedValue) {
                animValue = animatedValue;
                // Refreshes every menu position with the shared payload, leaving text, colours and
                // listeners untouched.
                for (int i=0;i<datas.size();i++){
                    notifyItemChanged(i, MenuBlockAdapter.PAYLOAD_UPDATE_ANIM);
                }
                return null;
            }
        });
    }

    /**
     * List.remove drops the first element equal to the menu. A full refresh follows because
     * positions after the removed tile shift.
     */
    private void remove(MenuModel menuModel) {
        datas.remove(menuModel);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MenuModel model = datas.get(i);

        viewHolder.mIvIcon.setImageResource(model.getResId());
        viewHolder.mTvName.setText(model.getTitle());
        viewHolder.mTvName.setBackgroundColor(Color.parseColor("#ffffff"));//默认背景白色
        viewHolder.mTvName.setTextColor(Color.parseColor("#282828"));//默认字体黑色

        viewHolder.mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu leaves this list before the listener is called, so the listener sees
                // the list without it. The tile and the icon behave the same.
                remove(model);
                if (onMenuAddListener!=null) {
                    onMenuAddListener.onAddClick(menuBlockModel, model);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(model);
                if (onMenuAddListener!=null) {
                    onMenuAddListener.onAddClick(menuBlockModel, model);
                }
            }
        });

        // Before the animator has run the offset is zero, so the icon keeps the translation it
        // already has.
        if (animValue != 0f) {
            viewHolder.mIvAdd.setTranslationX(animValue);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind, and the loop is skipped.
        if (payloads.size()==0) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object payload : payloads) {
            if (payload instanceof Integer && ((int)payload == MenuBlockAdapter.PAYLOAD_UPDATE_ANIM)) {
                holder.mIvAdd.setTranslationX(animValue);
            }
        }
    }

    public void setDatas(List<MenuModel> datas) {
        // Copies the given items, so later changes to the caller's list do not reach this adapter.
        // No refresh is posted.
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setMenuBlockModel(DrawerMenuBlockModel menuBlockModel) {
        this.menuBlockModel = menuBlockModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.sthlib_ui_item_more_menu, null);
        return new ViewHolder(itemView);
    }

    public void setOnMenuAddListener(MenuEditMoreView.OnMoreMenuAddEventListener onMenuAddListener) {
        this.onMenuAddListener = onMenuAddListener;
    }

    public void startAnim() {
        addButtonAnimator.start();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        ImageView mIvAdd;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.ivIcon);
            mTvName = itemView.findViewById(R.id.tvName);
            mIvAdd = itemView.findViewById(R.id.ivRemove);
        }
    }
}
