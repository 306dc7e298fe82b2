/*
 * Shows a paged news feed: a grid of categories above a vertical list of articles, loaded one page
 * per signed POST request. initData and sreloadInfo start at page 1, and getMyInfo sends the
 * request. Its callback fills the shared lists, builds the grid and list adapters on page 1, and
 * only notifies the list's load-more wrapper on later pages. Reaching the list's end raises mypage
 * and fetches again until totalpage is passed, and pull-to-refresh goes back to page 1. Three
 * panels (loading, error and content) are switched by visibility according to the outcome.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.ZiXunClassActivity;
import com.valvotra.shandianjizhanggj.activity.ZiXunDetailsActivity;
import com.valvotra.shandianjizhanggj.base.BaseFragment;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.model.HomePageModelOne;
import com.valvotra.shandianjizhanggj.model.HomePageModelTwo;
import com.valvotra.shandianjizhanggj.myview.MyGridView;
import com.valvotra.shandianjizhanggj.recyclerview.CommonAdapter;
import com.valvotra.shandianjizhanggj.recyclerview.MultiItemTypeAdapter;
import com.valvotra.shandianjizhanggj.recyclerview.base.ViewHolder;
import com.valvotra.shandianjizhanggj.recyclerview.wrapper.LoadMoreWrapper;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageTwoFragment extends BaseFragment{
    /**
     * Loading panel, shown by sreloadInfo while a reload is pending; it is one of three sibling
     * panels whose visibility the request callbacks switch.
     */
    @Bind(R.id.homepage_zixun_linay)
    LinearLayout zixunLinlayout;
    @Bind(R.id.homepage_zixun_linay_err)
    LinearLayout zixunLinlayoutErr;
    @Bind(R.id.homepage_zixun_linay_ok)
    LinearLayout zixunLinlayoutOk;
    @Bind(R.id.homepage_two_recyclerview)
    MyGridView mRecyclerView;
    @Bind(R.id.homepage_two_recyclerview2)
    RecyclerView myrecycler;
    @Bind(R.id.homepage_two_pulltoresreshview66)
    SwipeRefreshLayout refreshLayout;
    /**
     * Once a page of articles has arrived, this points at the same list object as
     * homePageModelOnes2, so clearing it on pull-to-refresh also empties the list that the adapter
     * shows and that new pages append to.
     */
    private List<HomePageModelTwo> xlist;
    private ListViewAdapter<String> mygridviewAdapter;
    /**
     * Page that getMyInfo requests. It starts at 1, is raised by load-more, is stepped back by
     * onError on later pages, and is reset to 1 by reload and by pull-to-refresh.
     */
    private int mypage = 1;
    List<String> mylist = new ArrayList<>();
    /**
     * Page count from the last successful reply; load-more stops fetching once mypage goes past
     * it.
     */
    private int totalpage = 1;
    /**
     * Categories for the grid; replaced by a fresh list on every reply that carries any.
     */
    private List<HomePageModelOne> homePageModelOnes = new ArrayList<>();
    /**
     * Articles of all loaded pages in order; each reply appends its page here, and the list
     * adapter is built over this list.
     */
    private List<HomePageModelTwo> homePageModelOnes2 = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.homepage_two_fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        getMyInfo();
    }
    /**
     * Retry from the error panel: both lists are emptied first because replies append articles,
     * which would otherwise show page 1 twice.
     */
    @OnClick({R.id.error_btn_cxjz})
    public void sreloadInfo(){
        AppUtil.setMyViewIsVisibity(zixunLinlayout);
        AppUtil.setMyViewIsGone(zixunLinlayoutErr);
        AppUtil.setMyViewIsGone(zixunLinlayoutOk);
        if (homePageModelOnes!=null){
            homePageModelOnes.clear();
        }
        if (homePageModelOnes2!=null){
            homePageModelOnes2.clear();
        }
        mypage = 1;
        getMyInfo();
    }

    private void getMyInfo(){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "News.index");
        map.put("page",""+mypage);
        map.put("pagesize","10");
        // sign the sorted parameters together with the app key
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            // sign is added only after the digest is computed, so it is not part of the signed
            // text; when the digest comes back empty, the request is sent unsigned.
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On page 1 there is no content yet, so the error panel with its retry button
                // replaces the other two panels.
                if (mypage==1) {
                    mypage = 1;
                    AppUtil.setMyViewIsGone(zixunLinlayout);
                    AppUtil.setMyViewIsVisibity(zixunLinlayoutErr);
                    AppUtil.setMyViewIsGone(zixunLinlayoutOk);
                    refreshLayout.setRefreshing(false);
                }else if (mypage>1){
                    mypage--;
                    if (mypage<=1){
                        mypage = 1;
                    }
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Any reply that arrives hides the loading and error panels; one whose ret is not
                // 200, or that is no JSON, is then handled as onError handles a failed request.
                AppUtil.setMyViewIsGone(zixunLinlayout);
                AppUtil.setMyViewIsGone(zixunLinlayoutErr);
                AppUtil.setMyViewIsVisibity(zixunLinlayoutOk);
                try {
                    JSONObject object = new JSONObject(response);
                    String ret = StringUtils.getJsonStringValue(object,"ret");
                    if ("200".equals(ret)){
                     JSONObject myobj = StringUtils.getJsonObject(object,"data");
                        // total_page is stored on every successful reply, page 1 or not, so a
                        // changed page count applies at the next load-more check.
                        totalpage =StringUtils.getJsonIntegerValue(myobj,"total_page");
                     JSONArray classArr = StringUtils.getJsonArray(myobj,"class");
                     if (classArr!=null&&classArr.length()>0){
                         // A new list replaces the old one instead of being appended to, so
                         // repeated category arrays never pile up; the grid, however, is rebuilt
                         // from it only on page 1.
                         homePageModelOnes = new ArrayList<HomePageModelOne>();
                         for (int i=0;i<classArr.length();i++){
                            JSONObject classObj = (JSONObject)classArr.get(i);
                            HomePageModelOne homePageModelOne = new HomePageModelOne();
                            homePageModelOne.setId(StringUtils.getJsonStringValue(classObj,"id"));
                             homePageModelOne.setIcon(StringUtils.getJsonStringValue(classObj,"icon"));
                             homePageModelOne.setName(StringUtils.getJsonStringValue(classObj,"name"));
                             homePageModelOne.setPath(StringUtils.getJsonStringValue(classObj,"path"));
                             homePageModelOnes.add(homePageModelOne);
                        }
                         if (mypage==1) {
                             setAdapterinfo(homePageModelOnes);
                         }
                    }
                     JSONArray newsArr = StringUtils.getJsonArray(myobj,"list");
                     if (newsArr!=null&&newsArr.length()>0){
                         // Articles are appended to the shared list, so with pagesize 10, page 2's
                         // items follow page 1's at positions 10 to 19.
                         for (int i=0;i<newsArr.length();i++){
                             JSONObject newsObj = (JSONObject)newsArr.get(i);
                             HomePageModelTwo homePageModelOne2 = new HomePageModelTwo();
                             homePageModelOne2.setId(StringUtils.getJsonStringValue(newsObj,"id"));
                             homePageModelOne2.setTitle(StringUtils.getJsonStringValue(newsObj,"title"));
                             homePageModelOne2.setImg(StringUtils.getJsonStringValue(newsObj,"img"));
                             homePageModelOne2.setPath(StringUtils.getJsonStringValue(newsObj,"path"));
                             homePageModelOne2.setDescription(StringUtils.getJsonStringValue(newsObj,"description"));
                             homePageModelOnes2.add(homePageModelOne2);
                         }
                         // Makes xlist an alias of the shared list; item clicks index into it by
                         // position and pull-to-refresh clears it.
                         xlist = homePageModelOnes2;
                         if (mypage==1) {
                             setMyLIst(homePageModelOnes2);
                             refreshLayout.setRefreshing(false);
                         }else {
                             // Later pages only notify the existing wrapper, because commonAdapter
                             // was given this same list object in setMyLIst.
                             if (loadMoreWrapper!=null) {
                                 loadMoreWrapper.notifyDataSetChanged();
                             }
                             refreshLayout.setRefreshing(false);
                         }
                     }else {
                         // An empty page only stops the refresh spinner; mypage keeps its value.
                         if (mypage == 1) {
                             refreshLayout.setRefreshing(false);
                         }else if (mypage > 1) {
                             refreshLayout.setRefreshing(false);
                         }
                     }
                    } else {
                        onError(null, null, id);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(null, e, id);
                }
            }
        });
    }

    /**
     * Builds the category grid adapter over the given list; tapping a cell opens
     * ZiXunClassActivity with that category's id under "mcids".
     */
    private void setAdapterinfo(List<HomePageModelOne>  classX){
         mygridviewAdapter = new ListViewAdapter<String>(classX, R.layout.homepage_recylcer_item, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                // ListViewAdapter hands each element over as a generic T, so it is cast back to
                // the category model here.
                HomePageModelOne bean = (HomePageModelOne) data;
                TextView mTxt = viewHolder.getView(R.id.homepage_recycler_item_tv);
                ImageView mImg = viewHolder.getView(R.id.homepage_recycler_item_img);
                mTxt.setText(bean.getName());
                Glide.with(getActivity()).load(bean.getPath()).error(R.mipmap.error_logo).into(mImg);
            }
        });
        mRecyclerView.setAdapter(mygridviewAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomePageModelOne mode = (HomePageModelOne) mRecyclerView.getItemAtPosition(position);
                startActivity(new Intent(getActivity(),ZiXunClassActivity.class).putExtra("mcids",""+mode.getId()));
                AppUtil.showActivityAnmiant(getActivity());
            }
        });
    }

    private CommonAdapter commonAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Called for page 1 only. It creates the article adapter on the given list, attaches it
     * wrapped with a load-more footer, and sets the item-click and pull-to-refresh listeners again
     * on each run.
     */
    private void setMyLIst(List<HomePageModelTwo>  mlist){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        myrecycler.setLayoutManager(linearLayoutManager);
         commonAdapter = new CommonAdapter<HomePageModelTwo>(getActivity(),R.layout.homepage_two_list,mlist) {
            @Override
            protected void convert(ViewHolder holder, HomePageModelTwo listBean, int position) {
                holder.setText(R.id.homepage_two_tv1,listBean.getTitle());
                holder.setText(R.id.homepage_two_tv2,listBean.getDescription());
                ImageView viewimg = holder.getView(R.id.homepage_two_img);
                Glide.with(mContext).load(listBean.getPath()).error(R.mipmap.error_logo).into(viewimg);
            }
        };
        // mypage is 1 on every call from onResponse, so the wrapper is always rebuilt with
        // footer_layout and a fresh load-more listener, replacing any finished-footer wrapper set
        // earlier.
        if (mypage==1) {
            loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            loadMoreWrapper.setLoadMoreView(R.layout.footer_layout);
            listenerLoadMoreWrapper();
            if ((xlist.size()) > 0 && (commonAdapter != null)) {
                myrecycler.setAdapter(loadMoreWrapper);
            }
        }
        commonAdapter.setOnItemClickListener( new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (xlist!=null){
                    // position indexes xlist, the same list the rows are drawn from, so the id
                    // sent under "myids" belongs to the row that was tapped.
                    startActivity(new Intent(getActivity(),ZiXunDetailsActivity.class).putExtra("myids",""+xlist.get(position).getId()));
                    AppUtil.showActivityAnmiant(getActivity());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset runs 500 ms later on the refresh layout's queue. mypage returns to 1
                // and the article list is emptied before the request, so page 1 is not appended
                // after the old rows.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mypage = 1;
                        if (xlist!=null) {
                            xlist.clear();
                        }
                        if (homePageModelOnes!=null){
                            homePageModelOnes.clear();
                        }
                        getMyInfo();
                    }
                }, 500);
            }
        });

    }

    private void listenerLoadMoreWrapper() {
        // Each time the footer is reached, this waits 500 ms, then raises mypage and either
        // fetches that page after another 200 ms or, past the last page, shows the finished
        // footer.
        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with totalpage 3: scrolling on from page 3 makes mypage 4, which
                        // fails the check and takes the else branch; mypage stays 4 until
                        // pull-to-refresh or reload sets it back to 1.
                        mypage++;
                        if (mypage<=totalpage) {
                            refreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMyInfo();
                                }
                            },200);
                        } else {
                            // A new wrapper with the default_loading_finish view becomes the
                            // adapter. The list then scrolls to position xlist.size(), the footer
                            // row just after the last article, and a short toast is shown.
                            loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
                            loadMoreWrapper.setLoadMoreView(R.layout.default_loading_finish);
                            myrecycler.setAdapter(loadMoreWrapper);
                            if (xlist !=null && xlist.size()>0)
                                myrecycler.scrollToPosition(xlist.size());
                            AppUtil.showShort(getActivity(),"没有更多数据了");
                        }
                    }
                }, 500);
            }
        });
    }

}
