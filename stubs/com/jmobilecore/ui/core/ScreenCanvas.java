// Stand-in for jMobileCore's ScreenCanvas: a full-screen canvas that paints its title, its components
// top to bottom with the focused one marked and kept in view, and its soft keys' labels; up and down
// move the focus, a ListLabel's shortcut focuses it, other keys edit a focused TextField.
// Subclasses that paint and take keys themselves get the whole screen.
package com.jmobilecore.ui.core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenCanvas extends Canvas {

    protected SoftKeyBar softKeyBar = new SoftKeyBar();
    private final Label title;
    final Vector components = new Vector();
    int focus = -1;
    private int scroll;

    public ScreenCanvas() {
        this(null);
    }

    public ScreenCanvas(Label title) {
        this.title = title;
        setFullScreenMode(true);
    }

    public void add(Component component) {
        components.addElement(component);
        if (focus < 0 && component.isFocusable()) {
            focus = components.size() - 1;
        }
    }

    private Component component(int index) {
        return (Component) components.elementAt(index);
    }

    public void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, width, height);
        int top = 0;
        if (title != null) {
            top = title.paint(null, 0, width) + 2;
            g.setColor(0x000080);
            g.fillRect(0, 0, width, top);
            g.setColor(0xFFFFFF);
            title.paint(g, 1, width);
        }
        int bottom = height - Style.TEXT_FONT.getHeight() - 4;
        int[] heights = new int[components.size()];
        int focusTop = 0;
        for (int i = 0, y = 0; i < heights.length; y += heights[i++]) {
            heights[i] = component(i).paint(null, y, width);
            if (i == focus) {
                focusTop = y;
            }
        }
        if (focus >= 0) {
            scroll = Math.max(Math.min(scroll, focusTop), focusTop + heights[focus] - (bottom - top));
        }
        g.setClip(0, top, width, bottom - top);
        for (int i = 0, y = top - scroll; i < heights.length; y += heights[i++]) {
            if (i == focus) {
                g.setColor(0xC0D8FF);
                g.fillRect(0, y, width, heights[i]);
            }
            g.setColor(0x000000);
            component(i).paint(g, y, width);
        }
        g.setClip(0, 0, width, height);
        g.drawLine(0, bottom, width, bottom);
        softKeyBar.paint(g, width, height);
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -21 || keyCode == -22) {
            SoftKey softKey = softKeyBar.getSoftKey(keyCode);
            if (softKey != null) {
                softKey.performAction();
            }
            return;
        }
        int step = keyCode == -1 ? -1 : keyCode == -6 ? 1 : 0;
        for (int i = focus + step; step != 0 && i >= 0 && i < components.size(); i += step) {
            if (component(i).isFocusable()) {
                focus = i;
                break;
            }
        }
        for (int i = 0; step == 0 && i < components.size(); i++) {
            if (component(i) instanceof ListLabel && ((ListLabel) component(i)).shortcut == keyCode) {
                focus = i;
            }
        }
        if (step == 0 && focus >= 0) {
            component(focus).keyPressed(keyCode);
        }
        repaint();
    }

    public void keyReleased(int keyCode) {
        SoftKey softKey = softKeyBar.getSoftKey(keyCode);
        if (keyCode == -20 && softKey != null) {
            softKey.performAction();
        }
    }
}
