/*
 * A phone-and-SMS-code login screen: one button asks the server to text a code to the typed phone,
 * the other submits phone, code and a push device token, then stores the user's id, phone and
 * photo in shared preferences and tells the host through OnFragmentListener. Both requests are
 * signed POSTs built the same way from a sorted parameter map, share one lazily created progress
 * dialog, and report network failures with the same toast. The host must implement
 * OnFragmentListener because onAttach casts to it, and the requests read mContext and DEVICE_ID
 * set by init and initData.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseFragment;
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
 * 登录的fragmetn
 */

public class LoginFragment extends BaseFragment {
    /**
     * Host activity, set in init; toasts, dialogs and the countdown all use it.
     */
    private Context mContext;

    @Bind(R.id.login_btncode)
    TextView loginCodeText;
    @Bind(R.id.login_tel)
    EditText loginTelEdit;
    @Bind(R.id.login_code)
    EditText loginCodeEdit; // 验证码输入框
    @Bind(R.id.myactionbar_titile)
    TextView myactionTitle;
    @Bind(R.id.myactionbar_back)
    ImageView mycloseimg;

    /**
     * Shared by both requests: built by the first onBefore, reshown by later ones, dismissed on
     * error or response.
     */
    private CustomMyProgressDialog progress;

    /**
     * Push token sent with the login request, taken from the devicetokeninfo cache or else from
     * the push agent.
     */
    private String myDevicesVal;
    /** 手机的序列号 */
    String DEVICE_ID = "";

    /** 回调接口 */
    private OnFragmentListener mListener;
    @Override
    protected int getLayoutId() {
        return R.layout.login_activity2;
    }

    @Override
    protected void init() {
        mContext = getActivity();
        myactionTitle.setText("登录");
        AppUtil.setMyViewIsInVisibity(mycloseimg);

    }

    @Override
    protected void initData() {
        // Read once here and sent as device_id with both requests; until then it is the empty
        // string it starts as.
        DEVICE_ID = AppUtil.getIMeaNumber(mContext);
    }
    /**
     * Only checks that the trimmed phone is non-empty; its format is left to the server.
     */
    @OnClick(R.id.login_btncode)
    public void btncodeOnClick(){
        String mytel=loginTelEdit.getText().toString().trim();
        if(StringUtils.isStringEmpty(mytel)){
            AppUtil.showShort(mContext, "请输入手机号");
        }else{
            getCodeInfo(mytel);
        }
    }

    /**
     * Requests a login SMS for the phone; on ret 200 it shows the server's message and starts the
     * resend countdown, otherwise it shows only the message.
     */
    private void getCodeInfo(final String phones) {
        // TreeMap sorts the keys as channel_id, device_id, phone, product_id, service, type, so
        // the signed string has a fixed order.
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Sms.sendSms");
        map.put("type", "login");
        map.put("phone", phones);
        map.put("product_id", ""+MyApplication.productid);
        map.put("channel_id",""+MyApplication.channelid);
        map.put("device_id", ""+ DEVICE_ID);
        // The secret key follows the parameter string in the hashed input, and the upper-cased
        // hash is added as sign only after hashing, so sign never signs itself; an empty hash
        // leaves sign out.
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
                            progress=AppUtil.showMyProgress(mContext);
                        }else{
                            progress.show();
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(progress!=null){
                            progress.dismiss();
                        }
                        AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if(progress!=null){
                                progress.dismiss();
                            }
                            JSONObject js = new JSONObject(response);
                            String msgcode = StringUtils.getJsonStringValue(js,
                                    "ret");
                            // Any exception here, including bad JSON, is reported like a network
                            // error.
                            if(msgcode.equals("200")){
                                AppUtil.showShort(mContext, ""+ StringUtils.getJsonStringValue(js,
                                        "msg"));
                                getVerificationCode();
                            }else{
                                AppUtil.showShort(mContext, ""+ StringUtils.getJsonStringValue(js,
                                        "msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                        }
                    }
                });

    }

    /**
     * Creates a new CountDownButton on the code button for every successful send and starts it.
     */
    private void getVerificationCode() {
        CountDownButton downButton=new CountDownButton();
        downButton.init(mContext, loginCodeText, R.mipmap.login_cord_sel, R.mipmap.login_cord_unsel, R.color.mycount_color_blue, R.color.white);
        downButton.start();
    }

    /**
     * Checks phone before code, so with both empty only the phone prompt shows.
     */
    @OnClick(R.id.btn_login)
    public void loginBtnokOnClick(){
        String mytel=loginTelEdit.getText().toString().trim();
        String mycode=loginCodeEdit.getText().toString().trim();
        if(StringUtils.isStringEmpty(mytel)){
            AppUtil.showShort(mContext, "请输入手机号");
        }else{
            if(StringUtils.isStringEmpty(mycode)){
                AppUtil.showShort(mContext,"请输入验证码");
            }else{
                // A cached push token wins; otherwise the push agent's registration id is used and
                // cached only when non-empty, so an empty id is asked for again next time.
                if(StringUtils.isNotStringEmpty(SharedPrefsUtils.getValue("devicetokeninfo"))){
                    myDevicesVal=SharedPrefsUtils.getValue("devicetokeninfo");
                }else{
                    myDevicesVal= PushAgent.getInstance(mContext).getRegistrationId();
                    if(StringUtils.isNotStringEmpty(myDevicesVal)){
                        SharedPrefsUtils.putValue("devicetokeninfo",myDevicesVal);
                    }
                }
                // The login is sent even when no token was found.
                getLoginInfo(mytel,mycode,myDevicesVal);//登录请求
            }
        }
    }

    /**
     * Logs in with phone and SMS code; on ret 200 it saves the session, hides the keyboard and
     * notifies the listener, otherwise it shows the server's message.
     */
    private void getLoginInfo(final String myphone, String codes, final String devicetoke) {
        final TreeMap<String, String> map = new TreeMap<>();
        // Sorted key order here is channel_id, code, device_id, model, phone, product_id, service,
        // token.
        map.put("service", "User.checkLogin");
        map.put("phone", myphone);
        map.put("code", codes);
        map.put("token", devicetoke);
        map.put("model", "android");
        map.put("product_id", ""+MyApplication.productid);
        map.put("channel_id",""+MyApplication.channelid);
        map.put("device_id", ""+ DEVICE_ID);
        // Signed the same way as the SMS request.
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
                        AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if(progress!=null){
                                progress.dismiss();
                            }
                            JSONObject js = new JSONObject(response);
                            String msgcode = StringUtils.getJsonStringValue(js,
                                    "ret");
                            if(msgcode.equals("200")){
                                JSONObject myjs=StringUtils.getJsonObject(js, "data");
                                String myid=StringUtils.getJsonStringValue(myjs, "user_id");
                                String photoimg=StringUtils.getJsonStringValue(myjs, "photo");
                                String mobiles=StringUtils.getJsonStringValue(myjs, "phone");
                                // The token used for this login replaces any cached one.
                                SharedPrefsUtils.putValue("devicetokeninfo",devicetoke);
                                // HomepageThreedFragment reads userid to decide whether the user
                                // is logged in.
                                SharedPrefsUtils.putValue("userid",myid);
                                // Prefers the server's phone and falls back to the typed number,
                                // so an empty data.phone stores the input.
                                if(StringUtils.isNotStringEmpty(mobiles)){
                                    SharedPrefsUtils.putValue("userphones",mobiles);
                                }else{
                                    SharedPrefsUtils.putValue("userphones",myphone);
                                }
                                // On success userimg is always overwritten, with an empty string
                                // when no photo comes back, so a previous user's photo is not
                                // kept.
                                if(StringUtils.isNotStringEmpty(photoimg)){
                                    SharedPrefsUtils.putValue("userimg", photoimg);
                                }else{
                                    SharedPrefsUtils.putValue("userimg","");
                                }
                                AppUtil.showShort(mContext, ""+ StringUtils.getJsonStringValue(js,
                                        "msg"));
                                // peekDecorView returns null if the window has no decor yet, and
                                // there is no activity once detached; the keyboard is hidden only
                                // when it exists.
                                View view = getActivity() == null ? null : getActivity().getWindow().peekDecorView();
                                if (view != null) {
                                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                                // The listener decides what happens after login; the fragment
                                // itself does not close.
                                if(mListener!=null){
                                    mListener.onFragmentAction("fragment登录返回了");
                                }
                            }else{
                                AppUtil.showShort(mContext, ""+ StringUtils.getJsonStringValue(js,
                                        "msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement OnFragmentListener, so every
        // host activity must implement it.
        mListener=(OnFragmentListener) context;
    }
    /**
     * Replaces the listener set by onAttach; a later onAttach overwrites it again.
     */
    public  void OnloginFragmentOrActivity(OnFragmentListener mListenerst){
        mListener=mListenerst;
    }

    /**
     * Single callback for the host; login success passes a fixed text message.
     */
    public interface OnFragmentListener{
       void onFragmentAction(String info);
    }
}
