/*
 * Reads a text resource line by line through a 1024-char buffer, skipping blank lines and trimming
 * each result. A caller checks isOpen, calls readLine until it returns null, then calls close.
 */
package evlaria;

import java.io.IOException;
import java.io.InputStreamReader;

final class LineReader {
   private char[]            buffer;
   private int               length;
   private InputStreamReader reader;
   private boolean           open;

   /**
    * If opening the resource throws, the constructor returns early with open still false, so
    * readLine returns null from the first call.
    */
   LineReader( String fileName ) {
      try {
         reader = new InputStreamReader( this.getClass()
              .getResourceAsStream( fileName ));
      }
      catch ( Exception ex ) {
         System.out.println( "ERR: Unable to load file  "+ fileName );
         ex.printStackTrace();
         return;
      }

      open = true;
      length = 0;
      buffer = new char[1024];
   }

   public final boolean isOpen() {
      return open;
   }

   private final void clearBuffer() {
      length = 0;
      for ( int i = 0; i < 1024; i++ )
         buffer[i] = 0;
   }

   public final String readLine() {
      String line = null;

      if ( open ) {
         try {
            clearBuffer();
            int input = reader.read();

            // Eliminate blank lines:
            while ( input == '\r' || input == '\n' ) {
               input = reader.read();
            }

            // Read the next line:
            while ( input != -1 && input != '\r' && input != '\n' ) {
               buffer[length++] = ( char ) input;
               // Caps a line at 1023 chars so the terminator slot at index 1023 stays in range;
               // the rest of a longer line comes back from the next call.
               if ( length == 1023 )
                  break;
               input = reader.read();
            }
         }
         catch ( IOException ex ) {
            System.out.println( "exception!!!!!!!!!" );
         }

         // See if we got data:
         if ( length > 0 ) {
            buffer[length] = '\0';
            // A line of only spaces trims to an empty string, not null; null means end of input or
            // a closed reader.
            line = new String( buffer, 0, length ).trim();
         }
      }

      return line;
   }

   public final void close() {
      if ( null != reader ) {
         try {
            reader.close();
         }
         catch ( IOException ex ) { /* ignore */ }

         reader = null;
         open = false;
      }
   }

}
