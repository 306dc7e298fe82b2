package com.valvotra.shandianjizhanggj.myview.frayout;

import java.util.List;

/**
 * Told the selected tag positions each time a tag is picked.
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
