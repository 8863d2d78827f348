// Stand-in for jMobileCore's TextField: a one-line input field; constraint 1 takes digits,
// 255 any printable character, and addValidChars adds characters it takes.
package com.jmobilecore.ui.core;

import javax.microedition.lcdui.Graphics;

public class TextField extends Component {

    private final int maxSize;
    private final boolean anyChar;
    private String validChars = "0123456789";
    private String text = "";

    public TextField(int maxSize, int constraint) {
        this.maxSize = maxSize;
        this.anyChar = constraint == 255;
    }

    public void addValidChars(String chars) {
        validChars += chars;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    boolean isFocusable() {
        return true;
    }

    void keyPressed(int keyCode) {
        if (keyCode == -8 && text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        } else if (text.length() < maxSize && (anyChar ? keyCode >= 32 : validChars.indexOf(keyCode) >= 0)) {
            text += (char) keyCode;
        }
    }

    int paint(Graphics g, int y, int width) {
        int height = Style.TEXT_FONT.getHeight() + 4;
        if (g != null) {
            g.drawRect(1, y + 1, width - 3, height - 3);
            g.setFont(Style.TEXT_FONT);
            g.drawString(text + "_", 4, y + 2, Graphics.TOP | Graphics.LEFT);
        }
        return height;
    }
}
