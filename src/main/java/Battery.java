/*
 * Full-screen canvas showing a battery voltage and charge computed from one Lib_synerj.readbyte
 * value on each paint, as text plus a bar coloured by level.
 */
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;

import javax.microedition.lcdui.Graphics;

public class Battery extends ScreenCanvas {
    int voltage;
    int percent;
    /**
     * Inserts a point after the first digit and keeps the next two, so it needs at least three
     * characters; "37600" becomes "3.76".
     */
    public String formatVolts(String digits){
		   return digits.substring(0, 1).concat(".").concat(digits.substring(1, 3));
	   }
	public void keyPressed(int keyCode) {
		switch (keyCode) {
		
		case -20:
			repaint();
			break;
		case KEY_STAR:
			ScreenManager.goBack();
			break;

		}
	}

	public void paint(Graphics g) {
		setFullScreenMode(true);
		g.setColor(16777215);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0);
		
		// For example, a read of 150 gives 150*176+11200 = 37600, shown as 3.76.
		voltage = Lib_synerj.readbyte(310185793) * 176 + 11200;
		g.drawString("Напряжение батареи: "+formatVolts(voltage+"")+"В ", 0, 0, Graphics.TOP | Graphics.LEFT);
		
		// For example, 37600 gives 7600/118 = 64, and 28800 gives a negative value that is clamped
		// to 1.
		percent = (voltage - 30000)/118;
		if(percent>100)percent=100;
		if(percent<=0)percent=1;
		g.drawString("Заряд батареи: "+percent+"%", 0, 15, Graphics.TOP | Graphics.LEFT);
		g.drawRect(10, 40, 146, 60);
		g.drawRect(156, 50, 10, 40);
		if(percent<21){
			g.setColor(0xff0000);
		}else if(percent<41){
			g.setColor(0xff6600);
		}else if(percent<61){
			g.setColor(0xffff00);
		}else if(percent<101){
			g.setColor(0x00ff00);
		}
		// Fill width scales 145 by percent, so 64 draws a bar 92 pixels wide in green.
		g.fillRect(11, 41, 145*percent/100, 59);

	}
}
