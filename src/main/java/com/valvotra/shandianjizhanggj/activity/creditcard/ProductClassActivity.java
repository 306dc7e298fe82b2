/*
 * Shows a paged list of products for one category, whose id and title arrive as intent extras.
 * initData sends the first signed POST for page 1 and registers the pull-to-refresh and load-more
 * listeners. Each successful response appends rows to myProList; page 1 builds a new adapter over
 * it, and later pages only notify that adapter. mypage and totalpage are shared by the request,
 * its callbacks and both listeners: refresh and the reload button reset mypage to 1, load-more
 * advances it, and a failed later page steps it back. A loading panel, an error panel and the
 * refreshable list take turns on screen.
 */
package com.valvotra.shandianjizhanggj.activity.creditcard;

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

import com.bumptech.glide.Glide;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.model.HomeHotModel;
import com.valvotra.shandianjizhanggj.myscrollview.RefreshLayout;
import com.valvotra.shandianjizhanggj.myview.GlideCornersTransformUtil;
import com.valvotra.shandianjizhanggj.myview.MyListView;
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

public class ProductClassActivity extends BaseActivity {

    private Context mContext;
    private ListViewAdapter myProAdapter;
    /**
     * Cleared in place and never replaced, so an adapter built over it shows the cleared state
     * once it is notified.
     */
    private List<HomeHotModel> myProList = new ArrayList<HomeHotModel>();
    /**
     * These hold "" only until init overwrites them from the intent; if an extra is absent they
     * become null.
     */
    private String classmycid = "";
    private String classmyname = "";

    @Bind(R.id.prodect_class_loading_relayout)
    RelativeLayout productClassLoadingRelayout;
    @Bind(R.id.prodect_class_nomessage_error_relayout)
    RelativeLayout productClassErrorRelayout;

    @Bind(R.id.product_class_mylistview)
    MyListView productListview;
    @Bind(R.id.product_class_resfreshlayout)
    RefreshLayout myRefreshlayout;
    @Bind(R.id.myactionbar_titile)
    TextView myactitle;

    /**
     * mypage is the 1-based page to request next, and totalpage is total_page from the last
     * successful response, which caps load-more. Example: with total_page 3, load gestures ask for
     * pages 2 and 3, and a further gesture is refused.
     */
    private int mypage = 1;
    private int totalpage = 1;

    @OnClick(R.id.myactionbar_back)
    public void closeActivityFinish() {
        AppUtil.closeMyActivity(ProductClassActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_class;
    }

    @Override
    protected void init() {
        mContext = this;
        // A missing extra gives null, and the "" + concatenations in the title and the request
        // turn it into the text "null".
        classmycid = getIntent().getStringExtra("classmyid");
        classmyname = getIntent().getStringExtra("classmyname");
        myRefreshlayout.setColorSchemeColors(getResources().getColor(R.color.mycount_color_blue));
        myactitle.setText("" + classmyname);
    }

    @Override
    protected void initData() {
        // The first request goes out with mypage still 1, so its response builds the adapter; the
        // refresh and load listeners are only attached after it is sent.
        getProductClassInfo();
        loadMore();
    }

    @OnClick(R.id.error_btn_cxjz)
    public void reloadBtnOnClick() {
        // Starts over from page 1 after an error. Emptying the list and notifying the adapter
        // drops the old rows, and the loading panel stays up until a callback swaps the panels.
        if (myProList != null) {
            myProList.clear();
        }
        if (myProAdapter != null) {
            myProAdapter.notifyDataSetChanged();
        }
        AppUtil.setMyViewIsGone(myRefreshlayout);
        AppUtil.setMyViewIsGone(productClassErrorRelayout);
        AppUtil.setMyViewIsVisibity(productClassLoadingRelayout);
        mypage = 1;
        getProductClassInfo();
    }

    /**
     * 获取建议产品分类信息
     */
    private void getProductClassInfo() {
        // A TreeMap keeps its keys in sorted order, so any iteration over it, including building
        // the string to sign, sees the keys in that order whatever order the puts run in.
        TreeMap<String, String> map = new TreeMap();
        map.put("service", "Prod.getClassifyList");
        map.put("cid", "" + classmycid);
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        map.put("page", "" + mypage);
        map.put("page_size", "10");
        // The signature is the MD5 of the joined parameters followed by the app key, and it is
        // sent upper-cased as "sign". It is computed before sign is put, so it never covers
        // itself; if the hash comes back empty, the request goes without a sign.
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
                        if (mypage == 1) {
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed first page shows the error panel with its reload button and
                        // stops the refresh spinner.
                        if (mypage == 1) {
                            AppUtil.setMyViewIsGone(productClassLoadingRelayout);
                            AppUtil.setMyViewIsGone(myRefreshlayout);
                            AppUtil.setMyViewIsVisibity(productClassErrorRelayout);
                            myRefreshlayout.setRefreshing(false);
                        } else {
                            // A failed later page steps mypage back so that the next load gesture
                            // asks for the same page again. Example: loading page 3 fails, mypage
                            // returns to 2, and the next gesture requests 3 again. The floor keeps
                            // the counter from going below 1.
                            mypage--;
                            if (mypage <= 1) {
                                mypage = 1;
                            }
                            myRefreshlayout.setLoading(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The views are switched before parsing; a non-200 ret or a parse
                            // failure is then handled as onError handles a failed request.
                            AppUtil.setMyViewIsGone(productClassErrorRelayout);
                            AppUtil.setMyViewIsGone(productClassLoadingRelayout);
                            AppUtil.setMyViewIsVisibity(myRefreshlayout);
                            JSONObject object = new JSONObject(response);
                            String ret = StringUtils.getJsonStringValue(object, "ret");
                            // Only ret "200" adds rows. Any other value is a failed page.
                            if ("200".equals(ret)) {
                                JSONObject myobj = StringUtils.getJsonObject(object, "data");
                                // total_page is stored before the list is read, so even an empty
                                // page updates the load-more cap.
                                totalpage = StringUtils.getJsonIntegerValue(myobj, "total_page");
                                JSONArray myobjarr = StringUtils.getJsonArray(myobj, "list");
                                if (myobjarr != null && myobjarr.length() > 0) {
                                    for (int i = 0; i < myobjarr.length(); i++) {
                                        JSONObject ojbht = (JSONObject) myobjarr.get(i);
                                        HomeHotModel hotModel = new HomeHotModel();
                                        // Each value is concatenated with "", so if
                                        // getJsonStringValue returns null the field holds the text
                                        // "null" rather than null.
                                        hotModel.id = "" + StringUtils.getJsonStringValue(ojbht, "id");
                                        hotModel.title = "" + StringUtils.getJsonStringValue(ojbht, "title");
                                        hotModel.classify_name = "" + StringUtils.getJsonStringValue(ojbht, "classify_name");
                                        hotModel.logo = "" + StringUtils.getJsonStringValue(ojbht, "logo");
                                        hotModel.apply_num = "" + StringUtils.getJsonStringValue(ojbht, "apply_num");
                                        hotModel.rate = "" + StringUtils.getJsonStringValue(ojbht, "rate");
                                        hotModel.rate_type = "" + StringUtils.getJsonStringValue(ojbht, "rate_type");
                                        hotModel.max_price = "" + StringUtils.getJsonStringValue(ojbht, "max_price");
                                        hotModel.min_price = "" + StringUtils.getJsonStringValue(ojbht, "min_price");
                                        hotModel.lending_time = "" + StringUtils.getJsonStringValue(ojbht, "lending_time");
                                        hotModel.deadline_range = "" + StringUtils.getJsonStringValue(ojbht, "deadline_range");
                                        myProList.add(hotModel);
                                    }
                                    // Page 1 always builds a fresh adapter over myProList and
                                    // replaces any earlier one; later pages only notify the
                                    // adapter that exists.
                                    if (mypage == 1) {
                                        setMyProListInfo();
                                        myRefreshlayout.setRefreshing(false);
                                    } else {
                                        if (mypage <= totalpage) {
                                            myProAdapter.notifyDataSetChanged();
                                            myRefreshlayout.setLoading(false);
                                        }
                                    }
                                } else {
                                    // An empty page stops both indicators. On page 1 no new
                                    // adapter is built, so after a refresh the old adapter goes on
                                    // showing the cleared, empty list.
                                    myRefreshlayout.setRefreshing(false);
                                    myRefreshlayout.setLoading(false);
                                }
                            } else {
                                onError(null, null, id);
                            }
                        } catch (JSONException e) {
                            // Rows added before the failure stay in the list.
                            e.printStackTrace();
                            onError(null, e, id);
                        }

                    }
                });
    }


    /**
     * 设置产品列表数据
     */
    private void setMyProListInfo() {
        myProAdapter = new ListViewAdapter<HomeHotModel>(myProList, R.layout.item_lv_recommend, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                //返回数据内容
                final HomeHotModel hotModel = (HomeHotModel) data;
                final LinearLayout homeLinearLayout = viewHolder.getView(R.id.rl_item);
                //logo
                final ImageView iv_logo = viewHolder.getView(R.id.iv_logo);
                // 产品名称
                final TextView tv_title = viewHolder.getView(R.id.tv_title);
                // 申请人数  tv_apply_num
                final TextView tv_apply_num = viewHolder.getView(R.id.tv_apply_num);
                //利率 tv_rate
                final TextView tv_rate = viewHolder.getView(R.id.tv_rate);
                //可贷金额范围 tv_price_range
                final TextView tv_price_range = viewHolder.getView(R.id.tv_price_range);

                // Glide loads the logo URL with a centre crop and the corner transform, and shows
                // error_logo when the load fails.
                Glide.with(ProductClassActivity.this)
                        .load(hotModel.logo)
                        .error(R.mipmap.error_logo)
                        .centerCrop()
                        .transform(new GlideCornersTransformUtil(ProductClassActivity.this))
                        .into(iv_logo);
                tv_title.setText(hotModel.title);
                tv_apply_num.setText("申请人数:  " + hotModel.apply_num);
                // Example: rate_type "日" and rate "0.5" show "日利率:  0.5%".
                tv_rate.setText(hotModel.rate_type + "利率:  " + hotModel.rate + "%");
                // Example: min_price 1000 and max_price 5000 show "可贷1000-5000".
                tv_price_range.setText("可贷" + hotModel.min_price + "-" + hotModel.max_price);
                // The listener is set again on every bind and captures this row's model, so a
                // recycled row opens the product it currently shows.
                homeLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the product id is passed; ProductDetailsActivity receives it under
                        // the "myproductid" extra.
                        Intent intent = new Intent(ProductClassActivity.this, ProductDetailsActivity.class);
                        intent.putExtra("myproductid", "" + hotModel.id);
                        startActivity(intent);
                        AppUtil.showActivityAnmiant(ProductClassActivity.this);
                    }
                });
            }
        });
        productListview.setAdapter(myProAdapter);
    }

    /**
     * 设置刷新加载
     */
    private void loadMore() {
        // Pull-to-refresh empties the list and requests page 1 again. Unlike the reload button, it
        // leaves the refresh layout visible so that its spinner stays on screen.
        myRefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (myProList != null) {
                    myProList.clear();
                }
                if (myProAdapter != null) {
                    myProAdapter.notifyDataSetChanged();
                }
                AppUtil.setMyViewIsGone(productClassErrorRelayout);
                AppUtil.setMyViewIsGone(productClassLoadingRelayout);
                mypage = 1;
                getProductClassInfo();
            }
        });

        myRefreshlayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {
                // mypage is advanced before the check. Example: with totalpage 2 and mypage 1, the
                // gesture makes mypage 2 and schedules that request; a further gesture makes it 3,
                // which is refused with a toast.
                mypage++;
                if (mypage <= totalpage) {
                    // The next page is requested 1000 ms after the load gesture, unless a refresh
                    // has reset the counter meanwhile and asked for page 1 itself.
                    final int page = mypage;
                    myRefreshlayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mypage == page) {
                                getProductClassInfo();
                            } else {
                                myRefreshlayout.setLoading(false);
                            }
                        }
                    }, 1000);
                } else {
                    // The loading indicator is stopped here because no request will come back to
                    // stop it; the toast tells the user there is no more data.
                    myRefreshlayout.setLoading(false);
                    AppUtil.showShort(mContext, "没有更多数据了");
                }
            }
        });
    }
}
