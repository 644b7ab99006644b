/*
 * Loads short WAV effects into a fixed table of media players and replays them by effect number.
 * loadSounds fills slots 0, 2, 3 and 4 and leaves slot 1 null.
 */
package evlaria;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

final class SoundManager {
   private GameScreen game;
   static Player[] players     = { null, null, null, null, null };
   
   public SoundManager( GameScreen g ) {
      game = g;
   }
   
   public final void loadSounds() {
      players[ 0 ] = createPlayer( "whoosh.wav", "audio/x-wav", false );
      players[ 2 ] = createPlayer( "bathitball.wav", "audio/x-wav", false );
      players[ 3 ] = createPlayer( "chime.wav", "audio/x-wav", false );
      players[ 4 ] = createPlayer( "crowd.wav", "audio/x-wav", false );
   }
   
   private Player createPlayer( final String name, final String contentType, boolean loop ) {
      try {
         InputStream i = this.getClass().getResourceAsStream( name );
         // Falls back to an absolute resource path when the name is not found relative to this
         // class's package.
         if ( i == null )
            i = this.getClass().getResourceAsStream( "/" + name );
         Player result = Manager.createPlayer( i, contentType );
         result.prefetch();
         // A loop count of -1 repeats playback indefinitely.
         if ( loop )
            result.setLoopCount( -1 );
         return result;
      }
      catch ( MediaException ex ) {
         System.out.println( ex.toString() );
      }
      catch ( Exception ex ) {
         System.out.println( ex.toString() );
      }
      return null;
   }
   
   public final void playSound( int sfxNum ) {
      // Plays only when the sound setting is exactly 1. Each step has its own catch, so one
      // failure, such as a null slot, does not skip the rest. Rewinding to time 0 restarts an
      // effect that has already played.
      if ( GameScreen.soundOn != 1 ) return;
      try {
         players[ sfxNum ].prefetch();
      } catch ( Exception e ) { }
      try {
         players[ sfxNum ].setMediaTime( 0 );
      } catch ( Exception e ) { }
      try {
         players[ sfxNum ].start();
      } catch ( Exception e ) { }
   }
   
   public static void stopSound( int sfxNum ) {
      if ( players == null ) return;
      try {
         players[ sfxNum ].stop();
      } catch ( Exception e ) { }
   }
}
