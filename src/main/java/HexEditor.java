/*
 * Shows a 14-row by 8-column grid of bytes read through Lib_synerj.readbyte, starting at a block
 * address, either as two-digit uppercase hex or as single characters, and lets a cursor pick one
 * byte. The constructor measures the font and fills cells through readblock. paint draws the
 * addresses, column headers, grid lines, cells and cursor, and stores the cursor's byte address in
 * offset. Cursor keys only change x or y and repaint. A change of address or mode, and the
 * zero-write on key 0, build a new HexEditor through ScreenManager.goForward so the grid is read
 * again.
 */
import com.jmobilecore.ui.core.ScreenCanvas;
import com.jmobilecore.ui.core.ScreenManager;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Внимание: Лучше не трогать) Искать  "форма отображения"!!
    public class HexEditor extends ScreenCanvas
    {
        /**
         * Absolute byte address under the cursor. It is set only in paint, so keys that use it see
         * the value from the most recent paint.
         */
        private int offset;
        /**
         * First byte shown in the grid; row r starts at address + (r-1)*8.
         */
        private int address; 
        /**
         * x is the cursor column 1 to 8 and y the cursor row 1 to 14. textMode 1 shows characters
         * and any other value shows hex. rowIndex and columnIndex are loop counters shared by
         * readblock and paint.
         */
        private int rowIndex,columnIndex,textMode,x,y;
        private String str;       
        /**
         * Height is the font line height, Width is the width of "FF" plus 5 pixels per cell, and
         * WidthAdr is the width of the address column.
         */
        private int Height, Width, WidthAdr;     
        /**
         * Indexed from 1: rows 1 to 14 and columns 1 to 8 are filled, while row 0 and column 0
         * stay null.
         */
        private String [][] cells= new String[15][9];        
        public HexEditor(int address,int x,int y, int textMode){
            // textMode must be assigned before readblock runs, because readblock picks the cell
            // format from this field.
            this.textMode=textMode;                                                                        this.x=x;
                                                                                            this.y=y;
                                                                                            Height = Font.getDefaultFont().getHeight();
                                                                                            Width = Font.getDefaultFont().stringWidth("FF") + 5;   // Ширина символа+пробел.
                                                                                           // readblock reads all 112 bytes once, at
                                                                                           // construction time. paint only draws cells and
                                                                                           // never re-reads them, which is why edits, scrolling
                                                                                           // and mode changes build a new screen.
                                                                                           this.address=address;readblock(address);     
                                                                                           WidthAdr = Font.getDefaultFont().stringWidth("FFFFFFFF:")+8;
        }
         public void keyPressed(int p){switch (p){                                                
                                                    // Passes the cursor offset, cursor position, block
                                                    // address and mode to a TextFa screen, dropping the
                                                    // grid array before leaving.
                                                    case -20:{                                                                              cells=null;
                                                                                                                                            ScreenManager.goForward(new TextFa(offset, x,y, address,textMode));
                                                             break;}                                                                        
                                                    case KEY_STAR:{                                                                              cells=null;
                                                                                                                                            ScreenManager.goForward( new adressa() );
                                                             break;}                                                                        
                                                    // Column moves wrap: stepping right from 8 gives 9,
                                                    // which resets to 1; stepping left from 1 gives 0,
                                                    // which resets to 8.
                                                    case -5:{                                                                              x++;
                                                                                                                                            if(x==9){x=1;}
                                                                                                                                            repaint();
                                                            break;}                                                                        
                                                    case -2:{                                                                              x--;
                                                                                                                                            if(x==0){x=8;}
                                                                                                                                            repaint();
                                                            break;}                                                                        
                                                    // Row moves wrap the same way over 1 to 14: up from
                                                    // 1 goes to 14, and down from 14 goes to 1.
                                                    case -1:{                                                                              y--;
                                                                                                                                            if(y==0){y=14;}
                                                                                                                                            repaint();
                                                            break;}                                                                        
                                                    case -6:{                                                                              y++;
                                                                                                                                            if(y==15){y=1;}
                                                                                                                                            repaint();
                                                            break;}  
                                                    // Toggles between text and hex and rebuilds at the
                                                    // same address and cursor, because cells were
                                                    // formatted in the constructor and would otherwise
                                                    // keep the old form.
                                                    case KEY_POUND:{                                                                      cells=null;
                                                                                                                                            if(textMode==1){textMode=0;}else{textMode=1;}
                                                                                                                                            ScreenManager.goForward( new HexEditor(address,x,y,textMode));
                                                             break;}                                                                          
                                                    // Keys 2 and 8 page by 112 bytes, one full 14×8
                                                    // grid, and reset the cursor to the top-left cell.
                                                    // For example, address 0x121F9961 minus 112 gives
                                                    // 0x121F98F1.
                                                    case KEY_NUM2:{                                                                      cells=null;
                                                                                                                                            address=address-112;
                                                                                                                                            ScreenManager.goForward( new HexEditor(address,1,1,textMode) );
                                                                                                                                            break;} 
                                                    // Keys 4 and 6 slide the window by one byte, so
                                                    // every row start shifts by one.
                                                    case KEY_NUM4: {                                                                             cells=null;
                                                                                                                                            address=address-1;
                                                                                                                                            ScreenManager.goForward( new HexEditor(address,1,1,textMode));
                                                                                                                                            break;}
                                                    case KEY_NUM6: {cells=null;
                                                                                                                                            address=address+1;
                                                                                                                                            ScreenManager.goForward( new HexEditor(address,1,1,textMode));
                                                                                                                                            break;}
                                                    case KEY_NUM8:{                                                                              cells=null;
                                                                                                                                            address=address+112;
                                                                                                                                            ScreenManager.goForward( new HexEditor(address,1,1,textMode));
                                                             break;}                         
                                                    // Writes 0 to the byte at offset, then rebuilds at
                                                    // the same address and cursor so the grid re-reads
                                                    // memory and shows the written value.
                                                    case KEY_NUM0:{                                                                                Lib_synerj.writebyte(offset,0);
                                                                                                                                                cells=null;
                                                                                                                                                ScreenManager.goForward( new HexEditor(address,x,y,textMode));
                                                            break;}  
                                          }      }    
         
            /**
             * Fills cells row by row. k counts from 0 to 111, so cell (r, c) holds the byte at
             * address + (r-1)*8 + (c-1). In hex mode a value such as 10 becomes "a", is padded to
             * "0a" and is stored as "0A".
             */
            public void readblock(int address)
                {
  
                int k =0;
                for (rowIndex=1; rowIndex<=14; rowIndex++) {
                    for (columnIndex=1; columnIndex<=8; columnIndex++) {
                            if(textMode==1)
                                {
                                                                    // Text mode casts the byte value straight to a char.
                                                                    cells[rowIndex][columnIndex]=""+(char)Lib_synerj.readbyte(address + k++);                                                            
                                }
                                else
                                {                                    
                                                                    str=Integer.toHexString(Lib_synerj.readbyte(address + k++));
                                                                    if (str.length()==1) {str = "0" + str;} 
                                                                    cells[rowIndex][columnIndex]=str.toUpperCase();                                            
                                }
                    } 
                }}

            public void paint(Graphics g) {
            // Each paint switches to full-screen mode and clears the screen green, then draws in
            // red, blue, black and white.
            setFullScreenMode(true); g.setColor(0x00FF00);g.fillRect(0,0,getWidth(),getHeight());g.setColor(0x000000);
             
//============================================================================================================отображение адреса            
                 for (rowIndex=1; rowIndex<=14; rowIndex++) {                                                
                                     // Row label is address + (rowIndex-1)*8, left-padded with
                                     // zeros to eight hex digits. For example, 0x3FC0000 has seven
                                     // digits and is shown as "03FC0000:".
                                     str=Integer.toHexString(address+rowIndex*8-8);
                                     if (str.length()==1) {str = "0000000" + str;}
                                     if (str.length()==2) {str = "000000" + str;} 
                                     if (str.length()==3) {str = "00000" + str;}       
                                     if (str.length()==4) {str = "0000" + str;}      
                                     if (str.length()==5) {str = "000" + str;} 
                                     if (str.length()==6) {str = "00" + str;} 
                                     if (str.length()==7) {str = "0" + str;}                                      
                                     g.setColor(0xFF0000);g.drawString((str+":").toUpperCase(), 0,(rowIndex)*Height, Graphics.TOP | Graphics.LEFT);g.setColor(0x0000FF);
                                     // Draws a horizontal rule above each row at rowIndex*Height.
                                     // The bottom rule at 15*Height closes row 14 and is redrawn
                                     // on every pass.
                                     g.drawLine(0,((rowIndex)*Height),8*Width+WidthAdr,((rowIndex)*Height));
                                     g.drawLine(0,((15)*Height),8*Width+WidthAdr,((15)*Height));        
                                     }   
//===фиксированная хрень  
                for (columnIndex=1; columnIndex<=8; columnIndex++) {                                            
                                                                    // Column headers "00" to "07" sit on the top line,
                                                                    // which is also where the cursor offset is drawn at
                                                                    // x 0. Each column starts at WidthAdr +
                                                                    // (columnIndex-1)*Width, separators sit 3 pixels
                                                                    // left of that, and a right border follows column 8.
                                                                    g.setColor(0xFF0000);g.drawString("0"+(columnIndex-1), WidthAdr+Width*columnIndex-Width,0, Graphics.TOP | Graphics.LEFT);g.setColor(0x0000FF);
                                                                    g.drawLine(WidthAdr+Width*(columnIndex)-Width-3,(0),WidthAdr+Width*(columnIndex)-Width-3,((15)*Height));
                                                                    g.drawLine(WidthAdr+Width*(9)-Width,(0),WidthAdr+Width*(9)-Width,((15)*Height));   
                                                                    
                                                                  }          
//================================================================================================================================
                  g.setColor(0x000000); 
//================================================================форма отображения
                for (rowIndex=1; rowIndex<=14; rowIndex++) {                                                
                                     for (columnIndex=1; columnIndex<=8; columnIndex++) {
                                     // Each cell is drawn 2 pixels below its row rule, at the same
                                     // column origin as its header.
                                     g.drawString(cells[rowIndex][columnIndex], WidthAdr + columnIndex*Width-Width, (rowIndex*Height+2), Graphics.TOP | Graphics.LEFT);                               
                                     }          
                 } 
             //===курсор      
            g.setColor(0xFFFFFF);  g.drawRect((WidthAdr-3)+x*Width-Width,(y)*Height-0,Width,Height);
//=============================Вывод адреса            
            offset=address+((y*8-(9-x)));
            // offset = address + y*8 - (9-x), which equals address + (y-1)*8 + (x-1). At x 1, y 1
            // it is address; at x 8, y 14 it is address + 111. The white cursor rectangle drawn
            // before it uses the same cell origin shifted 3 pixels left, and the value is printed
            // in uppercase hex at the top-left.
            g.drawString(Integer.toHexString(offset).toUpperCase(), 0, 0, Graphics.TOP | Graphics.LEFT);
            }
    }
