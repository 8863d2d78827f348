// Stand-in for jMobileCore (com.jmobilecore.ui), the J2ME canvas UI toolkit no registry serves:
// the common base of what ScreenCanvas.add takes.
package com.jmobilecore.ui.core;

import javax.microedition.lcdui.Graphics;

public abstract class Component {

    boolean isFocusable() {
        return false;
    }

    void keyPressed(int keyCode) {
    }

    /** Paints at y within width and returns the height taken; with g null it only measures. */
    abstract int paint(Graphics g, int y, int width);
}
