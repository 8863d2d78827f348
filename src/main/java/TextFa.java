/*
 * Edits the single byte at offset for the hex editor. The editor's own address, x, y and textMode
 * are only carried through, so that both soft keys can build a new HexEditor from them. OK writes
 * the parsed byte first. Both keys then push that new editor with goForward instead of going back,
 * so the editor reads memory again and the new byte appears.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.TextField;

public class TextFa extends ScreenCanvas{
    /**
     * offset is the byte being edited. address, x, y and textMode are never read here except to be
     * passed back unchanged.
     */
    private int offset, x, y, address, textMode;
    private TextField hexNumeric = new TextField(2, 1);

    public TextFa(int offset, int x, int y, int address, int textMode) {
	super(Label.createTitleLabel("Hex редактор"));
                                    this.offset = offset; this.x = x; this.y = y; this.address = address; this.textMode = textMode;
	// The address shown is offset, the byte under the cursor, not the editor's address.
	add( new Label("Адрес: " + Integer.toHexString(offset).toUpperCase()) );
	add( new Label("Новое значение[HEX]") );
                                    hexNumeric.addValidChars("ABCDEF");    //ввод HEX
                                    hexNumeric.setText(Integer.toHexString(Lib_synerj.readbyte(offset)).toUpperCase());
	add( hexNumeric );
        softKeyBar.setSoftKey( OKBtn, -22 );
        softKeyBar.setSoftKey( nazad, -21 );
    }

    public final SoftKey OKBtn = new SoftKey("OK") {       //запись байта и возврат в редактор
		public void performAction() {
                                                // Read as base 16, so "C3" writes 195. Text that is
                                                // not hex makes parseInt throw, and nothing is
                                                // written.
                                                Lib_synerj.writebyte(offset, Integer.parseInt(hexNumeric.getText(), 16));
                                                ScreenManager.goForward( new HexEditor(address, x, y, textMode));
		}
	};

    public final SoftKey nazad = new SoftKey ("Назад"){
		public void performAction() {
                    // Same return as OK, but without writing, so the byte stays as it was.
                    ScreenManager.goForward( new HexEditor(address, x, y, textMode));
                }
        };
}
