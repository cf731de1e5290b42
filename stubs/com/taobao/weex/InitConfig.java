// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): the adapters the app hands to the SDK.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {
    private final IWXHttpAdapter httpAdapter;

    private InitConfig(Builder builder) {
        httpAdapter = builder.httpAdapter;
    }

    /** Loads the bundles of WXSDKInstance.renderByUrl. */
    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public static class Builder {
        private IWXHttpAdapter httpAdapter;

        public Builder setHttpAdapter(IWXHttpAdapter httpAdapter) {
            this.httpAdapter = httpAdapter;
            return this;
        }

        /** The stand-in draws no images: the adapter is not used. */
        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
