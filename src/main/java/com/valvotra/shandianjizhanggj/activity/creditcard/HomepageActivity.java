/*
 * Shows a screen with an image banner, a grid of categories and a paged product list, all fetched
 * from one server endpoint. initData sends the home request; its successful reply fills the banner
 * and the grid, then chains to the first hot-list page. A scroll-to-bottom listener pulls later
 * pages. The flagepage gate and page control paging, and myflaes records whether the last page
 * request failed so the list footer can be restored. Every request is a signed POST whose
 * parameters plus a key are MD5-hashed into a "sign" field.
 */
package com.valvotra.shandianjizhanggj.activity.creditcard;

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
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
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

public class HomepageActivity extends BaseActivity {


    @Bind(R.id.myactionbar_titile)
    TextView myactionbar_titile;
    @Bind(R.id.homepage_main_banner)
    Banner banner;
    @Bind(R.id.homepage_fragment_mygridview)
    MyGridView gridView_homepage;

    @Bind(R.id.homepage_fragment_mylistview)
    MyListView listView_homepage;
    @Bind(R.id.homepage_fragment_borderscrollview)
    MyScrollView homeborderscrollview;


    /*加载中*/
    @Bind(R.id.homepage_fragment_loading_relayout)
    RelativeLayout loadingRelayout;
    /*加载失败*/
    @Bind(R.id.homepage_fragment_error_relayout)
    RelativeLayout errorRelayout;


    private Context mContext;
    /**
     * myListAdapter backs the product list and mygridviewAdapter the category grid; both stay null
     * until the first non-empty reply of their kind, which is why reloadInfo checks them.
     */
    private ListViewAdapter<String> myListAdapter, mygridviewAdapter;
    private List<String> mList31, mList32, mList33;
    /**
     * Page count from the last successful hot-list reply. Because it starts at 1, a bottom scroll
     * before any reply raises page to 2, finds no further page and closes the gate.
     */
    private int totalpage = 1;
    private int preSelImgIndex = 0;
    /**
     * Rebuilt on each home reply that contains banners and handed to the banner widget by
     * setBannerInfo.
     */
    private ArrayList<String> bannerList;
    /**
     * Backing list of the grid adapter: cleared in place by reloadInfo and appended to by each
     * home reply.
     */
    private List<ClassifyModel> mygridviewList = new ArrayList<>();
    /**
     * Backing list of the product adapter, accumulated across pages: page 2's rows are appended
     * after page 1's, then the adapter is notified.
     */
    private List<HomeHotModel> mylist = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * 1-based hot-list page. onBottom raises it before requesting, a failed later page lowers it
     * back, and reloadInfo resets it.
     */
    private int page = 1;
    private ArrayList<ImageView> portImg;
    private ArrayList<String> imageUrls;
    private String[] bannerid, bannername, bannerlink;//banner
    /**
     * myfootview is added under the product list while further pages remain, and removed when
     * paging ends or fails.
     */
    private View myfootview, nomsgfootview;
    private String mytextval;
    private boolean fages = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage2;
    }

    @Override
    protected void init() {
        myactionbar_titile.setText("列表");
        mContext = this;

    }

    @Override
    protected void initData() {
        // The footer is inflated once without a parent, so the same view can be added to and
        // removed from the list repeatedly.
        myfootview = LayoutInflater.from(mContext).inflate(R.layout.footer_layout_two, null);
        nomsgfootview = LayoutInflater.from(mContext).inflate(R.layout.footer_bga_nomessage, null);
        getMyHomeInfo();

        // The bottom listener is registered right after the request is sent, not in its reply, so
        // it is already active while the first data loads.
        nextloadInfo();

    }

    @ OnClick({R.id.myactionbar_back})
    public void coliseMyActiyv() {
        // Bound to the action-bar back button by the view binder.
        AppUtil.closeMyActivity(this);
    }


    @ OnClick({R.id.error_btn_cxjz})
    public void reloadInfo() {
        // Lists are cleared in place and the adapters notified so old rows disappear during the
        // reload; new adapters are built when fresh data arrives.
        if(mygridviewList!=null){
            mygridviewList.clear();
        }
        if(mylist!=null){
            mylist.clear();
        }
        if(myListAdapter!=null){
            myListAdapter.notifyDataSetChanged();
        }
        if(mygridviewAdapter!=null){
            mygridviewAdapter.notifyDataSetChanged();
        }
        /*正在加载中*/
        AppUtil.setMyViewIsVisibity(loadingRelayout);
        /*加载出错*/
        AppUtil.setMyViewIsGone(errorRelayout);
        /*加载正常*/
        AppUtil.setMyViewIsGone(homeborderscrollview);
        // Resetting page and reopening the gate lets paging start over, including after onBottom
        // closed the gate at the last page.
        page = 1;
        flagepage = true;
        // Only the home request is made here; its successful reply triggers the hot-list fetch for
        // page 1.
        getMyHomeInfo();

    }

    /**
     * 首页数据
     */
    private void getMyHomeInfo() {
        // A TreeMap keeps the parameters sorted by key, so the string hashed for the signature has
        // a fixed order whatever the insertion order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Index.index");
        map.put("product_id", MyApplication.productid + "");
        map.put("channel_id", MyApplication.channelid + "");
        // The signature is the MD5 of the joined parameters followed by MyApplication.MyCountKey,
        // upper-cased. "sign" is added after hashing, so it is not part of its own input.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        Log.e("=======map", map.toString());
        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed home request replaces the screen with the error panel, whose button
                // calls reloadInfo.
                AppUtil.setMyViewIsGone(loadingRelayout);
                AppUtil.setMyViewIsGone(homeborderscrollview);
                /*加载错误*/
                AppUtil.setMyViewIsVisibity(errorRelayout);
                if (page == 1) {
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Panels are switched before the reply is parsed, so any reply that arrives
                    // shows the content area, whatever its ret value or format.
                    AppUtil.setMyViewIsGone(loadingRelayout);
                    AppUtil.setMyViewIsGone(errorRelayout);
                    /*加载正常*/
                    AppUtil.setMyViewIsVisibity(homeborderscrollview);
                    JSONObject object = new JSONObject(response);
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    // Only ret "200" is handled. Any other value leaves the banner, grid and list
                    // as they were and makes no hot-list request.
                    if ("200".equals(ret)) {
                        JSONObject myobj = StringUtils.getJsonObject(object, "data");
                        JSONArray myobjarr = StringUtils.getJsonArray(myobj, "banner");
                        // A missing or empty banner array keeps the previous banner contents and
                        // arrays.
                        if (myobjarr != null && myobjarr.length() > 0) {
                            // Index i refers to the same banner in all four collections.
                            bannerList = new ArrayList<>();
                            bannerid = new String[myobjarr.length()];
                            bannername = new String[myobjarr.length()];
                            bannerlink = new String[myobjarr.length()];
                            for (int i = 0; i < myobjarr.length(); i++) {
                                JSONObject bobj = (JSONObject) myobjarr.get(i);
                                bannerList.add("" + StringUtils.getJsonStringValue(bobj, "logo"));
                                bannerid[i] = "" + StringUtils.getJsonStringValue(bobj, "prod_id");
                                bannerlink[i] = "" + StringUtils.getJsonStringValue(bobj, "link");
                                bannername[i] = "" + StringUtils.getJsonStringValue(bobj, "title");
                            }
                            setBannerInfo();
                        }
                        JSONArray classifyArr = StringUtils.getJsonArray(myobj, "classify");
                        if (classifyArr != null && classifyArr.length() > 0) {
                            for (int i = 0; i < classifyArr.length(); i++) {
                                JSONObject classifyobj = (JSONObject) classifyArr.get(i);
                                ClassifyModel classifyModel = new ClassifyModel();
                                classifyModel.cid = "" + StringUtils.getJsonStringValue(classifyobj, "cid");
                                classifyModel.cname = "" + StringUtils.getJsonStringValue(classifyobj, "name");
                                classifyModel.logo = "" + StringUtils.getJsonStringValue(classifyobj, "logo");
                                // Appended: reloadInfo clears the list first.
                                mygridviewList.add(classifyModel);
                            }
                            setMyGridViewsVal();
                        }
                        // The hot list is fetched only after a successful home reply, using the
                        // current page, which is 1 after a reload.
                        getHotListInfo();
                    }

                    switch (page) {
                        case 1:

                            break;
                        default:

                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    private void setBannerInfo() {
        // Slides change every 3000 ms with autoplay on; the style and gravity values are passed
        // straight to the banner library.
        banner.setDelayTime(3000);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView
                    imageView) {
                //用Glide框架加载图片
                Glide.with(context).load(path).into(imageView);
            }
        });
        // The widget receives the URL list, and the loader set above resolves each entry through
        // Glide.
        banner.setImages(bannerList);
        banner.start();

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                String mybannerlike = "", mybannername = "";
                if (bannerid != null && bannerid.length > 0) {
                    // The click position is treated as 1-based: position 1 reads index 0 of the
                    // parallel arrays.
                    String myids = bannerid[position - 1];
                    // The click is reported to the server before any navigation, whether or not
                    // the banner leads anywhere.
                    bannerOnClick(myids);

                    if (bannerlink != null && bannerlink.length > 0) {
                        mybannerlike = bannerlink[position - 1];
                    }
                    if (bannername != null && bannername.length > 0) {
                        mybannername = bannername[position - 1];
                    }

                    // A non-empty link opens BannerWebViewActivity with the link and title.
                    // Otherwise the banner's product id goes to ProductDetailsActivity: for an
                    // empty link and id "42", the extra myproductid is "42".
                    if (StringUtils.isNotStringEmpty(mybannerlike)) {
                        startActivity(new Intent(mContext, BannerWebViewActivity.class)
                                .putExtra("myliks", "" + mybannerlike).putExtra("mylikesname", "" + mybannername));
                        AppUtil.showActivityAnmiant(HomepageActivity.this);
                    } else {
                        if (bannerid != null && bannerid.length > 0) {
                            startActivity(new Intent(HomepageActivity.this, ProductDetailsActivity.class).putExtra("myproductid", bannerid[position - 1] + ""));
                            AppUtil.showActivityAnmiant(HomepageActivity.this);
                        }
                    }

                }

            }
        });
    }

    private void setMyGridViewsVal() {
        // Each grid cell shows the category name and loads the category logo URL into its
        // SimpleDraweeView.
        mygridviewAdapter = new ListViewAdapter<>(mygridviewList, R.layout.item_homepage_gridview, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                ClassifyModel mydataval = (ClassifyModel) data;
                SimpleDraweeView gridImg = viewHolder.getView(R.id.homepage_gridview_item_imageview);
                TextView gridText = viewHolder.getView(R.id.homepage_gridview_item_textview);
                gridText.setText("" + mydataval.cname);
                gridImg.setImageURI(Uri.parse("" + mydataval.logo));

            }
        });
        gridView_homepage.setAdapter(mygridviewAdapter);

        gridView_homepage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // The tapped cell's item is cast to ClassifyModel, and its cid and name are passed
                // to ProductClassActivity.
                ClassifyModel classifyModel = (ClassifyModel) gridView_homepage.getItemAtPosition(position);
                startActivity(new Intent(HomepageActivity.this, ProductClassActivity.class)
                        .putExtra("classmyid", classifyModel.cid + "").putExtra("classmyname", classifyModel.cname + ""));
                AppUtil.showActivityAnmiant(HomepageActivity.this);
            }

        });
    }

    private void setLoanLogInfo() {

    }

    private void getHotListInfo() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Index.hotList");
        map.put("product_id", MyApplication.productid + "");
        map.put("channel_id", MyApplication.channelid + "");
        // page is sent as the caller left it: 1 on the home-reply path, or the value onBottom just
        // raised.
        map.put("page", page + "");
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed later page undoes the page++ from onBottom, clamped at 1. It also drops
                // the footer and reopens the gate, so the next scroll retries the same page. A
                // failed page 1 shows the error panel, as a failed home request does.
                if (page != 1) {
                    page--;
                    if (page <= 1) {
                        page = 1;
                    }
                    if (listView_homepage != null) {
                        listView_homepage.removeFooterView(myfootview);
                    }

                    flagepage = true;
                    AppUtil.showShort(mContext, "数据加载失败,请重新加载");
                } else {
                    AppUtil.setMyViewIsGone(homeborderscrollview);
                    AppUtil.setMyViewIsVisibity(errorRelayout);
                }
                // Marks the failure so the next onBottom puts back the footer this handler removed
                // before it retries.
                myflaes = 16;
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Set before parsing; every failure path below calls onError, which sets it
                    // back to 16.
                    myflaes = 1;
                    JSONObject object = new JSONObject(response);
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    if ("200".equals(ret)) {
                        JSONObject myobj = StringUtils.getJsonObject(object, "data");
                        // total_page is refreshed on every successful reply, so later paging
                        // checks use the latest count.
                        totalpage = StringUtils.getJsonIntegerValue(myobj, "total_page");
                        JSONArray myobjarr = StringUtils.getJsonArray(myobj, "list");
                        if (myobjarr != null && myobjarr.length() > 0) {
                            JSONObject ojbht;
                            HomeHotModel hotModel;
                            for (int i = 0; i < myobjarr.length(); i++) {
                                ojbht = (JSONObject) myobjarr.get(i);
                                hotModel = new HomeHotModel();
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
                                mylist.add(hotModel);
                            }

                            // Page 1 builds a new adapter over mylist, while later pages only
                            // notify the existing one. An empty page 1 leaves the list without an
                            // adapter and shows no error.
                            if (page == 1) {
                                setMyListviewVal();
                            } else {
                                // The else branch is reached when the reply's total_page is below
                                // the page just requested; the footer is then removed.
                                if (page <= totalpage) {
                                    if (myListAdapter != null) {
                                        myListAdapter.notifyDataSetChanged();
                                    }
                                    // Reopening the gate lets the next bottom scroll request the
                                    // following page.
                                    flagepage = true;
                                } else {
                                    listView_homepage.removeFooterView(myfootview);
                                    flagepage = true;
                                }
                            }
                        } else if (page != 1) {
                            // An empty later page is a failed page.
                            onError(null, null, id);
                        }
                    } else {
                        // A non-200 ret, like a parse error below, goes through the same failure
                        // handling as a network error.
                        onError(null, null, id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(null, e, id);
                }
            }
        });
    }

    private void setMyListviewVal() {
        myListAdapter = new ListViewAdapter<>(mylist, R.layout.item_lv_recommend, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                // Declared final so the row click listener can read the product id.
                final HomeHotModel hotModel = (HomeHotModel) data;
                // Binds one row: rounded logo with a fallback image on load failure, title,
                // applicant count, rate and amount range. With rate "0.5", min_price "1000" and
                // max_price "5000", the texts end in "利率:  0.5%" and read "可贷1000-5000".
                LinearLayout homeLinearLayout = viewHolder.getView(R.id.rl_item);
                ImageView iv_logo = viewHolder.getView(R.id.iv_logo);
                TextView tv_title = viewHolder.getView(R.id.tv_title);
                TextView tv_apply_num = viewHolder.getView(R.id.tv_apply_num);
                TextView tv_rate = viewHolder.getView(R.id.tv_rate);
                TextView tv_price_range = viewHolder.getView(R.id.tv_price_range);

                Glide.with(HomepageActivity.this)
                        .load(hotModel.logo)
                        .error(R.mipmap.error_logo)
                        .centerCrop()
                        .transform(new GlideCornersTransformUtil(HomepageActivity.this))
                        .into(iv_logo);
                tv_title.setText(hotModel.title);
                tv_apply_num.setText("申请人数:  " + hotModel.apply_num);
                tv_rate.setText(hotModel.rate_type + "利率:  " + hotModel.rate + "%");
                tv_price_range.setText("可贷" + hotModel.min_price + "-" + hotModel.max_price);

                // The listener is set on every bind, replacing the one left on a reused row, so a
                // tap opens the product the row now shows.
                homeLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HomepageActivity.this, ProductDetailsActivity.class);
                        intent.putExtra("myproductid", hotModel.id + "");
                        startActivity(intent);
                        AppUtil.showActivityAnmiant(HomepageActivity.this);
                    }
                });

            }
        });
        listView_homepage.setAdapter(myListAdapter);
        // The footer is added only when more pages exist. It is passed as not selectable, so
        // tapping it triggers no item click.
        if (page < totalpage) {
            listView_homepage.addFooterView(myfootview, null, false);
        }
    }


    /**
     * Lets one page request run at a time: onBottom closes it, and a handled or failed later page
     * reopens it. Past the last page it stays closed until reloadInfo.
     */
    private boolean flagepage = true;
    /**
     * Outcome of the last hot-list request: 16 after a failure, 1 once a reply arrives without
     * failing.
     */
    private int myflaes = 1;

    /**
     * home加载中数据
     */
    private void nextloadInfo() {
        homeborderscrollview.setOnBorderListener(new MyScrollView.OnBorderListener() {
            @Override
            public void onBottom() {
                // Trace with totalpage 3: a bottom raises page to 2 and requests it, and success
                // reopens the gate. The next bottom asks for 3. A further bottom makes page 4,
                // above 3, so the footer is removed, "没有更多数据了" is shown and the gate stays closed.
                if (flagepage) {
                    flagepage = false;
                    page++;
                    if (page <= totalpage) {
                        // After a failure, onError removed the footer, so it is put back before
                        // the retry; after a success it is left as it is.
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


    private void bannerOnClick(String myid) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("service", "Index.bannerClick");
        map.put("product_id", MyApplication.productid + "");
        map.put("channel_id", MyApplication.channelid + "");
        map.put("id", myid + "");
        // The stored user id is sent only when non-empty, so it enters the signature only when
        // present.
        if (StringUtils.isNotStringEmpty("" + SharedPrefsUtils.getValue("userid"))) {
            map.put("user_id", "" + SharedPrefsUtils.getValue("userid"));
        }
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map) + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        // The reply and any error are ignored, and navigation in the banner click does not wait
        // for this request.
        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}
