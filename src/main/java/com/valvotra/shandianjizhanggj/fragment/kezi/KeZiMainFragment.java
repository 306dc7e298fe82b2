/*
 * Shows a horizontally scrolling list of KeZiMainEntity items and opens ProDetailsAcitivy when an
 * item is tapped. initData sets up the list's layout, divider and adapter, fills the data, and
 * then installs the click handler. It uses myRv first, so it must run after the view binding has
 * filled that field. The click handler reads the text from the tapped row's iphone_huishou_tv
 * view. It stores that text in shared preferences under "phonexh" before starting the details
 * activity.
 */
package com.valvotra.shandianjizhanggj.fragment.kezi;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.activity.kezi.ProDetailsAcitivy;
import com.valvotra.shandianjizhanggj.adapter.KeZiHomeMainAdatper;
import com.valvotra.shandianjizhanggj.appcache.SharedPrefsUtils;
import com.valvotra.shandianjizhanggj.base.BaseFragment;
import com.valvotra.shandianjizhanggj.model.KeZiMainEntity;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class KeZiMainFragment extends BaseFragment {


    @Bind(R.id.kezi_main_fragment_recycler)
    RecyclerView myRv;


    /**
     * The list is never cleared, so every call of initData appends six more entries to it.
     */
    private List<KeZiMainEntity> keZiMainEntities = new ArrayList<>();
    private KeZiHomeMainAdatper keZiHomeMainAdatper;

    @Override
    protected int getLayoutId() {
        return R.layout.kezi_main_fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {


        // A horizontal, non-reversed layout, so items run left to right in one row.
        myRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // HORIZONTAL orientation draws the divider between items placed side by side, which
        // matches the layout manager above.
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        DividerItemDecoration decoration2 = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration2.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider2));
        myRv.addItemDecoration(decoration);


        keZiHomeMainAdatper = new KeZiHomeMainAdatper();
        myRv.setAdapter(keZiHomeMainAdatper);

        // Adds six entries whose ids and names are all "1", so the list shows rows at positions 0
        // to 5.
        for (int i = 0; i < 6; i++) {
            KeZiMainEntity keZiMainEntity = new KeZiMainEntity();
            keZiMainEntity.setIds("1");
            keZiMainEntity.setNames("1");
            keZiMainEntities.add(keZiMainEntity);
        }

        // Gives the filled list to the adapter, which then redraws its rows.
        keZiHomeMainAdatper.setNewData(keZiMainEntities);

        keZiHomeMainAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // view is the tapped row, so the lookup finds the TextView inside that row. If the
                // row layout lacked this id, tv1 would be null and getText would throw.
                TextView tv1 = view.findViewById(R.id.iphone_huishou_tv);
                // The value is saved before startActivity, so it is already stored when the next
                // screen opens.
                SharedPrefsUtils.putValue("phonexh", "" + tv1.getText().toString());

                startActivity(new Intent(getActivity(), ProDetailsAcitivy.class));
                AppUtil.showActivityAnmiant(getActivity());
            }
        });



    }
}
