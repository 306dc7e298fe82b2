/*
 * Fills each row with a fixed picture and two fixed text labels chosen only by the row's on-screen
 * position. The adapter starts with one row layout and no data, so the number of rows depends on
 * the list it is given later. convert ignores the entity it receives and sets the three views from
 * a switch over positions 0 to 5.
 */
package com.valvotra.shandianjizhanggj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.model.KeZiMainEntity;

public class KeZiHomeMainAdatper extends BaseQuickAdapter<KeZiMainEntity,BaseViewHolder> {
    public KeZiHomeMainAdatper() {
        // Passes null as the data, so rows only appear once a list is supplied later.
        super(R.layout.keiz_home_main_adapter,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeZiMainEntity item) {
        // The layout position, not the item, selects the content, so reordering the data does not
        // change what a row shows.
        int mPosition=helper.getLayoutPosition();


        ImageView kezi_home_main_adapter_img=helper.getView(R.id.kezi_home_main_adapter_img);
        TextView iphone_huishou_tv=helper.getView(R.id.iphone_huishou_tv);
        TextView iphone_jiage_tv=helper.getView(R.id.iphone_jiage_tv);
        // Positions above 5 match no case, so their views keep whatever they held before; cases 2
        // and 4 use the same image.
        switch (mPosition)
        {
            case 0:
                kezi_home_main_adapter_img.setImageResource(R.mipmap.kezi_img1);
                iphone_huishou_tv.setText("iPhone X");
                iphone_jiage_tv.setText("￥4988");

                break;
            case 1:
                kezi_home_main_adapter_img.setImageResource(R.mipmap.kezi_img2);
                iphone_huishou_tv.setText("iPhone 8");
                iphone_jiage_tv.setText("￥3889");
                break;
            case 2:
                kezi_home_main_adapter_img.setImageResource(R.mipmap.kezi_img3);
                iphone_huishou_tv.setText("iPhone 6plus");
                iphone_jiage_tv.setText("￥2056");
                break;
            case 3:
                kezi_home_main_adapter_img.setImageResource(R.mipmap.kezi_img4);
                iphone_huishou_tv.setText("iPhone SE");
                iphone_jiage_tv.setText("￥4988");
                break;
            case 4:
                kezi_home_main_adapter_img.setImageResource(R.mipmap.kezi_img3);
                iphone_huishou_tv.setText("iPhone 6s");
                iphone_jiage_tv.setText("￥2200");
                break;
            case 5:
                kezi_home_main_adapter_img.setImageResource(R.mipmap.kezi_img5);
                iphone_huishou_tv.setText("iPhone 7");
                iphone_jiage_tv.setText("￥3500");
                break;


        }

    }
}
