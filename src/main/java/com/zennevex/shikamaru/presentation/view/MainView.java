/*
 * A single callback that takes the SkmrUpgradeConfigRsp protobuf for showing an upgrade dialog.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

public interface MainView {
    void showUpgradeDialog(SkmrConfig.SkmrUpgradeConfigRsp configRsp);
}
