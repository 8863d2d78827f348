/*
 * Lets the user type a hex start address on a form, then views memory from it on an inner canvas,
 * 144 bytes at a time in a 12×12 grid, as hex or as characters. The form lists memory ranges as
 * hints and fills in two preset addresses when keys 1 or 2 are held. OK parses the text into the
 * shared address field and opens canv. Because canv is an inner class, it reads and changes the
 * outer address and textMode directly, so its scrolling and mode choice live in the enclosing
 * form.
 */
import com.jmobilecore.ui.core.Label;
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;
import com.jmobilecore.ui.core.SoftKey;
import com.jmobilecore.ui.core.TextField;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class MemEditor extends ScreenCanvas{
    private int address; 
    private TextField hexNumeric = new TextField(8, 1);
    /**
     * 0 selects hex display and 1 selects character display. The field belongs to the form, so a
     * mode chosen in canv stays set for the next canv opened from here.
     */
    private int textMode = 0;
    
    public MemEditor() {
	super(Label.createTitleLabel("Просмотр памяти"));
	add( new Label("Введите адрес[HEX]") );
                                    // Adds the letters A to F to the characters the field accepts,
                                    // so full hex addresses can be typed.
                                    hexNumeric.addValidChars("ABCDEF");    //ввод HEX
                                    hexNumeric.setText("0");
	add( hexNumeric );
	add( new Label("RAM0: 0x3FC0000-0x3FFFFFF") );
                                    add( new Label("RAM1: 0x12000000-0x127E0000") );
                                    add( new Label("RAM2: 0x127E0000-0x12800000") );
                                    add( new Label("FLASH: 0x10000000-0x11FFFFFF") );
                                    add( new Label("PER: 0x20000000-0x2FFFFFFF") );
                                    add( new Label(" ") );
                                    add( new Label("1. gain_table") );
                                    add( new Label("2. param_table") );
        softKeyBar.setSoftKey( OKBtn, -22 );
        softKeyBar.setSoftKey( nazad, -21 );
    }
    
    public final SoftKey OKBtn = new SoftKey("OK") {       //назначение кнопок
		public void performAction() {
                                                //парс из HEX в DEC и  запуск канвы
                                                address = Integer.parseInt(hexNumeric.getText(), 16);   
                                                ScreenManager.goForward( new  canv());
		}
	};
        
    public final SoftKey nazad = new SoftKey ("Назад"){
		public void performAction() {
                    // Pushes a new menum screen rather than going back.
                    ScreenManager.goForward( new menum() );
                }
        };
    
    /**
     * Holding key 1 or 2 (a repeat, not a single press) fills the field with the preset that
     * matches the "1. gain_table" or "2. param_table" hint.
     */
    public void keyRepeated(int p)
    {
        switch (p) {
                case KEY_NUM1:{
                                                                    hexNumeric.setText("121F981C");    
                            break;}
                case KEY_NUM2:{
                                                                    hexNumeric.setText("121F9C04");                                                                             
                            break;}
        }      
    }
           
    

public class canv extends ScreenCanvas 
{
        /**
         * rowIndex and columnIndex are loop counters, and index is the byte offset from address
         * for the cell being drawn.
         */
        int rowIndex,columnIndex,Height, Width;
        String str; 
        int index=0;       
        
    public canv() 
    {        
            // Cell size is the font line height by the width of "FF" plus 5 pixels.
            Height = Font.getDefaultFont().getHeight();
            Width = Font.getDefaultFont().stringWidth("FF") + 5;   // Ширина символа+пробел.
            
    }
    
    public void keyPressed(int p)
    {
        switch (p) {
                case KEY_STAR:{
                                                                    // Returns to the form on the screen stack.
                                                                    ScreenManager.goBack();
                            break;}
                case KEY_NUM2:{
                                                                    // Keys 2 and 8 page by 144 bytes, one full 12×12
                                                                    // grid, by changing the form's address field.
                                                                    address=address-144;
                                                                    repaint();
                            break;}
                case KEY_NUM8:{
                                                                    address=address+144;
                                                                    repaint();
                            break;}
                // Toggles the shared mode between 0 and 1 and redraws.
                case KEY_POUND:{
                                                                    if (textMode==0) {textMode=1;}
                                                                    else        {textMode=0;}
                                                                    repaint();
                            break;}
        }      
    }
    
    /**
     * Held keys keep paging. # and * are not handled here, so holding # does not flip the mode
     * again and again.
     */
    public void keyRepeated(int p)
    {
        switch (p) {
                case KEY_NUM2:{
                                                                    address=address-144;
                                                                    repaint();
                            break;}
                case KEY_NUM8:{
                                                                    address=address+144;
                                                                    repaint();
                            break;}
        }      
    }
    
    public void paint(Graphics g) {
        // index restarts at 0 so each paint draws from address, reading bytes row by row. Cell (r,
        // c) shows the byte at address + (r-1)*12 + (c-1), so the last cell is address + 143.
        index=0;
        setFullScreenMode(true);
        g.setColor(0x00FF00); g.fillRect(0,0,getWidth(),getHeight());
                                                                    g.setColor(0x000000);
                                                                    if (textMode==0)
                                                                    {
                                                                            for (rowIndex=1; rowIndex<=12; rowIndex++) {  	
                                                                                    for (columnIndex=1; columnIndex<=12; columnIndex++) {
                                                                                                                                    // Single-digit hex values get a leading zero; for
                                                                                                                                    // example, 7 becomes "07".
                                                                                                                                    str=Integer.toHexString(Lib_synerj.readbyte(address+index));
                                                                                                                                    if (str.length()==1) {str = "0" + str;} 
                                                                                                                                    g.drawString(str.toUpperCase(), columnIndex*Width-Width, (rowIndex*Height), Graphics.TOP | Graphics.LEFT);                                                                                                                        
                                                                                                                                    index++; 
                                                                                        }
                                                                            }
                                                                        // Row 0 holds the current address in uppercase hex,
                                                                        // and the grid rows start one line height below it.
                                                                        g.drawString("Address: "+Integer.toHexString(address).toUpperCase(), 0, 0, Graphics.TOP | Graphics.LEFT);
                                                                    }
                                                                    if (textMode==1)
                                                                    {
                                                                            for (rowIndex=1; rowIndex<=12; rowIndex++) {  	
                                                                                    for (columnIndex=1; columnIndex<=12; columnIndex++) {
                                                                                                                                                                                                                                // Character mode casts each byte to a char and draws
                                                                                                                                                                                                                                // it at the same cell positions as hex mode.
                                                                                                                                                                                                                                g.drawString(""+(char)Lib_synerj.readbyte(address+index), columnIndex*Width-Width, (rowIndex*Height), Graphics.TOP | Graphics.LEFT);                                                                                                                                                                          index++; 
                                                                                        }
                                                                            }
                                                                        g.drawString("Address: "+Integer.toHexString(address).toUpperCase(), 0, 0, Graphics.TOP | Graphics.LEFT);
                                                                    }
                                                                    
    }
    
}
}
