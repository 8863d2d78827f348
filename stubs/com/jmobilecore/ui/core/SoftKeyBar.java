// Stand-in for jMobileCore's SoftKeyBar: the soft keys of a screen, on the left (-21) and right (-22)
// soft keys and the joystick (-20), with their labels along the bottom of the screen.
package com.jmobilecore.ui.core;

import javax.microedition.lcdui.Graphics;

public class SoftKeyBar {

    private SoftKey left, right, centre;

    public void setSoftKey(SoftKey softKey, int keyCode) {
        if (keyCode == -21) {
            left = softKey;
        } else if (keyCode == -22) {
            right = softKey;
        } else if (keyCode == -20) {
            centre = softKey;
        }
    }

    SoftKey getSoftKey(int keyCode) {
        return keyCode == -21 ? left : keyCode == -22 ? right : keyCode == -20 ? centre : null;
    }

    void paint(Graphics g, int width, int height) {
        g.setFont(Style.TEXT_FONT);
        int y = height - 2;
        if (left != null) {
            g.drawString(left.label, 2, y, Graphics.BOTTOM | Graphics.LEFT);
        }
        if (centre != null) {
            g.drawString(centre.label, width / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if (right != null) {
            g.drawString(right.label, width - 2, y, Graphics.BOTTOM | Graphics.RIGHT);
        }
    }
}
