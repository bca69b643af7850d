/*
 * Declares a one-method callback, doBack, which takes no arguments and returns nothing.
 */
package com.telrevia.boot2.activities.customlistener;

public interface OnBackPressedListener {
    public void doBack();
}
