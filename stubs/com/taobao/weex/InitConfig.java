// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): the adapters the app hands to the SDK.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {
    private final IWXHttpAdapter httpAdapter;
    private final IWXImgLoaderAdapter imgAdapter;

    private InitConfig(Builder builder) {
        httpAdapter = builder.httpAdapter;
        imgAdapter = builder.imgAdapter;
    }

    /** Loads the bundles of WXSDKInstance.renderByUrl. */
    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public static class Builder {
        private IWXHttpAdapter httpAdapter;
        private IWXImgLoaderAdapter imgAdapter;

        public Builder setHttpAdapter(IWXHttpAdapter httpAdapter) {
            this.httpAdapter = httpAdapter;
            return this;
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            this.imgAdapter = imgAdapter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
