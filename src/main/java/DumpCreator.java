/*
 * Collects a hex start address, a hex end address and an output path, then shows a full-screen
 * canvas that dumps that address range to files in 512 KB pieces. The create soft key parses the
 * fields into the outer screen and pushes a canva bound to it. canva reads and writes those fields
 * directly and uses step as a counter shared across repaints. The first paint shows the range, the
 * path and an estimated finish time, then asks for another paint. The second paint runs the dump
 * and records timings, and later paints only redraw the result.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.TextField;

import java.util.Calendar;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DumpCreator extends ScreenCanvas {

    /**
     * Paint-phase counter shared with canva: 0 means the info has not been shown yet, 1 means the
     * dump is pending and 2 means it is done. create resets it to 0, so each run dumps once.
     */
    private int step = 0;
    private int startAddr, endAddr;
    private int diff, durationSec;
    private String time;
    private int size;
    /**
     * startTime and stopTime bracket the dump loop in milliseconds. realtimeM and realtimeS hold
     * that duration split into whole minutes and the remaining seconds.
     */
    long startTime, stopTime, realtime, realtimeM, realtimeS;
    private String path;
    
    public final SoftKey create = new SoftKey("Создать") {

        public void performAction() {
            step = 0;
            path=pathField.getText();
            // The fields are read as base-16 text, so "1F0000" gives 0x1F0000. Empty or non-hex
            // text makes Integer.parseInt throw NumberFormatException before the canvas is pushed.
            startAddr = Integer.parseInt(start.getText(), 16);
            endAddr = Integer.parseInt(end.getText(), 16);
            ScreenManager.goForward(new canva(DumpCreator.this));
        }
    };
    public final SoftKey nazad = new SoftKey("Назад") {

        public void performAction() {
            ScreenManager.goForward(new menum());
        }
    };
    private TextField start = new TextField(8, 1);
    private TextField end = new TextField(8, 1);
    private TextField pathField = new TextField(20, 255);

    public DumpCreator() {
        super(Label.createTitleLabel("Dump Creator"));
        add(new Label("Начальный адрес[HEX]"));
        // Adds the upper-case hex letters to the characters the field accepts, so addresses such
        // as 1F0000 can be typed.
        start.addValidChars("ABCDEF");
        add(start);

        add(new Label("Конечный адрес[HEX]"));
        end.addValidChars("ABCDEF");
        add(end);

        add(new Label("Введите путь"));
        // A piece index is appended to this path, so the first piece is written to /b/dump.bin0.
        pathField.setText("/b/dump.bin");
        add(pathField);

        // create is bound to key code -22 and nazad to key code -21, the same layout EQ uses.
        softKeyBar.setSoftKey(create, -22);
        softKeyBar.setSoftKey(nazad, -21);

    }

    public static class canva extends ScreenCanvas {

        private final DumpCreator creator;

        public canva(DumpCreator creator) {
            this.creator = creator;
            // Every text row is drawn at a multiple of one default-font height.
            Height = Font.getDefaultFont().getHeight();
        }
        int Height;
        String str;

        public void paint(Graphics g) {
            setFullScreenMode(true);
            g.setColor(0x00FF00);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0x000000);
            g.drawString("Идет создание дампа памяти", 0, 0, Graphics.TOP | Graphics.LEFT);
            g.drawString("Начальный адрес: " + Integer.toHexString(creator.startAddr).toUpperCase(), 0, Height, Graphics.TOP | Graphics.LEFT);
            g.drawString("Конечный адрес: " + Integer.toHexString(creator.endAddr).toUpperCase(), 0, Height * 2, Graphics.TOP | Graphics.LEFT);
            g.drawString("Путь: " + creator.path, 0, Height * 3, Graphics.TOP | Graphics.LEFT);

            // diff is the byte count of the range and feeds only the time estimate. An end address
            // below the start address makes it negative.
            creator.diff = creator.endAddr - creator.startAddr;
            
            // estimated duration: about 6 seconds per 64 KB
            creator.durationSec = creator.diff / 0x10000 * 6;
            // Integer division truncates before the multiplication, so a range under 0x10000 bytes
            // estimates 0 s. For 0x200000 bytes: 32 blocks * 6 = 192 s, which gives h 0, m 3, s
            // 12.
            int h = creator.durationSec / 60 / 60;
            int m = creator.durationSec / 60 - h * 60;
            int s = creator.durationSec % 60;
            // Calendar.HOUR is the 12-hour clock field, running from 0 to 11, which is why the sum
            // wraps at 12 below.
            int H = Calendar.getInstance().get(Calendar.HOUR);
            int M = Calendar.getInstance().get(Calendar.MINUTE);
            int S = Calendar.getInstance().get(Calendar.SECOND);
            
            H=H + h;
            M=M + m;
            S=S + s;
            // Carries seconds into minutes and minutes into hours. For example, 10:58:50 plus
            // 0:3:12 gives 10:61:62, then 10:62:2, then 11:2:2.
            if(S>=60)
            {
                S=S-60;
                M++;
            }
            if(M>=60)
            {
                M=M-60;
                H++;                
            }            
            // Wraps the hour back onto the 12-hour dial. One subtraction is enough only while H +
            // h stays below 24.
            if(H>=12)
            {
                H=H - 12;
            }  
            // Minutes and seconds are printed without zero padding, so 11:02:02 shows as 11:2:2.
            g.drawString("Время окончания: "+H+":"+M+":"+S, 0, Height * 4, Graphics.TOP | Graphics.LEFT);

            // the first paint only shows the info; the dump is made on the next repaint
            if (creator.step == 0) {
                creator.step++;
                // Queues a second paint, so this info screen finishes drawing before the dump runs
                // inside the next paint call.
                repaint();
            } else {
                if (creator.step == 1) {
                    // Moving step to 2 before the dump means later repaints skip the dump and only
                    // redraw the stored results.
                    creator.step++;
                    creator.startTime = System.currentTimeMillis();
                    creator.size = creator.endAddr - creator.startAddr;

                    // Splits the range into whole 512 KB pieces plus a tail. For size 0x130000:
                    // parts is 2 and remainder is 0x30000. Files path+0 and path+1 get 0x80000
                    // bytes each, and path+2 gets 0x30000 bytes.
                    int parts = creator.size / (512 * 1024);
                    int remainder = creator.size - (parts * (512 * 1024));
                    int partStart = creator.startAddr;
                    for (int i = 0; i < parts; i++) {
                        // Each piece runs from partStart up to partStart + 0x80000. Its file name
                        // is the entered path with the piece index appended.
                        Lib_synerj.makedump(partStart, partStart + (512 * 1024), creator.path + i);
                        partStart = partStart + (512 * 1024);
                    }
                    // The tail takes index parts, so the numbering continues without a gap. A
                    // range that is an exact multiple of 512 KB writes no tail file.
                    if (remainder != 0) {
                        Lib_synerj.makedump(partStart, partStart + remainder, creator.path + parts);
                    }

                    creator.stopTime = System.currentTimeMillis();
                }

                g.drawString("Дамп создан.", 0, Height * 6, Graphics.TOP | Graphics.LEFT);
                // The duration is recomputed from the stored timestamps on every later paint. For
                // example, 75,500 ms gives 75 s, shown as 1 min 15 sec.
                creator.realtime = creator.stopTime - creator.startTime;
                creator.realtimeM = (creator.realtime / 1000) / 60;
                creator.realtimeS = (creator.realtime / 1000) - creator.realtimeM * 60;

                g.drawString("Время создания: " + creator.realtimeM + " min " + creator.realtimeS + " sec", 0, Height * 7, Graphics.TOP | Graphics.LEFT);
                g.drawString("Нажмите на джостик.", 0, Height * 8, Graphics.TOP | Graphics.LEFT);
            }

        }

        /**
         * Key code -20 leaves this canvas through ScreenManager.goBack. All other keys are
         * ignored.
         */
        public void keyPressed(int keyCode) {
            switch (keyCode) {

                case -20:
                    ScreenManager.goBack();
                    break;

            }
        }
    }
}
