// Stand-in for cityselect (com.cretin.tools.cityselect): city list callbacks.
package com.cretin.tools.cityselect.callback;

import com.cretin.tools.cityselect.model.CityModel;

public interface OnCitySelectListener {
    void onCitySelect(CityModel city);

    void onSelectCancel();

    /** The search bar was tapped. */
    void onSearchSelect();
}
