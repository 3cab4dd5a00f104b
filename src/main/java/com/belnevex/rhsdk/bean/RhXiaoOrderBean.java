package com.belnevex.rhsdk.bean;

/**
 * The back end's order, as the Xiaomi channel pays it.
 */
public class RhXiaoOrderBean {
    public String cpOrderId;
    public String cpUserInfo;
    public String productCode;
    public int count;
}
