/*
 * Drives the game end to end in a headless MicroEmulator started on a background thread, sending
 * key events to the game canvas and polling the screen object's state fields instead of sleeping
 * for fixed times. Shared static state is filled once before any test and reused: the screen, the
 * canvas, the original sound players and the log of started sounds. Each test therefore depends on
 * the one before it leaving the game at the main menu. Keys go through press, hold and pick, which
 * wait until the game can take them, while call reaches private GameScreen methods by reflection
 * for direct checks of scoring, storage, pickups and difficulty.
 */
package evlaria;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game's jobs, played in one headless MicroEmulator as a player plays them: the tests run in
 * name order, each starting from the main menu, except the first (start) and the last (exit).
 */
@FixMethodOrder( MethodSorters.NAME_ASCENDING )
public class GameJobsTest {
   /**
    * Key codes passed straight to the canvas key handlers; for example SOFT1 opens level select
    * from entry 2 and SOFT2 backs out of it.
    */
   static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

   static h          canvas;
   static GameScreen w;
   /**
    * The players SoundManager held after loading, copied before the slots are overwritten so tests
    * can still check which sounds were really created.
    */
   static Player[]   loaded;
   /** Indexes of the sounds started since the last clear, through recording players. */
   static final List<Integer> played = new Vector<Integer>();

   @BeforeClass
   public static void startTheMidletAsTheHostDoes() {
      // The emulator's main method blocks, so it runs on its own thread. The test reads Game.world
      // and other statics directly, so the MIDlet must be loaded by the same class loader as the
      // test.
      new Thread( () -> Headless.main( new String[] { "--rms", "memory", "--usesystemclassloader", "evlaria.wwMain" } ) ).start();
      // Both the world object and a visible canvas are required before any key is sent.
      await( "the game screen", () -> Game.world != null && Game.canvas.isShown() );
      w = Game.world;
      canvas = ( h ) Game.canvas;
      loaded = SoundManager.players.clone();
      for ( int i = 0; i < loaded.length; i++ ) {
         final int n = i;
         // Every slot gets a recorder, including a slot whose real player is null. A start call
         // logs the slot index n, which is a per-iteration final copy of i because the lambda
         // cannot capture the loop variable. No sound is actually played.
         SoundManager.players[i] = ( Player ) Proxy.newProxyInstance( Player.class.getClassLoader(), new Class[] { Player.class },
                  ( p, m, a ) -> {
                     if ( m.getName().equals( "start" ) ) played.add( n );
                     // A proxy handler must return a boxed value for primitive return types,
                     // because returning null there throws; so long and int results become 0, and
                     // everything else becomes null.
                     return m.getReturnType() == long.class ? ( Object ) 0L : m.getReturnType() == int.class ? ( Object ) 0 : null;
                  } );
      }
   }

   /**
    * Polls every 20 ms on the test thread and fails after 20 seconds. The game updates its fields
    * on its own threads, so every wait on them goes through here.
    */
   static void await( String what, BooleanSupplier condition ) {
      long deadline = System.currentTimeMillis() + 20000;
      while ( !condition.getAsBoolean() ) {
         if ( System.currentTimeMillis() > deadline ) fail( "timed out waiting for " + what );
         try {
            Thread.sleep( 20 );
         }
         catch ( InterruptedException e ) {
            throw new RuntimeException( e );
         }
      }
   }

   /** Presses and releases a key once the game takes keys again and no menu slide is running. */
   static void press( int key ) {
      // The key is sent only once the game's next tick time is at least 20 ms past and no menu
      // slide is running, so this call can block for up to the 20 s limit.
      await( "the game to take a key", () -> System.currentTimeMillis() > w.nextTickTime + 20 && w.transitionState == 0 );
      canvas.keyPressed( key );
      canvas.keyReleased( key );
   }

   /** Holds a key down until the game has acted on it. */
   static void hold( int key, String what, BooleanSupplier until ) {
      // No wait comes before the key goes down. The release sits in finally so that a timeout does
      // not leave the key held for the tests that follow.
      canvas.keyPressed( key );
      try {
         await( what, until );
      }
      finally {
         canvas.keyReleased( key );
      }
   }

   /** Moves the selector to an entry. */
   static void moveTo( int item ) {
      // Steps one entry at a time toward the target, choosing the direction by comparing indexes
      // instead of using wrap-around. The assertion allows at most eight presses.
      for ( int n = 0; w.selectedItem != item; n++ ) {
         assertTrue( "the selector reaches entry " + item, n < 8 );
         press( item < w.selectedItem ? UP : DOWN );
         await( "the slide", () -> w.transitionState == 0 );
      }
   }

   static void pick( int item ) {
      moveTo( item );
      press( FIRE );
   }

   /**
    * Main-menu entry 1 opens the mode menu (state 16), where fire takes the first choice. Play has
    * begun once screenMode becomes playMode.
    */
   static void startArcadeGame() {
      pick( 1 );
      await( "the mode menu", () -> w.screenState == 16 );
      press( FIRE );
      await( "the game", () -> w.screenMode == wwMain.playMode );
   }

   /**
    * Matches by name alone and invokes the first declared method with that name. Any exception
    * thrown inside the method comes back wrapped by invoke.
    */
   static Object call( String name, Object... args ) throws Exception {
      for ( Method m : GameScreen.class.getDeclaredMethods() ) {
         if ( m.getName().equals( name ) ) {
            m.setAccessible( true );
            return m.invoke( w, args );
         }
      }
      throw new NoSuchMethodException( name );
   }

   /** One frame of play input with a key of the plain canvas down. */
   static void frameWith( c keys, int key ) throws Exception {
      // The key is down for exactly one updateInput call and released before the next one.
      keys.keyPressed( key );
      call( "updateInput" );
      keys.keyReleased( key );
   }

   static void topScores( int a, int b, int c, int d, int e ) {
      w.topScore1 = a;
      w.topScore2 = b;
      w.topScore3 = c;
      w.topScore4 = d;
      w.topScore5 = e;
   }

   /**
    * All five slots are compared as one array, so a failure message shows the whole table.
    */
   static void assertTopScores( int a, int b, int c, int d, int e ) {
      assertArrayEquals( new int[] { a, b, c, d, e }, new int[] { w.topScore1, w.topScore2, w.topScore3, w.topScore4, w.topScore5 } );
   }

   @Test
   public void a01_startGoesFromSplashThroughCopyrightLoadingAndTitleToTheMainMenu() {
      assertEquals( 13, w.screenState );
      assertNotNull( "splash image", w.titleImage );
      press( FIRE );
      await( "the copyright page", () -> w.screenState == 12 );
      press( FIRE );
      await( "the title", () -> w.screenState == 0 );
      assertNotNull( "game art", w.stadiumImage );
      assertNotNull( "game art", w.ballsImage );
      // Slot 4 must have started by the time the title appears, which the recorders installed
      // before this test can see.
      assertTrue( "crowd sound after loading", played.contains( 4 ) );
      press( FIRE );
      await( "the main menu", () -> w.screenState == 4 );
      assertNotNull( "selector image", w.lifeImage );
      assertEquals( "New Game", TextTable.getText( 0 ) );
      for ( int i = 0; i < 50; i++ )
         assertNotNull( "text line " + i, TextTable.getText( i ) );
   }

   @Test
   public void a02_menusWrapAndSelectAndBackReturns() {
      // The selector starts on entry 1. UP wraps to the last entry, 7, and DOWN from 7 wraps back
      // to 1.
      press( UP );
      await( "wrap to the last entry", () -> w.selectedItem == 7 );
      press( DOWN );
      await( "wrap to the first entry", () -> w.selectedItem == 1 );
      press( DOWN );
      await( "the second entry", () -> w.selectedItem == 2 );
      // SOFT1 on entry 2 opens level select (17), and SOFT2 returns with the selector still on
      // entry 2.
      press( SOFT1 );
      await( "level select", () -> w.screenState == 17 );
      press( SOFT2 );
      await( "the main menu", () -> w.screenState == 4 && w.selectedItem == 2 );
   }

   @Test
   public void a03_arcadeGameScoresOnAHitEndsAndRecordsTheScore() {
      // With every slot zero, any positive score must land in slot 1.
      topScores( 0, 0, 0, 0, 0 );
      startArcadeGame();
      assertEquals( TextTable.getText( 38 ), w.headline );
      // The first hit comes without any input and shows as a score of at least 10.
      await( "a hit", () -> GameScreen.score >= 10 );
      int batX = w.paddleX;
      played.clear();
      // Holding LEFT moves the bat until the game ends in state 2; the bat position saved above
      // proves that it moved.
      hold( LEFT, "the game-over screen", () -> w.screenState == 2 );
      assertTrue( "the bat moved", w.paddleX < batX );
      assertTrue( "whoosh at game over", played.contains( 0 ) );
      int score = GameScreen.score;
      press( FIRE );
      await( "the main menu", () -> w.screenState == 4 );
      assertEquals( score, w.topScore1 );
   }

   @Test
   public void a04_levelSelectPlaysAtItsDifficultyAndReturnsWithoutRecording() {
      topScores( 0, 0, 0, 0, 0 );
      // Entry 3 of level select is expected to play at difficultyLevel 2 and to start straight in
      // playState 1, with no start message.
      pick( 2 );
      await( "level select", () -> w.screenState == 17 );
      pick( 3 );
      await( "the game", () -> w.screenMode == wwMain.playMode );
      assertEquals( 2, w.difficultyLevel );
      assertEquals( "no start message", 1, w.playState );
      hold( LEFT, "the game-over screen", () -> w.screenState == 2 );
      press( FIRE );
      // Fire after this game over returns to level select, not to the main menu, and the all-zero
      // table shows that nothing was recorded.
      await( "level select", () -> w.screenState == 17 );
      assertTopScores( 0, 0, 0, 0, 0 );
      press( SOFT2 );
      await( "the main menu", () -> w.screenState == 4 );
   }

   @Test
   public void a05_pauseAndResumeKeepTheGame() {
      startArcadeGame();
      await( "play", () -> w.playState == 1 );
      hold( SOFT1, "the pause menu", () -> w.screenState == 1 );
      // Score and ball height are saved so the test can show that nothing moves while the game is
      // paused.
      int score = GameScreen.score, ballY = w.balls[0].y;
      // Pause entry 2 shows high scores (9) and fire returns to the pause menu; pause entry 1 then
      // resumes play.
      pick( 2 );
      await( "high scores", () -> w.screenState == 9 );
      press( FIRE );
      await( "the pause menu", () -> w.screenState == 1 );
      assertEquals( "paused", ballY, w.balls[0].y );
      pick( 1 );
      await( "the game", () -> w.screenMode == wwMain.playMode && w.screenState == wwMain.playScreen );
      assertEquals( score, GameScreen.score );
      // Showing another displayable hides the canvas, and the game must pause on its own. The
      // canvas is then shown again before pause entry 6 goes back to the main menu.
      wwMain.display.setCurrent( new Form( "call" ) );
      await( "the pause menu when hidden", () -> w.screenState == 1 );
      wwMain.display.setCurrent( Game.canvas );
      pick( 6 );
      await( "the main menu", () -> w.screenState == 4 );
   }

   @Test
   public void a06_highScoresSurviveAReloadOfTheRecordStore() {
      // Sets up a finished arcade game (gameMode 0) directly in the game-over state 2. Its score
      // of 70 sits below the stored 90, so fire should record it into slot 2.
      topScores( 90, 0, 0, 0, 0 );
      GameScreen.score = 70;
      w.gameMode = 0;
      w.screenState = 2;
      press( FIRE );
      await( "the main menu", () -> w.screenState == 4 );
      // Scores are cleared in memory and then reloaded, so the expected 90, 70 can come only from
      // the saved record.
      topScores( 0, 0, 0, 0, 0 );
      new OptionsStore( w ).load();
      assertTopScores( 90, 70, 0, 0, 0 );
      pick( 3 );
      await( "high scores", () -> w.screenState == 9 );
      press( FIRE );
      await( "the main menu", () -> w.screenState == 4 && w.selectedItem == 3 );
   }

   @Test
   public void a07_optionsToggleSoundAndResetScores() {
      topScores( 50, 40, 0, 0, 0 );
      pick( 4 );
      await( "options", () -> w.screenState == 15 );
      // Fire on the first options entry turns soundOn from 1 to 0 and back again; the second entry
      // resets the scores.
      press( FIRE );
      assertEquals( 0, GameScreen.soundOn );
      press( FIRE );
      assertEquals( 1, GameScreen.soundOn );
      press( DOWN );
      await( "reset scores", () -> w.selectedItem == 2 );
      press( FIRE );
      // The in-memory scores are set to ones before loading, so the zeros must come from the saved
      // record.
      topScores( 1, 1, 1, 1, 1 );
      new OptionsStore( w ).load();
      assertTopScores( 0, 0, 0, 0, 0 );
      press( SOFT2 );
      await( "the main menu", () -> w.screenState == 4 );
   }

   @Test
   public void a08_controlsAndHelpOpenAndReturn() {
      pick( 5 );
      await( "controls", () -> w.screenState == 8 );
      // RIGHT, not fire, leaves the controls page (8); help (18) is left with fire.
      press( RIGHT );
      await( "the main menu", () -> w.screenState == 4 );
      pick( 6 );
      await( "help", () -> w.screenState == 18 );
      press( FIRE );
      await( "the main menu", () -> w.screenState == 4 );
   }

   @Test
   public void a09_soundsPlayOnlyWhileSoundIsOn() {
      // Only slot 1 has no real player, yet its recorder stays in place like the others.
      assertNull( loaded[1] );
      for ( int i : new int[] { 0, 2, 3, 4 } )
         assertNotNull( "player " + i, loaded[i] );
      moveTo( 1 );
      played.clear();
      // A down move followed by an up move leaves the selector where it started, and each move
      // should start sound 2.
      press( DOWN );
      press( UP );
      await( "the first entry", () -> w.selectedItem == 1 && w.transitionState == 0 );
      assertTrue( "bat hit on a menu move", played.contains( 2 ) );
      pick( 4 );
      assertTrue( "chime on a menu pick", played.contains( 3 ) );
      // This fire turns sound off, so the same two moves must then start nothing.
      press( FIRE );
      assertEquals( 0, GameScreen.soundOn );
      played.clear();
      press( DOWN );
      press( UP );
      assertTrue( "silent", played.isEmpty() );
      press( FIRE );
      assertEquals( 1, GameScreen.soundOn );
      press( SOFT2 );
      await( "the main menu", () -> w.screenState == 4 );
   }

   @Test
   public void b01_recordScoreInsertsIntoTheTopFiveAndUnlocksLevels() throws Exception {
      // unlockedLevel follows the recorded score: 1300 sets it to 5, then 800 sets it to 3, while
      // 10 leaves 3 unchanged.
      w.unlockedLevel = 1;
      topScores( 500, 400, 300, 200, 100 );
      GameScreen.score = 350;
      // 350 goes in between 400 and 300, pushing 300 and 200 down one place and dropping 100.
      call( "recordScore" );
      assertTopScores( 500, 400, 350, 300, 200 );
      GameScreen.score = 200;
      // 200 only ties the last entry, so the table stays the same.
      call( "recordScore" );
      assertTopScores( 500, 400, 350, 300, 200 );
      GameScreen.score = 1300;
      call( "recordScore" );
      assertTopScores( 1300, 500, 400, 350, 300 );
      assertEquals( 5, w.unlockedLevel );
      GameScreen.score = 800;
      call( "recordScore" );
      assertEquals( 3, w.unlockedLevel );
      GameScreen.score = 10;
      call( "recordScore" );
      assertEquals( 3, w.unlockedLevel );
   }

   @Test
   public void b02_optionsStoreReadsBackItsRecordAsWritten() throws Exception {
      GameScreen.soundOn = 0;
      w.unlockedLevel = 4;
      // The record layout is checked byte by byte: 23 bytes are 3 leading bytes plus five 4-byte
      // scores, with soundOn at offset 1 and unlockedLevel at offset 2. 0x01020304 must appear as
      // bytes 1, 2, 3, 4 at offsets 3 to 6, high byte first; 70000, 256 and 255 need more than one
      // byte.
      topScores( 0x01020304, 70000, 256, 255, 0 );
      w.scoreStore.save();
      // The false argument opens the store without creating it, so the store must already exist
      // after save.
      RecordStore store = RecordStore.openRecordStore( "EvlaRia", false );
      byte[] data = store.getRecord( 1 );
      store.closeRecordStore();
      assertEquals( 23, data.length );
      assertEquals( 0, data[1] );
      assertEquals( 4, data[2] );
      assertArrayEquals( new byte[] { 1, 2, 3, 4 }, new byte[] { data[3], data[4], data[5], data[6] } );
      GameScreen.soundOn = 1;
      w.unlockedLevel = 1;
      topScores( 0, 0, 0, 0, 0 );
      w.scoreStore.load();
      assertEquals( 0, GameScreen.soundOn );
      assertEquals( 4, w.unlockedLevel );
      assertTopScores( 0x01020304, 70000, 256, 255, 0 );
      // Sound on and zero scores are saved back so that later tests start from them.
      GameScreen.soundOn = 1;
      topScores( 0, 0, 0, 0, 0 );
      w.scoreStore.save();
   }

   @Test
   public void b03_eachPickupKindTakesEffectWhenTheBallTouchesIt() throws Exception {
      Sprite ball = w.balls[0];
      // Every pickup is expired so the spawned pickup is expected in slot 0, which the assertions
      // read.
      for ( Sprite p : w.pickups )
         p.lifetime = 0;
      // Each row gives kind, score before, score after and ball mode after, starting from ball
      // mode 2. Kind 0 adds 4 points, kind 1 adds 6, kind 2 sets mode 3, kind 3 halves 100 to 50,
      // and kind 4 sets mode 1.
      int[][] cases = { { 0, 100, 104, 2 }, { 1, 100, 106, 2 }, { 2, 100, 100, 3 }, { 3, 100, 50, 2 }, { 4, 100, 100, 1 } };
      w.gameMode = 1;
      for ( int[] c : cases ) {
         GameScreen.score = c[1];
         w.ballMode = 2;
         played.clear();
         // The pickup is placed 5 right of and 5 above the ball so that the two touch.
         call( "spawnPickup", ball.x + 5, ball.y - 5, c[0] );
         call( "collectPickups" );
         assertEquals( "score, kind " + c[0], c[2], GameScreen.score );
         assertEquals( "ball mode, kind " + c[0], c[3], w.ballMode );
         assertTrue( "taken, kind " + c[0], w.pickups[0].lifetime <= 0 );
         assertTrue( "chime", played.contains( 3 ) );
      }
      // 40 to the right is out of reach, so the pickup stays and loses one frame of lifetime, from
      // 50 to 49.
      call( "spawnPickup", ball.x + 40, ball.y, 0 );
      call( "collectPickups" );
      assertEquals( "a pickup out of reach stays, a frame nearer expiry", 49, w.pickups[0].lifetime );
      w.pickups[0].lifetime = 0;
   }

   @Test
   public void b04_difficultyRisesAtItsThresholdsWithItsMessage() throws Exception {
      Sprite ball = w.balls[0];
      // Rows give score before the hit, expected difficulty and headline text index, with -1
      // meaning none. 240 stays at difficulty 0 even though the hit lifts it to 250, while each
      // 250-point step from 250 raises difficulty by one and shows text 40, 42, 44 or 46.
      int[][] cases = { { 240, 0, -1 }, { 250, 1, 40 }, { 500, 2, 42 }, { 750, 3, 44 }, { 1000, 4, 46 } };
      w.gameMode = 0;
      w.difficultyLevel = 0;
      for ( int[] c : cases ) {
         GameScreen.score = c[0];
         w.headline = "";
         // The ball is placed over the bat near the bottom, moving down at speed 5, so this single
         // update counts as a hit worth 10.
         ball.x = w.paddleX;
         ball.y = GameScreen.mapHeight - 10;
         ball.speedY = 5;
         call( "updateBall", ( byte ) 0 );
         assertEquals( "hit scores", c[0] + 10, GameScreen.score );
         assertEquals( "difficulty at " + c[0], c[1], w.difficultyLevel );
         assertEquals( c[2] < 0 ? "" : TextTable.getText( c[2] ), w.headline );
      }
      // With gameMode 1 a score of 990 plus a hit must not raise difficulty.
      w.gameMode = 1;
      w.difficultyLevel = 0;
      GameScreen.score = 990;
      ball.speedY = 5;
      call( "updateBall", ( byte ) 0 );
      assertEquals( "a level keeps its difficulty", 0, w.difficultyLevel );
   }

   @Test
   public void b05_thePlainCanvasIsChosenWithoutFullCanvasAndItsNumberKeysDriveTheBat() throws Exception {
      String platform = Game.platform;
      // Clearing the platform makes the factory return the plain canvas class, and the old value
      // is restored at once for the running game.
      Game.platform = null;
      Canvas plain = new CanvasFactory().createCanvas();
      Game.platform = platform;
      assertTrue( plain instanceof c );
      c keys = ( c ) plain;
      w.nextTickTime = System.currentTimeMillis() + 60000; // the menu takes no keys meanwhile
      try {
         call( "updateInput" ); // the key taps that the menus left behind
         // One frame with 4 moves the bat from 100 to 90 and one with 6 moves it back. Key 2 sets
         // tiltOffset to 3 and key 5 sets it back to 0.
         w.paddleX = 100;
         w.tiltOffset = 0;
         frameWith( keys, Canvas.KEY_NUM4 );
         assertEquals( 90, w.paddleX );
         frameWith( keys, Canvas.KEY_NUM6 );
         assertEquals( 100, w.paddleX );
         frameWith( keys, Canvas.KEY_NUM2 );
         assertEquals( 3, w.tiltOffset );
         frameWith( keys, Canvas.KEY_NUM5 );
         assertEquals( 0, w.tiltOffset );
      }
      finally {
         // Resetting to 0 means press no longer waits on the distant tick time set above.
         w.nextTickTime = 0;
      }
   }

   @Test
   public void z_exitStopsTheLoopAndDestroysTheMidlet() {
      await( "the main menu", () -> w.screenState == 4 && w.transitionState == 0 );
      Object midlet = MIDletBridge.getCurrentMIDlet();
      pick( 7 );
      // The frame count is read right after the exit pick. Once the MIDlet has changed, 300 ms
      // with at most one more frame shows that the game loop has stopped.
      long frames = Game.frameCount;
      await( "another MIDlet", () -> MIDletBridge.getCurrentMIDlet() != midlet );
      try {
         Thread.sleep( 300 );
      }
      catch ( InterruptedException e ) {
      }
      assertTrue( "loop stopped", Game.frameCount <= frames + 1 );
   }
}
