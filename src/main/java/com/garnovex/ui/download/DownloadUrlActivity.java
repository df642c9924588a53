package com.garnovex.ui.download;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.coorchice.library.SuperTextView;
import com.garnovex.ui.R;
import com.garnovex.ui.activity.BaseCustomActivity;
import com.garnovex.ui.dialog.CustomAlertNewDialog;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;

public class DownloadUrlActivity extends BaseCustomActivity {
    private String Path;
    private SuperTextView urlStart;
    private EditText urlInput;
    private EditText urlUser;
    private EditText urlPassword;
    private boolean isFTP = false;

    /**
     * Connects with GET and reads the file part of the connection's URL after connecting, so a
     * followed redirect can change it. That part is URL-decoded as UTF-8, cut at the first '?' and
     * reduced to the text after the last '/'. For example "/d/a%20b.apk?v=1" gives "a b.apk". Any
     * exception, a non-HTTP URL included, or an empty file part returns "".
     */
    public static String getUrlName(String strUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            String Url_name = connection.getURL().getFile();
            if (Url_name != null && Url_name.length() > 0) {
                Url_name = URLDecoder.decode(Url_name, "UTF-8");
                int pos = Url_name.indexOf('?');    //过滤参数，获得真正的url地址
                // A '?' at index 0 is not cut, leaving the whole string for the last-slash step.
                if (pos > 0) {
                    Url_name = Url_name.substring(0, pos);
                }
                Url_name = Url_name.substring(Url_name.lastIndexOf('/') + 1);
                return Url_name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    private void init() {
        // Copied once, so changing downloadPath while this screen is open does not affect it.
        Path = DownloadSettingActivity.downloadPath;
        urlStart = findViewById(R.id.start_download);
        urlInput = findViewById(R.id.url_input);
        urlUser = findViewById(R.id.url_user);
        urlPassword = findViewById(R.id.url_password);

        urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both URL-field changes and the FTP panel's visibility follow this check, and the
                // credentials are read only when isFTP is true.
                if (urlInput.getText().toString().trim().indexOf("ftp://") != -1 || urlInput.getText().toString().trim().indexOf("FTP://") != -1) {
                    isFTP = true;
                    LinearLayout linearLayout = findViewById(R.id.ftp_iew);
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    isFTP = false;
                    LinearLayout linearLayout = findViewById(R.id.ftp_iew);
                    linearLayout.setVisibility(View.GONE);
                }
            }
        });
        setViewOnClickListener(R.id.start_download);
        setTitleListener();
    }

    private void startDownloadClick(View v) throws URISyntaxException {
        String ulr = urlInput.getText().toString().trim();
        String name = ulr.substring(ulr.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("下载地址无效");
            return;
        }
        // Parsing the segment as a URI lets getPath drop a query or fragment, so "app.apk?v=2"
        // becomes "app.apk". Characters a URI forbids, such as a space, throw URISyntaxException,
        // and onClick only prints it.
        URI uri = new URI(name);

        // For example "/sdcard/Download" and "app.apk" give "/sdcard/Download/app.apk". This value
        // is part of the task id and is the file that is checked and opened below.
        String filePath = Path + "/" + uri.getPath();
        final DownloadServiceTask task = new DownloadServiceTask(ulr, filePath);
        task.setFinishAutoOpen(true);
        if (isFTP) {
            String username = urlUser.getText().toString().trim();
            String password = urlPassword.getText().toString().trim();
            // Both fields must be filled. Otherwise the fixed anonymous pair is used, and because
            // its password is non-empty, getFtpOption takes the f.login branch.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                task.setFtpLogin(username, password);
            } else {
                task.setFtpLogin("anonymous", "123");
            }
        }

        // The id comes from url and path only, so repeating the same URL into the same directory
        // finds the earlier task even with other credentials.
        int taskId = task.getTaskId();
        if (DownloadService.isSameTaskExists(taskId)) {
            if (DownloadService.isRunning(taskId)) {
                ToastUtils.showShort("任务正在下载");
            } else {
                // For state 1 the next step depends on FileUtils.isFileExists(filePath). False restarts at once. True
                // asks whether to download again or open the file.
                if (DownloadService.getTaskState(taskId) == 1) {
                   if(!FileUtils.isFileExists(filePath))
                   {
                       DownloadService.stop(taskId);
                       DownloadService.deleteExistsSameTask(taskId, true);
                       ToastUtils.showShort("正在下载中...");
                       task.start(this);
                   }
                   else {
                       CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(this);
                       builder.setTitle("提示");
                       builder.setMessage("文件已下载完成。");
                       // The task is not running here, so it is only deleted before the restart
                       // and not stopped first.
                       builder.setNegativeButton("重新下载", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               DownloadService.deleteExistsSameTask(taskId, true);
                               ToastUtils.showShort("正在下载中...");
                               task.start(DownloadUrlActivity.this);
                           }
                       });
                       builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               DownloadService.openFile(DownloadUrlActivity.this, filePath);
                           }
                       });
                       builder.show();
                   }
                } else {
                    // Any state but 1 that is not running is stopped, deleted and started again
                    // from scratch.
                    DownloadService.stop(taskId);
                    DownloadService.deleteExistsSameTask(taskId, true);
                    ToastUtils.showShort("正在下载中...");
                    task.start(this);
                }
            }
        } else {
            // No task with this id exists, so the new one starts directly; start's boolean result
            // is not checked.
            ToastUtils.showShort("正在下载中...");
            task.start(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.start_download) {
            try {
                // A URISyntaxException from the file name is printed, and no task is created.
                startDownloadClick(v);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.titleBar) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sthlib_ui_activity_download_url);
        init();
    }

    @Override
    public void onFinish() {
        finish();
    }
}
