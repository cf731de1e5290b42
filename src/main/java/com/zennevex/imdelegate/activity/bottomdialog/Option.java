package com.zennevex.imdelegate.activity.bottomdialog;

/**
 * One row of a BottomPushDialog: its text, its text color and what a click on it does.
 */
public class Option {

    private final String name;
    private final int color;
    private final BottomPushDialog.OnOptionClickListener listener;

    public Option(String name, int color, BottomPushDialog.OnOptionClickListener listener) {
        this.name = name;
        this.color = color;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public BottomPushDialog.OnOptionClickListener getListener() {
        return listener;
    }
}
