// Stand-in for Lib_synerj, the Motorola Synerj firmware's native library that reads and writes the
// phone's memory. No phone here: memory is sparse, kept in 64 KB pages for the life of the program,
// and reads 0 where it was never written; files are the phone's, opened through FileConnection.
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

public class Lib_synerj {

    private static final Hashtable pages = new Hashtable();

    private static byte[] page(int address, boolean create) {
        Integer key = new Integer(address >>> 16);
        byte[] page = (byte[]) pages.get(key);
        if (page == null && create) {
            page = new byte[0x10000];
            pages.put(key, page);
        }
        return page;
    }

    public static int readbyte(int address) {
        byte[] page = page(address, false);
        return page == null ? 0 : page[address & 0xFFFF] & 0xFF;
    }

    public static void writebyte(int address, int value) {
        page(address, true)[address & 0xFFFF] = (byte) value;
    }

    /** Copies the whole file at path (such as /a/gain_table.bin) into memory from address. */
    public static void writebin(int address, String path) {
        try {
            FileConnection file = (FileConnection) Connector.open("file://" + path);
            byte[] data = new byte[(int) file.fileSize()];
            DataInputStream in = file.openDataInputStream();
            in.readFully(data);
            in.close();
            file.close();
            for (int i = 0; i < data.length; i++) {
                writebyte(address + i, data[i]);
            }
        } catch (IOException e) {
            System.out.println("Lib_synerj.writebin: " + path + ": " + e.getMessage());
        }
    }

    /** Writes memory from start up to end (not included) into the file at path, replacing it. */
    public static void makedump(int start, int end, String path) {
        try {
            FileConnection file = (FileConnection) Connector.open("file://" + path);
            if (file.exists()) {
                file.delete();
            }
            file.create();
            byte[] data = new byte[end - start];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) readbyte(start + i);
            }
            OutputStream out = file.openOutputStream();
            out.write(data);
            out.close();
            file.close();
        } catch (IOException e) {
            System.out.println("Lib_synerj.makedump: " + path + ": " + e.getMessage());
        }
    }

    public static void powerdown() {
        System.out.println("Lib_synerj.powerdown: the phone switches off");
    }
}
