/*
 * Hosts a SouthWebView inside a fragment and connects it to Android services. The page URL,
 * headers, title, close button and ICCID values come from the fragment arguments, and the home
 * page is set and loaded when SouthWebView reports that it has finished initializing. Navigation,
 * load errors, downloads, alerts, file choosing, new windows, permission prompts and full-screen
 * video pass from the WebViewClient, WebChromeClient and DownloadListener inner classes to
 * overridable fragment methods. Pages reach native features through the "southWebViewBridge"
 * object. Results that arrive later, such as scan text, a location fix or a permission answer, are
 * sent back by loading javascript: URLs that call named page functions. File picks go through
 * activity-result launchers registered in onCreate and end in onUriOpened. A long-press on an
 * image fetches and QR-decodes it in the background while a share/download menu is shown.
 */
package com.garnovex.ui.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;
import com.garnovex.core.transform.ProjectCrsTransformUtils;
import com.garnovex.ui.R;
import com.garnovex.ui.dialog.CommonTipsDialog;
import com.garnovex.ui.dialog.CustomAlertNewDialog;
import com.garnovex.ui.drawer.view.BaseHeadBarView;
import com.garnovex.ui.fragment.BaseInflateFragment;
import com.garnovex.ui.scanner.ScanManager;
import com.garnovex.ui.scanner.ZXingScanner;
import com.garnovex.ui.unitsystem.units.AngleData;
import com.garnovex.ui.unitsystem.units.AngleUnit;
import com.garnovex.ui.webview.event.AddPointEvent;
import com.garnovex.utils.android.DownloadUtils;
import com.garnovex.utils.object.ObjectConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.locationtech.jts.geom.Coordinate;

public class SouthWebViewFragment extends BaseInflateFragment {
    /**
     * Static, so every instance of this fragment shares one value. initHeadView overwrites it from
     * the "strIccid" argument, which gives null when that key is absent, and the bridge's getIccid
     * returns it unchanged to the page.
     */
    private static String iccid = "12345";
    /**
     * Last fix written by SouthLocationListener and read by the bridge's lastLocation. Until a fix
     * arrives both stay at -999, so the page gets "-999.0,-999.0". Being static, a fix obtained by
     * one fragment instance is visible to all the others.
     */
    private static double lastLat = -999;
    private static double lastLon = -999;

    /**
     * These handler objects are built during field initialization and attached to the web view in
     * initWebView. They are inner classes, so each one reads this fragment's fields, such as
     * mWebView and the error container, when its callbacks run.
     */
    WebViewClient webViewClient = new SouthWebViewClient();
    WebChromeClient webChromeClient = new SouthWebChromeClient();
    DownloadListener downloadListener = new SouthDownloadListener();
    SouthWebView.WebViewListener webViewListener = new SouthWebViewListener();
    SouthWebViewJsBridge webViewJsBridge = new SouthWebViewJsBridge();
    /**
     * Pending chooser callbacks. WebView waits until onReceiveValue is called on a callback, so
     * onUriOpened must answer each stored callback exactly once and then clear it.
     */
    protected ValueCallback<Uri> fileChooserCallback;
    protected ValueCallback<Uri[]> fileChooserCallbackL;
    /**
     * All four launchers are registered in onCreate. The Activity Result API requires registration
     * before the fragment is started, so they cannot be created lazily when a page asks for a file
     * or a scan.
     */
    ActivityResultLauncher<ScanManager> scanCodeActivityLauncher;
    ActivityResultLauncher<String> selectFileActivityLauncher;
    ActivityResultLauncher<Intent> selectFileFromIntentActivityLauncher;
    ActivityResultLauncher<Intent> takePictureActivityLauncher;
    protected SouthWebView mWebView;
    protected FrameLayout mErrorViewContainer;
    protected FrameLayout mErrorView;
    protected BaseHeadBarView mHeadBarView;
    protected ImageView mIvClose;
    protected ProgressBar progressBar;
    protected View mCustomView;
    protected FrameLayout mFullVideoView;
    private String deviceIccid = "";


    protected LocationManager locationManager;
    protected LocationListener locationListener;
    protected OnSouthWebViewFragmentListener southWebViewFragmentListener;
    WebViewLongClickListener webViewLongClickListener;

    /**
     * Reads the nested "bundleHeaders" bundle and converts it with
     * SouthWebViewUtils.bundleToHeaders. Returns null when the fragment has no arguments; whatever
     * it returns is passed straight to goHomePage.
     */
    public Map<String, String> getHeaders() {
        if (getArguments() != null) {
            Bundle bundle = getArguments().getBundle("bundleHeaders");
            return SouthWebViewUtils.bundleToHeaders(bundle);
        }
        return null;
    }

    /**
     * Gives the "strUrl" argument, or an empty string when that key or the whole arguments bundle
     * is missing. The home page built in onAfterInitWebView calls this on every build.
     */
    public String getUrl() {
        if (getArguments() != null) {
            return getArguments().getString("strUrl", "");
        }
        return "";
    }

    /**
     * Gives null when the argument is absent. onOpenWxPay treats null and "" alike as "not
     * configured".
     */
    public String getWxPayReferer() {
        if (getArguments() != null) {
            return getArguments().getString("strWxPayReferer", null);
        }
        return null;
    }

    /**
     * Runs through SouthWebViewListener once SouthWebView has initialized. The anonymous page
     * reads getUrl() each time build() is called rather than capturing it once. With no arguments
     * nothing is set or loaded, and the web view stays blank.
     */
    public void onAfterInitWebView(SouthWebView webView) {
        if (getArguments() != null) {
            mWebView.setHomePage(new SouthWebViewPage() {
                @Override
                public String build() {
                    return SouthWebViewFragment.this.getUrl();
                }

                @Override
                public PageType getPageType() {
                    return PageType.URL;
                }
            });
            Map<String, String> headers = getHeaders();
            mWebView.goHomePage(headers);
        }
    }

    /**
     * Called by the throwaway child web view from SouthWebChromeClient.onCreateWindow with the
     * first URL the popup tries to load. That URL opens in a new SouthWebViewActivity. Returning
     * true stops the child from loading it itself.
     */
    public boolean onCreateWindow(SouthWebView view, boolean isDialog,
                                  boolean isUserGesture, String url) {
        SouthWebViewActivity.start(requireActivity(), url, "", true);
        return true;
    }

    /**
     * Hands the file to the system downloader first. When the downloaded URL equals the URL built
     * by the home page, the host activity is finished right away. For any other download the page
     * stays open.
     */
    public void onDownloadStart(SouthWebView webView, String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        DownloadUtils.downloadBySystem(requireActivity(), url, contentDisposition, mimetype);
        if (url != null && url.equals(webView.getHomePage().build()))
            requireActivity().finish();
    }

    /**
     * Shows the alert text as a long toast instead of a dialog. Calling cancel releases the script
     * waiting on the alert, and returning true tells WebView not to show its own dialog.
     */
    public boolean onJsAlert(SouthWebView webView, String url, String message, JsResult result) {
        ToastUtils.showLong(message);
        result.cancel();
        return true;
    }

    /**
     * Reloads the pay URL with a Referer header taken from the "strWxPayReferer" argument. When no
     * referer is configured it shows a toast and still returns true, so the navigation is consumed
     * and nothing loads.
     */
    public boolean onOpenWxPay(String url) {
        if (TextUtils.isEmpty(getWxPayReferer())) {
            ToastUtils.showShort(R.string.sthlib_ui_wechat_payment_registration_domain_not_set);
            return true;
        }

        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", getWxPayReferer());

        mWebView.loadUrl(url, extraHeaders);
        return true;
    }

    public void onPageFinished(SouthWebView view, String url) {
    }

    public void onPreInitWebView(SouthWebView webView) {
    }

    /**
     * With no web view there is nothing to navigate back in, so true is returned and the host may
     * finish. Otherwise SouthWebView decides.
     */
    @Override
    public boolean canFinishOrGoBack() {
        if (null != mWebView) {
            return mWebView.canFinishOrGoBack();
        }
        return true;
    }

    /**
     * The callback is stored before any UI is shown, so onUriOpened can answer it whichever path
     * the user takes. Returning true commits this fragment to calling onReceiveValue later,
     * including with null on cancel.
     */
    public boolean onShowFileChooser(SouthWebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        fileChooserCallbackL = filePathCallback;
        showFileChooserOptionsL(filePathCallback, fileChooserParams);
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        fileChooserCallback = uploadMsg;
    }


        /**
         * Sets up the location listener and all result launchers. The three file launchers share
         * onUriOpened, so they all feed whichever chooser callback is pending.
         */
        @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationListener = new SouthLocationListener();
        scanCodeActivityLauncher = registerForActivityResult(new SouthScanCodeResultContract(), new ActivityResultCallback<String>() {
            // JSONObject.quote wraps the text in double quotes and escapes it. For example, the
            // text a"b becomes "a\"b", and a null result (cancel) becomes "". The page function
            // therefore always receives one string argument.
            @Override
            public void onActivityResult(String result) {
                // 扫码结果作为转义后的JS字符串传入
                mWebView.loadUrl("javascript:onScanCodeResultCallBack(" + JSONObject.quote(result == null ? "" : result) + ")");
            }
        });
        selectFileActivityLauncher = registerForActivityResult(new SouthSelectFileUriResultContract(), this::onUriOpened);
        selectFileFromIntentActivityLauncher = registerForActivityResult(new SouthSelectFileFromIntentUriResultContract(), this::onUriOpened);
        takePictureActivityLauncher = registerForActivityResult(new SouthTakePictureUriResultContract(), this::onUriOpened);
    }

    /**
     * initViews must run first because initHeadView and initWebView use the views it looks up.
     * mRootView is assigned here, and initViews reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.sthlib_ui_fragment_south_web_view, container, false);
        initViews();
        initHeadView();
        initWebView(mWebView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads the display arguments. With "boolShowClose" the close icon becomes visible and
     * notifies the listener when tapped. A non-null "strTitle" shows the head bar, sets the title
     * and back icon, and tints the close icon black. When there are no arguments the head bar and
     * the close button keep their layout defaults.
     */
    private void initHeadView() {
        if (getArguments() != null) {
            boolean isShowClose = getArguments().getBoolean("boolShowClose");
            if (isShowClose) {
                mIvClose.setVisibility(View.VISIBLE);
                mIvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (southWebViewFragmentListener != null)
                            southWebViewFragmentListener.onCanFinish();
                    }
                });
            }
            String strTitle = getArguments().getString("strTitle");
            // Both ICCID values are replaced on every view creation, even with null.
            // getDeviceIccid maps null to "", but getIccid does not.
            iccid = getArguments().getString("strIccid");
            deviceIccid = getArguments().getString("strDeviceIccid");
            if (strTitle != null) {
                mHeadBarView.setVisibility(View.VISIBLE);
                if (getContext() != null) {
                    // The bitmap is wrapped with DrawableCompat so setTint also works on older API
                    // levels. Black is used because the icon is drawn over the head bar in this
                    // case.
                    Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.sthlib_ui_ic_web_close_white);
                    Drawable d = new BitmapDrawable(getResources(), b);
                    d = DrawableCompat.wrap(d);
                    DrawableCompat.setTint(d, Color.BLACK);
                    mIvClose.setImageDrawable(d);
                }
                mHeadBarView.setBaseHeadTitle(strTitle);
                mHeadBarView.setBaseHeadBackImage(R.mipmap.sthlib_ui_titlebar_back);
                mHeadBarView.setBaseHeadBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is notified only when the web view reports it can finish.
                        // When it reports false, this click does nothing more here.
                        if (mWebView.canFinishOrGoBack()) {
                            if (southWebViewFragmentListener != null)
                                southWebViewFragmentListener.onCanFinish();
                        }
                    }
                });
            }
        }
    }

    /**
     * The error overlay is created in code and placed inside mErrorViewContainer. From then on
     * only the container's visibility is toggled by the client callbacks and by ErrorView clicks.
     */
    private void initViews() {
        mHeadBarView = (BaseHeadBarView) mRootView.findViewById(R.id.headBarView);
        mWebView = (SouthWebView) mRootView.findViewById(R.id.webView);
        mIvClose = mRootView.findViewById(R.id.ivClose);
        progressBar = (ProgressBar) mRootView.findViewById(R.id.progressBar);
        mFullVideoView = (FrameLayout) mRootView.findViewById(R.id.fullVideo);
        mErrorViewContainer = (FrameLayout) mRootView.findViewById(R.id.errorViewContainer);
        mErrorView = new ErrorView(getContext());
        mErrorViewContainer.addView(mErrorView);
    }

    /**
     * All listeners and the JS interface are attached before
     * SouthWebView.initWebView(getArguments()) runs, so callbacks from that call already reach
     * this fragment. The long-click listener gets the fragment's context because it is a static
     * class without access to the fragment.
     */
    private void initWebView(SouthWebView webView) {
        webView.setWebViewListener(webViewListener);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.setDownloadListener(downloadListener);
        webView.addJsInterface(webViewJsBridge);
        webView.initWebView(getArguments());

        webViewLongClickListener = new WebViewLongClickListener(requireContext());
        webView.setOnLongClickListener(webViewLongClickListener);
    }

    /**
     * History is cleared before destroy. After destroy this web view must not be used again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.clearHistory();
        mWebView.destroy();
    }

    /**
     * Stops location updates when the view goes away. Otherwise SouthLocationListener could keep
     * receiving fixes and try to load JS into a web view that no longer belongs to a live view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void setSouthWebViewFragmentListener(OnSouthWebViewFragmentListener southWebViewFragmentListener) {
        this.southWebViewFragmentListener = southWebViewFragmentListener;
    }

    /**
     * Delivers one picked file, or null for cancel or failure, to whichever chooser callback is
     * pending, and clears it so it is answered only once. For the array callback a URI u becomes
     * new Uri[]{u}, and null stays null, which WebView treats as no file chosen.
     */
    public void onUriOpened(Uri uri) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(uri);
            fileChooserCallback = null;
        }
        if (fileChooserCallbackL != null) {
            Uri[] values = null;
            if (uri != null) {
                values = new Uri[]{uri};
            }
            fileChooserCallbackL.onReceiveValue(values);
            fileChooserCallbackL = null;
        }
    }


    public void showFileChooserOptions(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
        fileChooserCallback = null;
    }

    public void showFileChooserOptionsL(ValueCallback<Uri[]> filePathCallback,
                                        WebChromeClient.FileChooserParams fileChooserParams) {
        String[] types;
        boolean isImage = false;
        if (Build.VERSION.SDK_INT >= 21) {
            types = fileChooserParams.getAcceptTypes();
            for (String type : types) {
                if (!TextUtils.isEmpty(type) && type.contains("image")) {
                    isImage = true;
                }
            }
        }

        if (isImage) {
            CommonTipsDialog dialog = new CommonTipsDialog("", getString(R.string.sthlib_ui_global_image), getString(R.string.sthlib_ui_select_from_file), getString(R.string.sthlib_ui_global_photo), () -> {
                selectFileActivityLauncher.launch("image/*");
                return null;
            }, () -> {
                // When camera permission is denied, onUriOpened(null) still answers the pending
                // callback, so the page's file input is released instead of waiting forever.
                PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onDenied() {
                        ShowTipsInfo(R.string.sthlib_ui_no_camera_access);
                        onUriOpened(null);
                    }

                    @Override
                    public void onGranted() {
                        // A null input makes SouthTakePictureUriResultContract create its own
                        // capture intent that writes to a cache file.
                        takePictureActivityLauncher.launch(null);
                    }
                }).request();
                return null;
            });
            dialog.show(requireActivity().getSupportFragmentManager(), "imageDialog");
        } else if (Build.VERSION.SDK_INT >= 21) {
            Intent intent = fileChooserParams.createIntent();
            if (intent != null)
                selectFileFromIntentActivityLauncher.launch(intent);
            else
                selectFileActivityLauncher.launch("*/*");
        } else {
            selectFileActivityLauncher.launch("*/*");
        }
    }

    /**
     * Builds a content URI through FileProvider. The authority is the package name plus
     * ".com_garnovex_ui_fileprovider"; for package a.b that gives
     * "a.b.com_garnovex_ui_fileprovider". FileProvider throws IllegalArgumentException when no
     * provider with this authority is declared or the file lies outside its configured paths.
     */
    private static Uri getUriForFile(Context context, File file) {
        String sAuthority = context.getPackageName() + ".com_garnovex_ui_fileprovider";
        return FileProvider.getUriForFile(context, sAuthority, file);
    }

    /**
     * Forwards system download events to the fragment's overridable onDownloadStart, passing the
     * fragment's SouthWebView instead of the plain view.
     */
    class SouthDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            SouthWebViewFragment.this.onDownloadStart(mWebView, url, userAgent, contentDisposition,
                    mimetype, contentLength);
        }
    }

    class SouthWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url != null && url.equals(mWebView.currentHomePageUrl) && mErrorViewContainer.getVisibility() == View.GONE) {
                mWebView.clearHistory();
            }
            SouthWebViewFragment.this.onPageFinished(mWebView, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (mErrorViewContainer.getVisibility() != View.GONE) {
                mErrorViewContainer.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_UNKNOWN) {
                mErrorViewContainer.setVisibility(View.VISIBLE);
                mErrorViewContainer.bringToFront();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // startActivity throws ActivityNotFoundException when no app handles the scheme,
                // and the dialog replaces the crash. The URL is still reported as handled, so the
                // web view does not try to load it.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    //非http、https的网页协议，如微信、支付宝的支付协议
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(requireActivity());
                        builder.setTitle(R.string.sthlib_ui_tip)
                                .setMessage("拉起页面失败，请检查是否已安装对应客户端")
                                .setPositiveButton(R.string.sthlib_ui_global_sure, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                        return true;
                    }
                } else if (url.startsWith("tel:")) {   // 实现拨打电话监听
                    // substring(4) drops exactly "tel:", so "tel:123" dials "123". The call
                    // happens later, in the permission callback, while true is returned at once.
                    final String phoneNumber = url.substring(4);
                    PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.CALL_PHONE);
                    permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onGranted() {
                            PhoneUtils.call(phoneNumber);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.showShort(R.string.sthlib_ui_no_permission_to_make_calls);
                        }
                    });
                    permissionUtils.request();
                    return true;
                } else if (url.startsWith("intent://")) {  // 解析intent协议链接
                    Intent intent = null;
                    // Intent.parseUri can throw URISyntaxException. That is caught by the outer
                    // catch, which returns false and lets the web view handle the URL.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Adding CATEGORY_BROWSABLE and clearing component and selector means only
                    // activities that accept browsable links can match, whatever the link itself
                    // named. When none resolve, the link is still consumed and nothing opens.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (SouthWebViewFragment.this.getActivity() != null) {
                        List<ResolveInfo> resolves = SouthWebViewFragment.this.getActivity().getPackageManager().queryIntentActivities(intent, 0);
                        if (resolves.size() > 0) {
                            startActivity(intent);
                        }
                        return true;
                    }
                } else if (url.startsWith("androidamap://")) {   // 判断是否是高德地图协议 androidamap://
                    Intent intent1;
                    try {
                        intent1 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent1); //启动高德地图
                        // The web view steps back after the external app starts, so it leaves the
                        // page that issued this link.
                        view.goBack();
                        return true;
                    } catch (Exception e) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else if (url.startsWith("http") || url.startsWith("https")) {

                } else {//其他协议
                    try {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent2); //启动其他APP
                        return true;
                    } catch (Exception e) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            //微信支付页面需要携带Referer加载
            if (url.contains("https://wx.tenpay.com")) {
                return onOpenWxPay(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    class SouthWebViewJsBridge implements SouthWebViewJSInterface {

        @Override
        public String getInterfaceName() {
            return "southWebViewBridge";
        }

        @JavascriptInterface
        public String getIccid() {
            return iccid;
        }

        @JavascriptInterface
        public String getDeviceIccid() {
            // Maps both null and "" to "", so the page never receives null here.
            return TextUtils.isEmpty(deviceIccid) ? "" : deviceIccid;
        }

        /**
         * Requests both location permissions. When granted, it asks for the best enabled provider;
         * getBestProvider with enabledOnly true returns null when none is enabled. In that case a
         * settings dialog or a toast is shown. Otherwise updates start, and SouthLocationListener
         * sends the first fix to the page's onRequestLocationCallBack.
         */
        @SuppressLint("MissingPermission")
        @JavascriptInterface
        public void requestLocation(boolean showDialog) {
            PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            permissionUtils.callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    Context context = getContext();
                    if (context == null)
                        return;
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    String bestProvider = locationManager.getBestProvider(new Criteria(), true);
                    if (TextUtils.isEmpty(bestProvider)) {
                        if (showDialog) {
                            CustomAlertNewDialog.Builder builder = new CustomAlertNewDialog.Builder(requireContext());
                            builder.setTitle(R.string.sthlib_ui_whether_to_enable_GPS_positioning)
                                    .setOnCancelListener(dialog -> onUriOpened(null))
                                    .setPositiveButton(R.string.sthlib_ui_turn_on, (dialog, which) -> {
                                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    })
                                    .setNegativeButton(R.string.sthlib_ui_global_cancel, (dialog, which) -> {
                                        ShowTipsInfo(R.string.sthlib_ui_location_not_enabled);
                                    }).show();
                        } else {
                            ShowTipsInfo(R.string.sthlib_ui_location_not_enabled);
                        }
                    } else {
                        // The 1000 ms interval and 0 m distance would repeat, but the listener
                        // removes itself after the first fix, so each request yields a single
                        // callback.
                        locationManager.requestLocationUpdates(bestProvider, 1000, 0, locationListener);
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                    // The toast appears only when both permissions are denied. If only fine
                    // location is denied nothing is shown, and the granted callback does not run.
                    if (permissionsDenied.contains(Manifest.permission.ACCESS_COARSE_LOCATION) && permissionsDenied.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ShowTipsInfo(R.string.sthlib_ui_no_location_permission);
                    }
                }
            });
            permissionUtils.request();
        }

        @JavascriptInterface
        public boolean isGPSEnabled() {
            if (locationManager == null) {
                Context context = getContext();
                if (context == null)
                    return false;
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        @JavascriptInterface
        public void checkGPSPermission() {
            PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @SuppressLint("MissingPermission")
                @Override
                public void onGranted() {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:onCheckGPSPermissionCallBack(true)");
                        }
                    });
                }

                @Override
                public void onDenied() {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:onCheckGPSPermissionCallBack(false)");
                        }
                    });
                }
            });
            permissionUtils.request();
        }

        @JavascriptInterface
        public void scanCode() {
            PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.CAMERA);
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    scanCodeActivityLauncher.launch(new ScanManager(new ZXingScanner(getActivity())));
                }

                @Override
                public void onDenied() {
                    ShowTipsInfo(R.string.sthlib_ui_no_camera_access);
                }
            });
            permissionUtils.request();
        }

        @JavascriptInterface
        public boolean addPoint(String lonLatHeightString) {
            if (lonLatHeightString != null && lonLatHeightString.split(",").length == 3) {
                String[] lonLatHeightArray = lonLatHeightString.split(",");
                double lon = ObjectConverter.toDouble(AngleUnit.otherToDegree(lonLatHeightArray[0], AngleData.AngleStyle.DecimalDegree));
                double lat = ObjectConverter.toDouble(AngleUnit.otherToDegree(lonLatHeightArray[1], AngleData.AngleStyle.DecimalDegree));
                double varHeight = ObjectConverter.toDouble(lonLatHeightArray[2]);
                EventBus.getDefault().post(new AddPointEvent(lon, lat, varHeight));
                return true;
            }
            return false;
        }

        @JavascriptInterface
        public String transformBlhToXyh(String blhStr) {
            if (blhStr != null && blhStr.split(",").length == 3) {
                String[] blhArray = blhStr.split(",");
                double lat = ObjectConverter.toDouble(AngleUnit.otherToDegree(blhArray[0], AngleData.AngleStyle.DecimalDegree));
                double lon = ObjectConverter.toDouble(AngleUnit.otherToDegree(blhArray[1], AngleData.AngleStyle.DecimalDegree));
                double height = ObjectConverter.toDouble(blhArray[2]);
                double[] nezArray = ProjectCrsTransformUtils.transformBLHtoxyz(new Coordinate(lon, lat, height));
                return nezArray[1] + "," + nezArray[0] + "," + nezArray[2];
            } else {
                return "0,0,0";
            }
        }

        @JavascriptInterface
        public String lastLocation() {
            return lastLat + "," + lastLon;
        }
    }

    /**
     * Relays SouthWebView's init lifecycle to the fragment's overridable hooks. onAfterInitWebView
     * is the one that loads the home page.
     */
    class SouthWebViewListener implements SouthWebView.WebViewListener {
        @Override
        public void onAfterInitWebView(SouthWebView webView) {
            SouthWebViewFragment.this.onAfterInitWebView(webView);
        }

        @Override
        public void onPreInitWebView(SouthWebView webView) {
            SouthWebViewFragment.this.onPreInitWebView(webView);
        }
    }

    class SouthWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.sthlib_ui_tip)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(R.string.sthlib_ui_global_sure, (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton(R.string.sthlib_ui_global_cancel, (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            SouthWebView webView = new SouthWebView(view.getContext());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return SouthWebViewFragment.this.onCreateWindow(mWebView, isDialog, isUserGesture, url);
                }
            });

            // WebView.WebViewTransport塞到msg中的obj中
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(webView);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return SouthWebViewFragment.this.onJsAlert(mWebView, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            return SouthWebViewFragment.this.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] resources = request.getResources();
                new AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.sthlib_ui_tip)
                        .setMessage(request.getOrigin() + " 请求使用：" + TextUtils.join(", ", resources))
                        .setPositiveButton(R.string.sthlib_ui_global_sure, (dialog, which) -> request.grant(resources))
                        .setNegativeButton(R.string.sthlib_ui_global_cancel, (dialog, which) -> request.deny())
                        .setOnCancelListener(dialog -> request.deny())
                        .show();
            }
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
        }

        /**
         * 播放网络视频时全屏会被调用的方法
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // The view is kept in mCustomView so onHideCustomView can remove it and can tell that
            // full screen is active. The container is brought to front above the web view, and the
            // activity is forced to landscape and full screen.
            mCustomView = view;
            mFullVideoView.setVisibility(View.VISIBLE);
            mFullVideoView.addView(mCustomView);
            mFullVideoView.bringToFront();
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        /**
         * 视频播放退出全屏会被调用的
         */
        @Override
        public void onHideCustomView() {
            if (mCustomView == null)//不是全屏播放状态
                return;
            // Remove the custom view from its container.
            mFullVideoView.removeView(mCustomView);
            // Orientation goes back to unspecified rather than to a saved value, and the
            // fullscreen flag is cleared.
            mFullVideoView.setVisibility(View.GONE);
            mCustomView = null;
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    ;

    /**
     * Implemented by the host to decide what happens when the fragment may close, after the close
     * icon or after a back press the web view allows.
     */
    public interface OnSouthWebViewFragmentListener {
        void onCanFinish();
    }

    class SouthLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            final double fLat = location.getLatitude();
            final double fLon = location.getLongitude();
            lastLat = fLat;
            lastLon = fLon;
            locationManager.removeUpdates(locationListener);
            if (isFragmentAttached && isAdded()) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFragmentAttached && isAdded()) {
                            mWebView.loadUrl("javascript:onRequestLocationCallBack('" + fLat + "," + fLon + "')");
                        }
                    }
                });
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {
            webViewJsBridge.requestLocation(false);
        }

        @Override
        public void onProviderDisabled(String s) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Keeps the ScanManager that built the intent, because parseResult reads the scan text from
     * the extra named by that same manager's getRequestString. A null input falls back to a
     * default ZXingScanner. A cancelled scan or missing extras return null, which the launcher
     * callback turns into "".
     */
    class SouthScanCodeResultContract extends ActivityResultContract<ScanManager, String> {
        private ScanManager scanManager;

        @NonNull
        @Override
        public Intent createIntent(@NonNull @NotNull Context context, ScanManager input) {
            if (input == null) {
                scanManager = new ScanManager(new ZXingScanner(getActivity()));
                return scanManager.generateCaptureActivityIntent();
            } else {
                scanManager = input;
                return scanManager.generateCaptureActivityIntent();
            }
        }

        @Override
        public String parseResult(int resultCode, @Nullable Intent intent) {
            if (intent != null && resultCode == Activity.RESULT_OK) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    return bundle.getString(scanManager.getRequestString());
                }
            }
            return null;
        }
    }

    /**
     * Passes the chooser intent from FileChooserParams through unchanged. The result is the
     * returned data URI when present and null otherwise; the result code is not consulted.
     */
    class SouthSelectFileFromIntentUriResultContract extends ActivityResultContract<Intent, Uri> {
        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            if (intent != null && intent.getData() != null) {
                return intent.getData();
            }
            return null;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Intent input) {
            return input;
        }
    }

    /**
     * With a null input it builds an ACTION_IMAGE_CAPTURE intent that writes to "<current
     * millis>.jpg" in the external cache dir, shared through FileProvider. The URI is kept in a
     * field because the camera writes to EXTRA_OUTPUT and returns no data, so parseResult returns
     * that URI on RESULT_OK and null otherwise.
     */
    class SouthTakePictureUriResultContract extends ActivityResultContract<Intent, Uri> {
        private Uri uri;

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Intent intent) {
            if (intent != null)
                return intent;
            else {
                String imageFileName = System.currentTimeMillis() + ".jpg";
                uri = SouthWebViewFragment.getUriForFile(context, new File(context.getExternalCacheDir(), imageFileName));
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }

        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            if (resultCode == Activity.RESULT_OK)
                return uri;
            return null;
        }
    }

    class SouthSelectFileUriResultContract extends ActivityResultContract<String, Uri> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, String input) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(input);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            return intent;
        }

        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            if (intent != null && intent.getData() != null) {
                return intent.getData();
            }
            return null;
        }
    }

    /**
     * Overlay shown for connection-type load errors. Tapping either clickable area reloads the
     * page and hides the container. Every constructor runs init, so the layout is inflated however
     * the view is created.
     */
    class ErrorView extends FrameLayout implements View.OnClickListener {

        public ErrorView(@NonNull Context context) {
            super(context);
            init(context);
        }

        public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            init(context);
        }

        private void init(Context context) {
            LayoutInflater.from(getContext()).inflate(R.layout.sthlib_ui_layout_south_web_view_error_view, this, true);
            findViewById(R.id.empty_above).setOnClickListener(this);
            findViewById(R.id.empty_below).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.empty_above || v.getId() == R.id.empty_below) {
                mWebView.reload();
                mErrorViewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, so it reaches nothing in the fragment and works only with its context. A long-press
     * on an image records the hit, starts LongClickAsyncTask to fetch and QR-decode the image, and
     * shows a menu with share and download at once. When decoding finds a QR code, the handler
     * appends two more items, which become positions 2 and 3 in the click switch.
     */
    static class WebViewLongClickListener implements View.OnLongClickListener {
        private File mSavedImageFile;
        private Context mContext;
        private AlertDialog mCustomDialog;
        /**
         * Read on the UI thread and in the background task. Only the two image hit types let the
         * menu, the decode and the handler act.
         */
        private int mHitTestType = WebView.HitTestResult.UNKNOWN_TYPE;
        private boolean mBitmapIsQR = false;
        private Result mDecodeResult;
        private MenuListAdapter mAdapter;
        private String mHitExtra;

        public WebViewLongClickListener(Context context) {
            mContext = context;
        }

        private void closeDialog() {
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
            }
        }

        /**
         * Fetches the image, then tries a QR decode. mDecodeResult and mBitmapIsQR are both
         * overwritten on every call, so a failed decode clears the previous image's result.
         */
        private boolean decodeImage(String sourceUrl) {
            Bitmap bitmap = getBitmap(sourceUrl);
            if ((mDecodeResult = handleQRCodeFormBitmap(bitmap)) == null) {
                mBitmapIsQR = false;
            } else {
                mBitmapIsQR = true;
            }
            return mBitmapIsQR;
        }

        /**
         * Runs in the background task, which allows the blocking network read. For a data URL the
         * part after the first comma is Base64-decoded, so "data:image/png;base64,AAAA" decodes
         * "AAAA". Network URLs, or text URLUtil can turn into one, are fetched with a 5 s connect
         * timeout, and only HTTP 200 is decoded. Each decoded image is also saved for sharing, and
         * any exception yields null.
         */
        private Bitmap getBitmap(String sourceUrl) {
            try {
                if (URLUtil.isDataUrl(sourceUrl)) {
                    String[] data = sourceUrl.split(",");
                    if (data.length > 1) {
                        byte[] bytes = Base64.decode(data[1], Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        saveBitmap(bitmap, "WebViewDecodeBitmap");
                        return bitmap;
                    }
                } else if (URLUtil.isNetworkUrl(sourceUrl) || URLUtil.isNetworkUrl(guessUrl(sourceUrl))) {
                    URL myFileUrl = new URL(URLUtil.isNetworkUrl(sourceUrl) ? sourceUrl : guessUrl(sourceUrl));
                    HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                    try {
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream is = conn.getInputStream();
                            try {
                                Bitmap bitmap = BitmapFactory.decodeStream(is);
                                saveBitmap(bitmap, "WebViewDecodeBitmap");
                                return bitmap;
                            } finally {
                                is.close();
                            }
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        private void goIntent() {
            if (mDecodeResult != null && mDecodeResult.getText() != null) {
                String url = mDecodeResult.getText();
                if (!URLUtil.isNetworkUrl(url)) {
                    String guessUrl = guessUrl(url);
                    if (URLUtil.isNetworkUrl(guessUrl)) {
                        url = guessUrl;
                    }
                }
                Uri data = Uri.parse(url);
                if (URLUtil.isFileUrl(url)) {
                    try {
                        data = getUriForFile(mContext, new File(new URI(url)));
                    } catch (URISyntaxException | IllegalArgumentException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("文件打开失败");
                        return;
                    }
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent.setData(data);
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("无法找到合适的应用");
                }
            }
        }

        private String guessUrl(String url) {
            if (url.length() == 0) {
                return url;
            } else if (url.startsWith("androidamap://")) {
                return url;
            } else if (url.startsWith("intent://")) {
                return url;
            }
            return URLUtil.guessUrl(url);
        }

        /**
         * Picks the menu label from the QR text's scheme, for example "tel:123" gives the call
         * label followed by "123". A file: URL gets a file label only when the file exists;
         * otherwise it falls through to the network check. Anything unmatched gets the generic
         * recognize-QR label.
         */
        private String guessViewUrlText(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("tel:")) {
                    return "拨打电话：" + url.substring(4);
                } else if (url.startsWith("sms:")) {
                    return "发送短信：" + url.substring(4);
                } else if (url.startsWith("androidamap://")) {
                    return "打开高德地图导航";
                } else if (url.startsWith("file:")) {
                    try {
                        File file = new File(new URI(url));
                        if (file.exists()) {
                            return "打开文件：" + file.getName();
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (URLUtil.isNetworkUrl(url) || URLUtil.isNetworkUrl(URLUtil.guessUrl(url))) {
                    return "在浏览器中打开该网站";
                }
            }
            return "识别图中二维码";
        }


        /**
         * Copies every ARGB pixel into one int array, so a 1000×1000 image needs 1,000,000 ints,
         * about 4 MB. It binarizes the luminance with HybridBinarizer and runs QRCodeReader with a
         * UTF-8 hint. Only QR codes are read, and a missing, damaged or malformed code returns
         * null.
         */
        private Result handleQRCodeFormBitmap(Bitmap bitmap) {

            if (bitmap == null) {
                return null;
            }

            Hashtable<DecodeHintType, String> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height); // 获得图像的像素
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binarybitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader(); // 获得读取器

            try {
                return reader.decode(binarybitmap, hints);
            } catch (NotFoundException | ChecksumException | FormatException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns null for non-image hits, and showDialog then shows nothing. Otherwise it builds
         * a fresh adapter with share at 0 and download at 1. Cases 2 and 3 can only be clicked
         * after the handler appends the QR items. Every click closes the dialog afterwards.
         */
        private MenuListAdapter.OnItemClickListener initAdapter() {

            if (mHitTestType != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                    && mHitTestType != WebView.HitTestResult.IMAGE_TYPE) {
                return null;
            }

            mAdapter = new MenuListAdapter(mContext);
            mAdapter.addItem("分享");
            mAdapter.addItem("下载");
            return new MenuListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    switch (position) {
                        case 0:
                            shareImage();
                            break;
                        case 1:
                            if (URLUtil.isNetworkUrl(mHitExtra)) {
                                DownloadUtils.downloadBySystem(mContext, mHitExtra, null, "image/*");
                            } else if (URLUtil.isNetworkUrl(guessUrl(mHitExtra))) {
                                DownloadUtils.downloadBySystem(mContext, mHitExtra, null, "image/*");
                            } else {
                                ToastUtils.showShort("无效的地址");
                            }
                            break;
                        case 2:
                            goIntent();
                            break;
                        case 3:
                            if (mDecodeResult != null && !TextUtils.isEmpty(mDecodeResult.getText())) {
                                ClipboardManager clipboardManager = (ClipboardManager)
                                        mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboardManager.setText(mDecodeResult.getText());
                                ToastUtils.showShort("已复制到剪切板");
                            }
                            break;
                        default:
                            break;
                    }

                    closeDialog();
                }
            };
        }

        /**
         * Always writes the same "WebViewDecodeBitmap.jpg" in the external cache, so only the most
         * recently fetched image can be shared. mSavedImageFile is set only after the write, so if
         * the file cannot be opened it stays null from onLongClick's reset.
         */
        private void saveBitmap(Bitmap bitmap, String fileName) {
            File file = new File(mContext.getExternalCacheDir(), fileName + ".jpg");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (fos == null) {
                return;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mSavedImageFile = file;
        }

        /**
         * Does nothing while no image has been saved, for example when the background fetch has
         * not finished or failed. The saved file is shared as a FileProvider content URI through a
         * chooser.
         */
        private void shareImage() {
            if (mSavedImageFile != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri photoUri = getUriForFile(mContext, mSavedImageFile);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(Intent.createChooser(shareIntent, "分享"));
            }
        }

        /**
         * The adapter must be built by initAdapter before it is attached here. The dialog is kept
         * so closeDialog can dismiss it after an item is clicked.
         */
        private void showDialog() {
            final MenuListAdapter.OnItemClickListener listener = initAdapter();
            if (listener != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                RecyclerView list = new RecyclerView(mContext);
                list.setLayoutManager(new LinearLayoutManager(mContext));
                mAdapter.setListener(listener);
                list.setAdapter(mAdapter);
                builder.setView(list);
                mCustomDialog = builder.show();
            }
        }

        /**
         * Returning false leaves the long-press unconsumed, so the web view's own long-press
         * handling still runs. The task and the dialog start together, so the menu may show its
         * two base items before the QR items arrive.
         */
        @Override
        public boolean onLongClick(View v) {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null != result) {
                mHitTestType = result.getType();
                if (mHitTestType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                        || mHitTestType == WebView.HitTestResult.IMAGE_TYPE) {
                    mHitExtra = result.getExtra();
                    if (!TextUtils.isEmpty(mHitExtra)) {
                        mSavedImageFile = null;
                        WebViewLongClickListener.LongClickAsyncTask task = new WebViewLongClickListener.LongClickAsyncTask();
                        task.execute(mHitExtra);
                        showDialog();
                    }
                }
            }
            return false;
        }

        /**
         * Created with the no-argument constructor, so it posts to the looper of the thread that
         * builds this listener, here the UI thread from initWebView. The message with what 0 is
         * sent by onPostExecute only after a successful decode. It appends the action item and the
         * copy item as positions 2 and 3, then refreshes the list.
         */
        @SuppressLint("HandlerLeak")
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if ((mHitTestType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                        || mHitTestType == WebView.HitTestResult.IMAGE_TYPE) && msg.what == 0) {
                    if (mBitmapIsQR && mDecodeResult != null) {
                        String stringOrUrl = mDecodeResult.getText();
                        if (!TextUtils.isEmpty(stringOrUrl)) {
                            boolean isNetworkUrl = false;
                            if (URLUtil.isNetworkUrl(stringOrUrl)
                                    || URLUtil.isNetworkUrl(guessUrl(stringOrUrl))) {
                                isNetworkUrl = true;
                            }
                            mAdapter.addItem(guessViewUrlText(stringOrUrl));
                            mAdapter.addItem("复制二维码中的" + (isNetworkUrl ? "链接" : "文本"));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        };

        /**
         * Plain list of menu labels. Each row reports its position to the listener, and the click
         * switch in initAdapter gives that position its meaning, so the order in which items are
         * added must match the switch cases.
         */
        private static class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder> {
            private Context mContext;
            private ArrayList<String> mItems = new ArrayList<>();
            private OnItemClickListener mListener;

            public MenuListAdapter(Context context) {
                mContext = context;
            }

            public void addItem(String text) {
                mItems.add(text);
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }

            public void setItems(ArrayList<String> items) {
                mItems.clear();
                mItems.addAll(items);
            }

            public void setListener(OnItemClickListener listener) {
                mListener = listener;
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
                String s = mItems.get(position);
                holder.mContent.setText(s);
                holder.mContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            mListener.onItemClick(position);
                        }
                    }
                });

            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.sthlib_ui_webview_long_click_list_item, parent, false);
                return new ViewHolder(view);
            }

            public interface OnItemClickListener {
                public void onItemClick(int position);
            }

            private class ViewHolder extends RecyclerView.ViewHolder {

                private TextView mContent;

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                    mContent = itemView.findViewById(R.id.tvContent);
                }
            }
        }

        /**
         * doInBackground runs the network fetch and the decode off the UI thread. onPostExecute
         * runs back on the UI thread and signals the handler only when a QR code was found.
         */
        private class LongClickAsyncTask extends AsyncTask<Object, Void, Object> {

            @Override
            protected Void doInBackground(Object... params) {
                if (mHitTestType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                        || mHitTestType == WebView.HitTestResult.IMAGE_TYPE) {
                    decodeImage(params[0].toString());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (mHitTestType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                        || mHitTestType == WebView.HitTestResult.IMAGE_TYPE) {
                    if (mBitmapIsQR) {
                        handler.sendEmptyMessage(0);
                    }
                }
            }
        }
    }
}
