/*
 * Callback that fills one list row's view holder from its item and position.
 */
package com.valvotra.shandianjizhanggj.viewholder;

public interface CallBackData {
    public <T> void setData( MyViewHolder holder, T t, int position );
}
