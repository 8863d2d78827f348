// Stand-in for jMobileCore's ScreenManager: shows screens, and keeps the ones before for goBack.
package com.jmobilecore.ui.core;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class ScreenManager {

    private static MIDlet midlet;
    private static Displayable current;
    private static final Stack before = new Stack();

    public static void setMIDlet(MIDlet midlet) {
        ScreenManager.midlet = midlet;
    }

    public static void goForward(Displayable screen) {
        if (current != null) {
            before.push(current);
        }
        show(screen);
    }

    public static void goBack() {
        if (!before.empty()) {
            show((Displayable) before.pop());
        }
    }

    private static void show(Displayable screen) {
        current = screen;
        Display.getDisplay(midlet).setCurrent(screen);
    }
}
