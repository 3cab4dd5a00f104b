package com.belnevex.iaasdk.entity.bean;

/**
 * bean标记类
 */

public interface BeanType {




}
