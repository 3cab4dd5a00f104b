// Stand-in for the QQ login SDK's platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    QQ
}
