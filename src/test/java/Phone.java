import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

import com.jmobilecore.ui.SplashScreen;
import com.jmobilecore.ui.core.ScreenManager;

/**
 * The phone the tests use: MicroEmulator without a window, started on Main with the Motorola device
 * and file access as the README's start command starts it; the phone's disks a/ and b/ are in a new folder.
 */
class Phone {

    /**
     * Vibration files on disk a, in the order tests index them; only Vib_type is an mp3.
     */
    static final String[] VIBRATION = {"Vib_dash.wav", "Vib_dot.wav", "Vib_dot_dash.wav", "Vib_dot_dot.wav",
            "Vib_pulse.wav", "Vib_type.mp3"};

    static Main main;
    static File disks;

    static void start() throws Exception {
        // A fresh home on each start, so the disks start empty.
        File home = Files.createTempDirectory("phone").toFile();
        disks = new File(home, ".microemulator/filesystem");
        new File(disks, "a").mkdirs();
        new File(disks, "b").mkdirs();
        // Set before the emulator starts, since its disks are read from
        // user.home/.microemulator/filesystem.
        System.setProperty("user.home", home.getPath());
        Headless.main(new String[] {"--usesystemclassloader", "--device", "motorola/device.xml",
                "--impl", "org.microemu.cldc.file.FileSystem", "Main"});
        // Headless.main has left Main as the current MIDlet; its splash screen shows before the
        // main menu.
        main = (Main) MIDletBridge.getCurrentMIDlet();
        waitFor(SplashScreen.class);
        waitFor(MainMenu.class);
    }

    static Displayable screen() {
        return display().getCurrent();
    }

    static void waitFor(Class screen) throws Exception {
        // Polls for up to 5 s (100 × 50 ms), then fails naming what is shown.
        for (int i = 0; i < 100 && !screen.isInstance(screen()); i++) {
            Thread.sleep(50);
        }
        assertTrue("shows " + screen() + ", not a " + screen.getName(), screen.isInstance(screen()));
    }

    /** Back to the main menu, then the item that the digit key of number opens with the joystick. */
    static void open(int number) throws Exception {
        // Starts from the main menu whatever the last test left; '0' + 4 is 52, the key of digit
        // 4.
        ScreenManager.goForward(main.mainMenu);
        settle();
        press('0' + number);
        press(-20);
    }

    /** Opens main menu item number, which shows menu, then its item index (from 0) with the joystick. */
    static void open(int number, Class menu, int index) throws Exception {
        open(number);
        waitFor(menu);
        // Focus starts on the first item; each -6 moves down one.
        for (int i = 0; i < index; i++) {
            press(-6);
        }
        press(-20);
    }

    /** Presses and releases the phone's key that sends keyCode. */
    static void press(int keyCode) throws Exception {
        key(keyCode);
        settle();
    }

    /** Types text on the computer's keyboard, after deleting what the focused field holds. */
    static void type(String text) throws Exception {
        // Twenty -8 presses clear a field of up to 20 characters before typing.
        for (int i = 0; i < 20; i++) {
            key(-8);
        }
        for (char c : text.toCharArray()) {
            // A null button with a character is how a computer key reaches the phone.
            input().buttonPressed(null, c);
            input().buttonReleased(null, c);
        }
        settle();
    }

    private static void key(int keyCode) {
        J2SEButton key = null;
        // The last button with that code wins; a code no button sends fails the test.
        for (Object button : DeviceFactory.getDevice().getButtons()) {
            if (((J2SEButton) button).getKeyCode() == keyCode) {
                key = (J2SEButton) button;
            }
        }
        assertNotNull("no key sends " + keyCode, key);
        input().buttonPressed(key, '\0');
        input().buttonReleased(key, '\0');
    }

    /** What the screen shows now: each string it draws, a line each. */
    static String shown() throws Exception {
        final StringBuffer text = new StringBuffer();
        // Paints onto a 176 × 220 image on the event thread, recording each drawString in drawing
        // order; text drawn any other way is not seen.
        final J2SEMutableImage image = new J2SEMutableImage(176, 220);
        final Graphics2D g = (Graphics2D) image.getImage().getGraphics();
        g.setClip(0, 0, 176, 220);
        onEvents(() -> display().paint(new J2SEDisplayGraphics(g, image) {
            public void drawString(String str, int x, int y, int anchor) {
                text.append(str).append('\n');
            }
        }));
        return text.toString();
    }

    /** Fails unless the screen shows part, wrapped at any space. */
    static void shows(String part) throws Exception {
        // Newlines become spaces on both sides, so a line break where the screen wraps still
        // matches.
        String text = shown().replace('\n', ' ');
        assertTrue(text + "has no " + part, text.contains(part.replace('\n', ' ')));
    }

    static File file(String path) {
        return new File(disks, path);
    }

    static void put(String path, byte[] data) throws Exception {
        file(path).getParentFile().mkdirs();
        Files.write(file(path).toPath(), data);
    }

    static byte[] read(String path) throws Exception {
        return Files.readAllBytes(file(path).toPath());
    }

    static byte[] bytes(int size, int seed) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // Byte i is (i * 7 + seed) cut to 8 bits: seed 4 gives 4, 11, 18, and so on.
            data[i] = (byte) (i * 7 + seed);
        }
        return data;
    }

    static byte[] memory(int address, int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) Lib_synerj.readbyte(address + i);
        }
        return data;
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private static J2SEInputMethod input() {
        return (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
    }

    /** Waits for the key releases (sent 50 ms late) and for the events they queue. */
    private static void settle() throws Exception {
        // 70 ms outlasts the 50 ms delay of key releases; three rounds also let events queued by
        // other events run.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(70);
            onEvents(() -> { });
        }
    }

    private static void onEvents(Runnable action) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // Runs action on the display's event thread and waits up to 10 s for it, failing if it
        // never ran.
        display().getDisplay().callSerially(() -> {
            action.run();
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
