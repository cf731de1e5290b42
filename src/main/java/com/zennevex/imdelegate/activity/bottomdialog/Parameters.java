/*
 * Holds the values that BottomPushDialog.Builder collects for create(). The text sizes are shared
 * constants, and the other fields start with defaults that apply when the builder does not set
 * them.
 */
package com.zennevex.imdelegate.activity.bottomdialog;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Parameters {
    public static final int optionTextSize = 16;

    public static final int titleSize = 14;

    public String title = "";
    public String cancelText = "取消";
    public int cancelColor = Color.parseColor("#BF000000");
    public int titleColor = Color.parseColor("#000000");
    public boolean cancelable = true;

    public List<Option> options = new ArrayList<>();

}
