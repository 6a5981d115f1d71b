/*
 * Single-method callback that reports an operation's outcome as a success flag plus a message.
 */
package com.syvolin.smartvoice.inteface;

/**
 * Description：基础接口
 */
public interface OnBasicListener {

    /**
     * Implementers receive both the outcome flag and its accompanying text together.
     */
    public void result(boolean isSuccess,String msg);


}
