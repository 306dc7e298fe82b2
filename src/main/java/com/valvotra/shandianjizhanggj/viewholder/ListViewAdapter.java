/*
 * Adapter that passes the binding of each row to a supplied CallBackData, so callers can fill rows
 * without subclassing the adapter.
 */
package com.valvotra.shandianjizhanggj.viewholder;

import java.util.List;

public class ListViewAdapter<T> extends BaseViewAdapter<T> {

    private CallBackData mCallBackData;

    public ListViewAdapter( List showItems, int layoutid, CallBackData callbackData) {
        super( showItems, layoutid );
        mCallBackData = callbackData;
    }


    @Override
    public void setShowData(MyViewHolder holder, T t, int position) {
        // Each row's binding goes straight to the callback given at construction.
        mCallBackData.setData( holder, t, position );
    }
}
