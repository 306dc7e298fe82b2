/*
 * Shows an about-us screen. init sets the bar title and builds the description by putting the app
 * name from resources into a fixed sentence, and the back button finishes the activity and runs
 * AppUtil's closing animation. getSetupInfo signs a set of config parameters and posts them with
 * OkHttpUtils. When the response has ret "200", it writes the returned title and description into
 * the two text views. getLayoutId, init and initData override BaseActivity.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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

/***
 *
 * 关于我们
 *
 */
public class KeZiAboutUsMyActivity extends BaseActivity {

    /**
     * Set in init and used as the context for the version lookup in getSetupInfo.
     */
    private Context mContext;
    //关于我们
    @Bind(R.id.myactionbar_titile)
    TextView aboutusTitle;
    @Bind(R.id.aboutas_fragment_nytext)
    TextView myaboutText;
    @Bind(R.id.aboutas_fragment_nytextitle)
    TextView mytitlevaltx;

    @Override
    protected int getLayoutId() {
        return R.layout.about_us_my_activity2;
    }
    /**
     * 返回按钮
     */
    @OnClick(R.id.myactionbar_back)
    public void btnAboutOnClick() {
        finish();
        AppUtil.closeActivityAnmiant(KeZiAboutUsMyActivity.this);
    }
    @Override
    protected void init() {
        mContext=this;
        aboutusTitle.setText("关于我们");
        //获取AppName
        String applabel = (String) getResources().getText(R.string.app_name);
        // The app name appears twice: at the start of the sentence and before its second clause.
        myaboutText.setText(applabel+ "专注为中国大陆地区互联网用户服务的手机回收服务平台，为用户提供专业的废旧手机快速变现服务。在移动互联网时代，"+  applabel+"致力于解决用户废旧手机的资金变现问题和用钱需求。");
    }

    @Override
    protected void initData() {

    }
    /**
    *获取关于我们的配置信息
    */
    private void getSetupInfo(){
        // A TreeMap iterates in key order, so the parameters always come out as channel_id,
        // product_id, service, version, whatever order they were put in.
        TreeMap<String, String> smsmap=new TreeMap<>();
        smsmap.put("service","User.getConfigInfo");
        smsmap.put("product_id",""+MyApplication.productid);
        smsmap.put("channel_id",""+MyApplication.channelid);
        smsmap.put("version",""+ AppUtil.getVersionNameInfo(mContext));
        // 参数加Key做MD5签名
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(smsmap)+MyApplication.MyCountKey);
        if(StringUtils.isNotStringEmpty(coutnmd5)){
            // The digest is sent in upper case. If it comes back empty, the request is posted with
            // no sign parameter.
            smsmap.put("sign",coutnmd5.toUpperCase());
        }
        OkHttpUtils.post()
                .url(MyApplication.url)//设置请求地址
                .params(smsmap)//添加请求参数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            //将返回的JSON字符串转化为JSON对象
                            JSONObject jsonObject = new JSONObject(response);
                            // "ret" is read and compared as a string, so the body's value must
                            // read as "200".
                            String status = StringUtils.getJsonStringValue(jsonObject, "ret");// 成功标识
                            if (status.equals("200")) {
                                JSONObject  dataarr = StringUtils.getJsonObject(jsonObject,"data");
                                if(StringUtils.isNotStringEmpty(StringUtils.getJsonStringValue(dataarr,"logo"))&&mytitlevaltx!=null){
                                }
                                // Each field is written only when it is non-empty and the view is
                                // still set, since the binder's unbind puts these views back to
                                // null.
                                if(StringUtils.isNotStringEmpty(StringUtils.getJsonStringValue(dataarr,"title"))&&mytitlevaltx!=null){
                                    mytitlevaltx.setText(StringUtils.getJsonStringValue(dataarr,"title"));
                                }
                                if(StringUtils.isNotStringEmpty(StringUtils.getJsonStringValue(dataarr,"description"))&&myaboutText!=null){
                                    myaboutText.setText(StringUtils.getJsonStringValue(dataarr,"description"));
                                }


                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the views keep the
                            // text set in init.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
