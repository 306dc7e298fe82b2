/*
 * Shows a list of common questions, fetched page by page with a signed POST request and displayed
 * through OneExpandAdapter. initData asks for page 1 and then installs two listeners.
 * Pull-to-refresh resets to page 1 and clears the list. Load-more asks for the next page while it
 * is within totalpage. Each successful reply appends its rows to arrlist; page 1 builds a fresh
 * adapter, and later pages only notify it. The listeners and the request callbacks share page,
 * totalpage, arrlist and isFirstStartActivity, and a failed later page rolls page back by one.
 */
package com.valvotra.shandianjizhanggj.activity.personal;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.adapter.OneExpandAdapter;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.model.questionMoudel;
import com.valvotra.shandianjizhanggj.myscrollview.RefreshLayout;
import com.valvotra.shandianjizhanggj.myview.MyListView;
import com.valvotra.shandianjizhanggj.progress.CustomNewProgressDialog;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.Md5Util;
import com.valvotra.shandianjizhanggj.utils.MyApplication;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionMsgActivity extends BaseActivity {
    @Bind(R.id.question_mylistview)
    MyListView qestmylistview;                    //显示消息内容的列表
    @Bind(R.id.question_msg_resfreshlayout)
    RefreshLayout myPullInfoRefeshview;                 //刷新的控件
    @Bind(R.id.myactionbar_titile)
    TextView chwtMyactionTitle;                         //标题名称
    private ArrayList<questionMoudel> arrlist = new ArrayList<>();           //储存数据的集合
    private Context mContext;                           //上下文
    /**
     * Counts from 1 and is the page the next request sends; load-more raises it before asking, and
     * a failure lowers it again.
     */
    private int page = 1;                               //获取数据的当前页数
    /**
     * Set from total_page in each successful reply and compared against page in onLoad.
     */
    private int totalpage = 0;                          //总页数
    private CustomNewProgressDialog progress;          //加载的进度条
    /**
     * While true, each request shows the progress dialog in onBefore; refresh and load-more set it
     * false before requesting, so only the first load shows it.
     */
    private boolean isFirstStartActivity = true;           //第一次进去不加刷新
    private OneExpandAdapter oneAdapter;                 //显示内容的适配器

    @Override
    protected int getLayoutId() {
        return R.layout.question_msg;
    }

    @Override
    protected void init() {
        mContext = this;
        chwtMyactionTitle.setText("常见问题");
    }

    @Override
    protected void initData() {
        getQuestionInfo();
        onLoadAndMore();                                      //设置刷新界面
    }

    private void onLoadAndMore() {
        myPullInfoRefeshview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 sends the reply down the page-1 branch, which builds a new
                // adapter and stops the refresh spinner.
                page = 1;
                if (arrlist != null) {
                    // The old rows are cleared and the adapter told at once, so the list empties
                    // while the request runs and the new page is not appended after stale rows.
                    arrlist.clear();
                }
                if (oneAdapter != null) {
                    oneAdapter.notifyDataSetChanged();
                }
                isFirstStartActivity = false;                                        //数据已经能存在就不显示刷新
                getQuestionInfo();
            }
        });
        //刷新款的加载更多数据
        myPullInfoRefeshview.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is advanced before the check. With totalpage 3, a load on page 3 asks
                // for 4, which exceeds 3, so it shows "no more" and steps back. totalpage stays 0
                // until a response arrives, so an early load-more always ends here.
                page++;
                if (page <= totalpage) {
                    // Unless a refresh has reset the page meanwhile and asked for page 1 itself.
                    final int loadpage = page;
                    // The request starts one second later; onLoad returns at once, and the loading
                    // state stays on until the reply or the page check below ends it.
                    myPullInfoRefeshview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (page == loadpage) {
                                isFirstStartActivity = false;
                                getQuestionInfo();
                            } else {
                                myPullInfoRefeshview.setLoading(false);
                            }
                        }
                    }, 1000);
                } else {
                    page--;
                    myPullInfoRefeshview.setLoading(false);
                    AppUtil.showShort(mContext, "没有更多数据了");
                }
            }
        });
    }

    @OnClick(R.id.myactionbar_back)
    public void imgClose() {
        finish();
        AppUtil.closeActivityAnmiant(this);
    }

    // 获取常见问题列表
    private void getQuestionInfo() {
        //添加参数
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "user.question");
        map.put("page", page + "");
        map.put("product_id", MyApplication.productid);
        map.put("channel_id", MyApplication.channelid);
        map.put("page_size", "15");   //获取多少条记录
        // The signature is the MD5 of that string with MyApplication.MyCountKey appended, then
        // upper-cased; it is computed before sign is put in the map, so sign is not part of its
        // own input.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        // If the MD5 result is empty, the request is sent without a sign parameter.
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (isFirstStartActivity) {
                    progress = AppUtil.showProgress(mContext);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (progress != null) {
                    progress.dismiss();
                }
                // Page 1 means a refresh, so stop that spinner. Any other page stops the load-more
                // footer and steps back, so the next pull-up asks for the same page again.
                if (page == 1) {
                    myPullInfoRefeshview.setRefreshing(false);
                } else {
                    page--;
                    myPullInfoRefeshview.setLoading(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Rows are added only when ret is "200". Any other reply leaves the list as it
                    // was and ends like a failed request.
                    if (StringUtils.getJsonStringValue(object, "ret").equals("200")) {
                        JSONObject dataObj = StringUtils.getJsonObject(object, "data");
                        // Updated from every successful reply, so a total that changes after a
                        // refresh governs the next load-more.
                        totalpage = StringUtils.getJsonIntegerValue(dataObj, "total_page");
                        JSONArray myarr = StringUtils.getJsonArray(dataObj, "list");
                        if (myarr != null && myarr.length() > 0) {
                            for (int i = 0; i < myarr.length(); i++) {
                                JSONObject jsob = (JSONObject) myarr.get(i);
                                questionMoudel questionMou = new questionMoudel();
                                questionMou.title = StringUtils.getJsonStringValue(jsob, "name");
                                JSONArray answerArr = StringUtils.getJsonArray(jsob, "answer");
                                String anwaerval = "";
                                if (answerArr != null && answerArr.length() > 0) {
                                    for (int k = 0; k < answerArr.length(); k++) {
                                        // Each answer entry gets a trailing CRLF, so ["A","B"]
                                        // becomes "A\r\nB\r\n"; with no entries, answer is not
                                        // assigned here.
                                        anwaerval += answerArr.get(k) + "\r\n";
                                    }
                                    questionMou.answer = anwaerval;
                                }
                                arrlist.add(questionMou);
                            }
                        }
                        // Page 1 means the first load or a refresh; arrlist was cleared
                        // beforehand, so a new adapter over arrlist replaces the old one.
                        if (page == 1) {
                            setAdapterInfo();
                            myPullInfoRefeshview.setRefreshing(false);
                        } else {
                            // Later pages reuse the adapter built for page 1 and only notify it of
                            // the rows added to arrlist.
                            oneAdapter.notifyDataSetChanged();
                            myPullInfoRefeshview.setLoading(false);
                        }
                    } else {
                        onError(null, null, id);
                    }
                    if (progress != null) {
                        progress.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error partway through keeps the rows already added to arrlist and
                    // then takes the error path, which steps page back for any page after the
                    // first.
                    onError(null, e, id);
                }
            }
        });
    }

    //显示记录
    private void setAdapterInfo() {
        // Reached only from page-1 replies, so the adapter is rebuilt once per refresh.
        oneAdapter = new OneExpandAdapter(mContext, arrlist);
        qestmylistview.setAdapter(oneAdapter);
    }
}
