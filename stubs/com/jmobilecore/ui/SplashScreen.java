// Stand-in for jMobileCore's SplashScreen: a plain splash that calls run() once it has been shown.
package com.jmobilecore.ui;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class SplashScreen extends Canvas {

    public SplashScreen(String logoName) {
        setFullScreenMode(true);
    }

    public abstract void run();

    protected void paint(Graphics g) {
        g.setColor(0x000080);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xFFFFFF);
        g.drawString("Загрузка...", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
    }

    protected void showNotify() {
        new Timer().schedule(new TimerTask() {
            public void run() {
                SplashScreen.this.run();
            }
        }, 1000);
    }
}
