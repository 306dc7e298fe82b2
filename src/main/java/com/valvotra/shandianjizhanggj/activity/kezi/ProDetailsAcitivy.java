/*
 * Shows a parameter picker screen with three tag groups: storage sizes, colours and sales regions.
 * Each group has its own TagAdapter and FlowTagLayout and is filled from a hard-coded list when
 * initData runs. The back arrow closes the screen, and the details text opens a CanShuDialog. The
 * bound views are filled in by the generated ViewBinder, which writes the fields directly.
 */
package com.valvotra.shandianjizhanggj.activity.kezi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.base.BaseActivity;
import com.valvotra.shandianjizhanggj.myview.dialog.CanShuDialog;
import com.valvotra.shandianjizhanggj.myview.frayout.FlowTagLayout;
import com.valvotra.shandianjizhanggj.myview.frayout.OnTagSelectListener;
import com.valvotra.shandianjizhanggj.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class ProDetailsAcitivy extends BaseActivity {
    /**
     * These fields stay package-private because the generated binder in this package assigns them
     * directly; making them private would break it.
     */
    @Bind(R.id.myactionbar_back)
    ImageView myactionbarBack;
    @Bind(R.id.myactionbar_titile)
    TextView myactionbarTitile;
    @Bind(R.id.myactionall_top_linalyout)
    LinearLayout myactionallTopLinalyout;
    @Bind(R.id.pro_details_tv)
    TextView proDetailsTv;
    @Bind(R.id.size_flow_layout1)
    FlowTagLayout sizeFlowLayout1;
    /**
     * There is one adapter per tag layout, each created in the matching initMobileData method.
     */
    private TagAdapter tagAdapter;
    private TagAdapter tagAdapter2;
    private TagAdapter tagAdapter3;
    @Bind(R.id.size_flow_layout2)
    FlowTagLayout sizeFlowLayout2;
    @Bind(R.id.size_flow_layout3)
    FlowTagLayout sizeFlowLayout3;

    @Override
    protected int getLayoutId() {
        return R.layout.pro_detials_activity;
    }

    @Override
    protected void init() {
        myactionbarTitile.setText("选择参数");
    }

    @Override
    protected void initData() {
        initMobileData();
        initMobileData2();
        initMobileData3();
    }


    @OnClick({R.id.myactionbar_back, R.id.pro_details_tv})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id decides the action; any other id
        // falls through with no effect.
        switch (view.getId()) {
            case R.id.myactionbar_back:
                AppUtil.closeMyActivity(this);
                break;
            case R.id.pro_details_tv:
                // A fresh empty Bundle is passed, and the class name doubles as the fragment tag
                // the dialog is shown under.
                CanShuDialog.newInstance(CanShuDialog.class, new Bundle()).show(getSupportFragmentManager(), CanShuDialog.class.getName());
                break;
        }
    }

    /**
     * Builds the storage group: five sizes from 16G to 256G, each double the previous one. They
     * are placed on the first flow layout, and the adapter gets the list only after it and the
     * listener are attached.
     */
    private void initMobileData() {
        List<String> dataSource = new ArrayList<>();
        dataSource.add("16G");
        dataSource.add("32G");
        dataSource.add("64G");
        dataSource.add("128G");
        dataSource.add("256G");
        tagAdapter = new TagAdapter<>(this);
        sizeFlowLayout1.setTagCheckedMode(1);
        sizeFlowLayout1.setAdapter(tagAdapter);
        sizeFlowLayout1.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
            }
        });
        tagAdapter.onlyAddAll(dataSource);
    }

    /**
     * Follows the same pattern as the storage group, with six colour labels on the second flow
     * layout; the three methods differ only in the list, the layout and the adapter field.
     */
    private void initMobileData2() {
        List<String> dataSource = new ArrayList<>();
        dataSource.add("金色");
        dataSource.add("银色");
        dataSource.add("磨砂黑");
        dataSource.add("太空灰");
        dataSource.add("玫瑰金");
        dataSource.add("钢琴黑");
        tagAdapter2 = new TagAdapter<>(this);
        sizeFlowLayout2.setTagCheckedMode(1);
        sizeFlowLayout2.setAdapter(tagAdapter2);
        sizeFlowLayout2.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
            }
        });
        tagAdapter2.onlyAddAll(dataSource);
    }
    /**
     * The third group has three sales-channel labels and uses the same checked mode 1 as the other
     * two groups.
     */
    private void initMobileData3() {
        List<String> dataSource = new ArrayList<>();
        dataSource.add("大陆国行");
        dataSource.add("香港行货");
        dataSource.add("大陆水货");
        tagAdapter3 = new TagAdapter<>(this);
        sizeFlowLayout3.setTagCheckedMode(1);
        sizeFlowLayout3.setAdapter(tagAdapter3);
        sizeFlowLayout3.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
            }
        });
        tagAdapter3.onlyAddAll(dataSource);
    }


}
