// Stand-in for jMobileCore's Style: the fonts screens are written in.
package com.jmobilecore.ui.core;

import javax.microedition.lcdui.Font;

public class Style {

    public static final Font TEXT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
}
