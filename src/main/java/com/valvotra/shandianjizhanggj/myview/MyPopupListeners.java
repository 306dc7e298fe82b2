package com.valvotra.shandianjizhanggj.myview;

import android.view.View;

/**
 * Receives clicks on the views registered with MyPopupWindows.setListener.
 */
public interface MyPopupListeners {
    void OnPopItemSelect(View view);
}
