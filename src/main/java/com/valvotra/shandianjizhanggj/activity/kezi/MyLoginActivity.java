/*
 * Runs a phone-number login. The user first requests an SMS code, and a 200 reply starts a
 * countdown on the code button. The user then submits the phone number and code together with a
 * push token. Both requests build a sorted TreeMap, sign it with MD5 of its contents plus
 * MyCountKey, and post it to MyApplication.url; the shared progress dialog is shown before each
 * request and dismissed on either outcome. A successful login stores the user id, phone, photo and
 * token in shared preferences, hides the keyboard and opens KeZiHomeMainActivity. Both requests
 * read mContext, set in init, and DEVICE_ID, set in initData.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.myview.CountDownButton;
import com.valvotra.shandianjizhanggj.progress.CustomMyProgressDialog;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.Md5Util;
import com.valvotra.shandianjizhanggj.utils.MyApplication;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 登录
 */

public class MyLoginActivity extends BaseActivity {

    @Bind(R.id.myactionbar_titile)
    TextView myactionTitle;

    @OnClick(R.id.myactionbar_back)
    public void closemyAcy(){
        // Closes this screen first, then applies AppUtil's closing transition to it.
        MyLoginActivity.this.finish();
        AppUtil.closeActivityAnmiant(MyLoginActivity.this);
    }
    /**
     * 获取验证
     */
    @OnClick(R.id.login_btncode)
    public void btncodeOnClick(){
        //1 获取手机号
        String mytel = loginTelEdit.getText().toString().trim();
        // Only emptiness is checked here; any non-empty text goes to the server, which does the
        // validation.
        if(StringUtils.isStringEmpty(mytel)){
            AppUtil.showShort(mContext,"请输入手机号");
        }else{
            getCodeInfo(mytel);
        }
    }
    private void getCodeInfo(String phones) {
        // Uses the same signing pattern as getLoginInfo, but with service Sms.sendSms and type
        // login. The values are prefixed with "" before they are put into the map.
        TreeMap<String, String> coutntreemap = new TreeMap<>();
        coutntreemap.put("service", "Sms.sendSms");
        coutntreemap.put("type", "login");
        coutntreemap.put("phone",""+phones);
        coutntreemap.put("product_id",""+MyApplication.productid);
        coutntreemap.put("channel_id",""+MyApplication.channelid);
        coutntreemap.put("device_id",""+DEVICE_ID);
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(coutntreemap) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            coutntreemap.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post()
                .url(MyApplication.url)
                .params(coutntreemap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The progress field is shared with getLoginInfo. Whichever request runs
                        // first creates the dialog, and later requests show that same dialog
                        // again.
                        if (progress == null) {
                            progress = AppUtil.showMyProgress(mContext);
                        } else {
                            progress.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(progress != null){
                            progress.dismiss();
                        }
                        AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Dismissal happens inside the try, before parsing, so a body that is
                            // not JSON still closes the dialog. The broad catch then only prints a
                            // stack trace and shows no message.
                            if(progress != null){
                                progress.dismiss();
                            }
                            JSONObject countobj = new JSONObject(response);
                            String myret = StringUtils.getJsonStringValue(countobj, "ret");
                            // Both branches toast the server's msg, but the countdown starts only
                            // on a 200 reply.
                            if (myret.equals("200")) {
                               AppUtil.showShort(mContext,""+StringUtils.getJsonStringValue(countobj,"msg"));
                                getVerificationCode();
                            }else{
                                AppUtil.showShort(mContext,""+StringUtils.getJsonStringValue(countobj,"msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getVerificationCode() {
        // Each successful send builds a new CountDownButton on loginCodeText, passing two mipmap
        // images and two colours. No reference is kept after start.
        CountDownButton cdBtn = new CountDownButton();
        cdBtn.init(mContext, loginCodeText, R.mipmap.login_cord_sel, R.mipmap.login_cord_unsel, R.color.tel_code_color,R.color.white);
        cdBtn.start();
    }

    /**
     * 登录
     */
    @OnClick(R.id.btn_login)
    public void loginBtnokOnClick(){
        //1 获取手机号
        String mytel = loginTelEdit.getText().toString().trim();
        //2 获取验证码
        String mycode =loginCodeEdit.getText().toString().trim();
        // The phone is checked before the code, so with both fields empty only the phone prompt
        // appears.
        if(StringUtils.isStringEmpty(mytel)){
            AppUtil.showShort(mContext,"请输入手机号");
        }else if(StringUtils.isStringEmpty(mycode)){
            AppUtil.showShort(mContext,"请输入验证码");
        }else{
            // A token cached under devicetokeninfo takes priority. Otherwise the push registration
            // id is fetched and cached only when non-empty, so an empty id is sent but not stored.
            if(StringUtils.isNotStringEmpty(SharedPrefsUtils.getValue("devicetokeninfo"))){
                myDevicesVal = SharedPrefsUtils.getValue("devicetokeninfo");
            }else{
                myDevicesVal = PushAgent.getInstance(mContext).getRegistrationId();
                if(StringUtils.isNotStringEmpty(myDevicesVal)){
                    SharedPrefsUtils.putValue("devicetokeninfo",myDevicesVal);
                }
            }
            getLoginInfo(mytel,mycode,myDevicesVal);


        }
    }
    private void getLoginInfo(String myphone,String codes,String devicetoke) {
        TreeMap<String, String> coutntreemap = new TreeMap<>();
        coutntreemap.put("service", "User.checkLogin");
        coutntreemap.put("phone",myphone);
        coutntreemap.put("code",codes);
        // Unlike the other values, phone, code and token go into the map as they are, without the
        // "" prefix, and all of them are covered by the signature.
        coutntreemap.put("token", devicetoke);
        coutntreemap.put("model", "android");
        coutntreemap.put("product_id",""+MyApplication.productid);
        coutntreemap.put("channel_id",""+MyApplication.channelid);
        coutntreemap.put("device_id",""+DEVICE_ID);
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(coutntreemap) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            coutntreemap.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post()
                .url(MyApplication.url)
                .params(coutntreemap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        if (progress == null) {
                            progress = AppUtil.showMyProgress(mContext);
                        } else {
                            progress.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(progress != null){
                            progress.dismiss();
                        }
                        AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if(progress != null){
                                progress.dismiss();
                            }
                            JSONObject countobj = new JSONObject(response);
                            String myret = StringUtils.getJsonStringValue(countobj, "ret");
                            if (myret.equals("200")) {
                                // On success, user_id, photo and phone are read from the data
                                // object. An empty phone falls back to the number the user typed,
                                // and an empty photo is stored as "", so the previous value under
                                // userimg is overwritten.
                                JSONObject myjs =StringUtils.getJsonObject(countobj,"data");
                                String myid = StringUtils.getJsonStringValue(myjs,"user_id");
                                String photoimg = StringUtils.getJsonStringValue(myjs,"photo");
                                String mobiles = StringUtils.getJsonStringValue(myjs,"phone");

                                // The token is stored again here with no emptiness check, so this
                                // also keeps the value that loginBtnokOnClick sent.
                                SharedPrefsUtils.putValue("devicetokeninfo",devicetoke);
                                SharedPrefsUtils.putValue("userid",myid);
                                if(StringUtils.isNotStringEmpty(mobiles)){
                                    SharedPrefsUtils.putValue("userphones",mobiles);
                                }else{
                                    SharedPrefsUtils.putValue("userphones",myphone);
                                }
                                if(StringUtils.isNotStringEmpty(photoimg)){
                                    SharedPrefsUtils.putValue("userimg",photoimg);
                                }else{
                                    SharedPrefsUtils.putValue("userimg","");
                                }

                                AppUtil.showShort(mContext,""+StringUtils.getJsonStringValue(countobj,"msg"));
                                // peekDecorView returns null if the window has no decor view yet,
                                // so the keyboard is hidden only when a view exists to supply a
                                // window token.
                                View  view = getWindow().peekDecorView();
                                if(view != null){
                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),0);
                                }
                                AppUtil.startMyActivity(MyLoginActivity.this,KeZiHomeMainActivity.class,true);

                            }else{
                                AppUtil.showShort(mContext,""+StringUtils.getJsonStringValue(countobj,"msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Assigned in init. The toasts, progress dialogs and countdown button all use it.
     */
    private Context mContext;
    @Bind(R.id.login_btncode)
    TextView loginCodeText;
    @Bind(R.id.login_tel)
    EditText loginTelEdit;
    @Bind(R.id.login_code)
    EditText loginCodeEdit;
    /**
     * A single dialog shared by the SMS code request and the login request; it stays null until
     * the first request's onBefore runs.
     */
    private CustomMyProgressDialog progress;
    /**
     * Starts as "" and is replaced in initData by the result of AppUtil.getIMeaNumber. Both
     * request maps send it as device_id.
     */
    String DEVICE_ID = "";
    /**
     * Holds the token chosen in the most recent call to loginBtnokOnClick.
     */
    private String myDevicesVal;
    @Override
    protected int getLayoutId() {
        return R.layout.login_activity3;
    }

    @Override
    protected void init() {
        mContext = this;
        myactionTitle.setText("登录");
    }

    @Override
    protected void initData() {
        DEVICE_ID = AppUtil.getIMeaNumber(mContext);
    }
}
