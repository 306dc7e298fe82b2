// Stand-in for the com.chad.library 2.x BaseViewHolder, which no registry here serves: a
// RecyclerView holder that finds views in its item by id.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /** Returns the view with the given id inside this item, typed as the caller needs. */
    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
