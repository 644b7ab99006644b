package evlaria;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** This is the plain canvas class. */
final class c extends Canvas {

   /**
    * Forwards key releases to the game.
    * @param keyCode The code of the key
    * 
    * @see Canvas#keyReleased
    */
   protected final void keyReleased( int keyCode ) {
      Game.handleKeyReleased( keyCode );
   }

   /**
    * Forwards key presses to the game.
    * @param keyCode The code of the key
    * 
    * @see Canvas#keyPressed
    */
   protected final void keyPressed( int keyCode ) {
      Game.handleKeyPressed( keyCode );
   }

   /**
    * Treats key repeats as key presses.
    * @param keyCode The code of the key
    * 
    * @see Canvas#keyRepeated
    */
   protected final void keyRepeated( int keyCode ) {
      // A held key repeats the press handling, so its Hit and Tapped flags are set again on every
      // repeat.
      Game.handleKeyPressed( keyCode );
   }

   /**
    * Forwards paint to game.
    * @param g the canvas graphics
    * 
    * @see Canvas#paint
    */
   protected final void paint( Graphics g ) {
      // All drawing is done by Game, which keeps this context for its draw helpers.
      Game.paintFrame( g );
   }
}
