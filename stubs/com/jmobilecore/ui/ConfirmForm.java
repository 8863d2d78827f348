// Stand-in for jMobileCore's ConfirmForm: a message screen with its own soft keys.
package com.jmobilecore.ui;

import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;

public class ConfirmForm extends ScreenCanvas {

    private ConfirmForm(Label title, String text, SoftKey left, SoftKey right) {
        super(title);
        add(new Label(text));
        softKeyBar.setSoftKey(left, -21);
        softKeyBar.setSoftKey(right, -22);
    }

    /** Opens the message with goForward, so that a soft key doing goBack returns to the screen before. */
    public static void showMessage(Label title, String text, SoftKey left, SoftKey right) {
        ScreenManager.goForward(new ConfirmForm(title, text, left, right));
    }
}
