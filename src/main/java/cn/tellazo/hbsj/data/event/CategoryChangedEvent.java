/*
 * Holds a selected category at three levels, each an id-and-name bean from
 * StoreTypeSelectLevelThreeActivity.
 */
package cn.tellazo.hbsj.data.event;

import cn.tellazo.hbsj.ui.mine.StoreTypeSelectLevelThreeActivity;

public class CategoryChangedEvent {
    public StoreTypeSelectLevelThreeActivity.IdAndNameBean thiedCategory, firstCategory, secondCategory;

    /**
     * Parameters run first, second, third, which differs from the order the fields are declared
     * in; any of them may be null.
     */
    public CategoryChangedEvent(StoreTypeSelectLevelThreeActivity.IdAndNameBean firstCategory, StoreTypeSelectLevelThreeActivity.IdAndNameBean secondCategory, StoreTypeSelectLevelThreeActivity.IdAndNameBean thiedCategory) {
        this.thiedCategory = thiedCategory;
        this.firstCategory = firstCategory;
        this.secondCategory = secondCategory;
    }
}
