/*
 * Pressing -21 on the main menu asks "Вы уверены?"; -21 again ("Нет") returns to the main menu,
 * while -21 then -22 ("Да") ends the MIDlet, so the current MIDlet is no longer Main.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitAsksFirstAndYesEndsTheMidlet() throws Exception {
        Phone.start();
        Phone.press(-21);
        assertEquals("Выход\nВы уверены?\nНет\nДа\n", Phone.shown());
        Phone.press(-21);
        assertSame(Phone.main.mainMenu, Phone.screen());
        Phone.press(-21);
        Phone.press(-22);
        assertNotSame(Phone.main, MIDletBridge.getCurrentMIDlet());
    }
}
