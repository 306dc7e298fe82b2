/*
 * Shows a paged list of card entries fetched from the server with signed Card.card_info requests.
 * initData sends the first request and registers a scroll-bottom listener that requests further
 * pages. Each response fills a grid from hot_bank and appends hot_card entries to listViewVal,
 * which the list adapter built for page 1 keeps displaying. The request callbacks and the scroll
 * listener share the counters mypage, mytotalpage, flagepage and myflasegt; these allow one page
 * load at a time and roll back a failed page. Tapping a list item first reports the tap to the
 * server, while tapping a grid item opens its link directly.
 */
package com.valvotra.shandianjizhanggj.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.homepage.BannerWebViewActivity;
import com.valvotra.shandianjizhanggj.base.BaseFragment;
import com.valvotra.shandianjizhanggj.http.OkHttpUtils;
import com.valvotra.shandianjizhanggj.http.callback.StringCallback;
import com.valvotra.shandianjizhanggj.model.XykInfoModel;
import com.valvotra.shandianjizhanggj.myscrollview.BorderScrollView;
import com.valvotra.shandianjizhanggj.myview.MyGridView;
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

public class XinyongkaFragment extends BaseFragment {
    @Bind(R.id.xinyongka_fragment_mygridview)
    MyGridView xykGridView;
    @Bind(R.id.xinyongka_fragment_mylistview)
    MyListView xykListView;
    @Bind(R.id.xinyongka_fragment_titles_tv)
    TextView xykTitles;
    @Bind(R.id.xyk_fragment_borderscrollview)
    BorderScrollView xykBorderscrollview;
    @Bind(R.id.xyk_fragment_coung_linoayout)
    LinearLayout xykCountLinlayout;
    @Bind(R.id.xyk_fragment_error_relayout)
    RelativeLayout errorXykRelayout;
    @Bind(R.id.xyk_fragment_loading_relayout)
    RelativeLayout loadingXykRelayout;

    /**
     * Footer shown under the list while more pages remain. It is inflated once in initData with no
     * parent, then added or removed as the paging state changes.
     */
    private View myfootview;
    private Context mContext;
    /**
     * Both adapters are created only when a page 1 response arrives and are null until then, which
     * is why reloadXykInfo and the paging branches check them first.
     */
    private ListViewAdapter<XykInfoModel> myGridViewAdapter;
    private ListViewAdapter<XykInfoModel> myListViewAdapter;
    private List<XykInfoModel> gridViewVal;
    /**
     * Accumulates hot_card entries across every loaded page, and the list adapter holds this same
     * instance. Eager creation lets onResponse append to it before any adapter exists.
     */
    private List<XykInfoModel> listViewVal = new ArrayList<>();

    /**
     * 1-based page sent with each Card.card_info request. onBottom increments it before
     * requesting, and onError decrements it when a later page fails, so the retry asks for the
     * same page again.
     */
    private int mypage = 1;
    /**
     * Page count from the latest successful total_page. onBottom stops requesting once mypage
     * exceeds it.
     */
    private int mytotalpage = 1;
    /**
     * Gate for onBottom: true means a further page may be requested. onBottom clears it before
     * requesting, and the response or error handler sets it back.
     */
    private boolean flagepage = true;
    /**
     * Footer state: onError sets it to 0x10 after removing the footer, and onBottom re-adds the
     * footer only for that value. Each response resets it to 1.
     */
    private int myflasegt = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.xinyongka_fragment_activity;
    }

    @Override
    protected void init() {
        mContext = getActivity();

    }

    @Override
    protected void initData() {
        // Inflated before the first request because setMyListViewInfo, reached from the first
        // response, may add it as the list footer.
        myfootview = LayoutInflater.from(mContext).inflate(R.layout.footer_layout, null);
        // Get the info of this fragment
        getXykInfoHttp();
        nextloadInfo();
    }

    @OnClick(R.id.error_btn_cxjz)
    public void reloadXykInfo() {
        if (gridViewVal != null) {
            gridViewVal.clear();
        }
        if (listViewVal != null) {
            listViewVal.clear();
        }
        if (myGridViewAdapter != null) {
            myGridViewAdapter.notifyDataSetChanged();
        }
        if (myListViewAdapter != null) {
            myListViewAdapter.notifyDataSetChanged();
        }
        // mytotalpage and myflasegt are left unchanged here; the page 1 response overwrites both.
        mypage = 1;
        flagepage = true;
        AppUtil.setMyViewIsVisibity(loadingXykRelayout);
        AppUtil.setMyViewIsGone(errorXykRelayout);
        AppUtil.setMyViewIsGone(xykCountLinlayout);
        getXykInfoHttp();
    }

    private void getXykInfoHttp() {
        // TreeMap iterates keys in sorted order (channel_id, page, page_size, product_id,
        // service), so the signed string is the same for the same parameters whatever order they
        // were put in.
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("service", "Card.card_info");
        map.put("page", "" + mypage);
        map.put("page_size", "10");
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        // The sign is the MD5 of the joined parameters followed by MyCountKey, upper-cased. It is
        // added only after hashing, so it never feeds its own input, and it is omitted when the
        // hash is empty.
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map)
                + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }
        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Only the first page swaps the whole screen to the loading panel; later pages
                // rely on the list footer.
                if (mypage == 1) {
                    AppUtil.setMyViewIsGone(errorXykRelayout);
                    AppUtil.setMyViewIsGone(xykCountLinlayout);
                    AppUtil.setMyViewIsVisibity(loadingXykRelayout);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed first page leaves only the error panel visible, whose button runs
                // reloadXykInfo.
                if (mypage == 1) {
                    AppUtil.setMyViewIsGone(loadingXykRelayout);
                    AppUtil.setMyViewIsGone(xykCountLinlayout);
                    AppUtil.setMyViewIsVisibity(errorXykRelayout);
                } else {
                    // Rolls back the page that onBottom advanced, never below 1. For example, a
                    // failure on page 3 leaves mypage at 2, so the next bottom scroll asks for
                    // page 3 again. Setting myflasegt to 0x10 makes that scroll re-add the removed
                    // footer, and flagepage true allows it.
                    mypage--;
                    if (mypage <= 1) {
                        mypage = 1;
                    }
                    if (xykListView != null) {
                        xykListView.removeFooterView(myfootview);
                    }
                    myflasegt = 0x10;
                    flagepage = true;
                    AppUtil.showShort(mContext, "数据加载失败,请重新加载");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (mypage == 1) {
                    }
                    // The content panel is shown before parsing; a bad or non-200 body is then
                    // handled as onError handles a failed request.
                    myflasegt = 1;
                    AppUtil.setMyViewIsGone(loadingXykRelayout);
                    AppUtil.setMyViewIsGone(errorXykRelayout);
                    AppUtil.setMyViewIsVisibity(xykCountLinlayout);
                    // A body that is not a JSON object throws JSONException, which the catch
                    // routes to onError.
                    JSONObject object = new JSONObject(response);
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    if ("200".equals(ret)) {
                        JSONObject myobj = StringUtils.getJsonObject(object, "data");
                        xykTitles.setText("" + StringUtils.getJsonStringValue(myobj, "card_msg"));
                        // total_page bounds the later requests made by onBottom.
                        mytotalpage = StringUtils.getJsonIntegerValue(myobj, "total_page");
                        JSONArray hotbankArr = StringUtils.getJsonArray(myobj, "hot_bank");
                        if (hotbankArr != null && hotbankArr.length() > 0) {
                            // A fresh list is built on every response that has hot_bank entries,
                            // but only the page 1 response hands it to a new grid adapter.
                            gridViewVal = new ArrayList<>();
                            for (int i = 0; i < hotbankArr.length(); i++) {
                                JSONObject hotobj = (JSONObject) hotbankArr.get(i);
                                XykInfoModel xykInfoModel = new XykInfoModel();
                                xykInfoModel.xid = StringUtils.getJsonStringValue(hotobj, "id");
                                xykInfoModel.xname = StringUtils.getJsonStringValue(hotobj, "name");
                                xykInfoModel.xtag = StringUtils.getJsonStringValue(hotobj, "tag");
                                xykInfoModel.xlink = StringUtils.getJsonStringValue(hotobj, "link");
                                xykInfoModel.xlogo = StringUtils.getJsonStringValue(hotobj, "logo");
                                gridViewVal.add(xykInfoModel);
                            }
                            if ( mypage<=1) {
                                setMyGridViewInfo();
                            }
                        }
                        JSONArray hotcardArr = StringUtils.getJsonArray(myobj, "hot_card");
                        if (hotcardArr != null && hotcardArr.length() > 0) {
                            for (int i = 0; i < hotcardArr.length(); i++) {
                                JSONObject hotcardbj = (JSONObject) hotcardArr.get(i);
                                XykInfoModel InfoModel = new XykInfoModel();
                                InfoModel.xid = StringUtils.getJsonStringValue(hotcardbj, "id");
                                InfoModel.xname = StringUtils.getJsonStringValue(hotcardbj, "name");
                                InfoModel.xtag = StringUtils.getJsonStringValue(hotcardbj, "tag");
                                InfoModel.xlink = StringUtils.getJsonStringValue(hotcardbj, "link");
                                InfoModel.xlogo = StringUtils.getJsonStringValue(hotcardbj, "logo");
                                InfoModel.apply_num = StringUtils.getJsonStringValue(hotcardbj, "apply_num");
                                // Entries are appended rather than replaced, so page 2's rows
                                // follow page 1's.
                                listViewVal.add(InfoModel);
                            }
                            // Trace with total_page 3: page 1 builds the adapter and may add the
                            // footer. Pages 2 and 3 notify the adapter and reopen flagepage. A
                            // page above 3 removes the footer.
                            if (mypage == 1) {
                                setMyListViewInfo();
                            } else if (mypage <= mytotalpage) {
                                if (myListViewAdapter != null) {
                                    myListViewAdapter.notifyDataSetChanged();
                                }
                                flagepage = true;
                            } else {
                                if (xykListView != null) {
                                    xykListView.removeFooterView(myfootview);
                                }
                                flagepage = true;
                            }
                        } else if (mypage != 1) {
                            // An empty later page is a failed page.
                            onError(null, null, id);
                        }
                    } else {
                        // Any ret other than "200" is handled like a failed request.
                        onError(null, null, id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Going through onError gives a parse failure the same rollback as a network
                    // failure.
                    onError(null, e, id);
                }
            }
        });
    }

    /**
     * Example with total_page 2: the first bottom event requests page 2. After that succeeds, the
     * next bottom event finds page 3 above 2. It removes the footer, shows the "no more data"
     * toast and leaves flagepage false, so nothing more loads until reloadXykInfo resets it.
     */
    private void nextloadInfo() {
        xykBorderscrollview
                .setOnBorderListener(new BorderScrollView.OnBorderListener() {
                    @Override
                    public void onTop() {

                    }

                    @Override
                    public void onBottom() {
                        if (flagepage) {
                            // Cleared before requesting so repeated bottom events while waiting do
                            // not advance mypage again.
                            flagepage = false;
                            mypage++;
                            if (mypage <= mytotalpage) {
                                // A failed earlier attempt removed the footer, so it is put back
                                // for this retry.
                                if (myflasegt == 0x10 && xykListView != null) {
                                    xykListView.addFooterView(myfootview, null, false);
                                }
                                getXykInfoHttp();
                            } else {
                                xykListView.removeFooterView(myfootview);
                                AppUtil.showShort(mContext, "没有更多数据了");
                                flagepage = false;
                            }
                        }
                    }
                });
    }

    /**
     * Builds the grid of hot_bank entries, with each cell showing a logo, name and tag. The "" +
     * concatenation turns a null field into the text "null" instead of throwing.
     */
    private void setMyGridViewInfo() {
        myGridViewAdapter = new ListViewAdapter<XykInfoModel>(gridViewVal,
                R.layout.xinyonga_gridview_linlayout, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                XykInfoModel xykInfoModel = (XykInfoModel) data;
                SimpleDraweeView xykgridImg = viewHolder.getView(R.id.xyk_gridview_bank_img1);
                TextView xykgridTv = viewHolder.getView(R.id.xyk_gridview_bank_text1);
                TextView xykgridTvtwo = viewHolder.getView(R.id.xyk_gridview_bank_text11);
                xykgridImg.setImageURI(Uri.parse("" + xykInfoModel.xlogo));
                xykgridTv.setText("" + xykInfoModel.xname);
                xykgridTvtwo.setText("" + xykInfoModel.xtag);
            }
        });
        xykGridView.setAdapter(myGridViewAdapter);
        xykGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid taps open the entry's link in BannerWebViewActivity directly, without the
                // Card.card_click report that list taps send.
                XykInfoModel xykIoModel = (XykInfoModel) xykGridView.getItemAtPosition(position);

                startActivity(new Intent(getActivity(), BannerWebViewActivity.class).
                        putExtra("myliks", "" + xykIoModel.xlink).putExtra("mylikesname", "" + xykIoModel.xname));
                AppUtil.showActivityAnmiant(getActivity());
            }
        });
    }

    /**
     * Bound to listViewVal itself, so later pages reach the view through notifyDataSetChanged
     * without rebuilding the adapter.
     */
    private void setMyListViewInfo() {
        myListViewAdapter = new ListViewAdapter<XykInfoModel>(listViewVal,
                R.layout.xyk_listview_item, new CallBackData() {
            @Override
            public <T> void setData(MyViewHolder viewHolder, T data, int position) {
                XykInfoModel model = (XykInfoModel) data;
                SimpleDraweeView xyklistImg = viewHolder.getView(R.id.xyk_listview_itme_bank_img1);
                TextView xykgridTv1 = viewHolder.getView(R.id.xyk_listview_item_bank_text1);
                TextView xykgridTv2 = viewHolder.getView(R.id.xyk_listview_item_bank_text2);
                TextView xykgridTv3 = viewHolder.getView(R.id.xyk_listview_item_bank_text3);
                xyklistImg.setImageURI(Uri.parse("" + model.xlogo));
                xykgridTv1.setText("" + model.xname);
                xykgridTv2.setText("" + model.xtag);
                xykgridTv3.setText("" + model.apply_num);
            }
        });
        xykListView.setAdapter(myListViewAdapter);
        xykListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                XykInfoModel listModel = (XykInfoModel) xykListView.getItemAtPosition(position);
                xykbyhttpOnClick(listModel.xid, listModel.xlink, "信用卡详情");
            }
        });
        // The footer is added only when the page 1 response reports more than one page; total_page
        // 1 leaves the list without one.
        if (mypage < mytotalpage) {
            xykListView.addFooterView(myfootview, null, false);
        }
    }

    /**
     * Reports a list tap with a Card.card_click request signed the same way as Card.card_info. It
     * opens mylink titled myXykName only when ret is "200"; a failure or any other ret gives the
     * tap no visible effect.
     */
    private void xykbyhttpOnClick(String xykId, final String mylink, final String myXykName) {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("service", "Card.card_click");
        map.put("card_id", "" + xykId);
        map.put("product_id", "" + MyApplication.productid);
        map.put("channel_id", "" + MyApplication.channelid);
        String coutnmd5 = Md5Util.md5_encrypt(AppUtil.mapNexttoStringarr(map)
                + MyApplication.MyCountKey);
        if (StringUtils.isNotStringEmpty(coutnmd5)) {
            map.put("sign", coutnmd5.toUpperCase());
        }

        OkHttpUtils.post().url(MyApplication.url).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    String ret = StringUtils.getJsonStringValue(object, "ret");
                    if ("200".equals(ret)) {
                        startActivity(new Intent(getActivity(), BannerWebViewActivity.class)
                                .putExtra("myliks", "" + mylink).putExtra("mylikesname", "" + myXykName));
                        AppUtil.showActivityAnmiant(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
