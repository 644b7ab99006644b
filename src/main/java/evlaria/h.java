/*
 * Full-screen canvas that CanvasFactory creates by name when FullCanvas is present. It maps raw
 * arrow and soft-key codes onto GameScreen flags itself and forwards every key and paint to Game.
 * Game.fullCanvas is set true when this class is chosen, so Game skips its own game-action
 * handling of the arrows.
 */
package evlaria;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

final class h extends FullCanvas {
   // Raw key codes: -1 to -4 are the arrow keys, -6 and -7 the soft keys.
   protected final void keyReleased( int keyCode ) {
      Game.handleKeyReleased( keyCode );
      switch ( keyCode ) {
         case -7:
            GameScreen.backPressed = false;
            break;
         case -6:
            GameScreen.menuPressed = false;
            break;
         case -4:
            GameScreen.rightHeld = false;
            break;
         case -3:
            GameScreen.leftHeld = false;
            break;
         case -2:
            GameScreen.downHeld = false;
            break;
         case -1:
            GameScreen.upHeld = false;
            break;
         default:
            break;
      }
   }

   protected final void keyPressed( int keyCode ) {
      switch ( keyCode ) {
         case -7:
            GameScreen.backPressed = true;
            break;
         case -6:
            GameScreen.menuPressed = true;
            break;
         case -4:
            GameScreen.rightHeld = true;
            GameScreen.rightTapped = true;
            break;
         case -3:
            GameScreen.leftHeld = true;
            GameScreen.leftTapped = true;
            break;
         case -2:
            GameScreen.downHeld = true;
            GameScreen.downTapped = true;
            break;
         case -1:
            GameScreen.upHeld = true;
            GameScreen.upTapped = true;
            break;
         default:
            break;
      }
      // The flags are set before the shared handler runs because that handler ends by calling
      // world.handleMenuInput, which then sees this press.
      Game.handleKeyPressed( keyCode );
   }

   protected final void keyRepeated( int keyCode ) {
      // Repeats go through keyPressed, so a held arrow sets its tapped flag again on every repeat.
      keyPressed( keyCode );
   }

   /** Forwards paint to game. */
   protected final void paint( Graphics g ) {
      Game.paintFrame( g );
   }
}
