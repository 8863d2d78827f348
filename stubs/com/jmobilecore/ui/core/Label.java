// Stand-in for jMobileCore's Label: a line of text, wrapped at word breaks to the screen's width.
package com.jmobilecore.ui.core;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Label extends Component {

    String text;
    final Font font;

    public Label(String text) {
        this(text, Style.TEXT_FONT);
    }

    Label(String text, Font font) {
        this.text = text;
        this.font = font;
    }

    public void setText(String text) {
        this.text = text;
    }

    public static Label createTitleLabel(String text) {
        return new Label(text, Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    }

    int paint(Graphics g, int y, int width) {
        int lines = 0;
        String rest = text;
        do {
            int end = rest.length();
            while (end > 1 && font.stringWidth(rest.substring(0, end)) > width - 4) {
                int space = rest.lastIndexOf(' ', end - 1);
                end = space > 0 ? space : end - 1;
            }
            if (g != null) {
                g.setFont(font);
                g.drawString(rest.substring(0, end), 2, y + lines * font.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            rest = rest.substring(end).trim();
            lines++;
        } while (rest.length() > 0);
        return lines * font.getHeight();
    }
}
