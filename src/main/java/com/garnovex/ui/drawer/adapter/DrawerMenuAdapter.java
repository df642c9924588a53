/*
 * Adapter for a vertical list of menu blocks. Each row is a MenuBlockView built in code and bound
 * to one DrawerMenuBlockModel, along with that model's block click listener. Callers fill it with
 * setDatas and refresh a single block with update. They call exitEditMode to send a light payload
 * to each block in edit mode, so its view leaves edit mode without a full rebind.
 */
package com.garnovex.ui.drawer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovex.ui.drawer.model.DrawerMenuBlockModel;
import com.garnovex.ui.drawer.view.MenuBlockView;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenuAdapter extends RecyclerView.Adapter<DrawerMenuAdapter.ViewHolder>{

    private Context context;
    /**
     * Owned copy of the blocks. setDatas replaces its contents without notifying, so callers must
     * trigger a refresh themselves.
     */
    private List<DrawerMenuBlockModel> datas = new ArrayList<>();
    private static final String PAYLOAD_EXIT_EDIT = "PAYLOAD_EXIT_EDIT";

    public DrawerMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns true when at least one block reported edit mode and false when nothing was notified.
     * The model's own flag is not changed here; only the views are told, through the payload.
     */
    public boolean exitEditMode() {
        boolean flag = false;
        for (int i=0;i<datas.size();i++) {
            if(datas.get(i).isEditMode()){
                notifyItemChanged(i, PAYLOAD_EXIT_EDIT);
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<DrawerMenuBlockModel> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void update(DrawerMenuBlockModel menuBlockModel) {
        for (int i=0;i<datas.size(); i++) {
            // Matches by identity, not equals, so only the same model instance refreshes its row.
            // A model that is not in the list is ignored.
            if (menuBlockModel == datas.get(i)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        MenuBlockView menuBlockView = new MenuBlockView(context);
        return new ViewHolder(menuBlockView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        DrawerMenuBlockModel model = datas.get(i);
        MenuBlockView itemView = (MenuBlockView) viewHolder.itemView;
        itemView.setMenuChildModel(model);
        itemView.setMenuClickListener(model.getOnMenuBlockClickListener());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, and the loop below then has nothing to do.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
        for (Object payload : payloads){
            // Reference comparison matches because exitEditMode posts this very constant.
            if (payload == PAYLOAD_EXIT_EDIT) {
                MenuBlockView itemView = (MenuBlockView) holder.itemView;
                itemView.setEditMode(false);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
