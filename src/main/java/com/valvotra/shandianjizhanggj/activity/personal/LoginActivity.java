/*
 * Runs a login screen that uses a phone number and an SMS code. Pressing the code button checks
 * the phone field and posts a signed Sms.sendSms request, and a successful reply starts a
 * countdown on that button. Pressing login checks both fields and picks a push device token,
 * either cached in SharedPrefsUtils or taken from PushAgent. It then posts a signed
 * User.checkLogin request, and on success it stores the user's id, phone, photo and token, sets
 * result 7889 and closes the screen. Both requests share one progress dialog field and send
 * DEVICE_ID, which initData fills in.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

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

public class LoginActivity extends BaseActivity {

    @Bind(R.id.myactionbar_titile)
    TextView myactionTitle;
    /**
     * Finishes the activity first and then hands it to AppUtil for its closing transition.
     */
    @OnClick(R.id.myactionbar_back)
    public void closemyAcy(){
        finish();
        AppUtil.closeActivityAnmiant(this);
    }
    @Bind(R.id.login_btncode)
    TextView loginCodeText;
    @Bind(R.id.login_tel)
    EditText loginTelEdit;
    @Bind(R.id.login_code)
    EditText loginCodeEdit;

    private Context mContext;
    /**
     * Created by the first request's onBefore and reused after that, so both requests show and
     * dismiss the same dialog instance.
     */
    private CustomMyProgressDialog progress;
    @Override
    protected int getLayoutId() {
        return R.layout.login_activity2;
    }

    @Override
    protected void init() {
        mContext = this;
        myactionTitle.setText("登录");
    }

    /**
     * Starts as an empty string, so a request made before initData runs sends an empty device_id
     * rather than the text "null".
     */
    String DEVICE_ID="";
    @Override
    protected void initData() {
        DEVICE_ID = AppUtil.getIMeaNumber(mContext);
    }

    //获取手机验证码
    @OnClick(R.id.login_btncode)
    public void btncodeOnClick(){

        // Trimming makes a phone field that holds only spaces count as empty, and no request is
        // sent.
        String mytel=loginTelEdit.getText().toString().trim();
        if(StringUtils.isStringEmpty(mytel)){
            AppUtil.showShort(mContext,"请输入手机号");
            return;
        }else{
            //请求手机验证码
            getCodeInfo(mytel);
        }
    }

    //发送验证码的网络请求
    private void getCodeInfo(String phones) {
        // A TreeMap keeps the parameters sorted by key, so the string built from it for signing
        // follows one fixed key order whatever the insertion order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Sms.sendSms");
        map.put("type", "login");
        map.put("phone", "" + phones);
        map.put("product_id",""+ MyApplication.productid);
        map.put("channel_id",""+MyApplication.channelid);
        map.put("device_id",""+ DEVICE_ID);
        // The sign is the MD5 of the parameter string with MyApplication.MyCountKey appended. It
        // is put into the map only after hashing, so the sign never becomes part of its own input.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map)+MyApplication.MyCountKey);
        // If hashing yields an empty string, the request is still sent, just without a sign
        // parameter.
        if(StringUtils.isNotStringEmpty(coutnmd5)){
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post()
                .url(MyApplication.url)
                .params(map)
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
                        // On a network error the dialog is closed and the user is told.
                        if (progress != null) {
                            progress.dismiss();
                        }
                        AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is dismissed before parsing, so a malformed response never
                        // leaves the dialog open; it is reported like a network error.
                        try {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            JSONObject object=new JSONObject(response);
                            // Only a ret of "200" counts as success; any other value shows the
                            // server's msg and leaves the button without a countdown.
                            if(StringUtils.getJsonStringValue(object,"ret").equals("200")){
                                AppUtil.showShort(mContext,""+ StringUtils.getJsonStringValue(object,"msg"));
                                //开始倒计时
                                getVerificationCode();
                            }else{
                                AppUtil.showShort(mContext,""+ StringUtils.getJsonStringValue(object,"msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                        }
                    }
                });

    }

    private void getVerificationCode(){

        //验证码按钮倒计时
        CountDownButton downButton=new CountDownButton();
        // A new CountDownButton is made for each successful send and is given loginCodeText
        // together with the two mipmap images and two colours passed here.
        downButton.init(mContext,loginCodeText,R.mipmap.login_cord_sel,R.mipmap.login_cord_unsel,
                R.color.mycount_color_blue,R.color.white);
        downButton.start();

    }


    private String myDevicesVal;
    //登录按钮
    @OnClick(R.id.btn_login)
    public void loginBtnokOnClick(){

        String mytel=loginTelEdit.getText().toString().trim();
        String mycode=loginCodeEdit.getText().toString().trim();
        // The phone is checked before the code, so with both fields empty only the phone prompt
        // appears.
        if(StringUtils.isStringEmpty(mytel)){
            AppUtil.showShort(mContext,"请输入手机号");
            return;
        }
        if(StringUtils.isStringEmpty(mycode)){
            AppUtil.showShort(mContext,"请输入验证码");
            return;
        }

        // A non-empty token saved under devicetokeninfo takes priority. Otherwise the PushAgent
        // registration id is used and cached only when it is non-empty, so an empty id is asked
        // for again on the next press.
        if(StringUtils.isNotStringEmpty(SharedPrefsUtils.getValue("devicetokeninfo"))){
            myDevicesVal=SharedPrefsUtils.getValue("devicetokeninfo");
        }else{
            myDevicesVal= PushAgent.getInstance(mContext).getRegistrationId();
            if(StringUtils.isNotStringEmpty(myDevicesVal)){
                SharedPrefsUtils.putValue("devicetokeninfo",myDevicesVal);
            }
        }

            //登录操作
            getLoginInfo(mytel,mycode,myDevicesVal);

    }

    /**
     * devicetoke may be empty when neither the cache nor PushAgent has a value; it is sent as
     * given.
     */
    private void getLoginInfo(String myphone, String codes, String devicetoke){

        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "User.checkLogin");
        map.put("phone", myphone);
        map.put("code", codes);
        map.put("token", devicetoke);
        map.put("model","android");
        map.put("product_id",""+ MyApplication.productid);
        map.put("channel_id",""+MyApplication.channelid);
        map.put("device_id",""+ DEVICE_ID);
        // Signed the same way as the SMS request, so the code, the token and the fixed model value
        // all go into the hash.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map)+MyApplication.MyCountKey);
        if(StringUtils.isNotStringEmpty(coutnmd5)){
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post()
                .url(MyApplication.url)
                .params(map)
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
                        if (progress != null) {
                            progress.dismiss();
                        }
                        AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (progress != null) {
                                progress.dismiss();
                            }
                            JSONObject object=new JSONObject(response);
                            if(StringUtils.getJsonStringValue(object,"ret").equals("200")){

                                JSONObject myjs=StringUtils.getJsonObject(object,"data");
                                String myid=StringUtils.getJsonStringValue(myjs,"user_id");
                                String photoimg=StringUtils.getJsonStringValue(myjs,"photo");
                                String mobiles=StringUtils.getJsonStringValue(myjs,"phone");

                                //保存一些信息
                                SharedPrefsUtils.putValue("devicetokeninfo",devicetoke);
                                // The user id is stored exactly as returned, while phone and photo
                                // get the fallbacks below.
                                SharedPrefsUtils.putValue("userid",myid);
                                // The phone returned by the server is preferred; when it is empty,
                                // the number typed in the field is stored instead.
                                if(StringUtils.isNotStringEmpty(mobiles)){
                                    SharedPrefsUtils.putValue("userphones",mobiles);
                                }else{
                                    SharedPrefsUtils.putValue("userphones",myphone);
                                }
                                // An empty or missing photo is stored as an empty string, so an
                                // image left under userimg from an earlier login is overwritten.
                                if(StringUtils.isNotStringEmpty(photoimg)){
                                    SharedPrefsUtils.putValue("userimg",photoimg);
                                }else{
                                    SharedPrefsUtils.putValue("userimg","");
                                }

                                AppUtil.showShort(mContext,""+ StringUtils.getJsonStringValue(object,"msg"));
                                // The result is set before finish so the calling activity receives
                                // 7889 when this screen closes.
                                setResult(7889);
                                finish();
                                // peekDecorView returns null when the window has no decor view
                                // yet, which is why the check comes before hiding the soft
                                // keyboard through its window token.
                                View view = getWindow().peekDecorView();
                                if (view != null) {
                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                // The closing transition is applied after finish, the same order
                                // closemyAcy uses.
                                AppUtil.closeActivityAnmiant(LoginActivity.this);

                            }else{
                                AppUtil.showShort(mContext,""+ StringUtils.getJsonStringValue(object,"msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                        }
                    }
                });


    }

}
