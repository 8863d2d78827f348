/*
 * Lists ten equalizer presets and applies the focused one on confirm, then shows a report.
 * Applying a preset writes its gain table and parameter table through Lib_synerj and copies its
 * six vibration sound files into /a/. Each list entry carries an Integer action constant, which
 * rightAction matches with equals to choose that preset's folder under /b/SynerjTools/eq/. The
 * helpers share one connection field and the stream fields, and they record failures in message.
 * report shows message in place of the success text, and only the nazad key resets it.
 */
import com.jmobilecore.ui.ConfirmForm;
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ListLabel;
import com.jmobilecore.ui.core.ListScreen;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.Style;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class EQ extends ListScreen {

    /**
     * Action tags set on the list labels. rightAction compares them with equals, so the values
     * only need to be distinct.
     */
    public static final Integer silent = new Integer(1);
    public static final Integer normal = new Integer(2);
    public static final Integer bass = new Integer(3);
    public static final Integer universal = new Integer(4);
    public static final Integer user = new Integer(5);
    public static final Integer user1 = new Integer(6);
    public static final Integer user2 = new Integer(7);
    public static final Integer user3 = new Integer(8);
    public static final Integer user4 = new Integer(9);
    public static final Integer user5 = new Integer(10);
    private String modeName;
    /**
     * Null while everything succeeds. writeParam and Copy set it on a failure, and it stays set
     * across later selections until nazad clears it, so report keeps showing the error.
     */
    private String message;
    private String current;
    /**
     * Reused by writeParam and Copy, which reassign these fields for every file they open.
     */
    private FileConnection connection;
    private DataInputStream datInStream;
    private DataOutputStream datOutStream;
    public final SoftKey rightAction = new SoftKey("OK") {

        public void performAction() {

            // The focused label's action tag selects the preset. A tag that matches none of the
            // constants falls through every branch and does nothing.
            Object action = getFocusedComponent().getAction();

            // Each branch runs the same four steps with its own folder: gain table, parameter
            // table, vibration files, then the report. writeParam and Copy catch their own errors,
            // so the later steps still run after one of them fails.
            if (silent.equals(action)) {
                modeName = "Тихий режим";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/silent/gain_table.bin");
                writeParam("/b/SynerjTools/eq/silent/param_table.bin");
                writeVib("silent");
                report("Тихий");


            } else if (normal.equals(action)) {
                modeName = "Нормальный режим";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/normal/gain_table.bin");
                writeParam("/b/SynerjTools/eq/normal/param_table.bin");
                writeVib("normal");
                report("Нормальный");

            } else if (universal.equals(action)) {
                modeName = "Универсальный режим";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/universal/gain_table.bin");
                writeParam("/b/SynerjTools/eq/universal/param_table.bin");
                writeVib("universal");
                report("Универсальный");

            } else if (user.equals(action)) {
                modeName = "Пользовательский";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/user/gain_table.bin");
                writeParam("/b/SynerjTools/eq/user/param_table.bin");
                writeVib("user");
                report("Пользовательский");

            } else if (user1.equals(action)) {
                modeName = "Пользовательский 1";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/user1/gain_table.bin");
                writeParam("/b/SynerjTools/eq/user1/param_table.bin");
                writeVib("user1");
                report("Пользовательский 1");

            } else if (user2.equals(action)) {
                modeName = "Пользовательский 2";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/user2/gain_table.bin");
                writeParam("/b/SynerjTools/eq/user2/param_table.bin");
                writeVib("user2");
                report("Пользовательский 2");

            } else if (user3.equals(action)) {
                modeName = "Пользовательский 3";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/user3/gain_table.bin");
                writeParam("/b/SynerjTools/eq/user3/param_table.bin");
                writeVib("user3");
                report("Пользовательский 3");

            } else if (user4.equals(action)) {
                modeName = "Пользовательский 4";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/user4/gain_table.bin");
                writeParam("/b/SynerjTools/eq/user4/param_table.bin");
                writeVib("user4");
                report("Пользовательский 4");

            } else if (user5.equals(action)) {
                modeName = "Пользовательский 5";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/user5/gain_table.bin");
                writeParam("/b/SynerjTools/eq/user5/param_table.bin");
                writeVib("user5");
                report("Пользовательский 5");

            } else if (bass.equals(action)) {
                modeName = "TRUEBASS™ ApxuBatop";
                Lib_synerj.writebin(0x121F981C, "/b/SynerjTools/eq/truebass/gain_table.bin");
                writeParam("/b/SynerjTools/eq/truebass/param_table.bin");
                writeVib("truebass");
                report("TRUEBASS™ ApxuBatop");

            }

        }
    };
    public final SoftKey nazad = new SoftKey("Назад") {

        public void performAction() {
            // This is the only place message is reset, so the next preset's report starts from the
            // success text again.
            message = null;
            ScreenManager.goBack();
        }
    };

    public EQ() {
        super(Label.createTitleLabel("Эквалайзер"));
        // Each ListLabel carries its preset tag through setAction. The order of the add calls sets
        // only the on-screen order.
        ListLabel i = new ListLabel("Тихий режим", Style.TEXT_FONT, 0);
        i.setAction(silent);
        add(i);

        i = new ListLabel("Нормальный режим", Style.TEXT_FONT, 0);
        i.setAction(normal);
        add(i);

        i = new ListLabel("Универсальный", Style.TEXT_FONT, 0);
        i.setAction(universal);
        add(i);

        i = new ListLabel("TRUEBASS™ ApxuBatop", Style.TEXT_FONT, 0);
        i.setAction(bass);
        add(i);

        i = new ListLabel("Пользовательский", Style.TEXT_FONT, 0);
        i.setAction(user);
        add(i);

        i = new ListLabel("Пользовательский 1", Style.TEXT_FONT, 0);
        i.setAction(user1);
        add(i);

        i = new ListLabel("Пользовательский 2", Style.TEXT_FONT, 0);
        i.setAction(user2);
        add(i);

        i = new ListLabel("Пользовательский 3", Style.TEXT_FONT, 0);
        i.setAction(user3);
        add(i);

        i = new ListLabel("Пользовательский 4", Style.TEXT_FONT, 0);
        i.setAction(user4);
        add(i);

        i = new ListLabel("Пользовательский 5", Style.TEXT_FONT, 0);
        i.setAction(user5);
        add(i);

        // Uses the same soft-key codes as DumpCreator: -21 for back and -22 for the confirm
        // action.
        softKeyBar.setSoftKey(nazad, -21);
        softKeyBar.setSoftKey(rightAction, -22);
    }

    public void keyReleased(int keyCode) {

        // The FIRE game action applies the focused preset in the same way as the OK soft key.
        if (keyCode == getKeyCode(FIRE)) {
            rightAction.performAction();
        }
    }

    /**
     * A stored error takes precedence over the success line. For example, msg "Тихий" yields
     * "Установленный режим: Тихий" only when message is null. nazad is passed to the form along
     * with the text.
     */
    public void report(String msg) {
        ConfirmForm.showMessage(Label.createTitleLabel("Отчёт"),
                message == null ? "Установленный режим: " + msg : message, null, nazad);
    }

    public void writeParam(String path) {
        try {
            // Checks first that /a/param_table.bin exists. If it does not, nothing is written and
            // message records the failure.
            connection = (FileConnection) Connector.open("file:///a/param_table.bin");
            if (!connection.exists()) {
                message = "Нет прав или файл не существует";
                connection.close();
            } else {
                connection = (FileConnection) Connector.open("file://" + path);
                // The buffer holds 1394 bytes, which is two fewer than the 1396 offsets walked
                // below.
                byte[] data = new byte[1394];


                datInStream = connection.openDataInputStream();
                // A single read call fills the buffer from the start of the preset's parameter
                // file.
                datInStream.read(data, 0, data.length);
                datInStream.close();
                connection.close();
                int fileIndex = 0;
                // Walks offsets 0 to 1395 and skips 1227 and 1228, so exactly 1394 bytes are
                // written and fileIndex ends at data.length. For example, offset 1226 receives
                // data[1226] and offset 1229 receives data[1227].
                for (int i = 0; i < 1396; i++) {
                    // bytes 1227 and 1228 are left untouched
                    if (i != 1227 & i != 1228) {
                        Lib_synerj.writebyte(0x121F9C04 + i, data[fileIndex++]);
                    }
                }
                data = null;
            }
        } catch (Exception ex) {
            // Any exception on the way, such as a missing preset file, lands here and only sets
            // the error text.
            message = "Нет прав или файл не существует";
        }

    }

    /**
     * Reads the whole source into memory, then replaces the target with it. A missing source is
     * skipped silently without setting message.
     */
    public void Copy(String source, String target) {
        try {
            connection = (FileConnection) Connector.open("file://" + source);
            if (connection.exists()) {
                // The buffer is sized from fileSize cast to int, so the whole file is read into
                // one array.
                int dataSize = (int) connection.fileSize();
                byte[] data = new byte[dataSize];

                datInStream = connection.openDataInputStream();
                datInStream.read(data, 0, data.length);
                datInStream.close();
                connection.close();

                connection = (FileConnection) Connector.open("file://" + target);
                // An existing target is deleted and recreated, so it ends up holding exactly the
                // source bytes.
                if (!connection.exists()) {
                    connection.create();
                } else {
                    connection.delete();
                    connection.create();
                }

                datOutStream = connection.openDataOutputStream();
                datOutStream.write(data, 0, data.length);
                datOutStream.flush();
                datOutStream.close();
                connection.close();

                data = null;
            }
        } catch (Exception ex) {
            // A failure while opening, reading or writing only sets message. By that point the
            // target may already have been deleted.
            message = "Нет прав или файл не существует";
        }
    }

    /**
     * Copies the six vibration sound files from the given preset folder over the ones in /a/. Each
     * copy succeeds, fails or is skipped on its own.
     */
    public void writeVib(String mode) {
        Copy("/b/SynerjTools/eq/" + mode + "/Vib_dash.wav", "/a/Vib_dash.wav");
        Copy("/b/SynerjTools/eq/" + mode + "/Vib_dot.wav", "/a/Vib_dot.wav");
        Copy("/b/SynerjTools/eq/" + mode + "/Vib_dot_dash.wav", "/a/Vib_dot_dash.wav");
        Copy("/b/SynerjTools/eq/" + mode + "/Vib_dot_dot.wav", "/a/Vib_dot_dot.wav");
        Copy("/b/SynerjTools/eq/" + mode + "/Vib_pulse.wav", "/a/Vib_pulse.wav");
        Copy("/b/SynerjTools/eq/" + mode + "/Vib_type.mp3.wav", "/a/Vib_type.mp3");
    }
}
