/*
 * Shows an About Us page whose logo, title and description come from the server. initData sends
 * one signed POST carrying the service name, product, channel and app version. When the response's
 * ret is 200, each non-empty field of data replaces the matching view's content. Any other outcome
 * leaves the layout as inflated.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.Md5Util;
import com.valvotra.shandianjizhanggj.utils.MyApplication;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

import java.util.TreeMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsMyActivity extends BaseActivity {


    @Bind(R.id.aboutas_fragment_nytext)
    TextView myaboutText;
    @Bind(R.id.aboutas_fragment_nytextitle)
    TextView mytitlevaltx;
    /**
     * Set in init and read by getSetupInfo to look up the version name, so it must be assigned
     * before the request is built.
     */
    private Context mContext;
    @Bind(R.id.about_us_phoneimg)
    SimpleDraweeView aboutusImg;
    @Bind(R.id.myactionbar_titile)
    TextView aboutusTitle;

    @OnClick(R.id.myactionbar_back)
    public void btnAboutOnClick() {
        // finish only schedules the close, so the activity is still usable when the transition
        // helper runs right after it.
        finish();
        AppUtil.closeActivityAnmiant(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_us_my_activity;
    }

    @Override
    protected void init() {
        mContext = this;
        aboutusTitle.setText("关于我们");
    }

    @Override
    protected void initData() {
        getSetupInfo();
    }

    private void getSetupInfo() {
        // A TreeMap iterates its keys in natural order, so the same parameters always produce the
        // same signing input, whatever order they were put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "User.getConfigInfo");
        // Prefixing an empty string turns the value into text; a null value would become the word
        // null.
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        map.put("version", "" + AppUtil.getVersionNameInfo(mContext));
        // sign the sorted parameters together with the app key
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        // The sign is added only after hashing, so it never feeds its own input. It is left out
        // entirely if the hash comes back empty.
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils
                .post()
                .url(MyApplication.url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only ret 200 counts as success; any other code leaves all three
                            // views untouched.
                            if (StringUtils.getJsonStringValue(jsonObject, "ret").equals("200")) {
                                JSONObject obj = StringUtils.getJsonObject(jsonObject, "data");
                                if (StringUtils.isNotStringEmpty(StringUtils.getJsonStringValue(obj, "logo"))) {
                                    if (mytitlevaltx != null) {
                                        aboutusImg.setImageURI(Uri.parse(StringUtils.getJsonStringValue(obj, "logo")));
                                    }
                                }
                                // Each field is applied only when it is non-empty, so a missing
                                // title keeps the text the layout already shows.
                                if (StringUtils.isNotStringEmpty(StringUtils.getJsonStringValue(obj, "title"))) {
                                    if (mytitlevaltx != null) {
                                        mytitlevaltx.setText(StringUtils.getJsonStringValue(obj, "title"));
                                    }
                                }
                                if (StringUtils.isNotStringEmpty(StringUtils.getJsonStringValue(obj, "description"))) {
                                    // The null checks guard views that unbind may already have
                                    // cleared by the time the response arrives.
                                    if (myaboutText != null) {
                                        myaboutText.setText(StringUtils.getJsonStringValue(obj, "description"));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
