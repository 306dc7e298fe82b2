/*
 * Shows the push messages of the user whose id is stored under userid as a paged list, with
 * pull-down refresh, pull-up loading and a tap action on each row. Every resume empties the list,
 * resets to page 1, requests that page and installs the refresh and load listeners again.
 * getMyMessageInfo posts a signed request for the current page. Its callback appends parsed rows
 * to mylist, builds the adapter on page 1 or notifies it on later pages, and switches between the
 * list and the empty-state layout. Tapping a row first reports the click to the server, and only a
 * ret of "200" opens a web page, a product page or a text notice, chosen by the message's state.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.creditcard.ProductDetailsActivity;
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.model.MyMessageInfoModel;
import com.valvotra.shandianjizhanggj.myscrollview.RefreshLayout;
import com.valvotra.shandianjizhanggj.myview.MyListView;
import com.valvotra.shandianjizhanggj.progress.CustomNewProgressDialog;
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
 * 我的消息Activity
 */
public class MyMessageActivity extends BaseActivity {
    /**
     * Set in init and used for the progress dialog, toasts and intents.
     */
    private Context mContext;
    @Bind(R.id.mymessage_mylistview)
    MyListView msgListview;
    @Bind(R.id.mymessage_info_nomessage_linelayout)
    LinearLayout nomsgLinelayout;
    @Bind(R.id.mymessage_refreshlayout)
    RefreshLayout msgRefreshlayout;//刷新
    /**
     * Backing list shared with the adapter. The adapter built in setMyMessageInfo wraps this same
     * list, so rows appended in the response callback appear after notifyDataSetChanged. It is
     * cleared in place and never reassigned in this class.
     */
    private List<MyMessageInfoModel> mylist = new ArrayList<>();
    /**
     * Null until the first non-empty page-1 response, and rebuilt on each later one.
     */
    private ListViewAdapter<MyMessageInfoModel> msaageAdapter;
    @Bind(R.id.myactionbar_titile)
    TextView myTiltes;
    /**
     * Created by the first page-1 request and reused after that. It is dismissed on both the
     * success and the error path.
     */
    private CustomNewProgressDialog progress;

    /**
     * 1-based page being requested or last loaded. A pull-up advances it first, and the error
     * paths step it back so the failed page is asked for again.
     */
    private int mypage = 1;
    /**
     * total_page from the last successful response. It is 0 before any response, so a pull-up at
     * that point finds 2 > 0, steps back to 1 and only shows the toast.
     */
    private int mytotalpage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.mymessage_activity;
    }

    @Override
    protected void init() {
        mContext = this;

        myTiltes.setText("我的消息");
    }

    /**
     * Loading happens in onResume instead, so it reruns whenever the screen comes back to the
     * foreground.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Emptying the list and notifying before the fetch keeps the adapter from showing rows
        // from the previous visit while page 1 loads.
        if (mylist != null) {
            mylist.clear();
        }
        if (msaageAdapter != null) {
            msaageAdapter.notifyDataSetChanged();
        }

        mypage = 1;

        getMyMessageInfo();
        // The load and refresh listeners are set again on every resume, after the page-1 request
        // has already been sent.
        nextloadInfo();
    }

    private void getMyMessageInfo() {
        // A TreeMap keeps the parameters in key order, so iterating it yields the same sequence
        // each time the signature input is built.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "User.pushMessage");
        map.put("page", "" + mypage);
        map.put("user_id", "" + SharedPrefsUtils.getValue("userid"));
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        // The signature is the MD5 of the flattened parameters followed by
        // MyApplication.MyCountKey. It is computed before sign is put, so sign never feeds its own
        // hash. It is added upper-cased only when the hash is non-empty.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post()
                .url(MyApplication.url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The blocking progress dialog is shown only for page 1; later pages rely
                        // on the layout's loading indicator.
                        if (mypage == 1) {
                            if (progress == null) {
                                progress = AppUtil.showProgress(mContext);
                            } else {
                                progress.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // Page 1 only ends the pull-down spinner. A later page also steps mypage
                        // back: a failed page 3 returns it to 2, so the next pull-up asks for page
                        // 3 again.
                        if (mypage == 1) {
                            msgRefreshlayout.setRefreshing(false);
                        } else {
                            mypage--;
                            msgRefreshlayout.setLoading(false);
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (progress != null) {
                                progress.dismiss();
                            }

                            // A body that is not a JSON object throws JSONException and ends in
                            // the catch below.
                            JSONObject object = new JSONObject(response);
                            String ret = StringUtils.getJsonStringValue(object, "ret");

                            if ("200".equals(ret)) {
                                JSONObject myobj = StringUtils.getJsonObject(object, "data");
                                // total_page is re-read on every successful response, so the limit
                                // checked in onLoad follows the server.
                                mytotalpage = StringUtils.getJsonIntegerValue(myobj, "total_page");
                                JSONArray myarr = StringUtils.getJsonArray(myobj, "list");

                                // An empty or missing list on page 1 means there are no messages,
                                // and the empty-state layout replaces the list. On a later page it
                                // only stops the load footer, and mypage is not stepped back.
                                if (myarr != null && myarr.length() > 0) {
                                    for (int i = 0; i < myarr.length(); i++) {
                                        JSONObject obj = (JSONObject) myarr.get(i);
                                        MyMessageInfoModel infoModel = new MyMessageInfoModel();
                                        infoModel.msgid = StringUtils.getJsonStringValue(obj, "id");
                                        infoModel.msgname = StringUtils.getJsonStringValue(obj, "name");
                                        infoModel.describe = StringUtils.getJsonStringValue(obj, "describe");
                                        infoModel.prod_id = StringUtils.getJsonStringValue(obj, "prod_id");
                                        infoModel.jump_url = StringUtils.getJsonStringValue(obj, "jump_url");
                                        infoModel.state = StringUtils.getJsonStringValue(obj, "state");
                                        infoModel.date = StringUtils.getJsonStringValue(obj, "date");
                                        infoModel.is_read = StringUtils.getJsonStringValue(obj, "is_read");
                                        infoModel.content = StringUtils.getJsonStringValue(obj, "content");
                                        mylist.add(infoModel);
                                    }
                                    AppUtil.setMyViewIsVisibity(msgRefreshlayout);
                                    AppUtil.setMyViewIsGone(nomsgLinelayout);
                                    // Page 1 installs a fresh adapter on the list view. Later
                                    // pages only notify the existing adapter, because the rows
                                    // were appended to the list it already wraps.
                                    if (mypage == 1) {
                                        setMyMessageInfo();
                                        msgRefreshlayout.setRefreshing(false);
                                    } else if (mypage <= mytotalpage) {
                                        if (msaageAdapter != null) {
                                            msaageAdapter.notifyDataSetChanged();
                                        }
                                        msgRefreshlayout.setLoading(false);
                                    }
                                } else {
                                    if (mypage == 1) {
                                        AppUtil.setMyViewIsVisibity(nomsgLinelayout);
                                        AppUtil.setMyViewIsGone(msgRefreshlayout);
                                        msgRefreshlayout.setRefreshing(false);
                                    } else {
                                        msgRefreshlayout.setLoading(false);
                                    }
                                }

                            } else {
                                // For a ret other than "200", the list is left as it is, the
                                // active indicator is stopped and a later page is stepped back.
                                if (mypage == 1) {
                                    msgRefreshlayout.setRefreshing(false);
                                } else {
                                    mypage--;
                                    msgRefreshlayout.setLoading(false);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response ends like a failed request.
                            e.printStackTrace();
                            onError(null, e, id);
                        }
                    }
                });
    }

    @OnClick(R.id.myactionbar_back)
    public void closeMyActivitysInfo() {
        AppUtil.closeMyActivity(this);
    }

    private void setMyMessageInfo() {
        // The callback binds one row per position from its MyMessageInfoModel, setting the texts,
        // the unread marker, the state icon and a click handler.
        msaageAdapter = new ListViewAdapter<MyMessageInfoModel>(mylist, R.layout.message_info_list_item, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                final MyMessageInfoModel infoModel = (MyMessageInfoModel) data;

                ImageView stateImg = viewHolder.getView(R.id.message_info_list_left_img);
                ImageView unreadImg = viewHolder.getView(R.id.message_info_list_left_hong_img);

                TextView describeTv = viewHolder.getView(R.id.message_info_list_item_textvals);
                TextView dateTv = viewHolder.getView(R.id.message_info_list_right_tx);

                RelativeLayout myrelayout = viewHolder.getView(R.id.message_info_list_item_count_relayout);

                describeTv.setText("" + infoModel.describe);
                dateTv.setText("" + infoModel.date);

                // An is_read of "0" shows the unread marker. Any other value hides it, including
                // null, which the concatenation turns into "null".
                if ("0".equals("" + infoModel.is_read)) {
                    AppUtil.setMyViewIsVisibity(unreadImg);
                } else {
                    AppUtil.setMyViewIsInVisibity(unreadImg);
                }


                // state picks the left icon: "0", "1" and "2" map to img3, img2 and img1. Other
                // values set no image in this call.
                if ("0".equals(infoModel.state)) {
                    stateImg.setImageResource(R.mipmap.mymessage_new_img3);
                } else if ("1".equals(infoModel.state)) {
                    stateImg.setImageResource(R.mipmap.mymessage_new_img2);
                } else if ("2".equals(infoModel.state)) {
                    stateImg.setImageResource(R.mipmap.mymessage_new_img1);
                }


                // The listener captures the model bound to this row at bind time, so a tap acts on
                // that message.
                myrelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoMessageDetails(infoModel);
                    }
                });
            }
        });
        msgListview.setAdapter(msaageAdapter);
    }

    /**
     * 下拉刷新/上拉加载
     */
    private void nextloadInfo() {
        // A pull-down resets to page 1 and empties the list before fetching. The response then
        // builds a new adapter, as on resume.
        msgRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mypage = 1;
                if (mylist != null) {
                    mylist.clear();
                }
                if (msaageAdapter != null) {
                    msaageAdapter.notifyDataSetChanged();
                }
                getMyMessageInfo();
            }
        });
        msgRefreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page number is advanced before the check. With total_page 3, the first two
                // pull-ups request pages 2 and 3. The third pull-up finds 4 > 3, steps back and
                // shows the no-more toast.
                mypage++;
                if (mypage <= mytotalpage) {
                    // The next page is requested one second after the pull-up, unless a refresh or
                    // resume has reset the counter meanwhile and asked for page 1 itself.
                    final int page = mypage;
                    msgRefreshlayout.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (mypage == page) {
                                getMyMessageInfo();
                            } else {
                                msgRefreshlayout.setLoading(false);
                            }
                        }
                    }, 1000);
                } else {
                    mypage--;
                    msgRefreshlayout.setLoading(false);
                    AppUtil.showShort(mContext, "没有更多数据了");
                }
            }
        });
    }

    /**
     * 跳转到相应的界面
     */
    private void gotoMessageDetails(final MyMessageInfoModel infoModel) {
        // Reports the tap as a User.pushClick call, signed the same way as the list request, with
        // the message id as push_id.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "User.pushClick");
        map.put("push_id", "" + infoModel.msgid);
        map.put("user_id", "" + SharedPrefsUtils.getValue("userid"));
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post()
                .url(MyApplication.url)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    // A failed report is ignored, so the tap opens nothing and shows no error.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String ret = StringUtils.getJsonStringValue(object, "ret");

                            // Navigation waits for the server to accept the click. Any other ret,
                            // or an unparsable body, leaves the user on this screen.
                            if ("200".equals(ret)) {
                                // "0" opens jump_url in the web view titled with the message name,
                                // "1" opens product details for prod_id, and "2" shows content as
                                // a text notice. Other values open nothing, and each opening
                                // branch plays the transition animation after startActivity.
                                switch (infoModel.state) {
                                    case "0": //web页面
                                        startActivity(new Intent(mContext, BannerWebViewActivity.class)
                                                .putExtra("myliks", "" + infoModel.jump_url)
                                                .putExtra("mylikesname", "" + infoModel.msgname));
                                        AppUtil.showActivityAnmiant(MyMessageActivity.this);
                                        break;
                                    case "1": //跳转到详情界面
                                        startActivity(new Intent(mContext, ProductDetailsActivity.class)
                                                .putExtra("myproductid", "" + infoModel.prod_id));
                                        AppUtil.showActivityAnmiant(MyMessageActivity.this);

                                        break;
                                    case "2": //文本去显示相应的内容
                                        startActivity(new Intent(mContext, MessageNoticActivity.class)
                                                .putExtra("msgdescribe", "" + infoModel.content));
                                        AppUtil.showActivityAnmiant(MyMessageActivity.this);
                                        break;
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
