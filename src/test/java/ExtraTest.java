/*
 * Drives the three tools of the Доп. функции menu: the memory viewer, the hex editor and the dump
 * creator. Each test writes known bytes through Lib_synerj, types an address on the phone, and
 * checks the screen text, memory or the dump files.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExtraTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
    }

    @Test
    public void memoryViewerShowsAPageAndScrolls() throws Exception {
        // 'A' is 0x41, so the hex page shows "41". 0x0B shows padded as "0B".
        Lib_synerj.writebyte(0x121F981C, 'A');
        Lib_synerj.writebyte(0x121F981D, 0x0B);
        // 144 bytes is 0x90, so this byte heads the page at 121F98AC that key 56 moves to.
        Lib_synerj.writebyte(0x121F981C + 144, 0xFE);
        Phone.open(3, menum.class, 0);
        Phone.waitFor(MemEditor.class);
        Phone.type("121F981C");
        Phone.press(-22);
        Phone.shows("41\n0B\n00\n");
        Phone.shows("Address: 121F981C");
        Phone.press(56);
        Phone.shows("FE\n00\n");
        Phone.shows("Address: 121F98AC");
        Phone.press(50);
        Phone.press(35);
        // After key 50 and key 35 the first page is shown as characters: 0x41 as "A" and 0x0B as
        // itself.
        Phone.shows("A\n" + (char) 0x0B + "\n");
        Phone.press(42);
        Phone.waitFor(MemEditor.class);
    }

    @Test
    public void hexEditorEditsAndZeroesTheByteUnderTheCursor() throws Exception {
        Phone.open(3, menum.class, 1);
        Phone.waitFor(adressa.class);
        Phone.type("121F9000");
        Phone.press(-22);
        Phone.waitFor(HexEditor.class);
        // These two moves take the cursor from 121F9000 to 121F9009, the address TextFa then
        // shows.
        Phone.press(-5);
        Phone.press(-6);
        Phone.press(-20);
        Phone.waitFor(TextFa.class);
        Phone.shows("Адрес: 121F9009");
        Phone.type("C3");
        Phone.press(-22);
        Phone.waitFor(HexEditor.class);
        assertEquals(0xC3, Lib_synerj.readbyte(0x121F9009));
        Phone.shows("121F9009\n");
        Phone.shows("C3");
        // Key 48 sets the byte under the cursor to 0 without a separate edit screen.
        Phone.press(48);
        assertEquals(0, Lib_synerj.readbyte(0x121F9009));
        Phone.press(54);
        Phone.shows("121F9001\n");
        Phone.press(42);
        Phone.waitFor(adressa.class);
    }

    private static void assertDumped(String path, int address, int size) throws Exception {
        File file = Phone.file(path);
        // The dump is written off the test thread, so this polls up to 200 times at 50 ms, about
        // 10 s, until the file reaches the expected size before comparing it with memory.
        for (int i = 0; i < 200 && file.length() != size; i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(Phone.memory(address, size), Phone.read(path));
    }

    @Test
    public void dumpCreatorWritesTheRangeInPartsOf512K() throws Exception {
        // Every 999th byte over 0x90000 bytes is set in both ranges so the dumps hold nonzero
        // data. The written value is cut to a byte.
        for (int i = 0; i < 0x90000; i += 999) {
            Lib_synerj.writebyte(0x127E0000 + i, i);
            Lib_synerj.writebyte(0x12000000 + i, i / 3);
        }
        Phone.open(3, menum.class, 2);
        Phone.waitFor(DumpCreator.class);
        Phone.type("127E0000");
        Phone.press(-6);
        Phone.type("12800000");
        Phone.press(-22);
        // 0x12800000 - 0x127E0000 = 0x20000, 128 KB, which is under 512 KB, so the whole range
        // goes into the single part b/dump.bin0.
        assertDumped("b/dump.bin0", 0x127E0000, 0x20000);
        Lib_synerj.writebyte(0x127E0000, 0x5A);
        Phone.shows("Дамп создан.");
        // Byte 0 was written as 0 at i = 0. The 0x5A written after the dump must not reach the
        // file, which shows it is a copy taken at dump time.
        assertEquals(0, Phone.read("b/dump.bin0")[0]);
        Phone.press(-20);
        Phone.waitFor(DumpCreator.class);
        Phone.press(-1);
        Phone.type("12000000");
        Phone.press(-6);
        Phone.type("12090000");
        Phone.press(-6);
        Phone.type("/b/big.bin");
        Phone.press(-22);
        // 0x90000 bytes is 576 KB: part 0 takes the first 0x80000, 512 KB, and part 1 the
        // remaining 0x10000 from 0x12080000.
        assertDumped("b/big.bin0", 0x12000000, 0x80000);
        assertDumped("b/big.bin1", 0x12080000, 0x10000);
    }
}
