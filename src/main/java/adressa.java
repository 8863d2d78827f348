/*
 * Asks for a hexadecimal address in a text field that starts at "0". The OK soft key parses it to
 * an int and opens a HexEditor at that address. The nazad key moves forward to a new menum screen
 * instead of going back.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.TextField;

public class adressa extends ScreenCanvas{
    private TextField hexNumeric = new TextField(8, 1);

    public adressa() {
	super(Label.createTitleLabel("Hex редактор"));
	add( new Label("Введите адрес[HEX]") );
                                    hexNumeric.addValidChars("ABCDEF");    //ввод HEX
                                    hexNumeric.setText("0");
	add( hexNumeric );
        softKeyBar.setSoftKey( OKBtn, -22 );
        softKeyBar.setSoftKey( nazad, -21 );
    }

    public final SoftKey OKBtn = new SoftKey("OK") {       //парс из HEX в DEC и запуск редактора
		public void performAction() {
                                                // Parsing with radix 16 turns the typed text "1A"
                                                // into 26, which becomes HexEditor's first argument.
                                                ScreenManager.goForward( new HexEditor(Integer.parseInt(hexNumeric.getText(), 16), 1, 1, 0));
		}
	};

    public final SoftKey nazad = new SoftKey ("Назад"){
		public void performAction() {
                    ScreenManager.goForward( new menum() );
                }
        };
}
