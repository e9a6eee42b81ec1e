/*
 * Stand-in for UnifyPayRequest of the China UMS unified payment SDK (com.chinaums.pppay.unify),
 * which no registry serves: the channel code and the order data the app fills in.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
