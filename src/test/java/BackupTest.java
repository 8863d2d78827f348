/*
 * Drives the Save/Restore screen, item 4 of the main menu, on the emulated phone. Covered actions
 * are backing up and restoring the two tables and the vibration files, loading the tables into
 * RAM, and writing RAM back to them. Each test first puts its own files with Phone.put, runs
 * actions through act, and checks the report text and then file or memory contents. One phone is
 * started for the whole class, so disks and memory carry over between tests.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class BackupTest {

    private static final String BACKUP = "b/SynerjTools/backup/";

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    /** Runs action index (from 0) of Save/Restore with the joystick, and leaves its report. */
    private static void act(int index, String report) throws Exception {
        // Opens main menu item 4, moves down index times and presses the joystick. Action 8, for
        // example, takes eight presses of -6.
        Phone.open(4, Backup.class, index);
        Phone.shows(report);
        Phone.press(-22);
    }

    private static void putTables(int seed) throws Exception {
        // bytes(size, seed) fills byte i with i*7+seed, so with seed 3 the gain table starts 3,
        // 10, 17. The param table gets seed+1 so the two files differ.
        Phone.put("a/gain_table.bin", Phone.bytes(1000, seed));
        Phone.put("a/param_table.bin", Phone.bytes(3644, seed + 1));
    }

    @Test
    public void backsUpAndRestoresTablesAndVibrationFiles() throws Exception {
        putTables(3);
        for (int i = 0; i < Phone.VIBRATION.length; i++) {
            // Each vibration file gets its own length and seed, 40+i and i, so a mixed-up copy
            // would not match.
            Phone.put("a/" + Phone.VIBRATION[i], Phone.bytes(40 + i, i));
        }
        act(0, "Бекап /a/gain_table.bin создан в /b/SynerjTools/backup/");
        act(1, "Бекап /a/param_table.bin создан в /b/SynerjTools/backup/");
        act(8, "Бекап файлов вибры создан в /b/SynerjTools/backup/");
        assertArrayEquals(Phone.bytes(1000, 3), Phone.read(BACKUP + "gain_table.bin"));
        assertArrayEquals(Phone.bytes(3644, 4), Phone.read(BACKUP + "param_table.bin"));
        // Overwriting the tables with seed 7 makes the later match with seeds 3 and 4 prove the
        // data came back from the backup.
        putTables(7);
        for (int i = 0; i < Phone.VIBRATION.length; i++) {
            // Deleting the originals means the restore has to recreate each file, not only
            // overwrite it.
            Phone.file("a/" + Phone.VIBRATION[i]).delete();
        }
        act(2, "Бекап восстановлен в /a/gain_table.bin");
        act(3, "Бекап восстановлен в /a/param_table.bin");
        act(9, "Бекап файлов вибры востановлен в /a/..");
        assertArrayEquals(Phone.bytes(1000, 3), Phone.read("a/gain_table.bin"));
        assertArrayEquals(Phone.bytes(3644, 4), Phone.read("a/param_table.bin"));
        for (int i = 0; i < Phone.VIBRATION.length; i++) {
            assertArrayEquals(Phone.bytes(40 + i, i), Phone.read("a/" + Phone.VIBRATION[i]));
        }
    }

    @Test
    public void loadsTablesIntoRamLeavingParamBytes1227And1228() throws Exception {
        putTables(5);
        // The param table sits in RAM at 0x121F9C04, right after the 1000-byte gain table at
        // 0x121F981C. RAM byte 1228 is set first so the test can see that loading leaves it alone.
        Lib_synerj.writebyte(0x121F9C04 + 1228, 0x99);
        act(4, "Файл /a/gain_table.bin записан в RAM");
        act(5, "Файл /a/param_table.bin записан в RAM");
        assertArrayEquals(Phone.bytes(1000, 5), Phone.memory(0x121F981C, 1000));
        byte[] param = Phone.bytes(3644, 6);
        for (int i = 0; i < 1396; i++) {
            // Of the 3644-byte file, bytes 0..1226 land at RAM 0..1226. RAM 1227 stays 0, 1228
            // keeps 0x99, and file byte 1227 lands at RAM 1229, two places on, up to RAM 1395.
            assertEquals("param byte " + i, i == 1227 ? 0 : i == 1228 ? 0x99 : param[i < 1227 ? i : i - 2] & 0xFF,
                    Lib_synerj.readbyte(0x121F9C04 + i));
        }
    }

    @Test
    public void writesRamBackToTablesWithoutParamBytes1227And1228() throws Exception {
        putTables(1);
        // Writes i*3, cut to a byte, over the gain and param regions together, 1000 + 1396 bytes,
        // so each RAM byte has a known value.
        for (int i = 0; i < 2396; i++) {
            Lib_synerj.writebyte(0x121F981C + i, i * 3);
        }
        act(6, "Записано из RAM в /a/gain_table.bin");
        act(7, "Записано из RAM в /a/param_table.bin");
        assertArrayEquals(Phone.memory(0x121F981C, 1000), Phone.read("a/gain_table.bin"));
        byte[] param = Phone.read("a/param_table.bin");
        assertEquals(3644, param.length);
        for (int i = 0; i < 3644; i++) {
            // The inverse of loading: file byte i comes from RAM i below 1227 and from RAM i+2
            // above, so file byte 1227 is RAM 1229. Bytes from 1394 on are expected 0, while the
            // file keeps its 3644-byte length.
            int ram = i < 1227 ? i : i + 2;
            assertEquals("param byte " + i, i < 1394 ? Lib_synerj.readbyte(0x121F9C04 + ram) : 0, param[i] & 0xFF);
        }
    }

    @Test
    public void reportsAMissingFile() throws Exception {
        // With the gain table gone, its backup must report the message and not create anything.
        Phone.file("a/gain_table.bin").delete();
        act(0, "Нет прав или файл не существует");
        for (int i = 0; i < Phone.VIBRATION.length; i++) {
            Phone.put("a/" + Phone.VIBRATION[i], Phone.bytes(30 + i, i));
        }
        Phone.file("a/Vib_dot.wav").delete();
        act(8, "Нет прав или файл не существует");
        // Even with Vib_dot.wav missing, Vib_type.mp3, with length 35 and seed 5, still reaches
        // the backup folder.
        assertArrayEquals(Phone.bytes(35, 5), Phone.read(BACKUP + "Vib_type.mp3"));
    }
}
