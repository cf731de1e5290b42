/*
 * Declares one method that receives an array of ActionSheetListType entries to render, plus eight
 * no-argument action callbacks.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.presentation.model.ActionSheetListType;

public interface ActionSheetView {
    void renderActionData(ActionSheetListType[] types);

    void collection();
    void report();
    void shareChat();
    void shareMoment();
    void shareQQ();
    void shareWechat();
    void copyLink();
    void shareMore();
}
