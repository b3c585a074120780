/*
 * Single-method listener interface whose implementers receive an int type code through doCallback.
 */
package com.belleria.BCnurse.myInterface;

public interface CallBack {
    //完成就回调doCallback
    public void doCallback(int type);
}
