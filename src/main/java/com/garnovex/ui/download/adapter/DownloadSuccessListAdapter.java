package com.garnovex.ui.download.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.coorchice.library.SuperTextView;
import com.garnovex.ui.R;
import com.garnovex.ui.download.mvp.DownLoadSuccessView;

import java.io.File;
import java.util.List;

/**
 * Rows of the finished list: name and size, an open button (or a note when the file is gone) and
 * a delete icon. Keeps the caller's list itself.
 */
public class DownloadSuccessListAdapter extends RecyclerView.Adapter<DownloadSuccessListAdapter.ViewHolder> {

    private Context context;
    private DownLoadSuccessView downLoadSuccessView;
    private List<DownloadEntity> list;

    public DownloadSuccessListAdapter(Context context, DownLoadSuccessView downLoadSuccessView, List<DownloadEntity> list) {
        this.context = context;
        this.downLoadSuccessView = downLoadSuccessView;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sthlib_ui_item_download_success, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DownloadEntity entity = list.get(position);
        holder.fileName.setText(entity.getFileName());
        holder.downSize.setText(Formatter.formatFileSize(context, entity.getFileSize()));

        boolean fileExists = entity.getFilePath() != null && new File(entity.getFilePath()).exists();
        holder.btnOpen.setVisibility(fileExists ? View.VISIBLE : View.GONE);
        holder.fileIsDele.setVisibility(fileExists ? View.GONE : View.VISIBLE);
        holder.fileIsDele.setText(R.string.error_file_not_found);

        holder.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadSuccessView.openFile(entity);
            }
        });
        holder.deleTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadSuccessView.deleTask(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fileName;
        TextView downSize;
        SuperTextView btnOpen;
        SuperTextView fileIsDele;
        ImageView deleTask;

        ViewHolder(View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.file_name);
            downSize = itemView.findViewById(R.id.down_size);
            btnOpen = itemView.findViewById(R.id.btn_open);
            fileIsDele = itemView.findViewById(R.id.file_is_dele);
            deleTask = itemView.findViewById(R.id.dele_task);
        }
    }
}
