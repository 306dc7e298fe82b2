/*
 * Shows a rating page in a WebView, taking its address from the "highparsurl" extra, and wires the
 * view's navigation, Back key, file uploads and downloads. init reads the extra and initData
 * configures and loads the view, so init has to run first. Back presses and the right close button
 * post message 1 to the handler, which steps the page history back; without history the screen
 * closes. A file request from the page stores one pending callback and opens a combined chooser,
 * and onActivityResult answers that callback with the picked Uri, the camera file or null.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;

public class HighPraiseWebActivity extends BaseActivity {
    /**
     * Kept so the anonymous WebViewClient and DownloadListener can pass this screen to
     * AppUtil.showShort.
     */
    private Context mContext;
    /**
     * Set in init from the intent extra; it is null when the extra is absent, and settingMyWebView
     * then loads the text "null" because of its + "".
     */
    private String myurls;
    @Bind(R.id.product_web_myactionbar_titile)
    TextView mytitles;
    @Bind(R.id.product_imm_webview)
    WebView submitImmWeb;
    /**
     * One request code is shared by all four chooser entry points, so onActivityResult cannot tell
     * which one opened the chooser and checks the two callback fields instead.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback from the single-Uri openFileChooser overloads; it is non-null only while a
     * chooser they started is waiting for its result.
     */
    private ValueCallback<Uri>mUploadFile;
    /**
     * Path the camera intent is told to write to; it is rebuilt each time a chooser intent is
     * built, and onActivityResult reads it when no Uri comes back.
     */
    private String mCameraFilePath;
    /**
     * Pending callback from onShowFileChooser; it is answered with a one-element array or with
     * null, then cleared.
     */
    ValueCallback<Uri[]>filePathCallbackLocal;
    /**
     * Starts false in each new instance, so a recreated screen asks again.
     */
    private boolean mCameraAsked;
    /**
     * Runs on the looper of the thread that created the activity; only what == 1 does anything,
     * and other values are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    webViewGoBack();
                    break;
            }
        }
    };
    @OnClick(R.id.product_web_myactionbar_back)
    public void getmyactionClose(){
        AppUtil.closeMyActivity(HighPraiseWebActivity.this);
    }
    @OnClick(R.id.product_web_close_righttext)
    public void getmyactionClose2(){
        //点击右边关闭
        if(submitImmWeb.canGoBack()){
            handler.sendEmptyMessage(1);
        }else{
            AppUtil.closeMyActivity(HighPraiseWebActivity.this);
        }
    }
    private void webViewGoBack(){
        submitImmWeb.goBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_webview_activity;
    }

    @Override
    protected void init() {
        mContext = this;
        // Read here and loaded later by settingMyWebView, so init must run before initData.
        myurls = getIntent().getStringExtra("highparsurl");
        mytitles.setText("给个好评");
    }

    @Override
    protected void initData() {
        settingMyWebView();
    }

    private void settingMyWebView() {
        // Enables JavaScript, zoom, wide viewport and DOM storage, then installs the chrome, view,
        // key and download handlers around the loadUrl call.
        WebSettings webSettings = submitImmWeb.getSettings();
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(false);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setUseWideViewPort(true);
        // 和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //重写WebChromeClient,实现文件上传
        submitImmWeb.setWebChromeClient(new WebChromeClient() {
            // These overloads are not marked @Override because WebChromeClient does not declare
            // them, so they are matched by name and signature only. At most one single-Uri
            // callback is held: a held one is answered with null and the new one is kept before
            // the chooser opens again.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (mUploadFile !=null){
                    mUploadFile.onReceiveValue(null);
                }
                mUploadFile = uploadMsg;
                startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType)
            {
                if (mUploadFile !=null){
                    mUploadFile.onReceiveValue(null);
                }
                mUploadFile = uploadMsg;
                startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
            {
                if (mUploadFile !=null){
                    mUploadFile.onReceiveValue(null);
                }
                mUploadFile = uploadMsg;
                startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView view,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Only the multi-Uri field is cleared here; a single-Uri callback left over from
                // an earlier chooser stays set.
                if (filePathCallbackLocal !=null){
                    filePathCallbackLocal.onReceiveValue(null);
                }
                filePathCallbackLocal = filePathCallback;
                startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
                // Returning true tells WebView this activity will call filePathCallback;
                // onActivityResult does so on every outcome for this request code.
                return true;
            }
        });
        submitImmWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A valid web address is loaded into this same WebView and reported as handled.
                // Anything else, such as a custom scheme, shows the hint and returns false, so
                // WebView still tries to load it itself.
                boolean result;
                //先判定一下是否为格式正确的网址，不是则不加载并提示
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    //跳转页面
                    view.loadUrl(url);
                    result = true;
                } else {
                    AppUtil.showShort(mContext,"请使用普通下载或去相关市场下载此APP");
                    result = false;
                }
                return result;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // The + "" turns a null address into the string "null".
        submitImmWeb.loadUrl(myurls+"");
        submitImmWeb.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back with history is consumed by returning true, and its press is routed to the
                // handler. A Back press without history finishes the screen; every other key
                // event is returned unconsumed.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && submitImmWeb .canGoBack()) {
                    // Only ACTION_DOWN posts the message, so the ACTION_UP that follows is
                    // consumed without a second goBack.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    // Only the DOWN event of Back closes the screen; its UP event, like any other
                    // key, falls through to return false.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                        finish();
                        AppUtil.closeActivityAnmiant(HighPraiseWebActivity.this);
                    }
                    return false;
                }
                return true;
            }
        });
//平常下载文件 属性下载
        submitImmWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                //先判定一下是否为格式正确的网址
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    //打开系统选择软件
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // url is non-null here because the matcher accepted it.
                    intent.setData(Uri.parse("" + url));

                    // The chooser is shown only when some app resolves the VIEW intent; when none
                    // takes it, a hint is shown.
                    if (null != intent.resolveActivity(getPackageManager())) {
                        intent.resolveActivity(getPackageManager());
                        startActivity(Intent.createChooser(intent, "请选择下载方式"));
                    } else {
                        // Reached only when no activity resolved the intent, so the
                        // ActivityNotFoundException branch is where the hint appears.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            AppUtil.showShort(mContext,"请使用普通下载或去相关市场下载此APP");
                        }
                    }
                }
            }
        });
    }

    /*******************************BEGIN*******Web交互**********************************************/
    private Intent createDefaultOpenableIntent()
    {
        // Create and return a chooser with the default OPENABLE
        // actions including the camera and sound
        // recorder options.

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        Intent camcorder = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Intent soundRecorder = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);

        // The camera capture and the sound recorder become extra options, and EXTRA_INTENT makes
        // the generic file picker the main target. Building the chooser also resets
        // mCameraFilePath through createCameraIntent.
        Intent chooser = createChooserIntent(createCameraIntent(), soundRecorder);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "请选择要上传的文件");

        return chooser;
    }

    private Intent createChooserIntent(Intent... intents)
    {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // The system chooser lists these initial intents before the apps that match EXTRA_INTENT.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }


    private Intent createCameraIntent()
    {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh name is made on each call from System.currentTimeMillis, giving a path such as
        // DCIM/browser-photos/<millis>.jpg; mkdirs changes nothing when the folder already exists.
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        cameraIntent.putExtra("return-data", true);

        return cameraIntent;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored here.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (resultCode == Activity.RESULT_OK) {
                // When neither callback is pending, an OK result is dropped.
                if (null != mUploadFile || null != filePathCallbackLocal) {
                    // A missing data Intent or a missing Uri is taken as a camera shot, and the
                    // result is looked up in the file at mCameraFilePath; without that file the
                    // held callback is answered with null.
                    Uri result  = null == data ? null : data.getData();
                    if (result == null) {
                        // 通过相机拍照时没有返回uri，从拍照保存的文件取结果
                        File cameraFile = new File(mCameraFilePath);
                        if (cameraFile.exists()) {
                            result = Uri.fromFile(cameraFile);
                            // In the camera branch the multi-Uri callback is served first, wrapped
                            // as a one-element array.
                            if (null != filePathCallbackLocal) {
                                filePathCallbackLocal.onReceiveValue(new Uri[]{result});
                                filePathCallbackLocal = null;
                            } else {
                                mUploadFile.onReceiveValue(result);
                                mUploadFile = null;
                            }
                        } else if (null != filePathCallbackLocal) {
                            // 没有返回文件，按取消清空
                            filePathCallbackLocal.onReceiveValue(null);
                            filePathCallbackLocal = null;
                        } else {
                            mUploadFile.onReceiveValue(null);
                            mUploadFile = null;
                        }
                    }else {
                        try {
                            // When a Uri was picked, the single-Uri callback is served first, and
                            // an exception thrown by either callback is caught and dropped.
                            if (null != mUploadFile) {
                                mUploadFile.onReceiveValue(result);
                                mUploadFile = null;
                            } else if (null != filePathCallbackLocal) {
                                filePathCallbackLocal.onReceiveValue(new Uri[]{result});
                                filePathCallbackLocal = null;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } else {//否则重置
                // Cancel, or any other result code, answers whichever callback is pending with
                // null, the single-Uri one first, so WebView is not left waiting on it.
                if (null != mUploadFile) {
                    mUploadFile.onReceiveValue(null);
                    mUploadFile = null;
                } else if (null != filePathCallbackLocal) {
                    filePathCallbackLocal.onReceiveValue(null);
                    filePathCallbackLocal = null;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CAMERA is asked for once per screen, on the first resume without it, so a denial is not
        // asked again each time the permission dialog resumes the screen.
        if (!mCameraAsked && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            mCameraAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }
    /****************************************END*****Web交互****************************************/

    public class DownloadThread extends Thread {
        /**
         * The address is parsed only when run executes, so a malformed one surfaces as a
         * MalformedURLException inside the thread.
         */
        private String urlpath;

        public DownloadThread(String url) {
            this.urlpath = url;
        }

        @Override
        public void run() {
            try {
                URL url = new URL(urlpath);
                URLConnection conn = url.openConnection();
                InputStream is = conn.getInputStream();
                //获取当前时间
                Calendar c = Calendar.getInstance();
                // Hour and minute are joined without padding: at 01:15 and at 11:05 the name is
                // 115myyingyong.apk in both cases.
                String hour = c.get(Calendar.HOUR_OF_DAY)+"";
                String minute = c.get(Calendar.MINUTE)+"";
                //创建本地文件
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File file = new File(Environment.getExternalStorageDirectory(), hour+minute+"myyingyong.apk");
                    // An existing file with the same name is truncated by the FileOutputStream
                    // opened below.
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileOutputStream os = new FileOutputStream(file);
                    byte[] buff = new byte[1024];
                    //循环取数据
                    for (int len = is.read(buff); len != -1; len = is.read(buff)) {
                        os.write(buff, 0, len);
                    }
                    if (os != null) {
                        os.flush();
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
