/*
 * Runs a MIDlet that shows a splash screen on first start; the splash screen's run builds the main
 * menu with the exit and OK soft keys and pushes it through ScreenManager. The OK key reads the
 * focused menu item's action and either opens the matching screen or calls Lib_synerj directly.
 * The exit key asks for confirmation before ending the MIDlet. The static appStatus flag decides
 * whether startApp builds the UI.
 */
import com.jmobilecore.ui.ConfirmForm;
import com.jmobilecore.ui.SplashScreen;
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Main extends MIDlet 
{
    
    protected void startApp() throws MIDletStateChangeException 
    {
        // Resuming after pauseApp skips this block, so the existing menu and screen stack are
        // kept.
        if(appStatus==STATUS_NOT_STARTED)
        {            
                // Registered before any screen is pushed through ScreenManager.
                ScreenManager.setMIDlet(this);
                Display.getDisplay(this).setCurrent( new SplashScreen("") {
                        public void run() {
                                // exit and rightAction are field initializers, so they already
                                // exist when this runs. mainMenu stays null until here.
                                mainMenu = new MainMenu(exit,rightAction );
                                ScreenManager.goForward( mainMenu );
                        }
        });
        }
        appStatus = STATUS_RUNNING;
}

    protected void pauseApp() 
    {
        appStatus = STATUS_PAUSED;
    }

    protected void destroyApp(boolean arg0) throws MIDletStateChangeException 
    {
        // Resetting the flag lets a later startApp build the UI again.
        appStatus = STATUS_NOT_STARTED;
    }
    
   

    protected MainMenu mainMenu = null;

    
    static final int STATUS_NOT_STARTED = 0;
    static final int STATUS_RUNNING = 1;
    static final int STATUS_PAUSED = 2;
    
    public static int appStatus = STATUS_NOT_STARTED;
    
    public final SoftKey rightAction = new SoftKey("OK") {    //выбор действия в мейн меню по нажатию на кнопку
        public void performAction() {
                        // The action is matched with equals against the MainMenu constants. An
                        // action that matches none of them does nothing.
                        Object action = mainMenu.getFocusedComponent().getAction();
                        if (MainMenu.BATTERY.equals(action)) {
                            ScreenManager.goForward(new Battery());
                        } else if (MainMenu.SOUND.equals(action)) {
                            ScreenManager.goForward(new Sound());
                        } else if (MainMenu.EXTRA_FUNCTIONS.equals(action)) {
                            ScreenManager.goForward(new menum());
                        } else if (MainMenu.SAVE_RESTORE.equals(action)) {
                            ScreenManager.goForward(new Backup());
                        } else if (MainMenu.RELOAD.equals(action)) {
                            // RELOAD and POWER_OFF open no screen and only call Lib_synerj.
                            Lib_synerj.writebyte (0x10000001,1);
												} else if (MainMenu.POWER_OFF.equals(action)) {
													  Lib_synerj.powerdown();
                        } else if (MainMenu.INFO.equals(action)) {
                            ScreenManager.goForward(new about());
                        } 
        
};
};

    public final SoftKey exit = new SoftKey("Выход") {      //кнопка выхода из мидлета    
        
        SoftKey yesBtn = new SoftKey("Да") {
            public void performAction() {
                    notifyDestroyed();
            }
    };
        SoftKey noBtn = new SoftKey("Нет") {   	
            public void performAction() {
                    // Answering no leaves the confirmation form and returns to the previous
                    // screen.
                    ScreenManager.goBack();
            }
    };
                
        public void performAction() {
                ConfirmForm.showMessage( Label.createTitleLabel("Выход"), "Вы уверены?", noBtn, yesBtn );
        }
};
    
}
