/*
 * Builds the top-level list of seven numbered entries, each tagged with an Integer action from 1
 * to 7 and given the numeric key constant that matches its number. The class defines no handler of
 * its own. The exit and rightAction soft keys passed in by the caller fill slots -21 and -20, so
 * any dispatch on the focused label's action has to come from them.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ListLabel;
import com.jmobilecore.ui.core.ListScreen;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.Style;

public class MainMenu extends ListScreen{
    public MainMenu(SoftKey exit, SoftKey rightAction) {
        super(Label.createTitleLabel("Synerj Tools 79R"));
       
                ListLabel label;
                
                // The third argument pairs each entry with KEY_NUM1 through KEY_NUM7, in the same
                // order as the printed numbers.
                label = new ListLabel("1. Батарея", Style.TEXT_FONT, KEY_NUM1);
                label.setAction(BATTERY);
                add(label);
                                
                label = new ListLabel("2. Работа со звуком", Style.TEXT_FONT, KEY_NUM2);
                label.setAction(SOUND);
                add(label);
                
                label = new ListLabel("3. Доп. функции", Style.TEXT_FONT, KEY_NUM3);
                label.setAction(EXTRA_FUNCTIONS);
                add(label);
                
                label = new ListLabel("4. Save/Restore", Style.TEXT_FONT, KEY_NUM4);
                label.setAction(SAVE_RESTORE);
                add(label);
                
                label = new ListLabel("5. Перезагрузка", Style.TEXT_FONT, KEY_NUM5);
                label.setAction(RELOAD);
                add(label);
								
								label = new ListLabel("6. Выключение", Style.TEXT_FONT, KEY_NUM6);
                label.setAction(POWER_OFF);
                add(label);
								
								label = new ListLabel("7. Информация", Style.TEXT_FONT, KEY_NUM7);
                label.setAction(INFO);
                add(label);
                
                softKeyBar.setSoftKey( rightAction, -20 );               
                softKeyBar.setSoftKey( exit , -21 );                               
        }
        
        /**
         * Each action value equals its entry number, from 1 for the first entry to 7 for the last.
         */
        public final static Integer BATTERY = new Integer(1);
       public final static Integer SOUND = new Integer(2);
       public final static Integer EXTRA_FUNCTIONS = new Integer(3);
       public final static Integer SAVE_RESTORE = new Integer(4);
       public final static Integer RELOAD = new Integer(5);
			 public final static Integer POWER_OFF = new Integer(6);
			 public final static Integer INFO = new Integer(7);
}
