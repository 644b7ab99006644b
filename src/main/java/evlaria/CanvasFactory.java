package evlaria;

import javax.microedition.lcdui.Canvas;

/**
 * Picks the canvas class by name at run time, so the full-screen class is only loaded after its
 * base class has been found on the device.
 */
final class CanvasFactory {
   public boolean hasFullCanvas = false;

   /**
    * The probe only runs when Game's constructor has already read a platform property; otherwise
    * the plain canvas is always used.
    */
   CanvasFactory() {
      if ( null != Game.platform ) {
         try {
            // Check to see if API FullCanvas is present in configuration
            Class.forName( "com.nokia.mid.ui.FullCanvas" );
            hasFullCanvas = true;
         }
         catch ( Throwable t ) {
         }
      }
   }

   /**
    * Returns null if neither canvas class can be instantiated.
    */
   final Canvas createCanvas() {
      if ( hasFullCanvas ) {
         try {
            // Use the full screen canvas
            Class fullGame = Class.forName( "evlaria.h" );
            Game.fullCanvas = true;
            return ( Canvas ) fullGame.newInstance();
         }
         catch ( Throwable t ) {
            // Use the plain canvas since full canvas failed
         }
      }
      try {
         return ( Canvas )
                  Class.forName( "evlaria.c")
                        .newInstance();
      }
      catch ( Throwable t ) {
         return null;
      }
   }

}
