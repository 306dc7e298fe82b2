/*
 * Shows the recycling screen and submits a courier tracking number. On init, shared preferences
 * decide which of two layouts is visible, restore any saved tracking number, and fill the name
 * field from the value stored under phonexh. Submitting saves the non-empty number to preferences
 * first, then posts a signed User.getConfigInfo request whose reply only produces a toast. The
 * progress dialog field is shared across submissions: the first request creates it and later
 * requests show it again.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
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
 * 我的回收
 */

public class MyHuiShouActivity extends BaseActivity {

    @Bind(R.id.myactionbar_titile)
    TextView mytitles;
    @Bind(R.id.huishou_name_edit)
    TextView huishouNameEdit;
    @Bind(R.id.huishou_status_edit)
    TextView huishouStatusEdit;
    @Bind(R.id.huishou_activty_edit)
    EditText huishouDanHaoEdit;
    @Bind(R.id.my_huishou_nomsg)
    LinearLayout huishouLayout;
    @Bind(R.id.my_huishou_nomsg2)
    LinearLayout huishouLayout2;
    /**
     * Stays null until the first request's onBefore creates it, then is reused by every later
     * submission.
     */
    private CustomMyProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.my_huishou_activity;
    }

    @Override
    protected void init() {
        mytitles.setText("我的回收");
        // Only the exact value "yes" shows huishouLayout2. Any other value, including a missing
        // one, shows huishouLayout instead, because the literal is the receiver of equals.
        if("yes".equals(SharedPrefsUtils.getValue("HuiShouStatus"))){
            AppUtil.setMyViewIsGone(huishouLayout);
            AppUtil.setMyViewIsVisibity(huishouLayout2);
        }else{
            AppUtil.setMyViewIsGone(huishouLayout2);
            AppUtil.setMyViewIsVisibity(huishouLayout);
        }
        // Only a non-empty saved number replaces the edit text, so an empty preference leaves the
        // layout's own text in place.
        if(!TextUtils.isEmpty(SharedPrefsUtils.getValue("KuaiDiDanHao"))){
            huishouDanHaoEdit.setText(""+SharedPrefsUtils.getValue("KuaiDiDanHao"));
        }
        // Set without an emptiness check; the "" prefix turns whatever getValue returns into text
        // for setText.
        huishouNameEdit.setText(""+SharedPrefsUtils.getValue("phonexh"));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.myactionbar_back)
    public void myBackClose(){
        AppUtil.closeMyActivity(this);
    }

    /**
     * 提交快递单号
     */
    @OnClick(R.id.huishou_btn_edit)
    public void dhTijiao(){
        String trim = huishouDanHaoEdit.getText().toString().trim();
        if(TextUtils.isEmpty(trim)){
            AppUtil.showShort(mContext,"请输入快递单号");
        }else{
            // The number is stored before the request is sent, so it stays saved even if the
            // request then fails, and init shows it on the next visit.
            SharedPrefsUtils.putValue("KuaiDiDanHao",""+trim);
            getSetupInfo();
        }
    }
    private void getSetupInfo() {
        // TreeMap iterates keys in sorted order, so the string that is signed lists the parameters
        // in the same order on every call.
        TreeMap<String, String> coutntreemap = new TreeMap<>();
        coutntreemap.put("service", "User.getConfigInfo");
        coutntreemap.put("product_id",""+ MyApplication.productid);
        coutntreemap.put("channel_id",""+MyApplication.channelid);
        coutntreemap.put("version", "" + AppUtil.getVersionNameInfo(mContext));
        // The signature is the MD5 of the serialized sorted parameters followed by
        // MyApplication.MyCountKey. sign is put into the map only afterward, so it is never part
        // of its own input.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(coutntreemap) + MyApplication.MyCountKey);
        // If hashing yields an empty result, the request is sent without a sign parameter.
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
                        super.onBefore(request, id);
                        // Creates the dialog on the first submission and shows the existing one
                        // again on later submissions, so only one dialog object exists.
                        if (progressDialog == null) {
                            progressDialog = AppUtil.showMyProgress(mContext);
                        } else {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed before the toast on both the error path and the
                        // response path, so it never stays open after either outcome.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        AppUtil.showShort(mContext,"网络不佳，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            JSONObject countobj = new JSONObject(response);
                            String myret = StringUtils.getJsonStringValue(countobj, "ret");
                            // "200" shows success; other codes show the server's msg. JSON errors
                            // show nothing to the user.
                            if (myret.equals("200")) {
                                AppUtil.showShort(mContext,"提交成功");
                            }else{
                                AppUtil.showShort(mContext,""+StringUtils.getJsonStringValue(countobj,"msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
