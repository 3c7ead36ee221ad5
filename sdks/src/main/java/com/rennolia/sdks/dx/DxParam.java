package com.rennolia.sdks.dx;

import com.rennolia.single.constant.KaiserChannelId;
import com.rennolia.single.param.SdkParam;

public class DxParam extends SdkParam {
    public DxParam() {
        // Declares this SDK (China Telecom's) and names its proxy class; it has no application class.
        super(KaiserChannelId.DX_AYX, "电信爱游戏", "1.0", "1");

        // The proxy is recorded by class name, so renaming DxProxy must keep this in step.
        setSdkProxyClass(DxProxy.class.getName());
    }

}
