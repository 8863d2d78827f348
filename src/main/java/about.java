/*
 * Shows a titled information screen with two fixed text labels and one soft key that returns to
 * the previous screen through ScreenManager.goBack.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;

public class about extends ScreenCanvas{
    public about() {
	super(Label.createTitleLabel("Информация"));
	add( new Label("Synerj Tools 79R") );
	add( new Label("Настройка звука, просмотр и правка памяти телефонов Motorola на платформе Synerj.") );
        // nazad is already set here because field initializers run right after super() and before
        // the rest of the constructor body.
        softKeyBar.setSoftKey( nazad, -21 );
    }

    public final SoftKey nazad = new SoftKey ("Назад"){
		public void performAction() {
                    ScreenManager.goBack();
                }
        };
}
