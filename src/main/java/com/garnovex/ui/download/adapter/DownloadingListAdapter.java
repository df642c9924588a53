package com.garnovex.ui.download.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.coorchice.library.SuperTextView;
import com.garnovex.ui.R;
import com.garnovex.ui.download.DownloadService;
import com.garnovex.ui.download.mvp.DownLoadIngView;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Rows of the in-progress list: name, progress, size, speed, remaining time and state. The status
 * button and the start icon start or stop the task, the delete icon deletes it; the view decides
 * what each means. The adapter keeps the caller's list itself, so refilling it and calling
 * notifyDataSetChanged shows the new tasks.
 */
public class DownloadingListAdapter extends RecyclerView.Adapter<DownloadingListAdapter.ViewHolder> {

    private Context context;
    private DownLoadIngView downLoadIngView;
    private List<DownloadEntity> list;

    public DownloadingListAdapter(Context context, DownLoadIngView downLoadIngView, List<DownloadEntity> list) {
        this.context = context;
        this.downLoadIngView = downLoadIngView;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sthlib_ui_item_downloading, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DownloadEntity entity = list.get(position);
        holder.fileName.setText(entity.getFileName());
        holder.progressBar.setMax(100);
        holder.progressBar.setProgress(entity.getPercent());
        holder.downSize.setText(Formatter.formatFileSize(context, entity.getCurrentProgress())
                + "/" + Formatter.formatFileSize(context, entity.getFileSize()));

        // The state is read from the service by the same task id the list is built with.
        int state = DownloadService.getTaskState(Objects.hash(entity.getUrl(), entity.getFilePath()));
        boolean running = state == DownloadService.STATE_RUNNING;
        holder.downSpeed.setText(running ? entity.getConvertSpeed() : "");
        holder.remainingTime.setText(running ? remainingTime(entity) : "");
        holder.downStatus.setText(stateText(state));

        View.OnClickListener startListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadIngView.startTask(entity);
            }
        };
        holder.downStatus.setOnClickListener(startListener);
        holder.startTask.setOnClickListener(startListener);
        holder.deleTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadIngView.deleTask(entity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Time left at the current speed, as h:mm:ss; empty while the speed or size is unknown.
     */
    private String remainingTime(DownloadEntity entity) {
        long left = entity.getFileSize() - entity.getCurrentProgress();
        if (entity.getSpeed() <= 0 || entity.getFileSize() <= 0 || left < 0) {
            return "";
        }
        long seconds = left / entity.getSpeed();
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    private String stateText(int state) {
        switch (state) {
            case DownloadService.STATE_RUNNING:
                return context.getString(R.string.sthlib_ui_downloading);
            case DownloadService.STATE_WAIT:
                return context.getString(R.string.sthlib_ui_download_waitting);
            case DownloadService.STATE_PRE:
            case DownloadService.STATE_POST_PRE:
                return context.getString(R.string.sthlib_ui_download_preparing);
            case DownloadService.STATE_COMPLETE:
                return context.getString(R.string.sthlib_ui_download_finished);
            case DownloadService.STATE_CANCEL:
                return context.getString(R.string.sthlib_ui_download_cancelled);
            case DownloadService.STATE_FAIL:
                return context.getString(R.string.sthlib_ui_download_failed);
            case DownloadService.STATE_STOP:
                return context.getString(R.string.sthlib_ui_download_start);
            default:
                return context.getString(R.string.sthlib_ui_download_unknown_status);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fileName;
        TextView downSize;
        TextView downSpeed;
        TextView remainingTime;
        SuperTextView downStatus;
        ProgressBar progressBar;
        ImageView startTask;
        ImageView deleTask;

        ViewHolder(View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.file_name);
            downSize = itemView.findViewById(R.id.down_size);
            downSpeed = itemView.findViewById(R.id.down_speed);
            remainingTime = itemView.findViewById(R.id.remaining_time);
            downStatus = itemView.findViewById(R.id.down_status);
            progressBar = itemView.findViewById(R.id.number_progress_bar);
            startTask = itemView.findViewById(R.id.start_task);
            deleTask = itemView.findViewById(R.id.dele_task);
        }
    }
}
