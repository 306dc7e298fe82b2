/*
 * Shows the home screen: a banner carousel, a grid of categories and a paged list of hot products
 * inside a bordered scroll view, with loading and error layouts switched around the network calls.
 * initData inflates the list footer, requests the banner and category data, and installs the
 * bottom-of-scroll listener. A 200 home response then requests page 1 of the hot list, and each
 * later page is requested when the scroll view reaches its bottom. Every request is signed by
 * hashing its key-sorted parameters together with an app key. The scroll listener and the response
 * callbacks share page, totalpage, flagepage and myflaes to gate paging and to roll it back;
 * reloadInfo clears everything and starts again from page 1.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.creditcard.ProductClassActivity;
import com.valvotra.shandianjizhanggj.activity.creditcard.ProductDetailsActivity;
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseFragment;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.model.ClassifyModel;
import com.valvotra.shandianjizhanggj.model.HomeHotModel;
import com.valvotra.shandianjizhanggj.myview.GlideCornersTransformUtil;
import com.valvotra.shandianjizhanggj.myview.MyGridView;
import com.valvotra.shandianjizhanggj.myview.MyListView;
import com.valvotra.shandianjizhanggj.myview.MyScrollView;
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

public class HomepageFragment extends BaseFragment {
    @Bind(R.id.homepage_fragment_borderscrollview)
    MyScrollView homeborderscrollview;


    @Bind(R.id.homepage_fragment_loading_relayout)
    RelativeLayout loadingRelayout;
    @Bind(R.id.homepage_fragment_error_relayout)
    RelativeLayout errorRelayout;

    @Bind(R.id.homepage_main_banner)
    Banner banner;
    /**
     * bannerList holds the logo URLs handed to the banner. bannerid, bannername and bannerlink are
     * parallel arrays filled in the same loop, so index i of each describes the same banner.
     */
    private ArrayList<String> bannerList;
    private String[] bannerid;
    private String[] bannername;
    private String[] bannerlink;
    @Bind(R.id.homepage_fragment_mygridview)
    MyGridView gridView_homepage;
    private ListViewAdapter<String> mygridviewAdapter;
    // 存储图片链接的集合
    private ArrayList<String> imageUrls;
    // 总页数
    private int totalpage = 1;
    private ArrayList<ImageView> portImg;
    private int preSelImgIndex = 0;
    /* 装载gridview的数据源 */
    private List<ClassifyModel> mygridviewList = new ArrayList<ClassifyModel>();
    /* listview底部footview视图 */
    private View myfootview;
    private View nomsgfootview;

    @Bind(R.id.homepage_fragment_mylistview)
    MyListView listView_homepage;
    private String mytextval;

    /* listview 的adapter */
    private ListViewAdapter<String> myListAdapter;
    /* 数据源 */
    private List<HomeHotModel> mylist = new ArrayList<HomeHotModel>();
    private List<String> mList31;
    private List<String> mList32;
    private List<String> mList33;
    private Handler handler = new Handler();
    // 默认请求第一页
    private int page = 1;
    private boolean fages = true;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    private Context mContext;

    @Override
    protected void init() {
        mContext = getActivity();
    }

    // 用于控制分页标识
    private boolean flagepage = true;
    // 用于判断请求接口是否成功
    private int myflaes = 1;
    /**
     * The footers are inflated without a parent so the list can attach them later. getMyHomeInfo
     * only starts a request, so the bottom listener is installed at once, before any list data
     * exists.
     */
    @Override
    protected void initData() {
        // 底部加载更多显示布局
        myfootview = LayoutInflater.from(mContext).inflate(
                R.layout.footer_layout_two, null);
        nomsgfootview = LayoutInflater.from(mContext).inflate(
                R.layout.footer_bga_nomessage, null);
        //首页init数据
        getMyHomeInfo();
        //进行下拉加载更多的操作
        nextloadInfo();
    }

    @OnClick(R.id.error_btn_cxjz)
    public void reloadInfo() {
        //重新加载這个界面就清空数据源
        if (mygridviewList != null) {
            mygridviewList.clear();
        }
        if (mylist != null) {
            mylist.clear();
        }
        if (myListAdapter != null) {
            myListAdapter.notifyDataSetChanged();
        }
        if (mygridviewAdapter != null) {
            mygridviewAdapter.notifyDataSetChanged();
        }
        //从新显示 出加载框
        AppUtil.setMyViewIsVisibity(loadingRelayout);
        //隐藏错误的界面
        AppUtil.setMyViewIsGone(errorRelayout);
        //隐藏掉主界面
        AppUtil.setMyViewIsGone(homeborderscrollview);
        // Resetting page to 1 and reopening flagepage sends the hot-list request that follows a
        // successful home response down the page-1 path, which builds a new list adapter.
        page = 1;
        flagepage = true;
        //重新加载也从第一页开始展示
        getMyHomeInfo();
    }

    /**
     * 获取首页基本数据 banner 和 分类
     */
    private void getMyHomeInfo() {
        // TreeMap keeps the parameters sorted by key, so the string built from them comes out in
        // the same order on every call. MyCountKey is appended before hashing, and sign is added
        // only after the hash is computed, so sign is never part of the hashed string.
        // getHotListInfo and bannerOnClick use the same scheme.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Index.index");
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        Log.e("=======map", map.toString());
        OkHttpUtils.post().url(MyApplication.url).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
            }

            // A failed home request leaves only the error layout visible. Its button calls
            // reloadInfo, which comes back here.
            @Override
            public void onError(Call call, Exception e, int id) {
                // 隐藏加载框
                AppUtil.setMyViewIsGone(loadingRelayout);
                // 隐藏主界面
                AppUtil.setMyViewIsGone(homeborderscrollview);
                // 显示错误界面
                AppUtil.setMyViewIsVisibity(errorRelayout);
                if (page == 1) {

                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The views switch to the content state before parsing. The content view therefore
                // appears even when ret is not 200 or parsing throws; in those cases
                // getHotListInfo is not called and the list stays empty.
                try {
                    // 隐藏加载框
                    AppUtil.setMyViewIsGone(loadingRelayout);
                    // 隐藏错误界面
                    AppUtil.setMyViewIsGone(errorRelayout);
                    // 显示主界面
                    AppUtil.setMyViewIsVisibity(homeborderscrollview);
                    // 定义 json解析对象
                    JSONObject object = new JSONObject(response);
                    // 获取状态值
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    // 如果ret 等于 200 进行数据解析
                    if ("200".equals(ret)) {
                        //获取数据部分
                        JSONObject myobj = StringUtils.getJsonObject(
                                object, "data");
                        //获取banner部分解析
                        JSONArray bannerArr=StringUtils.getJsonArray(myobj,"banner");
                        // A missing or empty banner array leaves the banner and its arrays as they
                        // were. Otherwise all four are rebuilt at the array's length, so their
                        // indices stay aligned.
                        if(bannerArr!=null&&bannerArr.length()>0){
                            bannerList=new ArrayList<>();
                            bannerid=new String[bannerArr.length()];
                            bannername=new String[bannerArr.length()];
                            bannerlink=new String[bannerArr.length()];
                            for(int i=0;i<bannerArr.length();i++){
                                JSONObject bobj= (JSONObject) bannerArr.get(i);
                                bannerList.add(""+StringUtils.getJsonStringValue(bobj,"logo"));
                                bannerid[i]=""+StringUtils.getJsonStringValue(bobj,"prod_id");
                                bannerlink[i]=""+StringUtils.getJsonStringValue(bobj,"link");
                                bannername[i]=""+StringUtils.getJsonStringValue(bobj,"title");
                            }
                            //设置banner部分的数据
                            setBannerInfo();
                        }
                        // 获取 分类 部分解析
                        JSONArray classifyArr = StringUtils.getJsonArray(
                                myobj, "classify");
                        // Categories are appended to mygridviewList instead of replacing it, so
                        // only the clear in reloadInfo keeps a repeated home load from duplicating
                        // them. The grid adapter is then built anew over that list.
                        if (classifyArr != null && classifyArr.length() > 0) {
                            for (int i = 0; i < classifyArr.length(); i++) {
                                JSONObject classifyobj = (JSONObject) classifyArr
                                        .get(i);
                                ClassifyModel classifyModel = new ClassifyModel();
                                classifyModel.cid = "" + StringUtils.getJsonStringValue(classifyobj, "cid");
                                classifyModel.cname = "" + StringUtils.getJsonStringValue(classifyobj, "name");
                                classifyModel.logo=""+StringUtils.getJsonStringValue(classifyobj,"logo");
                                mygridviewList.add(classifyModel);
                            }
                            //设置gridview的数据信息以及点击事件
                            setMyGridViewsVal();
                        }
                        // The first product page is requested only after a 200 home response.
                        // Later pages come from the scroll listener.
                        getHotListInfo();
                    }
                    if (page == 1) {

                    }
                } catch (JSONException e) {
                    // A parse error is only printed, and the views already switched to the content
                    // state stay that way.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 设置Banner部分的数据
     */
    private void setBannerInfo() {
        //设置轮播图片时间
        banner.setDelayTime(3000);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示符位置
        banner.setIndicatorGravity(6);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //Glide 加载图片
                Glide.with(context).load(path).into(imageView);
            }
        });
        // Slot i shows logo i of the list just rebuilt, and the click handler maps it back to
        // bannerid, bannerlink and bannername at the same index.
        banner.setImages(bannerList);
        //设置后才能轮播
        banner.start();
        // The click position is read as 1-based: position 1 reads index 0 of each array, and
        // position n reads index n-1. The click is reported through bannerOnClick before
        // navigating, and that request is not waited for.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                String mybannerlike="";
                String mybannername="";
                if(bannerid!=null&& bannerid.length>0){
                    String myids=bannerid[position-1];
                    bannerOnClick(myids);
                    if(bannerlink!=null&& bannerlink.length>0){
                     mybannerlike=   bannerlink[position-1];
                    }
                    if(bannername!=null&&bannername.length>0){
                     mybannername=    bannername[position-1];
                    }
                    // 有链接跳转webview界面，否则跳转产品详情
                    if(StringUtils.isNotStringEmpty(mybannerlike)) {
                        startActivity(new Intent(getActivity(), BannerWebViewActivity.class).
                                putExtra("myliks", "" + mybannerlike).
                                putExtra("mylikesname",""+mybannername));
                        AppUtil.showActivityAnmiant(getActivity());
                    }else if(bannerid!=null&& bannerid.length>0) {
                        startActivity(new Intent(getActivity(), ProductDetailsActivity.class).
                                putExtra("myproductid", ""+bannerid[position-1]));
                        AppUtil.showActivityAnmiant(getActivity());
                    }
                }
            }
        });

    }

    /**
     * 得到gridview对应的 数据
     */
    private void setMyGridViewsVal() {
        // 为 适配器赋值
        mygridviewAdapter = new ListViewAdapter<String>(mygridviewList,
                R.layout.item_homepage_gridview, new CallBackData() {

            // Each cell shows the category name and loads the logo URI into the SimpleDraweeView.
            // The cast assumes data is an element of mygridviewList.
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                ClassifyModel mydataval = (ClassifyModel) data;
                       /* 取出 组件赋值 */
                SimpleDraweeView gridImg = viewHolder
                        .getView(R.id.homepage_gridview_item_imageview);
                TextView gridText = viewHolder
                        .getView(R.id.homepage_gridview_item_textview);
                gridText.setText(""+mydataval.cname);
                gridImg.setImageURI(Uri.parse(""+mydataval.logo));
            }
        });
        gridView_homepage.setAdapter(mygridviewAdapter);
        // 分类对应点击事件
        gridView_homepage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                /* 根据点击的item值来获取对应控件的信息 */
                final ClassifyModel classifyModel = (ClassifyModel) gridView_homepage.getItemAtPosition(position);
                // 传入 分类id和名称 到产品分类页面
                startActivity(new Intent(getActivity(), ProductClassActivity.class).
                        putExtra("classmyid", "" + classifyModel.cid).
                        putExtra("classmyname",""+classifyModel.cname));
                AppUtil.showActivityAnmiant(getActivity());
            }
        });
    }

    private void setLoanLogInfo() {

    }

    //热门部分的数据
    private void getHotListInfo() {
        // page is added before signing, so the signature covers the page number as well.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Index.hotList");
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        map.put("page", "" + page);
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post().url(MyApplication.url).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first page shows the error layout, as a failed home call does; its
                // button reloads both.
                if (page != 1) {
                    // 数据加载失败当前页数减一
                    page--;
                    // Rolls back the page that the scroll listener advanced. For example, a failed
                    // page 3 sets page to 2, so the next bottom event asks for page 3 again. The
                    // clamp keeps page at least 1.
                    if (page <= 1) {
                        page = 1;
                    }
                    // The footer is removed on failure. Setting myflaes to 16 below tells the
                    // scroll listener to attach it again before retrying.
                    if (listView_homepage != null) {
                        // 数据加载失败也要移除当前footview
                        listView_homepage.removeFooterView(myfootview);
                    }
                    // 加载更多标识重新变为true
                    flagepage = true;
                    AppUtil.showShort(mContext, "数据加载失败,请重新加载");
                } else {
                    AppUtil.setMyViewIsGone(homeborderscrollview);
                    AppUtil.setMyViewIsVisibity(errorRelayout);
                }
                // Set on both branches, including a failed first page. It stays 16 until a later
                // response reaches onResponse.
                myflaes = 16;
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Reset before parsing, so every response clears the failed state; a response
                    // routed on to onError then sets it again.
                    myflaes = 1;
                    //创建一个解析json的对象
                    JSONObject object = new JSONObject(response);
                    //获取解析状态码
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    if ("200".equals(ret)) {
                        //获取数据部分
                        JSONObject myobj = StringUtils.getJsonObject(object, "data");
                        // totalpage is refreshed from every 200 response, so the checks below and
                        // in the scroll listener compare against the latest count.
                        totalpage = StringUtils.getJsonIntegerValue(myobj, "total_page");
                        //获取list部分对象
                        JSONArray myobjarr = StringUtils.getJsonArray(myobj, "list");
                        if (myobjarr != null && myobjarr.length() > 0) {
                            for (int i = 0; i < myobjarr.length(); i++) {
                                JSONObject ojbht = (JSONObject) myobjarr.get(i);
                                HomeHotModel hotModel = new HomeHotModel();
                                hotModel.id = "" + StringUtils.getJsonStringValue(ojbht, "id");
                                hotModel.title = "" + StringUtils.getJsonStringValue(ojbht, "title");
                                hotModel.classify_name = "" + StringUtils.getJsonStringValue(ojbht, "classify_name");
                                hotModel.logo = "" + StringUtils.getJsonStringValue(ojbht, "logo");
                                hotModel.apply_num = "" + StringUtils.getJsonStringValue(ojbht, "apply_num");
                                hotModel.rate = "" + StringUtils.getJsonStringValue(ojbht, "rate");
                                hotModel.rate_type = "" + StringUtils.getJsonStringValue(ojbht, "rate_type");
                                //价格范围
                                hotModel.max_price = "" + StringUtils.getJsonStringValue(ojbht, "max_price");
                                hotModel.min_price = "" + StringUtils.getJsonStringValue(ojbht, "min_price");
                                hotModel.lending_time = "" + StringUtils.getJsonStringValue(ojbht, "lending_time");
                                hotModel.deadline_range = "" + StringUtils.getJsonStringValue(ojbht, "deadline_range");
                                mylist.add(hotModel);
                            }
                            // Page 1 builds the adapter and footer. A later page within totalpage
                            // only refreshes the adapter, because the items were appended to
                            // mylist, the list the adapter was built on, and then reopens the
                            // gate. Example: with totalpage 3, page 2 refreshes and sets flagepage
                            // true.
                            if (page == 1) {
                                setMyListviewVal();
                            } else {
                                if (page <= totalpage) {
                                    if (myListAdapter != null) {
                                        myListAdapter.notifyDataSetChanged();
                                    }
                                    // 更多商品加载完毕后重新给 加载更多标识赋值
                                    flagepage = true;
                                } else {
                                    // Reached when totalpage is now below page. The footer is
                                    // dropped because the scroll listener will request no further
                                    // page.
                                    listView_homepage.removeFooterView(myfootview);
                                    // 更多商品加载完毕后重新给 加载更多标识赋值
                                    flagepage = true;
                                }
                            }
                        } else if (page != 1) {
                            // An empty later page is a failed page.
                            onError(null, null, id);
                        }
                    } else {
                        // A non-200 ret is handled like a network failure. onError's body reads
                        // neither call nor exception, so the nulls passed here are never
                        // dereferenced.
                        onError(null, null, id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure also rolls back through onError, so a broken later page does
                    // not leave flagepage false and block further loading.
                    onError(null, e, id);
                }
            }
        });
    }

    /**
     * 设置热门 展示信息的点击事件
     */
    private void setMyListviewVal() {
        // The list adapter is created only on page 1, over mylist, so a reload that resets page to
        // 1 replaces it.
        myListAdapter = new ListViewAdapter<>(mylist, R.layout.item_lv_recommend, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                // Each row binds logo, title, applicant count, rate and amount range. For example,
                // rate "0.05" renders as rate_type followed by "利率:  0.05%", and min 1000 with max
                // 5000 renders as "可贷1000-5000".
                HomeHotModel hotModel = (HomeHotModel) data;
                LinearLayout homeLinearLayout = viewHolder.getView(R.id.rl_item);
                ImageView iv_logo = viewHolder.getView(R.id.iv_logo);
                TextView tv_title = viewHolder.getView(R.id.tv_title);
                TextView tv_apply_num = viewHolder.getView(R.id.tv_apply_num);
                TextView tv_rate = viewHolder.getView(R.id.tv_rate);
                TextView tv_price_range = viewHolder.getView(R.id.tv_price_range);
                //给控件赋值
                Glide.with(getActivity())
                        .load(hotModel.logo)
                        .error(R.mipmap.error_logo)
                        .centerCrop()
                        .transform(new GlideCornersTransformUtil(getActivity()))
                        .into(iv_logo);
                tv_title.setText(hotModel.title);
                tv_apply_num.setText("申请人数:  " + hotModel.apply_num);
                tv_rate.setText(hotModel.rate_type + "利率:  " + hotModel.rate+"%");
                tv_price_range.setText("可贷" + hotModel.min_price + "-" + hotModel.max_price);
                //设置点击事件
                homeLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                        intent.putExtra("myproductid", "" + hotModel.id);
                        startActivity(intent);
                        AppUtil.showActivityAnmiant(getActivity());
                    }
                });
            }
        });
        listView_homepage.setAdapter(myListAdapter);
        // The footer is added only when more pages exist: page 1 with totalpage 3 gets it, and
        // totalpage 1 does not. It is added as not selectable, so taps on it are not item clicks.
        if (page < totalpage) {
            listView_homepage.addFooterView(myfootview, null, false);
        }
    }

    /**
     * 首页滑动到底部加载更多
     */
    private void nextloadInfo() {
        // Reaching the bottom requests the next page. flagepage is the gate: it is closed here and
        // reopened only when a request finishes or fails, so repeated bottom events during one
        // request start just one request. Example: with totalpage 3 and page 3 loaded, the next
        // bottom event raises page to 4, removes the footer, shows the toast and leaves the gate
        // closed, so loading stops until reloadInfo.
        homeborderscrollview.setOnBorderListener(new MyScrollView.OnBorderListener() {
            @Override
            public void onBottom() {
                //将当前页码传给分页接口
                if (flagepage) {
                    flagepage = false;
                    page++;
                    if (page <= totalpage) {
                        // A value of 16 means the previous request failed and onError removed the
                        // footer, so the footer is attached again before the retry.
                        if (myflaes == 16) {
                            if (listView_homepage != null) {
                                listView_homepage.addFooterView(myfootview);
                            }
                        }
                        getHotListInfo();
                    } else {
                        listView_homepage.removeFooterView(myfootview);
                        if (page > 1) {
                            AppUtil.showShort(mContext, "没有更多数据了");
                        }
                        flagepage = false;
                    }
                }
            }
        });
    }

    //点击轮播图
    private void bannerOnClick(String myid) {
        // Reports a banner click with the banner's id and adds user_id only when the stored user
        // id is non-empty. It is signed like the other requests, and both callbacks are empty, so
        // nothing on screen depends on the result.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Index.bannerClick");
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        map.put("id", "" + myid);
        if (StringUtils.isNotStringEmpty("" + SharedPrefsUtils.getValue("userid"))) {
            map.put("user_id", "" + SharedPrefsUtils.getValue("userid"));
        }
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post().url(MyApplication.url).params(map).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}
