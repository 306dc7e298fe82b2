/*
 * Shows a web page whose address and title come from the launching intent, inside a WebView with a
 * custom title bar, and handles the page's file uploads and downloads. init reads the extras, then
 * initData configures the WebView, installs chrome, page, key and download handlers, and loads the
 * address. Back presses from the title bar, the WebView's key listener and onKeyDown all step back
 * in web history through the handler, or close the screen when there is no history. A file chooser
 * request stores its callback in mUploadFile or filePathCallbackLocal and launches one chooser,
 * and onActivityResult answers and clears whichever is set.
 */
package com.valvotra.shandianjizhanggj.activity.homepage;

import android.Manifest;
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

public class BannerWebViewActivity extends BaseActivity {

    @Bind(R.id.banner_myactionbar_titile)
    TextView mytitles;
    @Bind(R.id.banner_imm_webview)
    WebView submitImmWeb;

    private Context mContext;
    private String mylikesname,myurl;
    /**
     * Message 1 is the only code handled, and it steps the WebView back one page. Built without a
     * looper argument, the handler binds to the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    webViewGoBack();
                    break;
            }
        }
    };

    /**
     * Title-bar back: steps back in web history when possible, otherwise closes the screen through
     * AppUtil.
     */
    @OnClick(R.id.banner_myactionbar_back)
    public void getmyactionClose() {
        if (submitImmWeb.canGoBack()) {
            handler.sendEmptyMessage(1);
        } else {
            AppUtil.closeMyActivity(BannerWebViewActivity.this);
        }
    }

    /**
     * The right-hand text closes the screen at once, whatever history the WebView holds.
     */
    @OnClick(R.id.banner_close_righttext)
    public void getmyactionClose2() {
        AppUtil.closeMyActivity(BannerWebViewActivity.this);
    }
    private void webViewGoBack() {
        submitImmWeb.goBack();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.banner_webview_activity;
    }

    @Override
    protected void init() {

        mContext=this;
        // The extras 'myliks' and 'mylikesname' carry the address and the title; a missing extra
        // comes back as null.
        myurl = getIntent().getStringExtra("myliks");
        mylikesname=getIntent().getStringExtra("mylikesname");
        // Concatenating with an empty string turns a missing title into the visible text 'null'.
        mytitles.setText(""+mylikesname);
    }

    @Override
    protected void initData() {

        settingMyWebView();
    }

    private void settingMyWebView() {
        WebSettings webSettings = submitImmWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用JavaScript
        webSettings.setBuiltInZoomControls(true);//设置webview是否使用内置缩放控件
        webSettings.setAllowFileAccess(true);//设置是否允许webview使用File协议
        webSettings.setSupportZoom(true);//设置是否支持缩放
        webSettings.setSupportMultipleWindows(false);//不支持多窗口
        webSettings.setUseWideViewPort(true);//使用宽视口，使html界面自适应屏幕
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true); // 开启DOM存储
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        submitImmWeb.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads carry no @Override because they are hidden
            // signatures that older WebView versions call. Each one first answers any earlier
            // pending request with null, so that page is not left waiting, and then keeps the new
            // callback for onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                if (mUploadFile != null) {
                    mUploadFile.onReceiveValue(null);
                }
                mUploadFile = uploadMsg;

                startActivityForResult(
                        createDefaultOpenableIntent(),
                        FILECHOOSER_RESULTCODE);
            }

            // Raw ValueCallback: the accept type is ignored, and the chooser offers every file
            // type.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                if (mUploadFile != null) {
                    mUploadFile.onReceiveValue(null);
                }
                mUploadFile = uploadMsg;
                startActivityForResult(
                        createDefaultOpenableIntent(),
                        FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                if (mUploadFile != null) {
                    mUploadFile.onReceiveValue(null);
                }
                mUploadFile = uploadMsg;
                startActivityForResult(
                        createDefaultOpenableIntent(),
                        FILECHOOSER_RESULTCODE);
            }


            // Newer WebView entry point. Returning true means the app takes responsibility for
            // answering filePathCallback, and that answer comes from onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (filePathCallbackLocal != null) {
                    filePathCallbackLocal.onReceiveValue(null);
                }
                filePathCallbackLocal = filePathCallback;
                startActivityForResult(
                        createDefaultOpenableIntent(),
                        FILECHOOSER_RESULTCODE);
                return true;
            }
        });
        submitImmWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only addresses matching Patterns.WEB_URL are loaded in this view, and true is
                // returned for them. Any other address shows a toast asking the user to download
                // normally or from an app market.
                boolean override = true ;

                if ( Patterns.WEB_URL.matcher(url).matches()) {
                    view.loadUrl(url);
                }else{
                    AppUtil.showShort(mContext,"请使用普通下载或去相关市场下载此APP");
                    override = false ; //如果返回 false 则在当前WebView继续加载这个网址
                }
                return override ;
            }
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);


            }

        });
        // The same concatenation applies here: a missing 'myliks' extra loads the literal address
        // 'null'.
        submitImmWeb.loadUrl(""+myurl);

        // 设置返回键事件监听
        submitImmWeb.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // When there is history, both the down and up events of back are consumed, but
                // only the down event queues the step back, so one press moves back one page.
                if (keyCode == KeyEvent.KEYCODE_BACK && submitImmWeb.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        handler.sendEmptyMessage(1);
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                    AppUtil.closeActivityAnmiant(BannerWebViewActivity.this);
                }
                return false;
            }
        });
        // 设置支持文件下载
        submitImmWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 创建隐式Intent
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // 调用系统的浏览器
                try {
                    // The URL goes to any app that can view it; if none can, a toast is shown
                    // instead.
                    BannerWebViewActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppUtil.showShort(mContext,"请使用普通下载或去相关市场下载此APP");
                }
                // Whatever the hand-off above did, a background thread also saves the same URL to
                // external storage.
                new DownloadThread(url).start();
            }
        });
    }
    /**
     * Pending callback from an openFileChooser overload; it is non-null only between a chooser
     * launch and its answer.
     */
    private ValueCallback<Uri> mUploadFile;
    /**
     * Request code shared by every chooser launch and checked in onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    /**
     * Builds a system chooser whose main option is ACTION_GET_CONTENT for openable files, with
     * image capture and sound recording offered as extra entries. As a side effect, each call
     * picks a new camera target path.
     */
    private Intent createDefaultOpenableIntent() {
        // Create and return a chooser with the default OPENABLE
        // actions including the camera and sound recorder.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Intent soundRecorder = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        Intent chooserIntent = createChooserIntent(createCameraIntent(), soundRecorder);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE,"请选择要上传的文件");
        return chooserIntent;
    }

    /**
     * Target file of the latest camera intent; onActivityResult checks it when the result carries
     * no data URI.
     */
    private String mCameraFilePath;
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // The varargs become the EXTRA_INITIAL_INTENTS array; the caller adds the main intent as
        // EXTRA_INTENT.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go in a 'browser-photos' folder under the public DCIM directory; mkdirs changes
        // nothing when the folder already exists.
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        // A millisecond timestamp names each capture, so successive captures get distinct files.
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        cameraIntent.putExtra("return-data", true);
        return cameraIntent;
    }

    /**
     * Pending callback from onShowFileChooser, which is answered with an array of URIs.
     */
    ValueCallback<Uri[]> filePathCallbackLocal;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results are matched by request code. A cancel or an empty result answers the pending
        // callback with null, so the page can ask again.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (resultCode == RESULT_OK) {
                if (mUploadFile != null || filePathCallbackLocal != null) {
                    // A picker returns a data URI. A camera writing to EXTRA_OUTPUT may return
                    // none, so a null result falls through to the camera file check.
                    Uri result = (intent == null) ? null : intent.getData();

                    if (result == null) {
                        File cameraFile = new File(mCameraFilePath);
                        // The file exists only if the camera actually wrote to the path chosen in
                        // createCameraIntent; otherwise null is delivered.
                        if (cameraFile.exists()) {
                            // 拍照成功，返回照片文件
                            result = Uri.fromFile(cameraFile);
                            // In this branch the array-based callback is tried first, while the
                            // branch below tries mUploadFile first.
                            if (filePathCallbackLocal != null) {
                                filePathCallbackLocal.onReceiveValue(new Uri[]{result});
                                filePathCallbackLocal = null;
                            } else {
                                mUploadFile.onReceiveValue(result);
                                mUploadFile = null;
                            }
                        } else if (filePathCallbackLocal != null) {
                            filePathCallbackLocal.onReceiveValue(null);
                            filePathCallbackLocal = null;
                        } else {
                            mUploadFile.onReceiveValue(null);
                            mUploadFile = null;
                        }
                    } else {
                        try {
                            if (mUploadFile != null) {
                                mUploadFile.onReceiveValue(result);
                                mUploadFile = null;
                            } else if (filePathCallbackLocal != null) {
                                filePathCallbackLocal.onReceiveValue(new Uri[]{result});
                                filePathCallbackLocal = null;
                            }
                        }catch (Exception e){}

                    }
                }
            } else {//按取消清空值
                // Cancel path: only one callback is answered and cleared, with mUploadFile checked
                // first.
                if (mUploadFile != null) {

                    mUploadFile.onReceiveValue(null);
                    mUploadFile = null;
                } else if (filePathCallbackLocal != null) {
                    filePathCallbackLocal.onReceiveValue(null);
                    filePathCallbackLocal = null;
                }

            }
        }

    }
    /**
     * Set before the request, so the onResume that follows the permission dialog does not prompt
     * again within this activity instance.
     */
    private boolean mCameraAsked;
    @Override
    protected void onResume() {
        super.onResume();
        if (!mCameraAsked && ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //先判断有没有权限 ，没有就在下面进行请求（每个页面只请求一次）
            mCameraAsked = true;
            // Request code 1 for the camera permission.
            ActivityCompat.requestPermissions(this ,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }
    }
    // 下载文件并保存到外部存储
    public class DownloadThread extends Thread
    {
        /**
         * URL passed in from onDownloadStart and read once in run.
         */
        private String urlpath;
        public DownloadThread(String url)
        {
            urlpath = url;
        }
        /**
         * Streams the response body into a file at the root of external storage. If storage is not
         * mounted, the connection is still opened but nothing is written. URL and I/O errors are
         * only printed.
         */
        @Override
        public void run()
        {
            try
            {
                URL url = new URL(urlpath);
                URLConnection connection = url.openConnection();
                InputStream inStream = connection.getInputStream();


                // 获取当前时间
                Calendar c = Calendar.getInstance();
                // The name is the hour followed by the minute, without padding. Example: at 9:05
                // it is '95myyingyong.apk'. FileOutputStream truncates an existing file with the
                // same name.
                String hour = c.get(Calendar.HOUR_OF_DAY)+"";
                String minute = c.get(Calendar.MINUTE)+"";

                // 判断SD是否存在
                boolean isExists = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
                // 文件
                if (isExists){
                    File mFile = new File(Environment.getExternalStorageDirectory(), hour+minute+"myyingyong.apk");
                    // 判断文件是否存在
                    if (!mFile.exists()) {
                        mFile.createNewFile();
                    }
                    // 打开文件输出流
                    FileOutputStream out = new FileOutputStream(mFile);
                    // Copies in 1 KB chunks until read returns -1 at end of stream. Each write
                    // uses len because the last chunk can be shorter than the buffer.
                    byte[] buffer = new byte[1024];
                    int len = inStream.read(buffer);
                    while (len != -1)
                    {
                        out.write(buffer, 0, len);
                        len = inStream.read(buffer);
                    }
                    // 关闭流
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    if (inStream != null) {
                        inStream.close();
                    }

                }
            }catch (MalformedURLException e)
            {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles back when the activity, rather than the WebView, receives the key. It follows the
     * same rule: step back in history if possible, otherwise finish with the closing animation.
     * Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (submitImmWeb.canGoBack()) {
                handler.sendEmptyMessage(1);
            }else{
                finish();
                AppUtil.closeActivityAnmiant(BannerWebViewActivity.this);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
