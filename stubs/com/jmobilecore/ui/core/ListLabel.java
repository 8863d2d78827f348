// Stand-in for jMobileCore's ListLabel: a list item that carries an action and can be focused
// by its shortcut key.
package com.jmobilecore.ui.core;

import javax.microedition.lcdui.Font;

public class ListLabel extends Label {

    final int shortcut;
    private Object action;

    public ListLabel(String text, Font font, int shortcut) {
        super(text, font);
        this.shortcut = shortcut;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Object getAction() {
        return action;
    }

    boolean isFocusable() {
        return true;
    }
}
