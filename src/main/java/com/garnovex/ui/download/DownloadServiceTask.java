/*
 * Holds the URL, target path, FTP credentials and flags of one download, converts them to XML and
 * back through one shared XStream instance, and starts DownloadService with them as Intent extras.
 * A task's identity is its url and path alone: equals and hashCode read only these two, and
 * getTaskId returns that hash, so tasks with the same pair share an id whatever their credentials
 * or flags. start does nothing and returns false unless isValid finds both url and path non-empty.
 * getFtpOption turns the stored username and password into an FtpOption, falling back to anonymous
 * login when no username is set.
 */
package com.garnovex.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.arialyy.aria.core.common.FtpOption;
import com.blankj.utilcode.util.Utils;
import com.garnovex.utils.reflect.joor.Reflect;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Objects;

/**
 * 下载任务信息实体和开启下载的任务构建者
 */
@XStreamAlias("DownloadServiceTask")
public class DownloadServiceTask {

    public static final String ANONYMOUS = "anonymous";
    /**
     * Shared by every instance and configured once in the static block before any fromXML or toXML
     * call.
     */
    private static XStream xStream;

    static {
        xStream = new XStream();
        // Adds this class to XStream's type permissions so fromXML accepts it as the root object.
        xStream.allowTypes(new Class[]{DownloadServiceTask.class});
        // Maps the root element name to this class, so getXmlContent output parses back with the
        // String constructor.
        xStream.alias("DownloadServiceTask", DownloadServiceTask.class);
        xStream.autodetectAnnotations(true);
    }

    private String url;
    private String path;
    private long requestCode;
    private String extra;
    private String username;
    private String password;
    /**
     * Defaults apply to new tasks; the XML constructor overwrites every field through fromOther.
     */
    private String requestToken = "";
    private boolean finishAutoOpen;
    private boolean notify = true;
    private boolean globalBroadcast;


    public DownloadServiceTask() {
    }

    public DownloadServiceTask(String url, String path) {
        this();
        this.url = url;
        this.path = path;
    }

    /**
     * A null string leaves the defaults; otherwise the XML is parsed and each field is copied from
     * the parsed object. Malformed XML makes XStream throw, and a root of another type fails the
     * cast.
     */
    public DownloadServiceTask(String xmlContent) {
        this();
        if (xmlContent == null)
            return;

        DownloadServiceTask src = (DownloadServiceTask) xStream.fromXML(xmlContent);
        fromOther(src);
    }

    /**
     * Copies all ten fields through the setters; path and extra are read directly from the
     * source's fields. A null source leaves this task unchanged.
     */
    private void fromOther(DownloadServiceTask src) {
        if (src == null)
            return;

        setUrl(src.getUrl()).setPath(src.path);
        setRequestCode(src.getRequestCode());
        setRequestToken(src.getRequestToken());
        setFinishAutoOpen(src.isFinishAutoOpen());
        setUsername(src.getUsername());
        setPassword(src.getPassword());
        setNotify(src.isNotify());
        setGlobalBroadcast(src.isGlobalBroadcast());
        setExtra(src.extra);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || DownloadServiceTask.class != o.getClass()) return false;
        DownloadServiceTask obj = (DownloadServiceTask) o;
        // Only url and path decide equality, matching hashCode so equal tasks get equal task ids.
        return url.equals(obj.url) && path.equals(obj.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, path);
    }

    public String getUrl() {
        return url;
    }

    public DownloadServiceTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getPath() {
        return path;
    }

    public DownloadServiceTask setPath(String path) {
        this.path = path;
        return this;
    }

    public long getRequestCode() {
        return requestCode;
    }

    public DownloadServiceTask setRequestCode(long requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUsername() {
        return username;
    }

    public DownloadServiceTask setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public DownloadServiceTask setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * 设置ftp下载匿名登录的用户名和密码
     */
    public DownloadServiceTask setFtpLoginByAnonymous() {
        // Anonymous FTP here means the user name ANONYMOUS with an empty password.
        setFtpLogin(ANONYMOUS, "");
        return this;
    }

    /**
     * 设置ftp下载的用户名和密码
     */
    public DownloadServiceTask setFtpLogin(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public DownloadServiceTask setRequestToken(String requestToken) {
        this.requestToken = requestToken;
        return this;
    }

    /**
     * Two tasks with the same url and path always get the same id, but as a hash it can also match
     * for different pairs.
     */
    public int getTaskId() {
        return this.hashCode();
    }

    public boolean isFinishAutoOpen() {
        return finishAutoOpen;
    }

    /**
     * 是否下载完成后自动打开
     */
    public DownloadServiceTask setFinishAutoOpen(boolean finishAutoOpen) {
        this.finishAutoOpen = finishAutoOpen;
        return this;
    }

    public boolean isNotify() {
        return notify;
    }

    /**
     * 是否弹出通知（下载中进度通知和下载完成通知）
     */
    public DownloadServiceTask setNotify(boolean notify) {
        this.notify = notify;
        return this;
    }

    public boolean isGlobalBroadcast() {
        return globalBroadcast;
    }

    /**
     * 是否全局广播所有状态变更的回调
     */
    public DownloadServiceTask setGlobalBroadcast(boolean globalBroadcast) {
        this.globalBroadcast = globalBroadcast;
        return this;
    }

    /**
     * The Intent names DownloadService through the given context, but the service is started from
     * the application object returned by Utils.getApp(). Every field goes into the Intent, and the
     * id is the url and path hash.
     */
    public boolean start(Context context) {
        if (!isValid()) {
            return false;
        }

        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("intTaskId", getTaskId());
        intent.putExtra("strUrl", getUrl());
        intent.putExtra("StrFilePath", getPath());
        intent.putExtra("longRequestCode", getRequestCode());
        intent.putExtra("strRequestToken", getRequestToken());
        intent.putExtra("boolAutoOpen", isFinishAutoOpen());
        intent.putExtra("strUsername", getUsername());
        intent.putExtra("strPassword", getPassword());
        intent.putExtra("boolNotify", isNotify());
        intent.putExtra("boolGlobalBroadcast", isGlobalBroadcast());
        intent.putExtra("strExtra", getExtra());

        // From API 26 a background start must go through startForegroundService, and the platform
        // then expects the service to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Utils.getApp().startForegroundService(intent);
        } else {
            Utils.getApp().startService(intent);
        }

        return true;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(path);
    }

    /**
     * 获得ftp登录的配置
     */
    FtpOption getFtpOption() {
        // An empty username uses anonymous login with an empty password whatever the password
        // holds. For example, username "u" with password "p" uses f.login. "u" with "" takes the
        // reflective branch, and "" with "p" becomes anonymous.
        FtpOption f = new FtpOption();

        // A username with no password skips f.login and writes the fields by name. The fields in
        // FtpOption must keep the names userName, password and isNeedLogin. Password may be null.
        if (!TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
            Reflect.on(f).set("userName", username);
            Reflect.on(f).set("password", password);
            Reflect.on(f).set("isNeedLogin", true);
        } else if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            f.login(username, password);
        } else {
            Reflect.on(f).set("userName", DownloadServiceTask.ANONYMOUS);
            Reflect.on(f).set("password", "");
            Reflect.on(f).set("isNeedLogin", true);
        }
        return f;
    }

    /**
     * Writes every field, password included, and the String constructor reads the result back.
     */
    public String getXmlContent() {
        return xStream.toXML(this);
    }
}
