/*
 * Shows a four-item list screen and, on OK or the fire key, opens a TextF screen for the focused
 * item, passing it a fixed hex address and a title. Each ListLabel carries an Integer action, and
 * the ok soft key reads the focused component's action and matches it with equals against the four
 * constants. The back soft key pushes a new Sound screen.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ListLabel;
import com.jmobilecore.ui.core.ListScreen;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.Style;

public class Garnit extends ListScreen{
    public Garnit() {
        super(Label.createTitleLabel("Проводная гарнитура"));        
                ListLabel label;
                
                label = new ListLabel("Media", Style.TEXT_FONT, 0);
                label.setAction(MEDIA);
                add(label);
                                
                label = new ListLabel("Низкие частоты", Style.TEXT_FONT, 0);
                label.setAction(LOW_FREQUENCIES);
                add(label);
                
                label = new ListLabel("Разговор", Style.TEXT_FONT, 0);
                label.setAction(SPEECH);
                add(label);
                
                label = new ListLabel("Звук клавы", Style.TEXT_FONT, 0);
                label.setAction(KEY_SOUND);
                add(label);
                
                // The ok and nazad fields come from instance initializers, which Java runs after
                // super() and before this constructor body, so both are already built when they go
                // into the soft-key slots -22 and -21.
                softKeyBar.setSoftKey( ok, -22 );               
                softKeyBar.setSoftKey( nazad, -21 );                               
        }
        
        public final SoftKey ok = new SoftKey("OK") {
            public void performAction() {
                                // The action is the Integer given to setAction on the focused
                                // label. Because equals compares values, a null or unmatched
                                // action opens nothing.
                                Object action = getFocusedComponent().getAction();
                                if (MEDIA.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121F9961, "Гарнитура. Media"));
                                } else if (LOW_FREQUENCIES.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121F9964, "Гарнитура. Низкие частоты"));
                                } else if (SPEECH.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121F987D, "Гарнитура. Разговор"));
                                } else if (KEY_SOUND.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121F9889, "Гарнитура. Звук клавы"));
                                } 
            }
        };
        
       public final static Integer MEDIA = new Integer(0);
       public final static Integer LOW_FREQUENCIES = new Integer(1);
       public final static Integer SPEECH = new Integer(2);
       public final static Integer KEY_SOUND = new Integer(3);
       
       public void keyReleased( int keyCode )
       {
               // Releasing the key mapped to FIRE runs the same dispatch as the OK soft key.
               if( keyCode == super.getKeyCode( FIRE ) )
                       ok.performAction();
       } 
        
        public final SoftKey nazad = new SoftKey("Назад") {
            public void performAction() {
                // Pushes a fresh Sound screen with goForward rather than calling goBack.
                ScreenManager.goForward( new Sound());
            }};
}
