/*
 * Checks the main menu and the items it opens directly on the emulated phone: battery, reboot,
 * power off and information, along with how digit keys and the joystick pick items. One phone is
 * started for the class, and Phone.open returns to the main menu before each item.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void startShowsTheMenuAndTheJoystickOpensTheFocusedItem() throws Exception {
        assertEquals("Synerj Tools 79R\n1. Батарея\n2. Работа со звуком\n3. Доп. функции\n4. Save/Restore\n"
                + "5. Перезагрузка\n6. Выключение\n7. Информация\nВыход\nOK\n", Phone.shown());
        // Key 49 focuses item 1 without opening it, -6 moves down to item 2, and the joystick
        // (-20) opens Sound.
        Phone.press(49);
        Phone.press(-6);
        Phone.press(-20);
        Phone.waitFor(Sound.class);
    }

    @Test
    public void batteryShowsVoltageAndCharge() throws Exception {
        Lib_synerj.writebyte(310185793, 164);
        Phone.open(1);
        Phone.waitFor(Battery.class);
        // A raw reading of 164 at this address shows 4.00 V and 85 %.
        assertEquals("Напряжение батареи: 4.00В \nЗаряд батареи: 85%\n", Phone.shown());
        Phone.press(42);
        assertSame(Phone.main.mainMenu, Phone.screen());
    }

    @Test
    public void batteryChargeStaysWithinOneAndHundred() throws Exception {
        Lib_synerj.writebyte(310185793, 0);
        Phone.open(1);
        // Raw 0 gives 1.12 V, yet the charge shows 1 %, not 0.
        Phone.shows("1.12В \nЗаряд батареи: 1%\n");
        Lib_synerj.writebyte(310185793, 255);
        // The joystick redraws the battery screen from the new raw value 255, giving 5.60 V and a
        // charge held at 100 %.
        Phone.press(-20);
        Phone.shows("5.60В \nЗаряд батареи: 100%\n");
    }

    @Test
    public void reloadWritesOneAtItsAddress() throws Exception {
        Phone.open(5);
        assertEquals(1, Lib_synerj.readbyte(0x10000001));
    }

    @Test
    public void powerOffSwitchesThePhoneOff() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // powerdown only prints a line on this phone, so output is captured to see it was called.
        // The old stream is put back in finally even if opening fails.
        System.setOut(new PrintStream(printed, true));
        try {
            Phone.open(6);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Lib_synerj.powerdown"));
    }

    @Test
    public void informationShowsTheProgramAndGoesBack() throws Exception {
        Phone.open(7);
        Phone.waitFor(about.class);
        Phone.shows("Информация\nSynerj Tools 79R\n");
        Phone.press(-21);
        assertSame(Phone.main.mainMenu, Phone.screen());
    }
}
