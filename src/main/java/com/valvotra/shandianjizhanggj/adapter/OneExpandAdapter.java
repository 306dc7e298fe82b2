/*
 * Shows a list of question rows where tapping a row's header expands its answer area and tapping
 * it again collapses it, with at most one row open at a time. The open row is stored in the shared
 * field currentItem. getView compares each position against it to set the answer area's visibility
 * and the arrow icon. The click listener changes currentItem and calls notifyDataSetChanged, so
 * every visible row is rebound with the new state.
 */
package com.valvotra.shandianjizhanggj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvotra.shandianjizhanggj.R;
import com.valvotra.shandianjizhanggj.model.questionMoudel;

import java.util.ArrayList;

/**
 * 二级扩展列表适配器
 */
public class OneExpandAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<questionMoudel> list;
    /**
     * Position of the expanded row; -1 never equals a real position, so it means all rows are
     * collapsed.
     */
    private int currentItem=-1;
    public  OneExpandAdapter(Context context, ArrayList<questionMoudel> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public questionMoudel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Inflates and caches the child views only for a new row; a recycled row gets its cached
        // ViewHolder back from the tag.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.question_list_item, parent, false);
            holder=new ViewHolder();
            holder.question_right_img=convertView.findViewById(R.id.question_right_img);
            holder.showArea=convertView.findViewById(R.id.myquestion_ralayout);
            holder.hideArea=convertView.findViewById(R.id.question_list_item_layout);
            holder.tvTitle=convertView.findViewById(R.id.question_textview);
            holder.tvAnswer=convertView.findViewById(R.id.question_edittext);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        questionMoudel item=getItem(position);
        // The header's tag carries this row's position, so the click handler reads the current
        // position even after the view is recycled for another row.
        holder.showArea.setTag(position);
        holder.tvTitle.setText(item.title);
        holder.tvAnswer.setText(item.answer);
        //通过currentItem来判断是否需要展开
        if(currentItem==position){
            holder.hideArea.setVisibility(View.VISIBLE);
            holder.question_right_img.setImageResource(R.mipmap.goto_right2);
        }else{
            holder.question_right_img.setImageResource(R.mipmap.goto_right1);
            holder.hideArea.setVisibility(View.GONE);
        }
        holder.showArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index=(int)v.getTag();
                // Tapping the open row sets -1 to collapse it; tapping another, for example row 4
                // while row 2 is open, sets 4, so row 2 closes on the rebind.
                if (index==currentItem){
                    currentItem=-1;
                }else {
                    currentItem=index;
                }
                notifyDataSetChanged();//调用getcount()getview();
            }
        });
        return convertView;
    }

    private static class ViewHolder{
        private RelativeLayout showArea;
        private LinearLayout hideArea;
        private TextView tvTitle;
        private TextView tvAnswer;
        private ImageView question_right_img;

    }
}
