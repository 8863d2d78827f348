/*
 * Edits one byte of memory at a fixed address. The constructor reads the byte and shows it both as
 * the current value and as the starting text of a hex field. OK parses the field, writes the byte,
 * then reads it back into the value label so the screen shows what memory now holds. Back pops the
 * screen.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.TextField;

public class TextF extends ScreenCanvas{
    private int address;
    private Label valueLabel;
    private TextField hexNumeric = new TextField(2, 1);

    public TextF(int address, String title) {
	super(Label.createTitleLabel(title));
                                    // Kept so that OK writes to the same address the screen was
                                    // opened on.
                                    this.address = address;
	add( new Label("Адрес: " + Integer.toHexString(address).toUpperCase()) );
                                    // toHexString does not pad, so 0x1F shows as "1F" but 0x05
                                    // shows as "5".
                                    valueLabel = new Label("Значение: " + Integer.toHexString(Lib_synerj.readbyte(address)).toUpperCase());
	add( valueLabel );
	add( new Label("Новое значение[HEX]") );
                                    // Lets the hex letters A to F be typed into the field
                                    // alongside the characters it already accepts.
                                    hexNumeric.addValidChars("ABCDEF");    //ввод HEX
                                    hexNumeric.setText(Integer.toHexString(Lib_synerj.readbyte(address)).toUpperCase());
	add( hexNumeric );
        softKeyBar.setSoftKey( OKBtn, -22 );
        softKeyBar.setSoftKey( nazad, -21 );
    }

    public final SoftKey OKBtn = new SoftKey("OK") {       //запись байта и показ нового значения
		public void performAction() {
                                                // The text is read as base 16, so "5A" writes 90.
                                                // Text that is not hex makes parseInt throw before
                                                // anything is written.
                                                Lib_synerj.writebyte(address, Integer.parseInt(hexNumeric.getText(), 16));
                                                // The label is rebuilt from a fresh read rather than
                                                // from the typed text, so it shows the byte memory
                                                // actually holds after the write.
                                                valueLabel.setText("Значение: " + Integer.toHexString(Lib_synerj.readbyte(address)).toUpperCase());
                                                repaint();
		}
	};

    public final SoftKey nazad = new SoftKey ("Назад"){
		public void performAction() {
                    ScreenManager.goBack();
                }
        };
}
