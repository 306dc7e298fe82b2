/*
 * Shows a paged news list for a category id passed in the intent, with pull-to-refresh and
 * load-more. initData calls getMyInfos, which builds sorted request params, signs them with an MD5
 * of the joined params plus the app key, posts them, and appends each returned item to
 * homePageModelOnes2. On page 1, setMyLIst builds the adapter and LoadMoreWrapper. Later pages
 * only notify the wrapper, because the adapter already holds the same list. The request callback,
 * the load-more listener that raises mypage and the refresh listener that resets it to 1 all share
 * mypage, totalpage and the list.
 */
package com.valvotra.shandianjizhanggj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.model.HomePageModelOne;
import com.valvotra.shandianjizhanggj.model.HomePageModelTwo;
import com.valvotra.shandianjizhanggj.recyclerview.CommonAdapter;
import com.valvotra.shandianjizhanggj.recyclerview.MultiItemTypeAdapter;
import com.valvotra.shandianjizhanggj.recyclerview.base.ViewHolder;
import com.valvotra.shandianjizhanggj.recyclerview.wrapper.LoadMoreWrapper;
import com.valvotra.shandianjizhanggj.utils.AppUtil;
import com.valvotra.shandianjizhanggj.utils.Md5Util;
import com.valvotra.shandianjizhanggj.utils.MyApplication;
import com.valvotra.shandianjizhanggj.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZiXunClassActivity extends BaseActivity {

    @Bind(R.id.zixun_class_pulltoresreshview66)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.zixun_class_recyclerview2)
    RecyclerView myrecycler;
    @Bind(R.id.myactionbar_titile)
    TextView mytitles;

    private Context mContext;
    /**
     * mypage is the page being requested. totalpage comes from the last successful response's
     * total_page, and load-more stops once mypage passes it.
     */
    private int mypage = 1, totalpage = 1;
    /**
     * Category id read from the "mcids" extra in init and sent as the cid parameter.
     */
    private String mcid = "";
    private List<HomePageModelOne> homePageModelOnes = new ArrayList<>();
    /**
     * Accumulates items from every page in arrival order. The adapter is built on this list, so
     * appended rows appear once the wrapper is notified.
     */
    private List<HomePageModelTwo> homePageModelOnes2 = new ArrayList<>();
    private LoadMoreWrapper loadMoreWrapper;
    private CommonAdapter commonAdapter;
    /**
     * Points at homePageModelOnes2 after the first non-empty response and stays null before that.
     * The click handler, the refresh and load-more read it.
     */
    private List<HomePageModelTwo> xlist;

    @OnClick(R.id.myactionbar_back)
    public void closeMyActily() {
        AppUtil.closeMyActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zixun_class;
    }

    @Override
    protected void init() {
        mContext = ZiXunClassActivity.this;
        // Must run before initData, since getMyInfos sends mcid with the first request.
        mcid = getIntent().getStringExtra("mcids");
        mytitles.setText("资讯");
    }

    @Override
    protected void initData() {
        getMyInfos();
    }

    //获取资讯数据
    private void getMyInfos() {
        // A TreeMap iterates keys in sorted order (cid, page, pagesize, service). So the string
        // built from it for the signature is the same for the same params.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("service", "News.getlist");
        map.put("page", "" + mypage);
        map.put("cid", "" + mcid);
        map.put("pagesize", "10");
        // The signature is computed before "sign" is added, so it never covers itself. It is sent
        // in upper case.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        // If the MD5 helper returns an empty string, the request goes out without a sign
        // parameter.
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }

        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure (or a ret other than 200, or a body that is no JSON) the page counter is rolled back, so the next load-more asks for the
                // same page again; it never drops below 1. For example, failing on page 3 leaves
                // mypage at 2.
                if (mypage == 1) {
                    mypage = 1;
                    refreshLayout.setRefreshing(false);
                } else if (mypage > 1) {
                    mypage--;
                    if (mypage <= 1) {
                        mypage = 1;
                    }
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    // ret is compared as text. Any other value, including a missing one, goes to
                    // onError, which rolls back mypage.
                    if ("200".equals(ret)) {
                        JSONObject myobj = StringUtils.getJsonObject(object, "data");
                        // Updated on every successful response, so a changed page count on the
                        // server takes effect at the next load-more check.
                        totalpage = StringUtils.getJsonIntegerValue(myobj, "total_page");

                        // Items are appended and never replaced, so page 2's ten rows follow page
                        // 1's. Only a refresh clears the list before fetching again.
                        JSONArray newsArr = StringUtils.getJsonArray(myobj, "list");
                        if (newsArr != null && newsArr.length() > 0) {
                            for (int i = 0; i < newsArr.length(); i++) {
                                JSONObject newsObj = (JSONObject) newsArr.get(i);
                                HomePageModelTwo homePageModelOne2 = new HomePageModelTwo();
                                homePageModelOne2.setId(StringUtils.getJsonStringValue(newsObj, "id"));
                                homePageModelOne2.setTitle(StringUtils.getJsonStringValue(newsObj, "title"));
                                homePageModelOne2.setImg(StringUtils.getJsonStringValue(newsObj, "img"));
                                homePageModelOne2.setPath(StringUtils.getJsonStringValue(newsObj, "path"));
                                homePageModelOne2.setDescription(StringUtils.getJsonStringValue(newsObj, "description"));
                                homePageModelOnes2.add(homePageModelOne2);
                            }
                            xlist = homePageModelOnes2;
                            // Page 1, both on first load and after a refresh, rebuilds the adapter
                            // and wrapper. Later pages only notify, because the wrapper already
                            // wraps the same list.
                            if (mypage == 1) {
                                //第一页
                                setMyLIst(homePageModelOnes2);
                                refreshLayout.setRefreshing(false);
                            } else {
                                if (loadMoreWrapper != null) {
                                    loadMoreWrapper.notifyDataSetChanged();
                                }
                                refreshLayout.setRefreshing(false);
                            }
                        } else {
                            // An empty list only stops the spinner and leaves mypage as it is. For
                            // example, an empty page 3 keeps mypage at 3, unlike the rollback in
                            // onError.
                            if(mypage == 1){
                                refreshLayout.setRefreshing(false);
                            }else if(mypage > 1){
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    } else {
                        // A non-200 ret reuses the failure path with a null call.
                        onError(null, null, id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON is treated like a network failure.
                    onError(null, e, id);
                }
            }
        });
    }

    //改变适配器集合
    private void setMyLIst(List<HomePageModelTwo> mlist) {
        // Builds a new layout manager and adapter on every call, and every call comes from a
        // page-1 response.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myrecycler.setLayoutManager(linearLayoutManager);

        // convert binds title and description, and loads the row image with Glide from the item's
        // path field. If that load fails, error_logo is shown.
        commonAdapter = new CommonAdapter<HomePageModelTwo>(this, R.layout.homepage_two_list, mlist) {
            @Override
            protected void convert(ViewHolder holder, HomePageModelTwo listBean, int position) {
                holder.setText(R.id.homepage_two_tv1, listBean.getTitle());
                holder.setText(R.id.homepage_two_tv2, listBean.getDescription());
                ImageView viewimg = holder.getView(R.id.homepage_two_img);
                Glide.with(mContext).load(listBean.getPath()).error(R.mipmap.error_logo).into(viewimg);
            }
        };
        // The only caller invokes this with mypage at 1, so a new wrapper with the footer_layout
        // load-more row is made each time.
        if (mypage == 1) {
            //第一次加载数据
            loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            loadMoreWrapper.setLoadMoreView(R.layout.footer_layout);
            listenerLoadMoreWrapper();
            // The adapter is only attached when there is at least one row. xlist is already set
            // here, because the caller assigns it first.
            if (xlist.size() > 0 && commonAdapter != null) {
                myrecycler.setAdapter(loadMoreWrapper);
            }
        }

        //item点击事件
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (xlist != null) {
                    startActivity(new Intent(ZiXunClassActivity.this, ZiXunDetailsActivity.class).putExtra("myids", "" + xlist.get(position).getId()));
                    AppUtil.showActivityAnmiant(ZiXunClassActivity.this);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //延时时间
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resets to the first page and clears the shared list before fetching, so
                        // the page-1 response rebuilds the adapter from scratch; the wrapper is told
                        // at once, so it binds no row of the cleared list.
                        mypage = 1;
                        if (xlist != null) {
                            xlist.clear();
                            // loadMoreWrapper is already non-null here, because xlist and the
                            // wrapper are both set on the first page-1 response.
                            loadMoreWrapper.notifyDataSetChanged();
                        }
                        if (homePageModelOnes != null) {
                            homePageModelOnes.clear();
                        }
                        // The fetch runs with mypage already reset to 1, so its response goes
                        // through setMyLIst again.
                        getMyInfos();
                    }
                }, 500);
            }
        });
    }

    //上拉加载事件
    private void listenerLoadMoreWrapper() {
        // Each request waits 500 ms, then raises mypage and checks it against totalpage. Within
        // range, it fetches after a further 200 ms. Beyond it, it swaps in a finished footer. For
        // example, with totalpage 3, a load-more on page 3 makes mypage 4, which is above 3, so
        // the finish footer is shown.
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mypage++;
                        if (mypage <= totalpage) {
                            refreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMyInfos();
                                }
                            }, 200);
                        } else {
                            // The replacement wrapper gets no load-more listener, so no more page
                            // requests fire until a refresh rebuilds the adapter. The field now
                            // points at it, so the refresh's notify reaches the attached wrapper.
                            loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
                            loadMoreWrapper.setLoadMoreView(R.layout.default_loading_finish);
                            myrecycler.setAdapter(loadMoreWrapper);
                            if (xlist != null && xlist.size() > 0) {
                                // Setting a new adapter resets the scroll. This jumps to index
                                // xlist.size(), just past the last item, for example index 30
                                // after three pages of ten.
                                myrecycler.scrollToPosition(xlist.size());
                            }
                            // A short toast tells the user there is no more data.
                            AppUtil.showShort(ZiXunClassActivity.this, "没有更多数据了");
                        }
                    }
                }, 500);
            }
        });

    }
}
