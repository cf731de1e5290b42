package com.zennevex.shikamaru;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part of ARouter on the JVM: on a device build ARouter's build plugin makes
 * loadRouterMap() register the generated route classes, since a JVM has no dex to scan.
 */
@Implements(value = LogisticsCenter.class, isInAndroidSdk = false)
public class ShadowLogisticsCenter {

    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$presentation",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$presentation",
    };

    @Implementation
    protected static void loadRouterMap() {
        for (String name : ROUTE_CLASSES) {
            ReflectionHelpers.callStaticMethod(LogisticsCenter.class, "register",
                    ClassParameter.from(String.class, name));
        }
    }
}
