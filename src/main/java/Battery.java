import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;

import javax.microedition.lcdui.Graphics;

public class Battery extends ScreenCanvas {
    int zar;
    int prc;
    public String socr(String bob){
		   return bob.substring(0, 1).concat(".").concat(bob.substring(1, 3));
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
		
		zar = Lib_synerj.readbyte(310185793) * 176 + 11200;
		g.drawString("Напряжение батареи: "+socr(zar+"")+"В ", 0, 0, Graphics.TOP | Graphics.LEFT);
		
		prc = (zar - 30000)/118;
		if(prc>100)prc=100;
		if(prc<=0)prc=1;
		g.drawString("Заряд батареи: "+prc+"%", 0, 15, Graphics.TOP | Graphics.LEFT);
		g.drawRect(10, 40, 146, 60);
		g.drawRect(156, 50, 10, 40);
		if(prc<21){
			g.setColor(0xff0000);
		}else if(prc<41){
			g.setColor(0xff6600);
		}else if(prc<61){
			g.setColor(0xffff00);
		}else if(prc<101){
			g.setColor(0x00ff00);
		}
		g.fillRect(11, 41, 145*prc/100, 59);

	}
}
