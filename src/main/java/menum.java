/*
 * A menu of three extra tools: memory view, hex editor and dump creator. Each list item is tagged
 * with an Integer action code. OK, or a release of the fire key, matches the focused item's code
 * and pushes MemEditor, adressa or DumpCreator with ScreenManager.goForward. The back soft key
 * returns with goBack.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ListLabel;
import com.jmobilecore.ui.core.ListScreen;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.Style;

public class menum extends ListScreen{
    public menum() {
        super(Label.createTitleLabel("Доп. функции"));
                ListLabel label;

                label = new ListLabel("Просмотр памяти", Style.TEXT_FONT, 0);
                // The tag set here is what the ok key compares against, so the three items need
                // three different codes.
                label.setAction(MEMORY_VIEWER);
                add(label);

                label = new ListLabel("Hex редактор", Style.TEXT_FONT, 0);
                label.setAction(HEX_EDITOR);
                add(label);

                label = new ListLabel("Dump Creator", Style.TEXT_FONT, 0);
                label.setAction(DUMP_CREATOR);
                add(label);

                // The soft key fields are initialized right after super(), before this body runs,
                // so they are not null when they are placed here.
                softKeyBar.setSoftKey( ok, -22 );
                softKeyBar.setSoftKey( nazad, -21 );
        }

        public final SoftKey ok = new SoftKey("OK") {
            public void performAction() {
                                // The Integer equals checks compare values. A focused item
                                // carrying no matching code leaves the key with no effect.
                                Object action = getFocusedComponent().getAction();
                                if (MEMORY_VIEWER.equals(action)) {
                                    ScreenManager.goForward( new MemEditor());
                                } else if (HEX_EDITOR.equals(action)) {
                                    // The hex editor is not opened directly: adressa asks for a
                                    // start address first, and HexEditor is built from that.
                                    ScreenManager.goForward( new adressa());
                                } else if (DUMP_CREATOR.equals(action)) {
                                    ScreenManager.goForward( new DumpCreator());
                                }
            }
        };

       /**
        * Only used as distinct tags on the list items, so their values just need to differ.
        */
       public final static Integer MEMORY_VIEWER = new Integer(0);
       public final static Integer HEX_EDITOR = new Integer(1);
       public final static Integer DUMP_CREATOR = new Integer(2);

       public void keyReleased( int keyCode )
       {
               // Only the fire key's release is handled. Because super is not called, every other
               // key release stops here.
               if( keyCode == super.getKeyCode( FIRE ) )
                       ok.performAction();
       }

        public final SoftKey nazad = new SoftKey("Назад") {
            public void performAction() {
                // Pops back to whatever screen pushed this menu.
                ScreenManager.goBack();
            }};
}
