/*
 * Shows one news article whose id arrives as the "myids" extra. initData calls getZixuninfo, which
 * signs a sorted parameter map, shows a progress dialog while the request runs, then fills the
 * title, time and view-count fields. It turns the content array into an HTML page for the WebView:
 * strings starting with http become images, others become paragraphs. myContent starts with the
 * opening HTML and is appended to while the response is handled. imageGetter turns an image URL
 * into a Drawable.
 */
package com.valvotra.shandianjizhanggj.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.progress.CustomMyProgressDialog;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.Md5Util;
import com.valvotra.shandianjizhanggj.utils.MyApplication;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

import java.net.URL;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiXunDetailsActivity extends BaseActivity {

    @Bind(R.id.myactionbar_titile)
    TextView mytitle;
    @Bind(R.id.zixun_details_titles)
    TextView titles;
    @Bind(R.id.zixun_details_times)
    TextView times;
    @Bind(R.id.zixun_details_times2)
    TextView times2;
    @Bind(R.id.zixun_details_content)
    WebView contenttv;
    @Bind(R.id.myzixun_details_scl)
    ScrollView myscl;

    private Context mContext;
    private String myid = "";
    private CustomMyProgressDialog progressDialog;
    /**
     * Holds the opening tags. The response appends one fragment per non-empty content entry, then
     * the closing tags.
     */
    private String myContent = "<html><head><title></title></head><body>";

    @OnClick(R.id.myactionbar_back)
    public void myclick() {
        AppUtil.closeMyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zixun_details_activity;
    }

    @Override
    protected void init() {
        mContext = ZiXunDetailsActivity.this;
        mytitle.setText("文章详情");
        // Must be set before initData, since the request sends it as the id parameter.
        myid = getIntent().getStringExtra("myids");
    }

    @Override
    protected void initData() {
        getZixuninfo();
    }

    private void getZixuninfo() {
        // Sorted keys (id, service) give a fixed order for the signature input. The sign is added
        // after hashing, as on the list screen.
        final TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("service", "News.detail");
        map.put("id", "" + myid);
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }

        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {

            @Override
            public void onBefore(Request request, int id) {
                // The dialog is created on the first request and shown again on later ones, so
                // only one instance exists.
                if (progressDialog == null) {
                    progressDialog = AppUtil.showMyProgress(mContext);
                } else {
                    progressDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // On failure, or a body that is no JSON, the article area is hidden and only a
                // toast is shown.
                AppUtil.setMyViewIsInVisibity(myscl);
                AppUtil.showShort(mContext, "获取数据失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only ret "200" fills the page. Other values show the server's msg text as a
                    // toast.
                    if (StringUtils.getJsonStringValue(jsonObject, "ret").equals("200")) {
                        AppUtil.setMyViewIsVisibity(myscl);
                        //请求成功
                        JSONObject obj = StringUtils.getJsonObject(jsonObject, "data");
                        titles.setText(StringUtils.getJsonStringValue(obj, "title"));
                        times.setText(StringUtils.getJsonStringValue(obj, "createtime"));
                        // times2 shows the article's "view" field from the response.
                        times2.setText(StringUtils.getJsonStringValue(obj, "view"));

                        // Each content entry is a string, either an image URL or a block of text,
                        // and is rendered in array order.
                        JSONArray myarr = StringUtils.getJsonArray(obj, "content");
                        if (myarr != null && myarr.length() > 0) {
                            String myval;
                            for (int i = 0; i < myarr.length(); i++) {
                                myval = (String) myarr.get(i);
                                if (StringUtils.isNotStringEmpty(myval)) {
                                    if (myval.length() > 4) {
                                        if (myval.substring(0, 4).equals("http")) {
                                            //是图片路径
                                            myval = "<br><img src=\"" + TextUtils.htmlEncode(myval) + "\" />";
                                            myContent += myval;
                                        } else {
                                            myContent += "<p>" + "<font color=\"#000000\" size=12px" + ">" + TextUtils.htmlEncode(myval) + "</font>" + "</p>";
                                        }
                                    } else {
                                        myContent += "<p>" + "<font color=\"#000000\" size=12px" + ">" + TextUtils.htmlEncode(myval) + "</font>" + "</p>";
                                    }
                                }
                            }
                        }

                        // The closing tags go on after the loop, so the page is complete even when
                        // content is empty.
                        myContent += "</body></html>";

                        contenttv.getSettings().setJavaScriptEnabled(true);
                        contenttv.setWebChromeClient(new WebChromeClient());
                        // SINGLE_COLUMN reflows text to the view width. SMALLER lowers the default
                        // text size.
                        contenttv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        contenttv.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                        contenttv.getSettings().setAllowFileAccess(true);
                        contenttv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                        contenttv.getSettings().setSupportZoom(true);
                        contenttv.getSettings().setSupportMultipleWindows(false);
                        // The wide viewport with overview mode zooms out so the page fits the
                        // WebView's width.
                        contenttv.getSettings().setUseWideViewPort(true);
                        contenttv.getSettings().setLoadWithOverviewMode(true);
                        contenttv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                        contenttv.setHorizontalScrollBarEnabled(false);

                        // A null base URL and utf-8 encoding render myContent as an inline page
                        // with no origin to resolve relative links against.
                        contenttv.loadDataWithBaseURL(null, myContent, "text/html", "utf-8", null);
                    } else {
                        AppUtil.showShort(mContext, "" + StringUtils.getJsonStringValue(jsonObject, "msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog is already dismissed above, and onError dismisses it again before
                    // hiding the article and showing the toast.
                    onError(null, e, id);
                }
            }
        });
    }

    /**
     * Opens the URL stream on the calling thread and decodes it into a Drawable. Any exception
     * while opening or reading returns null. The bounds are set to the image's intrinsic size, so
     * it draws at natural size.
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {

        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };
}
