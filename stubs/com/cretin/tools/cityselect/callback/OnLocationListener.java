// Stand-in for cityselect (com.cretin.tools.cityselect): "locate again" was tapped.
package com.cretin.tools.cityselect.callback;

public interface OnLocationListener {
    void onLocation();
}
