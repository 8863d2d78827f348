/*
 * Drives the three items of the sound menu: equalizer presets, the headset byte and the param
 * table. Presets sit in b/SynerjTools/eq/<mode>/ as a gain table, a param table and the vibration
 * files. Loading one copies the tables into RAM and the vibration files to a/. Headset and param
 * table items open TextF on one byte.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    private static void putPreset(String mode) throws Exception {
        // The preset's param table is 1394 bytes, not the 3644 of a/param_table.bin.
        Phone.put("b/SynerjTools/eq/" + mode + "/gain_table.bin", Phone.bytes(1000, 1));
        Phone.put("b/SynerjTools/eq/" + mode + "/param_table.bin", Phone.bytes(1394, 2));
        for (int i = 0; i < Phone.VIBRATION.length; i++) {
            // The sixth file is stored in the preset as Vib_type.mp3.wav but is expected back in
            // a/ as Vib_type.mp3.
            String name = i == 5 ? "Vib_type.mp3.wav" : Phone.VIBRATION[i];
            Phone.put("b/SynerjTools/eq/" + mode + "/" + name, Phone.bytes(50 + i, i));
        }
    }

    @Test
    public void equalizerLoadsAPresetIntoRamAndCopiesItsVibration() throws Exception {
        putPreset("normal");
        // a/param_table.bin must exist for a preset to load. The second test shows that without it
        // the load is refused.
        Phone.put("a/param_table.bin", new byte[3644]);
        // RAM byte 1227 of the param table is set to 0x77 before loading, to check that the load
        // leaves it alone.
        Lib_synerj.writebyte(0x121F9C04 + 1227, 0x77);
        Phone.open(2, Sound.class, 0);
        Phone.waitFor(EQ.class);
        // The second equalizer item is the one shown as "Нормальный", whose files are in
        // eq/normal.
        Phone.press(-6);
        Phone.press(-20);
        Phone.shows("Установленный режим: Нормальный\n");
        assertArrayEquals(Phone.bytes(1000, 1), Phone.memory(0x121F981C, 1000));
        byte[] param = Phone.bytes(1394, 2);
        for (int i = 0; i < 1396; i++) {
            // Preset byte i lands at RAM i below 1227 and at RAM i+2 from there on, so preset byte
            // 1227 is at RAM 1229. RAM 1227 keeps 0x77 and 1228 stays 0.
            assertEquals("param byte " + i, i == 1227 ? 0x77 : i == 1228 ? 0 : param[i < 1227 ? i : i - 2] & 0xFF,
                    Lib_synerj.readbyte(0x121F9C04 + i));
        }
        for (int i = 0; i < Phone.VIBRATION.length; i++) {
            assertArrayEquals(Phone.bytes(50 + i, i), Phone.read("a/" + Phone.VIBRATION[i]));
        }
        // Leaving the report returns to the equalizer list, not further back.
        Phone.press(-22);
        Phone.waitFor(EQ.class);
    }

    @Test
    public void equalizerWithoutParamTableReportsIt() throws Exception {
        putPreset("silent");
        Phone.file("a/param_table.bin").delete();
        // A known first param byte lets the last assert show that neither failed load touched RAM.
        Lib_synerj.writebyte(0x121F9C04, 0x55);
        Phone.open(2, Sound.class, 0);
        Phone.press(-20);
        Phone.shows("Нет прав или файл не существует\n");
        // After the first refusal the same item is tried again, now with a/param_table.bin present
        // but the preset's param table deleted.
        Phone.press(-22);
        Phone.waitFor(EQ.class);
        Phone.put("a/param_table.bin", new byte[3644]);
        Phone.file("b/SynerjTools/eq/silent/param_table.bin").delete();
        Phone.press(-20);
        Phone.shows("Нет прав или файл не существует\n");
        assertEquals(0x55, Lib_synerj.readbyte(0x121F9C04));
    }

    @Test
    public void headsetValueChangesThroughTextF() throws Exception {
        // The headset item opens TextF on 0x121F9961, which shows the byte read here as "1F".
        Lib_synerj.writebyte(0x121F9961, 0x1F);
        Phone.open(2, Sound.class, 1);
        Phone.waitFor(Garnit.class);
        Phone.press(-20);
        Phone.waitFor(TextF.class);
        Phone.shows("Гарнитура. Media\nАдрес: 121F9961\nЗначение: 1F\n");
        Phone.type("5A");
        Phone.press(-22);
        assertEquals(0x5A, Lib_synerj.readbyte(0x121F9961));
        // The label shows the byte read back from memory after the write.
        Phone.shows("Значение: 5A\n");
        Phone.press(-21);
        Phone.waitFor(Garnit.class);
    }

    @Test
    public void paramTableItemOpensTextFOnItsByte() throws Exception {
        Phone.open(2, Sound.class, 2);
        Phone.waitFor(ParamT.class);
        // The second param table item opens TextF on 0x121FA0D5, offset 0x4D1, that is 1233, from
        // the start of the param table at 0x121F9C04.
        Phone.press(-6);
        Phone.press(-22);
        Phone.waitFor(TextF.class);
        Phone.shows("PT. НЧ 1(эффект вибр. выкл)\nАдрес: 121FA0D5\n");
    }
}
