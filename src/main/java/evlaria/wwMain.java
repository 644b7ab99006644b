package evlaria;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class wwMain extends MIDlet implements CommandListener {
   /** The display of this MIDlet */
   public static Display        display;
   public static Game           game;
   public static CanvasFactory  factory;
   public static int            playMode     = 0;
   public static int            menuMode     = 1;
   public static int            playScreen   = 99;

   /** Construct the Display, Game and canvas instances: */
   public wwMain() {
      display = Display.getDisplay( this );
      game = new Game();
      factory = new CanvasFactory();
      game.start2( this, factory.createCanvas() );
   }

   /**
    * Shows the game canvas.
    * @see javax.microedition.midlet.MIDlet#startApp
    */
   public final void startApp() {
      display.setCurrent( Game.canvas );
   }

   /** @see javax.microedition.midlet.MIDlet#pauseApp */
   public final void pauseApp() {
   }

   /**
    * Clears the display, stops the game loop and ends the MIDlet.
    * @see javax.microedition.midlet.MIDlet#destroyApp
    */
   public final void destroyApp( boolean unconditional ) {
      // stop only sets a flag; the loop ends at its next check, within about 10 ms.
      display.setCurrent( null );
      game.stop();
      notifyDestroyed();
   }

   public final void commandAction( Command cmd, Displayable d ) {
   }
}
