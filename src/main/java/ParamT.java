/*
 * Shows a five-item list of param-table entries and, on OK or the fire key, opens a TextF screen
 * for the focused item with a fixed address and a title. The five addresses are consecutive bytes,
 * 0x121FA0D4 through 0x121FA0D8, in the same order as the list. Actions are Integer constants 0 to
 * 4, matched with equals, and the back soft key pushes a new Sound screen.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ListLabel;
import com.jmobilecore.ui.core.ListScreen;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.Style;

public class ParamT extends ListScreen{
    public ParamT() {
        super(Label.createTitleLabel("Param Table"));        
                ListLabel label;
                
                label = new ListLabel("НЧ 1 вкл", Style.TEXT_FONT, 0);
                label.setAction(LF1_ON);
                add(label);
                                
                label = new ListLabel("НЧ 1 выкл", Style.TEXT_FONT, 0);
                label.setAction(LF1_OFF);
                add(label);
                
                label = new ListLabel("НЧ 2 вкл", Style.TEXT_FONT, 0);
                label.setAction(LF2_ON);
                add(label);
                
                label = new ListLabel("НЧ 2 выкл", Style.TEXT_FONT, 0);
                label.setAction(LF2_OFF);
                add(label);
                        
                label = new ListLabel("Низкочастотное усиление", Style.TEXT_FONT, 0);
                label.setAction(LOW_FREQ_BOOST);
                add(label);
                
                // The ok and nazad fields are built by instance initializers before this
                // constructor body runs, so they are ready to go into slots -22 and -21.
                softKeyBar.setSoftKey( ok, -22 );               
                softKeyBar.setSoftKey( nazad, -21 );                               
        }
        
         /**
          * Values 0 to 4 follow list order, and each is used only to pick the TextF address and
          * title in the ok handler.
          */
         public final static Integer LF1_ON = new Integer(0);
         public final static Integer LF1_OFF = new Integer(1);
         public final static Integer LF2_ON = new Integer(2);
         public final static Integer LF2_OFF = new Integer(3);
         public final static Integer LOW_FREQ_BOOST = new Integer(4);
       
         public final SoftKey ok = new SoftKey("OK") {
            public void performAction() {
                                // Reads the Integer action of the focused label. An action that
                                // matches none of the five constants leaves the screen unchanged.
                                Object action = getFocusedComponent().getAction();
                                if (LF1_ON.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121FA0D4, "PT. НЧ 1(эффект вибр. вкл)"));
                                } else if (LF1_OFF.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121FA0D5, "PT. НЧ 1(эффект вибр. выкл)"));
                                } else if (LF2_ON.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121FA0D6, "PT. НЧ 2(эффект вибр. вкл)"));
                                } else if (LF2_OFF.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121FA0D7, "PT. НЧ 2(эффект вибр. выкл)"));
                                } else if (LOW_FREQ_BOOST.equals(action)) {
                                    ScreenManager.goForward( new TextF(0x121FA0D8, "PT. Низкочастотное усиление"));
                                } 
            }
        };
       
       public void keyReleased( int keyCode )
       {
               // Releasing the FIRE key runs the same dispatch as OK, so an entry can be opened
               // without the soft key.
               if( keyCode == super.getKeyCode( FIRE ) )
                       ok.performAction();
       } 
        
        public final SoftKey nazad = new SoftKey("Назад") {
            public void performAction() {
                // Opens a fresh Sound screen with goForward instead of goBack.
                ScreenManager.goForward( new Sound());
            }};
}
