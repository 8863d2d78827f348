/*
 * A menu screen that backs up and restores files from the /a/ root into /b/SynerjTools/backup/,
 * and moves gain and param data between those files and Lib_synerj. The constructor adds one list
 * item per operation and tags each with an Integer action. The OK soft key, or releasing FIRE,
 * reads the focused item's action and runs the matching branch. Every branch shares the fcon,
 * stream and message fields with Copy. Most branches end in report, which shows Copy's failure
 * text in place of the success text while message stays set.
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

public class Backup extends ListScreen{

	/**
	 * Action tags set on the list items in the constructor and matched with equals in ok; the
	 * numbers only need to be distinct from each other.
	 */
	public static final Integer BACKUP_GAIN = new Integer(0);
	public static final Integer BACKUP_PARAM = new Integer(1);
	public static final Integer RESTORE_GAIN = new Integer(2);
	public static final Integer RESTORE_PARAM = new Integer(3);
	
	public static final Integer RESTORE_GAIN_RAM = new Integer(4);
	public static final Integer RESTORE_PARAM_RAM = new Integer(5);
	
	public static final Integer WRITE_GAIN_RAM = new Integer(6);
	public static final Integer WRITE_PARAM_RAM = new Integer(7);
	
	
	public static final Integer BACKUP_VIB = new Integer(8);
	public static final Integer RESTORE_VIB = new Integer(9);
		
	/**
	 * Set by Copy when it fails and cleared only by nazad, so one failed copy changes every later
	 * report until the user goes back.
	 */
	private String message;
	/**
	 * A single connection field reused by every branch and by Copy, so Copy overwrites whatever
	 * the caller had open.
	 */
	private FileConnection fcon;
	private DataInputStream datInStream;
	private DataOutputStream datOutStream;
    public final SoftKey ok = new SoftKey("OK") {
		public void performAction() {	
			// Each branch below returns once it has handled its action, so at most one branch runs
			// per press; an untagged item runs none.
			Object action = getFocusedComponent().getAction();
			if(BACKUP_GAIN.equals(action)){
				try {
					fcon = (FileConnection) Connector
							.open("file:///a/gain_table.bin");
					// A missing source reports at once and creates no backup folders.
					if (!fcon.exists()) {
						report("Нет прав или файл не существует");
						fcon.close();
						
					} else {
						// The parent folder is created before the backup folder because each mkdir
						// makes only one level.
						fcon = (FileConnection) Connector
								.open("file:///b/SynerjTools/");
						if (!fcon.exists()) {
							fcon.mkdir();
						}
						fcon.close();
						fcon = (FileConnection) Connector
								.open("file:///b/SynerjTools/backup/");
						if (!fcon.exists()) {
							fcon.mkdir();
						}
						fcon.close();
						// Copy catches its own errors, so the success report that follows is still
						// shown, with the failure text put in by report.
						Copy("/a/gain_table.bin", "/b/SynerjTools/backup/gain_table.bin");
						report("Бекап /a/gain_table.bin создан в /b/SynerjTools/backup/");
					}
				} catch (Exception err) {
				}
				return;
			}
			if(BACKUP_PARAM.equals(action)){
				try {
					fcon = (FileConnection) Connector
							.open("file:///a/param_table.bin");
					if (!fcon.exists()) {
						report("Нет прав или файл не существует");
						fcon.close();
						
					} else {
						fcon = (FileConnection) Connector
								.open("file:///b/SynerjTools/");
						if (!fcon.exists()) {
							fcon.mkdir();
						}
						fcon.close();
						fcon = (FileConnection) Connector
								.open("file:///b/SynerjTools/backup/");
						if (!fcon.exists()) {
							fcon.mkdir();
						}
						fcon.close();

						Copy("/a/param_table.bin", "/b/SynerjTools/backup/param_table.bin");
						report("Бекап /a/param_table.bin создан в /b/SynerjTools/backup/");
					}
				} catch (Exception err) {
				}	
				return;
			}
			// Restores check only that the backup exists; Copy deletes and recreates the target in
			// /a/.
			if(RESTORE_GAIN.equals(action)){
				try {
					fcon = (FileConnection) Connector
							.open("file:///b/SynerjTools/backup/gain_table.bin");
					if (!fcon.exists()) {
						report("Нет прав или файл не существует");
						fcon.close();
						
					} else {			
						Copy("/b/SynerjTools/backup/gain_table.bin", "/a/gain_table.bin");
						report("Бекап восстановлен в /a/gain_table.bin");
					}
				} catch (Exception err) {
				}
				return;
			}
			if(RESTORE_PARAM.equals(action)){
				try {
					fcon = (FileConnection) Connector
							.open("file:///b/SynerjTools/backup/param_table.bin");
					if (!fcon.exists()) {
						report("Нет прав или файл не существует");
						fcon.close();
						
					} else {

						Copy("/b/SynerjTools/backup/param_table.bin", "/a/param_table.bin");
						report("Бекап восстановлен в /a/param_table.bin");
					}
				} catch (Exception err) {
				}	
				return;
			}
			if(RESTORE_GAIN_RAM.equals(action)){
				try {
					fcon = (FileConnection) Connector
							.open("file:///a/gain_table.bin");
					if (!fcon.exists()) {
						report("Нет прав или файл не существует");
						fcon.close();
						
					} else {		
						// The file is checked for existence here but passed to Lib_synerj only by
						// path, with the same base value used by the other RAM branches.
						Lib_synerj.writebin(304060444,"/a/gain_table.bin");
						report("Файл /a/gain_table.bin записан в RAM");
					}
				} catch (Exception err) {
				}
				return;
			}
			if(RESTORE_PARAM_RAM.equals(action)){
				try {
					fcon = (FileConnection) Connector
							.open("file:///a/param_table.bin");
					if (!fcon.exists()) {
						report("Нет прав или файл не существует");
						fcon.close();
						
					} else {		
						fcon = (FileConnection) Connector
								.open("file:///a/param_table.bin");
						// Exactly 1396 bytes are read, the same count the write-back loop walks
						// through.
						byte[] param = new byte[1396];
						datInStream = fcon.openDataInputStream();
						datInStream.read(param, 0, 1396);
						datInStream.close();
						fcon.close();
						report("Файл /a/param_table.bin записан в RAM");
						
						for(int i = 0; i<param.length; i++){
							// bytes 1227 and 1228 are not written back
							if(i!=1227 & i!=1228){
								// The target is base+1000+i, and the source index shifts down by
								// two past the skipped pair; for example i=1229 writes param[1227]
								// to offset 1000+1229.
								Lib_synerj.writebyte(304060444+1000+i, param[i < 1227 ? i : i - 2]);
							}
						}
						param = null;
						report("Файл /a/param_table.bin записан в RAM");
					}
				} catch (Exception err) {
				}	
				return;
			}
			if(WRITE_GAIN_RAM.equals(action)){
				try {
					fcon = (FileConnection) Connector
							.open("file:///a/gain_table.bin");
					// The old file is deleted before the dump, and any exception here skips both
					// the dump and the report.
					fcon.delete();
					fcon.close();
					Lib_synerj.makedump(304060444,304060444+1000, "/a/gain_table.bin");
					report("Записано из RAM в /a/gain_table.bin");
				} catch (Exception err) {
				}
				return;
			}
			if(WRITE_PARAM_RAM.equals(action)){
				try {
					fcon = (FileConnection) Connector
							.open("file:///a/param_table.bin");
					// The file is created if absent; openDataOutputStream then writes from the
					// start of the file.
					if (!fcon.exists()){  
						fcon.create();
					}
					// 1396+2248 = 3644 bytes in all. The first loop fills indices 0 to 1393 (1396
					// reads minus the two skipped), and the second zeroes 1394 to 3643.
					byte[] param = new byte[1396+2248];
			        int ii = 0;
			         for(int i = 0; i<1396; i++){
			        	 if(i!=1227 & i!=1228){
			        		 param[ii] = (byte)Lib_synerj.readbyte(304060444+1000+i);
			        		 ii++;
			        	 }
				     }
			         // 2250 iterations starting at 1394 end exactly at the last index, 3643, so
			         // the tail after the read data is zeroed.
			         for(int i = 0; i<2250; i++){
			        	 param[1394+i] = 0;
				     }
					datOutStream = fcon.openDataOutputStream();
					datOutStream.write(param, 0, param.length);
					datOutStream.flush();
					datOutStream.close();
					fcon.close();
					param = null;
					
				    report("Записано из RAM в /a/param_table.bin");
				    
				} catch (Exception err) {
				}	
				return;
			}
			if(BACKUP_VIB.equals(action)){
				try {		
						fcon = (FileConnection) Connector
								.open("file:///b/SynerjTools/");
						if (!fcon.exists()) {
							fcon.mkdir();
						}
						fcon.close();
						fcon = (FileConnection) Connector
								.open("file:///b/SynerjTools/backup/");
						if (!fcon.exists()) {
							fcon.mkdir();
						}
						fcon.close();
						// The six vibration files are copied one by one, and a failed copy does
						// not stop the ones after it.
						Copy("/a/Vib_dash.wav", "/b/SynerjTools/backup/Vib_dash.wav");
						Copy("/a/Vib_dot.wav", "/b/SynerjTools/backup/Vib_dot.wav");
						Copy("/a/Vib_dot_dash.wav", "/b/SynerjTools/backup/Vib_dot_dash.wav");
						Copy("/a/Vib_dot_dot.wav", "/b/SynerjTools/backup/Vib_dot_dot.wav");
						Copy("/a/Vib_pulse.wav", "/b/SynerjTools/backup/Vib_pulse.wav");
						Copy("/a/Vib_type.mp3", "/b/SynerjTools/backup/Vib_type.mp3");
						report("Бекап файлов вибры создан в /b/SynerjTools/backup/");
				}catch (Exception err) {}
				return;
			}
			if(RESTORE_VIB.equals(action)){
				try {
					// No existence check here, so a missing backup shows up only through message
					// in the final report.
					Copy("/b/SynerjTools/backup/Vib_dash.wav", "/a/Vib_dash.wav");
					Copy("/b/SynerjTools/backup/Vib_dot.wav", "/a/Vib_dot.wav");
					Copy("/b/SynerjTools/backup/Vib_dot_dash.wav", "/a/Vib_dot_dash.wav");
					Copy("/b/SynerjTools/backup/Vib_dot_dot.wav", "/a/Vib_dot_dot.wav");
					Copy("/b/SynerjTools/backup/Vib_pulse.wav", "/a/Vib_pulse.wav");
					Copy("/b/SynerjTools/backup/Vib_type.mp3", "/a/Vib_type.mp3");
					report("Бекап файлов вибры востановлен в /a/..");
				} catch (Exception err) {}
				return;
			}
		}
	};
    public void Copy(String source, String target) {
		try {
			fcon = (FileConnection) Connector.open("file://"+source);
			int size = (int)fcon.fileSize();
			byte[] data = new byte[size];  
			datInStream = fcon.openDataInputStream();
			datInStream.read(data, 0, data.length);
	        datInStream.close();
	        fcon.close();
	        fcon = (FileConnection) Connector.open("file://"+target);
			if (!fcon.exists()) {  
				fcon.create();
			}else{
				fcon.delete();
				fcon.create();
			}
			datOutStream = fcon.openDataOutputStream();
			datOutStream.write(data, 0, data.length);
			datOutStream.flush();
			datOutStream.close();
			fcon.close();		
			data = null;
		} catch (Exception err) {
			// This is the only signal of failure, and it shows up in the next report call.
			message = "Нет прав или файл не существует";
		}
	}
	public final SoftKey nazad = new SoftKey("Назад") {
		public void performAction() {
			// Clearing message here lets the next report show its own text again.
			message = null;
			ScreenManager.goBack();
		}
	};

	/**
	 * Builds the items in display order, each carrying the action tag that ok dispatches on.
	 */
	public Backup() {

		super(Label.createTitleLabel("Бекап файлов"));
		ListLabel gain_save = new ListLabel("Бекап /a/gain_table.bin", Style.TEXT_FONT, 0);
		gain_save.setAction(BACKUP_GAIN);
		add(gain_save);
		ListLabel param_save = new ListLabel("Бекап /a/param_table.bin", Style.TEXT_FONT, 0);
		param_save.setAction(BACKUP_PARAM);
		add(param_save);
		ListLabel gain_rest = new ListLabel("Вост. /a/gain_table.bin", Style.TEXT_FONT, 0);
		gain_rest.setAction(RESTORE_GAIN);
		add(gain_rest);
		ListLabel param_rest = new ListLabel("Вост. /a/param_table.bin", Style.TEXT_FONT, 0);
		param_rest.setAction(RESTORE_PARAM);
		add(param_rest);
		ListLabel gain_rest_ram = new ListLabel("Вост. /a/gain_table.bin в RAM", Style.TEXT_FONT, 0);
		gain_rest_ram.setAction(RESTORE_GAIN_RAM);
		add(gain_rest_ram);
		ListLabel param_rest_ram = new ListLabel("Вост. /a/param_table.bin в RAM", Style.TEXT_FONT, 0);
		param_rest_ram.setAction(RESTORE_PARAM_RAM);
		add(param_rest_ram);
		ListLabel gain_write_ram = new ListLabel("Из RAM в /a/gain_table.bin", Style.TEXT_FONT, 0);
		gain_write_ram.setAction(WRITE_GAIN_RAM);
		add(gain_write_ram);
		ListLabel param_write_ram = new ListLabel("Из RAM в /a/param_table.bin", Style.TEXT_FONT, 0);
		param_write_ram.setAction(WRITE_PARAM_RAM);
		add(param_write_ram);
		ListLabel vib_save = new ListLabel("Бекап файлов вибры", Style.TEXT_FONT, 0);
		vib_save.setAction(BACKUP_VIB);
		add(vib_save);
		ListLabel vib_rest = new ListLabel("Вост. бекап файлов вибры", Style.TEXT_FONT, 0);
		vib_rest.setAction(RESTORE_VIB);
		add(vib_rest);
		softKeyBar.setSoftKey(ok, -22);
		softKeyBar.setSoftKey(nazad, -21);
	}


	/**
	 * The dialog's only key is nazad, so dismissing it also clears message and calls
	 * ScreenManager.goBack.
	 */
	public void report(String txt) {
		ConfirmForm.showMessage(Label.createTitleLabel("Отчёт"),
				message == null ? txt : message, null, nazad);
	}

	/**
	 * Releasing FIRE runs the same dispatch as the OK soft key.
	 */
	public void keyReleased(int keyCode) {
		if (keyCode == getKeyCode(FIRE)) {
			ok.performAction();
		}
	}

}
