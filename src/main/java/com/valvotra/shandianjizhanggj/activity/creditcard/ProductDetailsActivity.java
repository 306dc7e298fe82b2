/*
 * Loads one loan product's details from the server by the id passed in the launching Intent, fills
 * the detail views from the JSON reply, and lets the user pick a term from a popup and submit an
 * amount. init reads the id, initData starts the signed detail request, and the request's callback
 * switches among the loading, error and content layouts; reloadBtn repeats that request. The
 * deadline array in the reply feeds both the default term text and the popup adapter, and
 * deadline_type from the same reply is sent back on submit. Submitting needs a stored userid, else
 * it opens LoginActivity; a successful submit opens BannerWebViewActivity with the returned url.
 */
package com.valvotra.shandianjizhanggj.activity.creditcard;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.activity.personal.LoginActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.myview.GlideCornersTransformUtil;
import com.valvotra.shandianjizhanggj.myview.MyListView;
import com.valvotra.shandianjizhanggj.myview.MyPopupListeners;
import com.valvotra.shandianjizhanggj.myview.MyPopupWindows;
import com.valvotra.shandianjizhanggj.progress.CustomMyProgressDialog;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.Md5Util;
import com.valvotra.shandianjizhanggj.utils.MyApplication;
import com.valvotra.shandianjizhanggj.utils.StringUtils;
import com.valvotra.shandianjizhanggj.viewholder.CallBackData;
import com.valvotra.shandianjizhanggj.viewholder.ListViewAdapter;
import com.valvotra.shandianjizhanggj.viewholder.MyViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one loan product loaded by id and lets the user pick a term and enter an amount.
 * Submitting opens the returned page in BannerWebViewActivity.
 */
public class ProductDetailsActivity extends BaseActivity {
    /**
     * Error layout with a retry button; made visible only in onError of the detail request, and
     * hidden again by reloadBtn and by any response.
     */
    @Bind(R.id.prodect_detials_nomessage_error_relayout)
    RelativeLayout myErrorRelativelayout;
    /**
     * Loading layout; hidden by every outcome of the detail request and shown again by reloadBtn.
     */
    @Bind(R.id.prodect_detials_loading_relayout)
    RelativeLayout myLoadingRelativelayout;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_repayment)
    TextView tv_repayment;
    @Bind(R.id.tv_apply_num)
    TextView tv_apply_num;
    @Bind(R.id.tv_price_range)
    TextView tv_price_range;
    @Bind(R.id.tv_time_range)
    TextView tv_time_range;
    @Bind(R.id.tv_rate)
    TextView tv_rate;
    @Bind(R.id.tv_loan_time)
    TextView tv_loan_time;
    /**
     * Amount entry; prefilled from default_money when the reply has one, and its text is what
     * submit sends as money.
     */
    @Bind(R.id.et_default_money)
    EditText et_default_money;
    /**
     * Holds the chosen term; submit converts its text with StringUtils.getStringValToNum and sends
     * the result as deadline.
     */
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;
    @Bind(R.id.tv_apply_info)
    TextView tv_apply_info;
    @Bind(R.id.tv_requirement)
    TextView tv_requirement;
    @Bind(R.id.product_details_countrelayout)
    LinearLayout mylinlayout;
    /**
     * Hidden while loading and after an error, shown as soon as any detail response arrives.
     */
    @Bind(R.id.rl_whole_ui)
    RelativeLayout rl_whole_ui;//整体布局

    /**
     * Created on the first submit request and reused after that; shown in onBefore and dismissed
     * on both outcomes.
     */
    private CustomMyProgressDialog progress;
    private Context mContext;
    /**
     * Term strings from the reply's deadline array and the adapter's backing list, so the popup
     * rows are these entries. Entries are appended on each successful load.
     */
    private List<String> mylistqx = new ArrayList<>();
    private ListViewAdapter qxAdpater;
    /**
     * Null until a reply with a non-empty deadline array arrives, so showQxpopuwindows does
     * nothing before that.
     */
    private MyPopupWindows myPopupWindows;
    /**
     * Product id from the Intent's myproductid extra; sent as id when loading and as prod_id when
     * submitting.
     */
    private String myproductid;
    /**
     * Set from the detail reply and echoed back in the submit request as deadline_type.
     */
    private String deadline_type;

    @OnClick(R.id.iv_back)
    public void closeMyActivity() {
        AppUtil.closeMyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    /**
     * Must set myproductid before getProductDetailsInfo builds its request; a missing extra leaves
     * it null, and the string concatenation there then sends the text null.
     */
    @Override
    protected void init() {
        mContext = this;
        myproductid = getIntent().getStringExtra("myproductid");
    }

    @Override
    protected void initData() {
        getProductDetailsInfo();
    }

    /**
     * Restores the loading state before retrying, so neither the error nor the content layout is
     * visible while the new request runs.
     */
    @OnClick(R.id.error_btn_cxjz)
    public void reloadBtn() {
        AppUtil.setMyViewIsGone(myErrorRelativelayout);
        AppUtil.setMyViewIsGone(rl_whole_ui);
        AppUtil.setMyViewIsVisibity(myLoadingRelativelayout);
        //从新开始请求
        getProductDetailsInfo();
    }


    //获取产品详情
    private void getProductDetailsInfo() {
        // A TreeMap keeps keys in ascending order, so iterating it yields e.g. channel_id, id,
        // product_id, service, user_id regardless of insertion order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Prod.getProdInfo");
        map.put("id", "" + myproductid);
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);

        // user_id is added only when a userid is stored; the sign below covers whichever keys are
        // present.
        if (StringUtils.isNotStringEmpty("" + SharedPrefsUtils.getValue("userid"))) {
            map.put("user_id", "" + SharedPrefsUtils.getValue("userid"));
        }

        // MD5 over the serialized parameters followed by MyApplication.MyCountKey. It is computed
        // before sign is put into the map, so sign is not part of its own input.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);

        // sign is sent uppercased; an empty hash result sends the request with no sign parameter.
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }

        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the error layout is left visible, and its retry button calls
                // reloadBtn.
                AppUtil.setMyViewIsGone(myLoadingRelativelayout);
                AppUtil.setMyViewIsGone(rl_whole_ui);
                AppUtil.setMyViewIsVisibity(myErrorRelativelayout);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The content layout is shown before parsing. A non-200 ret still leaves it
                    // visible, with empty fields; an unparsable body ends as onError does.
                    AppUtil.setMyViewIsGone(myLoadingRelativelayout);
                    AppUtil.setMyViewIsGone(myErrorRelativelayout);
                    AppUtil.setMyViewIsVisibity(rl_whole_ui);

                    Log.e("请求产品详情数据:", response);
                    JSONObject object = new JSONObject(response);
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    // Only ret 200 fills the views; any other ret shows the server's msg as a
                    // toast instead.
                    if ("200".equals(ret)) {
                        JSONObject myobj = StringUtils.getJsonObject(object, "data");

                        // Each value is prefixed with an empty string, so a null from
                        // getJsonStringValue becomes the text null rather than a null reference.
                        String logo = "" + StringUtils.getJsonStringValue(myobj, "logo");
                        String apply_num = "" + StringUtils.getJsonStringValue(myobj, "apply_num");//已申请数量
                        String name = "" + StringUtils.getJsonStringValue(myobj, "name");
                        String prod_name = "" + StringUtils.getJsonStringValue(myobj, "prod_name");
                        String repayment = "" + StringUtils.getJsonStringValue(myobj, "repayment");
                        String price_range = "" + StringUtils.getJsonStringValue(myobj, "price_range");
                        String time_range = "" + StringUtils.getJsonStringValue(myobj, "time_range");
                        String rate = "" + StringUtils.getJsonStringValue(myobj, "rate");
                        String loan_time = "" + StringUtils.getJsonStringValue(myobj, "loan_time");
                        // Kept in a field because the submit request needs it later.
                        deadline_type = "" + StringUtils.getJsonStringValue(myobj, "deadline_type");
                        String productId = "" + StringUtils.getJsonStringValue(myobj, "id");

                        //加载Logo
                        Glide.with(ProductDetailsActivity.this)
                                .load(logo)
                                .error(R.mipmap.error_logo)//异常时候显示的图片
                                .centerCrop()
                                .transform(new GlideCornersTransformUtil(ProductDetailsActivity.this))
                                .into(iv_logo);

                        //标题
                        tv_title.setText(name);
                        //已申请数量
                        tv_apply_num.setText(apply_num + "");
                        //还款方式
                        tv_repayment.setText("还款方式:  " + repayment);
                        //可贷金额
                        tv_price_range.setText("可贷" + price_range);
                        //参考利率
                        tv_rate.setText("参考利率" + rate);
                        //期限范围
                        tv_time_range.setText("期限范围" + time_range);
                        //放款时间
                        tv_loan_time.setText("放款时间" + loan_time);

                        //贷款金额
                        String default_money = "" + StringUtils.getJsonStringValue(myobj, "default_money");
                        // setSelection puts the cursor after the prefilled text; e.g. a
                        // default_money of 5000 places it at index 4.
                        if (StringUtils.isNotStringEmpty(default_money)) {
                            et_default_money.setText("" + default_money);
                            et_default_money.setSelection(default_money.length());
                        }

                        //期限
                        JSONArray deadline_Arr = StringUtils.getJsonArray(myobj, "deadline");

                        // Only a non-empty deadline array sets the default term and builds the
                        // popup; otherwise tv_deadline keeps its layout text and tapping the term
                        // row opens nothing.
                        if (deadline_Arr != null && deadline_Arr.length() > 0) {
                            // The first entry is the default, so submitting without opening the
                            // popup sends it.
                            tv_deadline.setText(deadline_Arr.get(0) + "");//默认显示第一个内容值
                            // Each entry is cast to String and appended to mylistqx, which
                            // showPupuWindows then hands to a new adapter.
                            for (int i = 0; i < deadline_Arr.length(); i++) {
                                String mydeval = (String) deadline_Arr.get(i);
                                mylistqx.add(mydeval);
                            }
                            //绘制popuwindow内容
                            showPupuWindows();
                        }

                        //申请信息
                        JSONArray jiesArr = StringUtils.getJsonArray(myobj, "apply_info");
                        String jienjie = "";
                        // A CRLF follows every entry, so e.g. [a, b] becomes a, line break, b,
                        // line break; an absent or empty array leaves tv_apply_info unchanged.
                        if (jiesArr != null && jiesArr.length() > 0) {
                            for (int i = 0; i < jiesArr.length(); i++) {
                                String mydeval = (String) jiesArr.get(i);
                                jienjie = jienjie + mydeval + "\r\n";
                            }
                            if (tv_apply_info != null) {
                                tv_apply_info.setText(jienjie);
                            }
                        }

                        //申请条件
                        JSONArray sxclArr = StringUtils.getJsonArray(myobj, "requirement");
                        String sxcl = "";
                        // Built the same way as apply_info above.
                        if (sxclArr != null && sxclArr.length() > 0) {
                            for (int i = 0; i < sxclArr.length(); i++) {
                                String mydeval = (String) sxclArr.get(i);
                                sxcl = sxcl + mydeval + "\r\n";
                            }
                            if (tv_requirement != null) {
                                tv_requirement.setText(sxcl);
                            }
                        }

                    } else {
                        AppUtil.showShort(mContext, "" + StringUtils.getJsonStringValue(object, "msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // onError reads neither of its arguments, so the null Call passed here is
                    // never used.
                    onError(null, e, id);
                }
            }
        });
    }

    //启动PopupWindows 期限设置
    private void showPupuWindows() {
        //创建期限列表布局
        View qixLisiview = LayoutInflater.from(mContext).inflate(R.layout.qixian_listview_layout, null);
        // The list comes from the inflated popup layout, not from the activity's views.
        final MyListView qixlist = qixLisiview.findViewById(R.id.qixianlayout_listview);
        // The adapter reads mylistqx, which is filled just before this call; each row shows one
        // term string in qixian_layout_text.
        qxAdpater = new ListViewAdapter(mylistqx, R.layout.qixian_layout, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                String st = (String) data;
                final TextView mytex1 = viewHolder.getView(R.id.qixian_layout_text);
                mytex1.setText(st);
            }
        });
        qixlist.setAdapter(qxAdpater);
        // myPopupListeners is a field initialized with the instance, so it is non-null here.
        myPopupWindows = new MyPopupWindows(mContext, qixLisiview, myPopupListeners);
        myPopupWindows.setListenerCancle(R.id.qixan_clolse_popuwinds);
        // Of the two ids passed to the popup, only qixian_layout_canceltext has a case in
        // myPopupListeners.
        myPopupWindows.setListener(R.id.qixian_layout_canceltext);
        myPopupWindows.setAnimationStyle(R.style.mypopwindow_anim_style);
        myPopupWindows.setOutsideTouchable(true);//设置点击外部pop消失

        // Picking a row copies its text into tv_deadline, the value submit reads later, then
        // closes the popup.
        qixlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = (String) qixlist.getItemAtPosition(position);
                tv_deadline.setText("" + name);
                myPopupWindows.dismiss();
            }
        });
    }

    //期限选择弹窗的点击监听
    MyPopupListeners myPopupListeners = new MyPopupListeners() {
        @Override
        public void OnPopItemSelect(View view) {
            // Only the cancel text id dismisses the popup; any other id reaching this switch does
            // nothing.
            switch (view.getId()) {
                case R.id.qixian_layout_canceltext:
                    myPopupWindows.dismiss();
                    break;
            }
        }
    };

    @OnClick(R.id.rl_deadline)
    public void showQxpopuwindows() {
        if (myPopupWindows != null) {
            // Anchored to mylinlayout and shown at the window bottom with no offset.
            myPopupWindows.showAtLocation(mylinlayout, Gravity.BOTTOM, 0, 0);
        }
    }

    @OnClick(R.id.tv_commit)
    public void applyImmediatelyBtnOnClick() {

        // Without a stored userid, LoginActivity opens and nothing is sent.
        if (StringUtils.isStringEmpty("" + SharedPrefsUtils.getValue("userid"))) {
            //跳转登录界面
            startActivity(new Intent(mContext, LoginActivity.class));
            AppUtil.showActivityAnmiant(ProductDetailsActivity.this);
        } else {
            String mymoney = et_default_money.getText().toString();
            String qixian = tv_deadline.getText().toString();
            // The displayed term is converted with getStringValToNum, and only the converted value
            // is sent.
            String myqxval = StringUtils.getStringValToNum(qixian);
            // loan_name is the displayed title, which the detail reply filled from its name field,
            // not from prod_name.
            String mypname = tv_title.getText().toString();

            // The empty check is the only test applied to the amount text here.
            if (StringUtils.isNotStringEmpty(mymoney)) {
                //立即申请接口
                aplyImmediago(mymoney, myqxval, mypname);
            } else {
                AppUtil.showShort(mContext, "请输入借款金额");
            }
        }
    }

    /**
     * Posts the submit request, signed the same way as the detail request, and on ret 200 opens
     * the returned url in BannerWebViewActivity.
     */
    private void aplyImmediago(String moneys, String qixian, String pname) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Prod.createSubKey");
        map.put("prod_id", "" + myproductid);
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        map.put("user_id", "" + SharedPrefsUtils.getValue("userid"));
        map.put("money", "" + moneys);//借贷金额
        map.put("deadline", "" + qixian);//期限
        map.put("loan_name", "" + pname);//产品名称
        // phone comes from the stored userphones value.
        map.put("phone", "" + SharedPrefsUtils.getValue("userphones"));//手机号码
        map.put("deadline_type", "" + deadline_type);//期限类型

        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);

        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }

        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The progress dialog is created on the first submit and shown again on later
                // ones.
                if (progress == null) {
                    progress = AppUtil.showMyProgress(mContext);
                } else {
                    progress.show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only closes the dialog; no message is shown.
                if (progress != null) {
                    progress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog closes before parsing, so it is gone whichever branch follows.
                    if (progress != null) {
                        progress.dismiss();
                    }
                    JSONObject object = new JSONObject(response);
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    if ("200".equals(ret)) {
                        JSONObject myobj = StringUtils.getJsonObject(object, "data");

                        String myurl = StringUtils.getJsonStringValue(myobj, "url");
                        String mytitlename = StringUtils.getJsonStringValue(myobj, "loan_name");
                        //跳转到网页显示界面
                        ProductDetailsActivity.this.startActivity(new Intent(mContext, BannerWebViewActivity.class)
                                .putExtra("myliks", "" + myurl)
                                .putExtra("mylikesname", "" + mytitlename));
                        // The extras myliks and mylikesname carry the url and title; the
                        // empty-string prefix turns a missing value into the text null.
                        AppUtil.showActivityAnmiant(ProductDetailsActivity.this);
                    } else {
                        AppUtil.showShort(mContext, "" + StringUtils.getJsonStringValue(object, "msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unlike the detail request, a malformed reply here only shows a toast and
                    // leaves the page as it is.
                    AppUtil.showShort(mContext, "网络不佳，请稍后重试");
                }
            }
        });
    }


}
