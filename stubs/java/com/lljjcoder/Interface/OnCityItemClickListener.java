// Stand-in for the com.lljjcoder city picker's listener, which no registry here serves: both
// callbacks do nothing unless overridden.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** Called with the picked province, city and district when the picker is confirmed. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /** Called when the picker is cancelled. */
    public void onCancel() {
    }
}
