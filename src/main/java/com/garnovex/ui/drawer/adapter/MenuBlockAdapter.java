/*
 * Adapter for the grid of menu tiles inside one block, driven by a DrawerMenuBlockModel. That
 * model must be set before the list is laid out, since the item count and every bind read it. When
 * the block allows long-click editing, an extra "more" tile follows the menus, and a long press on
 * any tile switches the block into edit mode. Edit mode starts the remove-icon animator, whose
 * frames store an offset and post PAYLOAD_UPDATE_ANIM so only each icon's visibility and
 * translation are refreshed. In edit mode, a tap on a tile or its icon deletes the menu and
 * reports it to the block's edit listener; otherwise taps go to the menu's own click listener.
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

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MenuBlockAdapter extends RecyclerView.Adapter<MenuBlockAdapter.ViewHolder>{
    /**
     * Payload posted on every animator frame. MenuEditMoreAdapter reuses it for its own add icon.
     */
    public static final int PAYLOAD_UPDATE_ANIM = 1001;

    private Context context;
    private List<MenuModel> datas = new ArrayList<>();
    private DrawerMenuBlockModel menuBlockModel;
    private ValueAnimator removeButtonAnimator;
    /**
     * Latest animated translation for the remove icon, applied on each full or payload bind while
     * in edit mode.
     */
    private float animValue = 0f;

    public MenuBlockAdapter(Context context) {
        this.context = context;
        initAnimator();
    }

    private void initAnimator() {
        removeButtonAnimator = DrawerToolsKt.createRemoveIconAnimator(context, new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float animatedValue) {
                animValue = animatedValue;
                // Only menu positions are notified. The "more" tile at index datas.size() keeps
                // its icon hidden and needs no frame updates.
                for (int i=0;i<datas.size();i++){
                    notifyItemChanged(i, PAYLOAD_UPDATE_ANIM);
                }
                return null;
            }
        });
    }

    private void remove(MenuModel menuModel) {
        datas.remove(menuModel);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: four menus with long-click editing enabled give five items, the fifth being the
        // "more" tile at position 4. With editing disabled the count is four.
        return datas.size() + (menuBlockModel.isEnableLongClickEdit() ? 1 : 0);
    }

    public void setDatas(List<MenuModel> datas) {
        // Keeps the caller's list itself, so remove() below also deletes from that list. No
        // refresh is posted here.
        this.datas = datas;
    }

    public void setEditMode(boolean editMode){
        // Repeated calls with the same value do nothing, so the animator is not restarted while
        // already editing.
        if (menuBlockModel.isEditMode() != editMode) {
            if (editMode) {
                removeButtonAnimator.start();
            } else {
                if (removeButtonAnimator.isRunning()) {
                    removeButtonAnimator.cancel();
                }
            }
            menuBlockModel.setEditMode(editMode);
            // A full refresh is needed because every tile must show or hide its remove icon and
            // pick up its new click behaviour.
            notifyDataSetChanged();
        }
    }

    public void setMenuBlockModel(DrawerMenuBlockModel menuBlockModel) {
        this.menuBlockModel = menuBlockModel;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.sthlib_ui_item_base_menu, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes the long press only when editing is allowed. Returning false lets
                // normal click handling continue.
                if (menuBlockModel.isEnableLongClickEdit()) {
                    setEditMode(true);
                    return true;
                }
                return false;
            }
        });
        // The position just past the last menu is the "more" tile. Returning early keeps it from
        // reading datas out of range.
        if (menuBlockModel.isEnableLongClickEdit() && i == datas.size()){
            viewHolder.mIvRemove.setVisibility(View.GONE);
            viewHolder.mIvIcon.setImageResource(R.mipmap.sthlib_ui_menu_more);
            viewHolder.mTvName.setText(context.getString(R.string.sthlib_ui_more));
            viewHolder.mTvName.setBackgroundColor(Color.parseColor("#ffffff"));//默认背景白色
            viewHolder.mTvName.setTextColor(Color.parseColor("#333333"));//默认字体黑色
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuBlockModel.getMenuBlockEditListener()!=null) {
                        menuBlockModel.getMenuBlockEditListener().onMoreClick();
                    }
                }
            });
            return;
        }

        MenuModel model = datas.get(i);

        viewHolder.mIvIcon.setImageResource(model.getResId());
        viewHolder.mTvName.setText(model.getTitle());
        // The current menu is highlighted with a red background and white text; other menus get a
        // white background with dark text.
        viewHolder.mTvName.setBackgroundColor(Color.parseColor(model.isCurrent() ? "#ff0000" : "#ffffff"));//默认背景白色
        viewHolder.mTvName.setTextColor(Color.parseColor(model.isCurrent()?"#ffffff":"#282828"));//默认字体黑色

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap on the tile removes the menu, the same as tapping the remove
                // icon.
                if (menuBlockModel.isEditMode()) {
                    remove(model);
                    if (menuBlockModel.getMenuBlockEditListener()!=null) {
                        menuBlockModel.getMenuBlockEditListener().onRemoveClick(menuBlockModel, model);
                    }
                } else {
                    if (model.getOnMenuClickListener() !=null) {
                        model.getOnMenuClickListener().onMenuClick(model);
                    }
                }
            }
        });

        if (menuBlockModel.isEditMode()) {
            viewHolder.mIvRemove.setVisibility(View.VISIBLE);
            viewHolder.mIvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(model);
                    if (menuBlockModel.getMenuBlockEditListener()!=null) {
                        menuBlockModel.getMenuBlockEditListener().onRemoveClick(menuBlockModel, model);
                    }
                }
            });
            // Applies the latest animated offset so freshly bound tiles line up with those being
            // updated by payload.
            viewHolder.mIvRemove.setTranslationX(animValue);
        } else {
            viewHolder.mIvRemove.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind, and the return keeps the loop from running.
        if (payloads.size()==0) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object payload : payloads) {
            if (payload instanceof Integer && ((int)payload == PAYLOAD_UPDATE_ANIM)) {
                if (menuBlockModel.isEditMode()) {
                    holder.mIvRemove.setVisibility(View.VISIBLE);
                    holder.mIvRemove.setTranslationX(animValue);
                }  else {
                    holder.mIvRemove.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        ImageView mIvRemove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.ivIcon);
            mTvName = itemView.findViewById(R.id.tvName);
            mIvRemove = itemView.findViewById(R.id.ivRemove);
        }
    }
}
