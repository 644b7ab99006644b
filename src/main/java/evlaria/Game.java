package evlaria;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main Game class, which drives the game loop in its own run method.
 */
final class Game
         implements
            Runnable {
   // Handle drawing of the game:

   /** The main graphics context, is used to paint to the screen */
   private static Graphics     graphics     = null;
   public static Font    font         = null;
   public static int     fontHeight   = 8;
   public wwMain         midlet       = null;
   public static GameScreen                world        = null;
   private boolean       bStop        = false;
   /**
    * When true, the full-screen canvas tracks arrow keys from raw codes, so the game-action arrow
    * handling below is skipped.
    */
   static boolean        fullCanvas   = false;
   static Canvas         canvas       = null;
   public static String  platform     = null;
   public static long    frameCount   = 0;

   /**
    * Must run before CanvasFactory is built, since the factory checks platform.
    */
   Game() {

      platform = System.getProperty( "microedition.platform" );
   }

   /**
    * Canvas and world are set before the loop thread starts, because the loop and the screen-size
    * helpers read them straight away.
    */
   final void start2( wwMain m, Canvas c ) {
      midlet = m;
      canvas = c;

      font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL );
      fontHeight = font.getHeight();

      world = new GameScreen( this );
      new Thread( this ).start();
   }

   public final void stop() {
      bStop = true;
   }

   public static int getScreenWidth() {
      return canvas.getWidth();
   }

   public static int getScreenHeight() {
      return canvas.getHeight();
   }

   private static boolean shouldRepaint() {
      return true;
   }

   /**
    * The game loop runs continually until the game is stopped.
    */
   public final void run() {
      // The loop polls every 10 ms but steps the game at most once per period.
      int period = 100; // 1/10 sec = 10 fps
      long previous = System.currentTimeMillis();
      long timeToNextCall = previous;
      long timeNow;

      while ( !bStop ) {
         // Check our time.
         timeNow = System.currentTimeMillis();

         // Wait for the next repaint period.
         if ( timeNow >= timeToNextCall ) {
            // Update the frame count
            ++frameCount;
            // Update the game logic
            if ( null != world ) {
               world.update();
            }

            // Check to see if we really should repaint
            if ( shouldRepaint() ) {
               // serviceRepaints waits for the pending paint to finish, so the next update never
               // starts while a frame is still drawing.
               canvas.repaint();
               // Get the screen to draw
               canvas.serviceRepaints();
            }
            // Schedule the next frame relative to the start of this one
            timeToNextCall = timeNow + period;

         }
         // Wait a short time before checking again.
         try {
            Thread.sleep( 10 );
         }
         catch ( InterruptedException ex ) {
         }
      }
   }

   /**
    * Keypad digits are matched by raw code and arrows by game action, so one key can clear flags
    * in both switches. Fire is set when # is released, not pressed.
    */
   static void handleKeyReleased( int keyCode ) {
      int gameAction = canvas.getGameAction( keyCode );
      switch ( keyCode ) {
         case Canvas.KEY_NUM2:
            GameScreen.upPressed = false;
            break;
         case Canvas.KEY_NUM4:
            GameScreen.leftPressed = false;
            break;
         case Canvas.KEY_NUM5:
            GameScreen.steerCenter = false;
            break;
         case Canvas.KEY_NUM6:
            GameScreen.rightPressed = false;
            break;
         case Canvas.KEY_NUM8:
            GameScreen.downPressed = false;
            break;
         case Canvas.KEY_NUM0:
            GameScreen.key0Pressed = true;
            break;
         case Canvas.KEY_POUND:
            GameScreen.selectPressed = false;
            GameScreen.firePressed = true;
            break;
         case Canvas.KEY_STAR:
            GameScreen.selectHeld = false;
            break;
      }
      switch ( gameAction ) {
         case Canvas.UP:
            // On the full canvas the held flags are cleared from raw codes instead.
            if ( !fullCanvas )
               GameScreen.upHeld = false;
            break;
         case Canvas.RIGHT:
            if ( !fullCanvas )
               GameScreen.rightHeld = false;
            break;
         case Canvas.DOWN:
            if ( !fullCanvas )
               GameScreen.downHeld = false;
            break;
         case Canvas.FIRE:
            GameScreen.selectTapped = false;
            break;
         case Canvas.LEFT:
            if ( !fullCanvas )
               GameScreen.leftHeld = false;
            break;
      }
   }

   /**
    * Hit and Tapped flags are only ever set here, never cleared, so whatever reads them must reset
    * them.
    */
   static void handleKeyPressed( int keyCode ) {
      int gameAction = canvas.getGameAction( keyCode );
      switch ( keyCode ) {
         case Canvas.KEY_NUM2:
            GameScreen.upPressed = true;
            GameScreen.upHit = true;
            break;
         case Canvas.KEY_NUM4:
            GameScreen.leftPressed = true;
            GameScreen.leftHit = true;
            break;
         case Canvas.KEY_NUM5:
            GameScreen.steerCenter = true;
            break;
         case Canvas.KEY_NUM6:
            GameScreen.rightPressed = true;
            GameScreen.rightHit = true;
            break;
         case Canvas.KEY_NUM8:
            GameScreen.downPressed = true;
            GameScreen.downHit = true;
            break;
         case Canvas.KEY_POUND:
            GameScreen.selectPressed = true;
            break;
         case Canvas.KEY_STAR:
            GameScreen.selectHeld = true;
            GameScreen.dragFlag = true;
            break;
      }
      switch ( gameAction ) {
         case Canvas.UP:
            if ( !fullCanvas ) {
               GameScreen.upHeld = true;
               GameScreen.upTapped = true;
            }
            break;
         case Canvas.RIGHT:
            if ( !fullCanvas ) {
               GameScreen.rightHeld = true;
               GameScreen.rightTapped = true;
            }
            break;
         case Canvas.DOWN:
            if ( !fullCanvas ) {
               GameScreen.downHeld = true;
               GameScreen.downTapped = true;
            }
            break;
         case Canvas.FIRE:
            GameScreen.selectTapped = true;
            break;
         case Canvas.LEFT:
            // The first switch has already run, so a 4 key that also maps to LEFT has set leftHit
            // and never sets leftHeld here.
            if ( !fullCanvas && GameScreen.leftPressed == false && GameScreen.leftHit == false ) {
               GameScreen.leftHeld = true;
               GameScreen.leftTapped = true;
            }
            break;
      }
      // Menu input runs last, after every flag for this key is set.
      if ( null != world )
         world.handleMenuInput();
   }

   /**
    * The draw helpers below use the context stored here; before the first paint they draw nothing.
    */
   static void paintFrame( Graphics g ) {
      graphics = g;
      g.setFont( font );
      if ( null != world )
         world.paint( g );
   }

   /**
    * Draw shadowed text anchored at the coordinates provided.
    * @param str The string to draw
    * @param stringx X coordinate for drawing the text
    * @param stringy Y coordinate for drawing the text
    * @param color The text color
    * @param shadow The shadow color
    * @param anchor The Graphics anchor point for positioning the text
    */
   static final void drawShadowTextAnchored( String str, int stringx, int stringy, int color, int shadow, int anchor ) {
      // The shadow is drawn one pixel down and right first, so the text lands on top of it.
      if ( null != graphics ) {
         graphics.setColor( shadow );
         graphics.drawString( str, stringx + 1, stringy + 1, anchor );
         graphics.setColor( color );
         graphics.drawString( str, stringx, stringy, anchor );
      }
   }

   /**
    * Draw shadowed text at the top left coordinates provided.
    * @param str The string to draw
    * @param stringx X coordinate for drawing the text
    * @param stringy Y coordinate for drawing the text
    * @param color The text color
    * @param shadow The shadow color
    */
   static final void drawShadowText( String str, int stringx, int stringy, int color, int shadow ) {
      if ( null != graphics ) {
         graphics.setColor( shadow );
         graphics.drawString( str, stringx + 1, stringy + 1, Graphics.LEFT | Graphics.TOP );
         graphics.setColor( color );
         graphics.drawString( str, stringx, stringy, Graphics.LEFT | Graphics.TOP );
      }
   }

   /**
    * Draw shadowed text centered horizontally on the screen.
    * @param str The string to draw.
    * @param y Y coordinate for drawing the text.
    * @param c The text color.
    * @param shcolor The shadow color.
    */
   static final void drawCenteredText( String str, int y, int c, int shcolor ) {
      if ( null != graphics && null != font ) {
         // Subtraction binds tighter than the shift, so this is (width - textWidth) / 2: 176 wide
         // with 60-pixel text gives x = 58.
         int x = GameScreen.screenWidth - ( font.stringWidth(str) ) >> 1;
         graphics.setColor( shcolor );
         graphics.drawString( str, x + 1, y + 1, Graphics.LEFT | Graphics.TOP );
         graphics.setColor( c );
         graphics.drawString( str, x, y, Graphics.LEFT | Graphics.TOP );
      }
   }

   /**
    * Draw an img anchored at the coordinates provided.
    * @param img The image to draw
    * @param x x coordinate for drawing the image
    * @param y y coordinate for drawing the image
    * @param anchor The Graphics anchor point for positioning the image
    */
   public static final void drawImage( Image img, int x, int y, int anchor ) {
      if ( null != graphics )
         graphics.drawImage( img, x, y, anchor );
   }

}
