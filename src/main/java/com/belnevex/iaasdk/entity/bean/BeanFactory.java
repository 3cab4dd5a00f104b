package com.belnevex.iaasdk.entity.bean;

import android.content.Context;

/**
 * 创建
 */

public interface BeanFactory<T extends BeanType> {




    //创建
    T create(Context context);


}
