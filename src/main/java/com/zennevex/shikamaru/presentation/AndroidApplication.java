package com.zennevex.shikamaru.presentation;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The host Application named by the manifest. Tinker loads any patch first, then hands the whole
 * life cycle to {@link AndroidApplicationLike}, which is created by name through reflection.
 */
public class AndroidApplication extends TinkerApplication {

    public AndroidApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL,
                "com.zennevex.shikamaru.presentation.AndroidApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader",
                false);
    }
}
