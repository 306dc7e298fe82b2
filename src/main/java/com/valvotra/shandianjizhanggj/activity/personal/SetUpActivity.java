/*
 * Runs a settings screen whose content depends on login state, read from the stored userid
 * preference. initData posts a signed request for configuration. The response fills in the
 * customer-service number, the business number, the praise page link and a state value, which the
 * click handlers read later. Tapping a number opens a dialog that can place a call; it asks for
 * CALL_PHONE first and finishes the call in onRequestPermissionsResult through kfreval. Logging
 * out clears the stored user data and broadcasts an action before closing, and so does leaving the
 * screen while logged out.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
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

public class SetUpActivity extends BaseActivity {

    @Bind(R.id.myactionbar_titile)
    TextView myactionTitle;
    @Bind(R.id.setup_close)
    LinearLayout setupCloseLayout;
    @Bind(R.id.setup_version)
    TextView setupVersion;
    @Bind(R.id.setup_geihaop_relayout)
    RelativeLayout hpRelayout;
    /**
     * Set to this activity in init; click handlers and the network callback use it, so they rely
     * on init having run.
     */
    private Context mContext;
    /**
     * Filled from getSetupInfo's response. kftel and myswtel start empty, so the service and
     * business handlers show their "none" toasts until a response arrives. mystate starts null and
     * is only read by the business dialog.
     */
    private String kftel = "", myswtel = "", href = "", mystate;
    /**
     * Number shown in the dialog when OK was pressed, kept so onRequestPermissionsResult can still
     * dial it after the permission prompt returns.
     */
    private String kfreval = "";
    /**
     * Copied from the response's is_haoping: "1" shows the praise row, and any other value hides
     * it.
     */
    private String is_haoping = "";

    @OnClick(R.id.myactionbar_back)
    public void personalCloseFrag() {
        // With no stored user id, the setupnologin.back broadcast goes out before closing so a
        // listening receiver learns the user left while logged out; otherwise the activity just
        // closes.
        if (StringUtils.isStringEmpty(SharedPrefsUtils.getValue("userid"))) {
            Intent intents = new Intent();  //创建Intent对象
            intents.setAction("action.setupnologin.back");
            mContext.sendBroadcast(intents);
            AppUtil.closeMyActivity(this);
        } else {
            AppUtil.closeMyActivity(this);
        }
    }

    /**
     * Request code that lets onRequestPermissionsResult tell this CALL_PHONE request from results
     * it passes to super.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.setup_activity;
    }

    @Override
    protected void init() {
        // Must be assigned first, since the dialog, toast and network code all go through
        // mContext.
        mContext = this;
        if (null != myactionTitle) {
            myactionTitle.setText("设置");
        }
        // The logout row is shown only when a non-empty user id is stored.
        if (StringUtils.isNotStringEmpty(SharedPrefsUtils.getValue("userid"))) {
            if (null != setupCloseLayout) {
                setupCloseLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != setupCloseLayout) {
                setupCloseLayout.setVisibility(View.GONE);
            }
        }
        // Prefixes the version name with "v": a version name of 1.2.0 shows as v1.2.0.
        setupVersion.setText("v" + AppUtil.getVersionNameInfo(mContext));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats init's visibility rule on every resume, so the logout row matches the stored
        // login state whenever this screen comes back.
        if (StringUtils.isNotStringEmpty(SharedPrefsUtils.getValue("userid"))) {
            if (null != setupCloseLayout) {
                setupCloseLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != setupCloseLayout) {
                setupCloseLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        getSetupInfo();
    }

    @OnClick(R.id.setup_guanyuwm)
    public void guanyuOnClick() {
        startActivity(new Intent(mContext, AboutUsMyActivity.class));
        AppUtil.showActivityAnmiant(this);
    }

    @OnClick(R.id.setup_geihaop_relayout)
    public void yijianOnClick() {
        // href stays empty until the config response sets it, so a tap before then passes an empty
        // URL extra.
        startActivity(new Intent(mContext, HighPraiseWebActivity.class).putExtra("highparsurl", href));
        AppUtil.showActivityAnmiant(this);
    }

    @OnClick(R.id.setup_kefu)
    public void kefuOnClick() {
        if (StringUtils.isNotStringEmpty("" + kftel)) {
            // Flag "1" selects the customer-service mode, where the call row is always offered.
            showMydialogView("客服热线", "1", kftel);
        } else {
            AppUtil.showShort(mContext, "暂无客服热线");
        }
    }

    @OnClick(R.id.setup_shangwuhezuo)
    public void shangwuOnClick() {
        if (StringUtils.isNotStringEmpty(myswtel)) {
            showMydialogView("商务合作", "2", myswtel);
        } else {
            AppUtil.showShort(mContext, "暂无商务合作");
        }
    }


    /**
     * flages picks the mode. "1" always shows the call row with a cancel label. "2" shows the call
     * row only when mystate is "0"; for "1" or any other non-empty state it hides the row and
     * relabels cancel as confirm. With mystate null or empty, the row keeps its visible default.
     * OK dials whatever number the dialog shows.
     */
    private void showMydialogView(String mydgtitle, String flages, String phonesval) {
        View diaView = LayoutInflater.from(mContext).inflate(R.layout.my_dialog, null);
        TextView txname = diaView.findViewById(R.id.mydialong_name);
        TextView txcalcel = diaView.findViewById(R.id.mydialog2_tx_close2);
        TextView txbtnok = diaView.findViewById(R.id.mydialog2_tx_ok2);
        final TextView kefText = diaView.findViewById(R.id.mydialong_tel);
        final LinearLayout makephonelinalyout = diaView.findViewById(R.id.mydialong_make_phone_linalyout);
        // The call row starts visible; the flag checks below may hide it.
        AppUtil.setMyViewIsVisibity(makephonelinalyout);
        kefText.setText("" + phonesval);
        txname.setText("" + mydgtitle);

        if ("2".equals(flages)) {
            if (StringUtils.isNotStringEmpty(mystate)) {
                if ("0".equals(mystate)) {
                    AppUtil.setMyViewIsVisibity(makephonelinalyout);
                    txcalcel.setText("取消");
                } else if ("1".equals(mystate)) {
                    AppUtil.setMyViewIsGone(makephonelinalyout);
                    txcalcel.setText("确定");
                } else {
                    AppUtil.setMyViewIsGone(makephonelinalyout);
                    txcalcel.setText("确定");
                }
            }
        } else if ("1".equals(flages)) {
            AppUtil.setMyViewIsVisibity(makephonelinalyout);
            txcalcel.setText("取消");
        }

        // The dialog is built after all labels and visibility are set, so it opens in its final
        // form.
        final Dialog dialog = AppUtil.newDialong(diaView, mContext, R.style.tigerDialog);
        dialog.show();

        txcalcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txbtnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read back from the dialog's text view and saved in kfreval before
                // the permission check, so a deferred call can still use it.
                if (StringUtils.isNotStringEmpty(kefText.getText().toString())) {
                    String mykefuvl = kefText.getText().toString();
                    kfreval = mykefuvl;
                    // Without CALL_PHONE the call is deferred: the request comes back through
                    // onRequestPermissionsResult with MY_PERMISSIONS_REQUEST_CALL_PHONE, which
                    // dials kfreval if the permission was granted.
                    if (ContextCompat.checkSelfPermission(SetUpActivity.this,
                            Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SetUpActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mykefuvl));
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // Only the first result is checked because only CALL_PHONE is requested. An empty
            // result array, as when the prompt is interrupted, falls through to the denial toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + kfreval));
                // The permission is checked again right before starting ACTION_CALL, which needs
                // it.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OnClick(R.id.setup_close)
    public void closeUserInfo() {
        if (StringUtils.isNotStringEmpty(SharedPrefsUtils.getValue("userid"))) {
            // Confirmation is asked only when a user id is stored. The positive button, labelled
            // 取消, only dismisses. The negative button, labelled 确定, performs the logout.
            new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle("提示")
                    .setMessage("确定退出登录吗？")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Logging out writes empty strings over the user id and related stored values;
                    // the userid checks elsewhere in this class treat empty as logged out.
                    SharedPrefsUtils.putValue("userphones", "");
                    SharedPrefsUtils.putValue("userid", "");
                    SharedPrefsUtils.putValue("userimg", "");
                    SharedPrefsUtils.putValue("huishouname", "");
                    SharedPrefsUtils.putValue("huishouaddress", "");
                    SharedPrefsUtils.putValue("huishouaphone", "");
                    SharedPrefsUtils.putValue("huishouxuanze", "");
                    SharedPrefsUtils.putValue("huishouxiangzi", "");
                    SharedPrefsUtils.putValue("huishouyoubian", "");
                    SharedPrefsUtils.putValue("HuiShouStatus", "");
                    dialog.dismiss();
                    Intent intents = new Intent();  //创建Intent对象
                    // Uses setupnologin.backtwo, which differs from the setupnologin.back action
                    // sent when leaving while logged out, so a receiver can tell a logout from a
                    // plain exit.
                    intents.setAction("action.setupnologin.backtwo");
                    mContext.sendBroadcast(intents);
                    AppUtil.closeMyActivity(SetUpActivity.this);
                }
            }).show();
        } else {
            AppUtil.showShort(mContext, "您还没有登录，请登录");
        }
    }

    private void getSetupInfo() {
        // A TreeMap keeps the parameters sorted by key (channel_id, product_id, service, version),
        // so the string built from them comes out in a fixed order for signing.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "User.getConfigInfo");
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        map.put("version", "" + AppUtil.getVersionNameInfo(mContext));
        // The signature is the MD5 of the joined parameters plus the app key. It is added to the
        // map only after hashing, so it is never part of its own input.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            // The hash is upper-cased before it is sent.
            map.put("sign", coutnmd5.toUpperCase());//签名转为大写
        }
        OkHttpUtils.post()
                .url(MyApplication.url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored, and the fields keep their earlier values; on a
                    // first failure the service and business handlers show their "none" toasts.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a ret of "200" updates the fields; any other code leaves them
                            // unchanged.
                            if (StringUtils.getJsonStringValue(jsonObject, "ret").equals("200")) {
                                JSONObject obj = StringUtils.getJsonObject(jsonObject, "data");
                                kftel = "" + StringUtils.getJsonStringValue(obj, "customer");
                                myswtel = "" + StringUtils.getJsonStringValue(obj, "business");
                                href = "" + StringUtils.getJsonStringValue(obj, "haoping_url");
                                // Read when the business dialog opens, to decide whether the call
                                // row is offered.
                                mystate = "" + StringUtils.getJsonStringValue(obj, "state");
                                is_haoping = "" + StringUtils.getJsonStringValue(obj, "is_haoping");
                                if (is_haoping.equals("1")) {
                                    AppUtil.setMyViewIsVisibity(hpRelayout);
                                } else {
                                    AppUtil.setMyViewIsGone(hpRelayout);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged, and the screen keeps whatever
                            // values it already had.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first BACK event (repeat count 0) acts, so holding the key does not close the
        // screen repeatedly; it takes the same path as personalCloseFrag.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (StringUtils.isStringEmpty(SharedPrefsUtils.getValue("userid"))) {
                Intent intents = new Intent();  //创建Intent对象
                intents.setAction("action.setupnologin.back");
                mContext.sendBroadcast(intents);
                AppUtil.closeMyActivity(this);
            } else {
                AppUtil.closeMyActivity(this);
            }
        }
        // Returns false for every key, including BACK, so the event is not reported as handled.
        return false;
    }

}
