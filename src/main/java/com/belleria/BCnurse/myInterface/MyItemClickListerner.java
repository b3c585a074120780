/*
 * Click listener receiving the clicked View and the item's int position.
 */
package com.belleria.BCnurse.myInterface;

import android.view.View;

public interface MyItemClickListerner {
    public void onItemClick(View view,int postion);
}
