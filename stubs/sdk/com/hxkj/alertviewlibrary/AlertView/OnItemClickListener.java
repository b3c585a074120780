/*
 * Stand-in for the AlertView library's OnItemClickListener: told which item of an AlertView was
 * tapped.
 */
package com.hxkj.alertviewlibrary.AlertView;

public interface OnItemClickListener {
    /**
     * @param o        the AlertView that was tapped
     * @param position the item's index: destructive items first, then the others; -1 for cancel
     */
    void onItemClick(Object o, int position);
}
