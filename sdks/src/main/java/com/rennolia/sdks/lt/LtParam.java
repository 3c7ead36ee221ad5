/*
 * Declares the channel descriptor: id LT, display name, a version string and "2", plus LtApp and
 * LtProxy as the application and proxy classes.
 */
package com.rennolia.sdks.lt;

import com.rennolia.single.constant.KaiserChannelId;
import com.rennolia.single.param.SdkParam;

public class LtParam extends SdkParam {
    public LtParam() {
        super(KaiserChannelId.LT, "联通", "4.1.3L2111B0614", "2");

        setSdkAppliClass(LtApp.class.getName());
        setSdkProxyClass(LtProxy.class.getName());
    }

}
