/*
 * Serves up to 144 lines of the /text.txt resource by index, loading them on the first getText
 * call.
 */
package evlaria;

final class TextTable {
   static String[] lines  = null;
   static boolean  loaded = false;

   TextTable() {
      lines = new String[144];
   }

   private static void loadText() {
      if ( null == lines ) {
         lines = new String[144];
      }
      LineReader reader = new LineReader( "/text.txt" );
      String temp;
      if ( reader.isOpen() ) {
         int i = 0;
         temp = reader.readLine();
         while ( temp != null ) {
            if ( i < 144 )
               lines[i++] = temp;
            temp = reader.readLine();
         }
         reader.close();
         // loaded is set only when the file opened, so a failed open is retried on each later
         // call.
         loaded = true;
      }
   }

   public static final String getText( int index ) {
      if ( !loaded ) {
         loadText();
      }
      if ( index < lines.length ) {
         return lines[index];
      }
      // An index of 144 or more gives "Dummy"; a lower index past the file's last line gives null.
      return "Dummy";
   }

}
