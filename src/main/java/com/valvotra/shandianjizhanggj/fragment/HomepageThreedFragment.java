/*
 * A fragment whose only action, a button tap, either sends a logged-out user to the login screen
 * or asks the server which product to open and starts HomepageActivity with it. init stores the
 * host activity as mContext, which the request callbacks later use for the progress dialog, toasts
 * and the Intent. The request is a signed POST built from a sorted parameter map, and its progress
 * dialog is created once and reused on later taps.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.creditcard.HomepageActivity;
import com.valvotra.shandianjizhanggj.activity.personal.LoginActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseFragment;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.progress.CustomMyProgressDialog;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.Md5Util;
import com.valvotra.shandianjizhanggj.utils.MyApplication;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三个fragmetn
 */

public class HomepageThreedFragment extends BaseFragment {
    private Context mContext;

    /**
     * Created lazily by the first request's onBefore and shown again on later ones; onError and
     * onResponse both dismiss it.
     */
    private CustomMyProgressDialog progress;

    @Override
    protected int getLayoutId() {
        return R.layout.homepage_threed_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        mContext=getActivity();
    }


    /**
     * An empty or missing userid in shared preferences means logged out, so no request is sent.
     */
    @OnClick(R.id.homepage_threed_fragmetn_btn)
    public void gotochanp(){
        if(StringUtils.isStringEmpty(SharedPrefsUtils.getValue("userid"))){
            AppUtil.startMyActivity(getActivity(), LoginActivity.class,false);
        }else{
            getMyHomeMainInfo();
        }
    }

    /**
     * Posts service Goto.go with the app's product id; the server's data.prod_id becomes the
     * myproductid extra for HomepageActivity.
     */
    private void getMyHomeMainInfo() {
        // TreeMap keeps keys sorted, so the string fed to the hash has a fixed order, here
        // product_id before service.
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Goto.go");
        map.put("product_id", "" + MyApplication.productid);
        // The secret key is appended after the parameter string, and sign is put only afterwards,
        // so it is never part of its own hash; an empty hash leaves sign out.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map)+MyApplication.MyCountKey);
        if(StringUtils.isNotStringEmpty(coutnmd5)){
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils
                .post()
                .url(MyApplication.url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        if(progress==null){
                            progress= AppUtil.showMyProgress(mContext);
                        }else{
                            progress.show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(progress!=null){
                            progress.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if(progress!=null){
                                progress.dismiss();
                            }
                            JSONObject js=new JSONObject(response);
                            String msgcode=StringUtils.getJsonStringValue(js, "ret");
                            // Comparing against the literal first keeps a missing ret from
                            // throwing.
                            if("200".equals(msgcode)){
                                JSONObject myjs=StringUtils.getJsonObject(js, "data");
                                String prod_id=StringUtils.getJsonStringValue(myjs, "prod_id");
                                startActivity(new Intent(mContext, HomepageActivity.class).putExtra("myproductid",""+prod_id));
                                AppUtil.showActivityAnmiant(getActivity());
                            }else{
                                AppUtil.showShort(mContext, StringUtils.getJsonStringValue(js, "msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
