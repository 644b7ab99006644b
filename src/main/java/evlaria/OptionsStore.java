/*
 * Saves and restores the settings and five top scores as one 23-byte record in the "EvlaRia"
 * record store. Both save and load open the store, write or read record 1, then close it; a failed
 * open leaves the store null, so the later steps do nothing.
 */
package evlaria;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class OptionsStore {
   private Alert       alert;
   private RecordStore store;
   private GameScreen         game = null;

   OptionsStore( GameScreen g ) {
      game = g;
      alert = new Alert( "Warning" );
   }

   public final void save() {
      openStore();
      writeRecord();
      closeStore();
   }

   public final void load() {
      openStore();
      readRecord();
      closeStore();
   }

   private void openStore() {
      try {
         store = RecordStore.openRecordStore( "EvlaRia", true );
      }
      catch ( RecordStoreException e ) {
         alert.setString( "Could not access options storage" );
         System.out.println( "Could not access options storage" );
         wwMain.display.setCurrent( alert );
         store = null;
      }
   }

   private void writeRecord() {
      if ( store == null ) return;
      // Layout: byte 0 is music, byte 1 is sound and byte 2 is the unlocked level, then each score
      // is four big-endian bytes at 3–6, 7–10, 11–14, 15–18 and 19–22. For example, 300 (0x12C) is
      // stored as 0, 0, 1, 44.
      byte[] data = new byte[23];
      data[0] = (byte)GameScreen.musicOn;
      data[1] = (byte)GameScreen.soundOn;
      data[2] = game.unlockedLevel;
      data[3] = ( byte ) ( ( game.topScore1 >> 24 ) & 0x000000FF );
      data[4] = ( byte ) ( ( game.topScore1 >> 16 ) & 0x000000FF );
      data[5] = ( byte ) ( ( game.topScore1 >> 8 ) & 0x000000FF );
      data[6] = ( byte ) ( ( game.topScore1 >> 0 ) & 0x000000FF );
      data[7] = ( byte ) ( ( game.topScore2 >> 24 ) & 0x000000FF );
      data[8] = ( byte ) ( ( game.topScore2 >> 16 ) & 0x000000FF );
      data[9] = ( byte ) ( ( game.topScore2 >> 8 ) & 0x000000FF );
      data[10] = ( byte ) ( ( game.topScore2 >> 0 ) & 0x000000FF );
      data[11] = ( byte ) ( ( game.topScore3 >> 24 ) & 0x000000FF );
      data[12] = ( byte ) ( ( game.topScore3 >> 16 ) & 0x000000FF );
      data[13] = ( byte ) ( ( game.topScore3 >> 8 ) & 0x000000FF );
      data[14] = ( byte ) ( ( game.topScore3 >> 0 ) & 0x000000FF );
      data[15] = ( byte ) ( ( game.topScore4 >> 24 ) & 0x000000FF );
      data[16] = ( byte ) ( ( game.topScore4 >> 16 ) & 0x000000FF );
      data[17] = ( byte ) ( ( game.topScore4 >> 8 ) & 0x000000FF );
      data[18] = ( byte ) ( ( game.topScore4 >> 0 ) & 0x000000FF );
      data[19] = ( byte ) ( ( game.topScore5 >> 24 ) & 0x000000FF );
      data[20] = ( byte ) ( ( game.topScore5 >> 16 ) & 0x000000FF );
      data[21] = ( byte ) ( ( game.topScore5 >> 8 ) & 0x000000FF );
      data[22] = ( byte ) ( ( game.topScore5 >> 0 ) & 0x000000FF );
      try {
         // A new store is empty, so the first save adds the record, which gets ID 1; later saves
         // overwrite ID 1 in place, so the store keeps one record.
         if ( store.getNumRecords() == 0 )
            store.addRecord( data, 0, data.length );
         else
            store.setRecord( 1, data, 0, data.length );
      }
      catch ( RecordStoreException e ) {
         alert.setString( "Could not save options" );
      }
   }

   private void readRecord() {
      if ( store == null ) return;
      try {
         // Writing the current in-memory values first makes sure record 1 exists before it is
         // fetched, so a first load stores the defaults and reads them back unchanged.
         if ( store.getNumRecords() == 0 ) writeRecord();
         byte[] data = store.getRecord( 1 );
         // A record of any other length leaves every field as it was.
         if ( data.length != 23 ) return;
         GameScreen.musicOn = data[0];
         GameScreen.soundOn = data[1];
         game.unlockedLevel = data[2];
         
         // Each byte is masked with 0xFF before shifting because Java bytes are signed; without
         // the mask a byte such as 0xC8 would sign-extend to -56 and set all the higher bits.
         // Reversing the example, 1 shifted left by 8 and ORed with 44 gives 300.
         game.topScore1 = ((data[3] & 0xFF) << 24) | ((data[4] & 0xFF) << 16) | ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
         game.topScore2 = ((data[7] & 0xFF) << 24) | ((data[8] & 0xFF) << 16) | ((data[9] & 0xFF) << 8) | (data[10] & 0xFF);
         game.topScore3 = ((data[11] & 0xFF) << 24) | ((data[12] & 0xFF) << 16) | ((data[13] & 0xFF) << 8) | (data[14] & 0xFF);
         game.topScore4 = ((data[15] & 0xFF) << 24) | ((data[16] & 0xFF) << 16) | ((data[17] & 0xFF) << 8) | (data[18] & 0xFF);
         game.topScore5 = ((data[19] & 0xFF) << 24) | ((data[20] & 0xFF) << 16) | ((data[21] & 0xFF) << 8) | (data[22] & 0xFF);
      }
      catch ( RecordStoreException e ) {
         System.out.println( "Cannot Restore Any Options." );
      }
   }

   private void closeStore() {
      if ( store == null ) return;
      try {
         store.closeRecordStore();
         // The reference is cleared only after a successful close.
         store = null;
      }
      catch ( RecordStoreException e ) {
         alert.setString( "Could not close options storage" );
         System.out.println( "Could not close options storage" );
      }
   }
}
