/*
 * A menu of three sound tools, each item tagged with an Integer action code. The OK soft key, or a
 * release of the fire key, reads the code of the focused item and pushes the matching screen with
 * ScreenManager.goForward. The back soft key pops this screen with goBack.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ListLabel;
import com.jmobilecore.ui.core.ListScreen;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.Style;

public class Sound extends ListScreen{
    public Sound() {
        super(Label.createTitleLabel("Работа со звуком"));
                ListLabel label;

                label = new ListLabel("Эквалайзер", Style.TEXT_FONT, 0);
                // The code set here is what the ok key later compares against EQUALIZER, HEADSET
                // and PARAM_TABLE, so each item must carry a different one of them.
                label.setAction(EQUALIZER);
                add(label);

                label = new ListLabel("Проводная гарнитура", Style.TEXT_FONT, 0);
                label.setAction(HEADSET);
                add(label);

                label = new ListLabel("Param Table", Style.TEXT_FONT, 0);
                label.setAction(PARAM_TABLE);
                add(label);

                // Instance field initializers run right after super(), before this body, so ok and
                // nazad are already built when they are placed in slots -22 and -21.
                softKeyBar.setSoftKey( ok, -22 );
                softKeyBar.setSoftKey( nazad, -21 );
        }

        public final SoftKey ok = new SoftKey("OK") {
            public void performAction() {
                                // equals compares Integer values, not references, so any Integer
                                // 0, 1 or 2 would match. A focused item whose action matches none
                                // of the three codes makes the key do nothing.
                                Object action = getFocusedComponent().getAction();
                                if (EQUALIZER.equals(action)) {
                                    ScreenManager.goForward( new EQ());
                                } else if (HEADSET.equals(action)) {
                                    ScreenManager.goForward( new Garnit());
                                } else if (PARAM_TABLE.equals(action)) {
                                    ScreenManager.goForward( new ParamT());
                                }
            }
        };

       /**
        * The values only need to differ from each other; they are used solely as tags on the list
        * items.
        */
       public final static Integer EQUALIZER = new Integer(0);
       public final static Integer HEADSET = new Integer(1);
       public final static Integer PARAM_TABLE = new Integer(2);

       public void keyReleased( int keyCode )
       {
               // Only the fire key is handled, and only on release. This override does not call
               // super, so no other key release reaches ListScreen's keyReleased.
               if( keyCode == super.getKeyCode( FIRE ) )
                       ok.performAction();
       }

        public final SoftKey nazad = new SoftKey("Назад") {
            public void performAction() {
                ScreenManager.goBack();
            }};
}
