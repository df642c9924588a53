/*
 * Lists LayerBean rows in a RecyclerView, where the user can toggle a layer's visibility or delete
 * a deletable layer. Rows for the four built-in tables only show a no-edit label. A visibility tap
 * flips the bean's flag, saves the whole list through BaseLayerControlManager and then runs
 * initlayer. When hiding, initlayer runs at once; when showing, it runs on a background AsyncTask
 * wrapped in the DialogListener's show and dismiss. addData and clear do not notify the adapter,
 * so callers must do that themselves.
 */
package com.peldeno.ui.layer.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldeno.blockplugin.creator.ImlProviderCreator;
import com.peldeno.custombasicui.R;
import com.peldeno.ui.widget.dialog.SimpleInputDialog;
import com.garnovex.componentthirdfram.interfaces.IMapLayerMangerService;

import java.util.ArrayList;
import java.util.List;

public class MapLayerManageAdapter2 extends RecyclerView.Adapter<MapLayerManageAdapter2.ViewHolder> {
    /**
     * This is both the list on screen and the list passed to saveLayerConfig, so flag changes made
     * on the beans are what gets saved.
     */
    private List<LayerBean> datas = new ArrayList<>();

    private Context context;
    private IMapLayerMangerService service;
    /**
     * MyAsyncTask calls this listener with no null check, so it must be set before a hidden layer
     * is made visible.
     */
    DialogListener dialogListener;

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public MapLayerManageAdapter2(Context context) {
        this.context = context;
        // Provides the row layout id and the two visibility icons: getImageID(0) for a visible
        // layer and getImageID(1) for a hidden one.
        service = ImlProviderCreator.getMapLayerMangerActivityProvider();
    }

    /**
     * Appends without notifying the RecyclerView.
     */
    public void addData(List<LayerBean> list) {
        datas.addAll(list);
    }

    public void clear() {
        datas.clear();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View content;
        private ImageView imageView;
        private TextView title;
        private LinearLayout layerStatus;
        private TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            imageView = (ImageView) itemView.findViewById(R.id.img_check);
            title = (TextView) itemView.findViewById(R.id.title);
            layerStatus = (LinearLayout) itemView.findViewById(R.id.layerStatus);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        }
    }

    public List<LayerBean> getDatas(){
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Built-in tables get a fixed status and no toggle. The title and row listeners are
        // cleared because holders are reused across rows.
        if (datas.get(position).tableName.compareTo("Point_T") == 0
                || datas.get(position).tableName.compareTo("Line_T") == 0
                || datas.get(position).tableName.compareTo("Polygon_T") == 0
                || datas.get(position).tableName.compareTo("Mark_T") == 0
        ) {  //内置的点、线、面、标注图层不能编辑
            holder.tvStatus.setText(context.getResources().getString(R.string.no_edit));
            holder.title.setText(datas.get(position).layername);
            holder.imageView.setVisibility(View.GONE);
            holder.title.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            return;
        }


        // Every other row shows the default label and the visibility icon. The icon has to be made
        // visible again because a built-in row may have hidden it in this reused holder.
        holder.tvStatus.setText(context.getResources().getString(R.string.default_));

        holder.imageView.setVisibility(View.VISIBLE);
        final boolean enableEdit = datas.get(position).enableEdit;
        holder.title.setText(datas.get(position).layername);


        holder.tvStatus.setText(context.getResources().getString(R.string.default_));
        holder.tvStatus.setBackground(null);
        holder.layerStatus.setOnClickListener(null);

        // A deletable layer shows an empty status instead of the default label.
        if (datas.get(position).deleteble) {
            holder.tvStatus.setText("");
        }
        holder.imageView.setBackgroundResource(datas.get(position).visable ? service.getImageID(0) : service.getImageID(1));



        // The listener captures position at bind time. It stays correct because a deletion calls
        // notifyDataSetChanged, which rebinds every row with its new index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding runs initlayer right away on the UI thread. Showing runs it on
                // MyAsyncTask with the progress dialog. In both cases the config is saved before
                // the layers are rebuilt.
                if (datas.get(position).visable) {
                    datas.get(position).visable = false;
                    holder.imageView.setBackgroundResource(service.getImageID(1));

                    BaseLayerControlManager.getInstance(null).saveLayerConfig(datas);
                    BaseLayerControlManager.getInstance(null).initlayer();
                } else {
                    datas.get(position).visable = true;
                    holder.imageView.setBackgroundResource(service.getImageID(0));
                    BaseLayerControlManager.getInstance(null).saveLayerConfig(datas);
                    MyAsyncTask task = new MyAsyncTask();
                    task.execute();
                }
            }
        });


        if (!enableEdit && !datas.get(position).deleteble) {
            holder.tvStatus.setText(context.getResources().getString(R.string.default_));
            holder.tvStatus.setBackground(null);
            holder.layerStatus.setOnClickListener(null);
        }

        // Only deletable rows respond to a title tap. They ask for confirmation in a
        // SimpleInputDialog with input turned off.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datas.get(position).deleteble) {

                    SimpleInputDialog dialog = new SimpleInputDialog(context, context.getString(R.string.DialogTip), context.getResources().getString(R.string.sureToDeleteFile), new SimpleInputDialog.OnInputListener() {
                        @Override
                        public void onCompleteInput(String input) {
                            // Removes the layer from the map manager, then from this list, and
                            // then saves the shorter list.
                            BaseLayerControlManager.getInstance(null).removeLayer(datas.get(position));
                            datas.remove(position);
                            BaseLayerControlManager.getInstance(null).saveLayerConfig(datas);
                            // Say row 2 of 5 is deleted: the old rows 3 and 4 move to 2 and 3, and
                            // this rebind gives their click listeners the new positions.
                            notifyDataSetChanged();
                        }
                    });
                    dialog.setEdiable(false);
                    dialog.show();
                }
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, so the dialog can be shown and
     * dismissed there, while doInBackground runs initlayer on a worker thread.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogListener.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            BaseLayerControlManager.getInstance(null).initlayer();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dialogListener.dismiss();
        }
    }

    /**
     * Lets the host show and hide a progress dialog while layers are rebuilt after a layer is made
     * visible.
     */
    public interface DialogListener {
        void show();

        void dismiss();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout id comes from the service. attachToRoot is false because RecyclerView
        // attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(service.getMapLayerManageAdapter2ViewID(), parent, false);
        return new ViewHolder(view);
    }
}
