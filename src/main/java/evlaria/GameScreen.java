/*
 * Runs both the menu screens and a single-ball paddle game on one canvas. paint() picks paintPlay
 * or paintMenu from screenMode. In play mode, each painted frame reads the static key flags,
 * steers the paddle and tilt, moves the ball, tests pickups, then draws the field, ball, pickups,
 * score and any message panel. handleMenuInput steps the screenState machine at most once per 300
 * ms, and update animates the menu slide and switches between menu and play modes. Score, the five
 * high scores and the unlock level are shared fields that OptionsStore saves and reloads.
 */
package evlaria;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class GameScreen {

	//Menu option colours
	int shadowColor = 0x000000;
	int titleColor = 0xaeb615;
	int headingColor = 0xdddddd;
	int itemColor = 0x8d0115;
	int selectedColor = 0x343e10;
	int helpColor = 0xb0b0b0;
	/**
	 * 1-based entry confirmed by navigateMenu; drawMenu highlights the option whose position plus
	 * one equals this value.
	 */
	public int selectedItem = 1;
	/**
	 * Starts at the splash screen; handleMenuInput then moves 13 to 12, the loading countdown
	 * moves 12 to 0, and 0 moves to the main menu 4.
	 */
	public int screenState = 13;
	/**
	 * Screen that 8, 9 and 18 return to. A nonzero value also enables back handling in
	 * navigateMenu and the right soft-key label in paintMenu.
	 */
	public int previousScreen = 0;
	/**
	 * Toggled between 0 and 1 from the sound options screen; paintSoundOptions picks its label
	 * from it.
	 */
	public static int soundOn = 1;
	public static int musicOn = 1;
	int fadeTimer = 0;

	public Image titleImage;
	public Image lifeImage;

	public static GameScreen instance = null;

	public Game game;

	//map dimensions
	static int mapHeight = 208;
	/**
	 * The camera is clamped to this area, and a ball whose y goes past mapHeight ends the game.
	 */
	static int mapWidth = 176;

	/**
	 * World position of the view's top-left corner, set by centerCamera; toScreenX and toScreenY
	 * subtract it.
	 */
	int cameraX;
	int cameraY;

	/**
	 * ballIndex is the ball tested against pickups, and activeIndex is the ball the camera
	 * follows; resetGame sets both to 0.
	 */
	static byte ballIndex = 0;
	static byte activeIndex;
	/**
	 * One ball slot; every ball loop in this class runs only to index 0.
	 */
	Sprite[] balls = new Sprite[1];
	/**
	 * Fixed pool of pickup slots. A slot is live while its lifetime is above 0, and spawnPickup
	 * reuses any slot at or below 0.
	 */
	Sprite[] pickups = new Sprite[20];

	static int score;
	
	/**
	 * Held, Pressed, Tapped and Hit flags for one direction all steer the same way in updateInput.
	 * Only the Tapped and Hit ones are cleared there each frame, so a single tap moves once.
	 */
	static boolean upHeld;
	static boolean downHeld;
	static boolean leftHeld;
	static boolean rightHeld;
	static boolean upPressed;
	static boolean leftPressed;
	static boolean steerCenter;
	static boolean rightPressed;
	static boolean downPressed;
	static boolean selectHeld;
	static boolean selectPressed;
	static boolean selectTapped;
	static boolean menuPressed;
	static boolean backPressed=false;
	static boolean upTapped;
	static boolean downTapped;
	static boolean leftTapped;
	static boolean rightTapped;
	static boolean fireTapped;
	static boolean firePressed;
	static boolean upHit;
	static boolean leftHit;
	static boolean rightHit;
	static boolean downHit;
	static boolean dragFlag;
	static boolean key0Pressed;


	/**
	 * Shared counter used only by the constructor's fill loops.
	 */
	static int loopIndex;
	static int screenWidth;
	static int screenHeight;
	static int centerX;
	static int centerY;

	public int screenMode = wwMain.menuMode;
	/**
	 * transitionState 1 or 4 grows slideOffset by 40 per update until 120 is reached. It then
	 * becomes 2, which shrinks slideOffset back to 0 and returns to 0, the idle state that accepts
	 * menu input.
	 */
	int slideOffset;
	int transitionState;
	/**
	 * Entry being moved to during navigation; update copies it into selectedItem when the slide
	 * reaches 120.
	 */
	int menuCount = 1;
	/**
	 * Kept in descending order by recordScore, with topScore1 the best.
	 */
	int topScore1;
	int topScore2;
	int topScore3;
	int topScore4;
	int topScore5;
	OptionsStore scoreStore;

	SoundManager soundPlayer;

	//Controls state Event Timer
	long nextTickTime;
	/**
	 * Ranges from 0 to 4. It picks the ball sprite row, steepens the bounce speed set on a paddle
	 * hit, and at 4 adds a random sideways push on each hit.
	 */
	int difficultyLevel;
	/**
	 * Ranges from 0 to 2 and selects a group of three animation columns in the ball sheet; paddle
	 * tilt at the moment of a hit moves it.
	 */
	int spin;
	/**
	 * 0 draws the normal bat. A hit sets it to 1, and drawField counts it up and clears it at 3,
	 * so the second bat image shows for two frames.
	 */
	int flashFrames;
	int hitCount;
	/**
	 * Number of moveSprite steps per frame: 2 normally, 3 after a fast pickup, 1 after a slow
	 * pickup.
	 */
	int ballMode = 2;
	byte unlockedLevel = 1;

	/**
	 * 0 is the mode-menu game, with random pickups, level-up messages and score recording. 1 is a
	 * game started from the level menu, which has none of these.
	 */
	int gameMode=0;

	/**
	 * Kept within 0..800 by wrapping in updateInput; drawField scrolls the stadium tiles by half
	 * of it.
	 */
	int scrollX  ;
	/**
	 * Moves in steps of 3 within -19..19. Positive values lower the stadium and raise the bat, and
	 * beyond ±9 they change spin on a hit.
	 */
	int tiltOffset;
	int paddleX ;
	/**
	 * Set when the ball falls off the map so that paintMessage leaves for screen 2 once the
	 * game-over message has shown.
	 */
	boolean gameOverFlag=false;

	//Messages
	int scrollTimer;
	/**
	 * Scratch string reused by every paint method before drawing text.
	 */
	String textBuffer;
	/**
	 * Two message lines shown by paintMessage while playState is not 1.
	 */
	String headline = "";
	String subline = "";
	int messageTimer = 0;

	int frameCounter;

	/**
	 * 1 means the game runs. 0 freezes the ball and draws the message panel until paintMessage
	 * restores 1.
	 */
	int playState=0;

	Random random = new Random();

	/**
	 * Registers itself in the static instance, builds the store and sound manager, and caches
	 * screen metrics and centre. It then fills both sprite pools so later code can index any slot
	 * without a null check. High scores load before the splash image is read.
	 */
	GameScreen(Game game) {
		instance = this;
		this.game = game;
		scoreStore = new OptionsStore(this);
		soundPlayer = new SoundManager(this);
		soundPlayer.loadSounds();
		screenWidth = Game.getScreenWidth();
		screenHeight = Game.getScreenHeight();
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		loopIndex = 0;
		while (loopIndex < 1) {
			balls[loopIndex] = new Sprite((byte) 0);
			loopIndex++;
		}
		loopIndex = 0;
		while (loopIndex < 20) {
			pickups[loopIndex] = new Sprite((byte) 0);
			loopIndex++;
		}

		loadHighScores();

		try {
			titleImage = loadImage("/wwsplash176.png");

		} catch (Exception e) {
		}

	}


	private int nextRandom() {
		// Used with % below to pick positions, kinds and spawn chances.
		return Math.abs(random.nextInt());
	}

	/**
	 * Returns null instead of throwing when the resource cannot be created, so each caller must
	 * tolerate a null image.
	 */
	private static Image loadImage(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	 public Image bat1Image;

	 public Image bat2Image;

	 public Image ballsImage;

	 public Image scoreImage;

	 public Image stadiumImage;

	 public Image pickup4Image;

	 public Image pickup6Image;

	 public Image pickupFastImage;

	 public Image pickupHalfImage;

	 public Image pickupSlowImage;

	 public Image commImage;


	 /**
	  * Called once when the loading countdown ends. Play drawing assumes these images exist by
	  * then.
	  */
	 private void loadGameImages() {

		bat1Image = loadImage("/1bat176.png");
		bat2Image = loadImage("/2bat176.png");
		stadiumImage = loadImage("/stadium176.png");
		pickup4Image = loadImage("/pickup4.png");
		pickup6Image = loadImage("/pickup6.png");
		pickupFastImage = loadImage("/pickupfast.png");
		pickupHalfImage = loadImage("/pickuphalf.png");
		pickupSlowImage = loadImage("/pickupslow.png");
		ballsImage = loadImage("/balls176.png");
		scoreImage = loadImage("/score176.png");
		commImage=loadImage("/comm176.png");
	}

	/**
	 * Puts the ball at the top centre with no speed, gravity 1, a speed cap of 16 and lifetime 100
	 * so updatePlay treats it as live. It recentres the paddle and sets spin to the middle group.
	 */
	private void resetGame() {
		score = 0;
		ballMode = 2;
		gameOverFlag=false;

		activeIndex = 0;
		ballIndex = 0;
		scrollX = 0;
		tiltOffset = 0;
		paddleX = centerX;
		spin = 1;
		hitCount = 0;

		balls[0].x=screenWidth/2;
		balls[0].y=0;
		balls[0].yOffset=0;
		balls[0].speedX=0;
		balls[0].speedY=0;
		balls[0].tick=0;
		balls[0].kind=0;
		balls[0].frames=3;
		balls[0].frameTicks=1;
		balls[0].lifetime=100;
		balls[0].maxSpeed=16;
		balls[0].gravity=1;



		// Mode 0 starts frozen behind an intro message; a level-menu game starts running at once.
		if(gameMode==0){
          headline = TextTable.getText(38);
		  subline = TextTable.getText(39);
			playState = 0;
			messageTimer = 0;}
		else{
			playState=1;
		}

	}

	private int toScreenX(int worldX) {
		return worldX - cameraX;
	}

	private int toScreenY(int worldY) {
		return worldY - cameraY;
	}

	private void centerCamera() {
		// Centres the view on the active ball and then clamps it to the map. Because the upper
		// clamp runs last, a screen larger than the map gives a negative camera rather than 0.
		cameraX = balls[activeIndex].x - centerX;
		cameraY = balls[activeIndex].y - centerY;
		if (cameraX < 0) {
			cameraX = 0;
		}
		if (cameraX > mapWidth - screenWidth) {
			cameraX = mapWidth - screenWidth;
		}
		if (cameraY < 0) {
			cameraY = 0;
		}
		if (cameraY > mapHeight - screenHeight) {
			cameraY = mapHeight - screenHeight;
		}
	}

	private void spawnRandomPickup() {
		// x falls in 10..screenWidth-11 and y in 120..screenHeight-71; for a screen 208 high, y
		// lies in 120..137. The kind is one of 0..4. The screen must be wider than 20 and taller
		// than 190, or the modulo would divide by zero or yield odd ranges.
		int x = 10 + (nextRandom() % (screenWidth - 20));
		int y = 120 + (nextRandom() % (screenHeight - 190));
		spawnPickup(x, y, nextRandom() % 5);
	}

	private void drawField(Graphics g) {
		int imgWidth = stadiumImage.getWidth();
		// Tiles the stadium from a shifted start. For example, scrollX 50 gives 25 % 20 = 5, so
		// tiles begin at x = -5 and repeat every image width until they pass the right edge.
		int scrollPos = Math.abs(scrollX/2) % 20;
		int x = -scrollPos;
		while (x < screenWidth + scrollPos) {
			drawImage(g, stadiumImage, x, (-19 +tiltOffset), Graphics.TOP | Graphics.LEFT);
			x += imgWidth;
		}

		if (flashFrames == 0){
			drawImage(g, bat1Image,   paddleX, (screenHeight + 19 -tiltOffset), Graphics.BOTTOM | Graphics.HCENTER);}
		else{
			drawImage(g, bat2Image, paddleX, (screenHeight + 19 - tiltOffset), Graphics.BOTTOM | Graphics.HCENTER); }
		// Advances the flash after drawing, so the frame that set it to 1 already shows the second
		// bat.
		if (flashFrames > 0) {
			flashFrames++;
		}
		if (flashFrames == 3) {
			flashFrames = 0;
		}
	}


	private static void drawImage(Graphics g, Image img, int x, int y,
	int anchor) {
		g.drawImage(img, x, y, anchor);
	}


	private void updateInput() {
		// The menu key pauses into the title menu; setScreen also switches screenMode back to menu
		// mode.
		if (menuPressed) {
			setScreen( 1);
			selectedItem = 1;
			menuPressed = false;
		}
		if (fireTapped) {
			fireTapped = false;

		}
		if (firePressed) {
			firePressed = false;

		}

		if (steerCenter) {tiltOffset=0;}
		// Tilt moves 3 per frame and is clamped at ±19. steerCenter zeroes it first, so a held
		// direction still moves it again in the same frame.
		if (upHeld||upPressed||upTapped||upHit) {tiltOffset=tiltOffset+3; if(tiltOffset>19){tiltOffset=19;}}
		if (downHeld||downPressed||downTapped||downHit) {tiltOffset=tiltOffset-3;if(tiltOffset<-19){tiltOffset=-19;}}
		// near the right edge the field scrolls instead of the paddle moving
		if (rightHeld||rightPressed||rightTapped||rightHit) { if (paddleX >screenWidth-50){ scrollX=scrollX+10; if (scrollX >800){ scrollX =scrollX-800;}  balls[0].x=balls[0].x-10 ; for(int i=0;i<20;i++){if(pickups[i].lifetime>0){    pickups[i].x=pickups[i].x-10;   }}    }else paddleX=paddleX+10;}
		// Mirrors the right-hand case. Below x 50, the field scrolls the other way and the ball
		// and live pickups shift +10 so they stay fixed relative to the field while the paddle
		// holds still. scrollX wraps below 0 by adding 800.
		if (leftHeld||leftPressed||leftTapped||leftHit) { if (paddleX  <50){ scrollX=scrollX-10; if (scrollX <0){ scrollX =800+scrollX;}  balls[0].x=balls[0].x+10 ; for(int i=0;i<20;i++){if(pickups[i].lifetime>0){  pickups[i].x=pickups[i].x+10;   }}    } else paddleX=paddleX-10;}

		// One-shot flags are cleared here, but held and pressed flags are left for the code that
		// sets them.
		dragFlag = false;
		downHit = false;
		rightHit = false;
		leftHit = false;
		upHit = false;

		rightTapped = false;
		leftTapped = false;
		downTapped = false;
		upTapped = false;

	}

	private static void moveSprite(Sprite sprite) {
		// The animation tick wraps at frames × frameTicks. Gravity is added before clamping, so
		// both speeds stay within ±maxSpeed before the position moves.
		sprite.tick++;
		if (sprite.tick >= sprite.frames * sprite.frameTicks) {
			sprite.tick = 0;
		}
		sprite.speedY += sprite.gravity;
		byte maxSpeed = sprite.maxSpeed;

		if (sprite.speedX > maxSpeed) {
			sprite.speedX = maxSpeed;
		}

		if (sprite.speedY > maxSpeed) {
			sprite.speedY = maxSpeed;
		}

		if (sprite.speedX < -maxSpeed) {
			sprite.speedX = (byte) (-maxSpeed);
		}
		if (sprite.speedY < -maxSpeed) {
			sprite.speedY = (byte) (-maxSpeed);
		}
		sprite.x += sprite.speedX;
		sprite.y += sprite.speedY;
	}

	private void updateBall(byte index) {
		// Falling past the map bottom ends the game with a message chosen by score band: 5000,
		// 1250, 500, or below. playState 0 stops updatePlay, so the ball is not moved further.
		if (balls[index].y > mapHeight) {
				 if (score >=  5000){ playState=0;messageTimer = 0; SoundManager.stopSound(0);soundPlayer.playSound(0); gameOverFlag=true;     headline ="You're a Pro"; subline = "The Best Yet";}
			else if (score >=  1250){ playState=0;messageTimer = 0; SoundManager.stopSound(0);soundPlayer.playSound(0); gameOverFlag=true;     headline ="That's Awesome"; subline = "Great Score";}
			else if (score >=  500){ playState=0;messageTimer = 0; SoundManager.stopSound(0);soundPlayer.playSound(0); gameOverFlag=true;     headline ="Nice and Tidy"; subline = "Game";}
			else{playState=0;messageTimer = 0; SoundManager.stopSound(0);soundPlayer.playSound(0); gameOverFlag=true;     headline ="You missed Better"; subline = "Luck Next Time";}
			}
		int ballX = balls[index].x;
		int ballY = balls[index].y;

		// A hit only counts while the ball is falling inside the last 60 px of the map. Its x must
		// lie strictly between paddleX-12 and paddleX+15, so the zone sits 3 px right of centre.
		if (balls[index].speedY > 0 && ballY < mapHeight
				&& ballY > mapHeight - 60) {
			int paddleLeft = paddleX - 12;
			int paddleRight = paddleX + 15;
			if (ballX > paddleLeft && ballX < paddleRight) {
				if (tiltOffset > 9) {
					spin++;
					if (spin > 2) {
						spin = 2;
					}
				} else if (tiltOffset < -9) {
					spin--;
					if (spin < 0) {
						spin = 0;
					}
				}

				soundPlayer.playSound(2);
				hitCount++;
				score += 10;
				flashFrames = 1;
				// Off-centre hits push 2 px per step outward. Within ±5 of the centre, the
				// sideways speed is halved and then nudged by -1, 0 or +1 at random.
				if (ballX > paddleX + 5) {
					balls[index].speedX += 2;
				} else if (ballX < paddleX - 5) {
					balls[index].speedX -= 2;
				} else {
					balls[index].speedX = (byte) (balls[index].speedX / 2);
					balls[index].speedX -= (nextRandom() % 3) - 1;
				}
				if (difficultyLevel == 4) {
					// The top level adds a further random push in -2..+2.
					balls[index].speedX += -2+(nextRandom() % 5);
				}

			   if (gameMode==0){
				// Only one level-up happens per hit, taken from the first threshold met, so jumps
				// can skip levels. For example, score 760 at level 1 goes straight to level 3.
				// Each level-up pauses play to show its message.
				if (score >= 1000 && difficultyLevel < 4) {
					difficultyLevel = 4;
		            playState=0;
			 		messageTimer = 0;
		            headline= TextTable.getText(46);
		            subline=TextTable.getText(47);
				} else {
					if (score >= 750 && difficultyLevel < 3) {
						difficultyLevel = 3;
						playState=0;
			 			messageTimer = 0;
			 			headline= TextTable.getText(44);
		            	subline=TextTable.getText(45);
					} else {
						if (score > 500 && difficultyLevel < 2) {
							difficultyLevel = 2;
							playState=0;
			 				messageTimer = 0;
							headline= TextTable.getText(42);
		            		subline=TextTable.getText(43);


						} else {
							if (score > 250 && difficultyLevel < 1) {
								difficultyLevel = 1;
								playState=0;
			 					messageTimer = 0;
								headline= TextTable.getText(40);
		            		    subline=TextTable.getText(41);

							}
						}
					}
				}}
				// The bounce speed grows 2 per level, giving -18 at level 0 and -26 at level 4.
				balls[index].speedY = (byte) (-18 - (difficultyLevel * 2));
			}
		}
	}

	/**
	 * Repeats moveSprite ballMode times, so the mode scales the ball's speed per frame. Any mode
	 * other than 2 or 3 gets one step.
	 */
	private void stepBalls(byte index) {
		if (ballMode == 2) {
			moveSprite(balls[index]);
			moveSprite(balls[index]);
		} else if (ballMode == 3) {
			moveSprite(balls[index]);
			moveSprite(balls[index]);
			moveSprite(balls[index]);
		} else {
			moveSprite(balls[index]);
		}
	}

	private void updatePlay(Graphics g) {
		// Input comes first so the paddle position is current before the hit test, and the hit
		// test runs before the ball moves.
		updateInput();
		byte index = 0;
		while (index < 1) {
			if (balls[index].lifetime > 0) {
				updateBall(index);
				stepBalls(index);
			}
			index++;
		}
	}

	private void collectPickups() {
		byte index = 0;
		while (index < 20) {
			if (pickups[index].lifetime > 0) {
				// Overlap is a box reaching 15 px each side of the pickup centre, with strict
				// edges.
				if (balls[ballIndex].x > pickups[index].x - 15
						&& balls[ballIndex].x < pickups[index].x + 15
						&& balls[ballIndex].y > pickups[index].y - 15
						&& balls[ballIndex].y < pickups[index].y+ 15) {
					switch (pickups[index].kind) {
					case 0:
						score += 4;
						pickups[index].lifetime = 0;
						break;
					case 1:
						score += 6;
						pickups[index].lifetime = 0;
						break;
					case 2:
						ballMode = 3;
						pickups[index].lifetime = 0;
						break;
					case 3:
						// Integer halving, so a score of 15 drops to 7.
						score /= 2;
						pickups[index].lifetime = 0;
						break;
					case 4:
						ballMode = 1;
						pickups[index].lifetime = 0;
						break;
					}

					soundPlayer.playSound(3);

				   // The same single-step level-up chain as on paddle hits, except level 4 needs
				   // 1250 here rather than 1000.
				   if (gameMode==0){
				   if (score >= 1250 && difficultyLevel < 4) {
						difficultyLevel = 4;

						playState=0;
			 			messageTimer = 0;
		            	headline= TextTable.getText(46);
		            	subline=TextTable.getText(47);
					} else {
						if (score >= 750 && difficultyLevel < 3) {
							difficultyLevel = 3;

							playState=0;
			 				messageTimer = 0;
		            		headline= TextTable.getText(44);
		            		subline=TextTable.getText(45);
						} else {
							if (score > 500 && difficultyLevel < 2) {
								difficultyLevel = 2;

								playState=0;
			 					messageTimer = 0;
		            		headline= TextTable.getText(42);
		            		subline=TextTable.getText(43);
							} else {
								if (score > 250 && difficultyLevel < 1) {
									difficultyLevel = 1;

									playState=0;
			 						messageTimer = 0;
		            		headline= TextTable.getText(40);
		            		subline=TextTable.getText(41);
			 					}
							}
						}
					}}
				}

				// pickups expire after a number of frames
				pickups[index].lifetime--;
			}
			index++;
		}
	}

	/**
	 * Draws pickups on-screen.
	 */
	private void drawPickups(Graphics g) {
		// The image carries over between slots, so a kind outside 0..4 would draw the last chosen
		// picture.
		Image image = pickup4Image;
		byte index = 0;

		while (index < 20) {
			if (pickups[index].lifetime > 0) {
				int sx = toScreenX(pickups[index].x);
				int sy = toScreenY(pickups[index].y );
				switch (pickups[index].kind) {
				case 0:
					image = pickup4Image;
					break;
				case 1:
					image = pickup6Image;
					break;
				case 2:
					image = pickupFastImage;
					break;
				case 3:
					image = pickupHalfImage;
					break;
				case 4:
					image = pickupSlowImage;
					break;
				}

				g.drawImage(image, sx, sy, Graphics.VCENTER	| Graphics.HCENTER);
			}

			index++;
		}
	}

	/**
	 * Draws balls on-screen.
	 */
	private void drawBalls(Graphics g) {
		byte index = 0;

		while (index < 1) {
			if (balls[index].lifetime > 0) {
				int sx = toScreenX(balls[index].x);
				int sy = toScreenY(balls[index].y);


				// The column is the animation frame plus three per spin step, and the row is
				// difficultyLevel. For example, tick 2, spin 1 and level 2 give column 5, so the
				// sheet is drawn 90 px left and 36 px up to bring that frame under the clip.
				int row = balls[index].tick/balls[index].frameTicks;
				row = row + (spin * 3);
				// clip to one 18x18 frame of the ball sheet
				g.setClip(sx - 9, sy - 9 - balls[index].yOffset, 18,	18);
				g.drawImage(ballsImage, sx - 9 - (row * 18), sy - 9- (difficultyLevel * 18), Graphics.TOP | Graphics.LEFT);
				// Restores a full-screen clip so later drawing is not cut to the ball frame.
				g.setClip(0, 0, screenWidth, screenHeight);
			}
			index++;
		}
	}

	/**
	 * Puts a pickup into the first free slot and returns the slot index.
	 */
	private int spawnPickup(int spawnX, int spawnY, int spawnType) {
		int index = 0;

		while (index < 20) {
			// A slot is free when its lifetime is 0 or below. When all 20 are live, the loop ends
			// and 20 is returned with nothing placed.
			if (pickups[index].lifetime <= 0) {
				pickups[index].lifetime = 50;
				pickups[index].x = spawnX;
				pickups[index].y = spawnY;
				pickups[index].tick = 0;
				pickups[index].speedY = 0;
				pickups[index].speedX = 0;
				pickups[index].maxSpeed = 0;
				pickups[index].kind = (byte) spawnType;
				pickups[index].gravity = 0;
				pickups[index].frames = 0;
				pickups[index].frameTicks = 1;
				return index;
			}
			index++;
		}
		return index;
	}

	private void drawScore(Graphics g) {

		// The score panel sits in the top-right corner, and the number is right-aligned 30 px in
		// from the edge at y 13.
		drawImage(g, scoreImage, screenWidth , 0, Graphics.TOP  | Graphics.RIGHT);

		g.setColor(headingColor);
		g.drawString(score+"",screenWidth-30, 13, Graphics.TOP
							| Graphics.RIGHT);

	}

	private void setScreen(int nextScreenState) {
		// Forces menu mode and resets the selection and back target so the new screen opens on its
		// first entry.
		screenMode = wwMain.menuMode;
		previousScreen = 0;
		selectedItem = 1;
		menuCount = 1;
		screenState = nextScreenState;

	}



	public final void update() {

		// In menu mode, update only switches to play once screenState reaches playScreen and
		// otherwise runs the slide animation. In play mode, a hidden canvas drops back to the
		// title menu.
		if (screenMode != wwMain.playMode) {
			if (screenState == wwMain.playScreen) {
				screenMode = wwMain.playMode;
			}

			if (transitionState != 1 && transitionState != 4) {
				if (transitionState == 2) {
					slideOffset -= 40;
					if (slideOffset <= 0) {
						transitionState = 0;
					}
				}
			} else {
				slideOffset += 40;
				if (slideOffset >= 120) {
					transitionState = 2;
					selectedItem = menuCount;
				}
			}

		} else if (!Game.canvas.isShown()) {
			screenMode = wwMain.menuMode;
			screenState = 1;
		}
	}

	public final void paint(Graphics graphics) {
		// The counter advances on every paint, in both modes.
		frameCounter++;
		if (screenMode == wwMain.playMode) {
			paintPlay(graphics);
		} else {
			paintMenu(graphics);
		}
	}

	private void paintPlay(Graphics graphics) {

		// The game logic runs inside paint, so the play speed follows the repaint rate. While a
		// message shows, only drawing happens.
		scrollTimer=scrollTimer+8 ;
		if (playState == 1) {
			updatePlay(graphics);
			collectPickups();

			if (gameMode==0){
			// Roughly one frame in a hundred spawns a pickup, and only in mode 0.
			if ((nextRandom() % 100) == 1) {
				spawnRandomPickup();
			}
			}
			centerCamera();
		}
		drawField(graphics);
		drawBalls(graphics);
		drawPickups(graphics);
		drawScore(graphics);

		// The message panel is drawn last so it covers the field.
		if (playState != 1) {
			paintMessage(graphics);
		}

	}

	private void paintMenu(Graphics graphics) {
		graphics.setColor(0xffffff);
		// Paints 16 px past screenHeight so the soft-key strip is also cleared.
		graphics.fillRect(0, 0, screenWidth, screenHeight + 16);
		if (screenState != 12 && screenState != 13 && screenState != wwMain.playScreen && titleImage != null) {
			graphics.drawImage(titleImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		switch (screenState) {
			case 1: paintTitleMenu();
			break;
			case 2: paintLoading();
			break;
			case 4: paintMainMenu();
			break;
			case 8: paintControls();
			break;
			case 9: paintHighScores();
			break;
			case 12: paintCopyright(graphics);
			break;
			case 13: paintSplash(graphics);
			break;
			case 15: paintSoundOptions();
			break;
			case 16: paintModeMenu();
			break;
			case 17: paintLevelMenu();
			break;
			case 18: paintHelp();
			break;
		}

		// soft key labels
		if (screenState == 0) {
			textBuffer = TextTable.getText(49);
			Game.drawShadowTextAnchored(textBuffer, centerX, screenHeight - 5, itemColor, titleColor, Graphics.BOTTOM | Graphics.HCENTER);
		}
		if (screenState != 12 && screenState != 13 && screenState != 0) {
			if (screenState != 2) {
				textBuffer = TextTable.getText(48);
				Game.drawShadowTextAnchored(textBuffer, 5, screenHeight - 5, itemColor, titleColor, Graphics.BOTTOM | Graphics.LEFT);
			} else {
				textBuffer = TextTable.getText(37);
				Game.drawShadowTextAnchored(textBuffer, screenWidth - 5, screenHeight - 5, itemColor, titleColor, Graphics.BOTTOM | Graphics.RIGHT);
			}
			if (previousScreen != 0) {
				textBuffer = TextTable.getText(37);
				Game.drawShadowTextAnchored(textBuffer, screenWidth - 5, screenHeight - 5, itemColor, titleColor, Graphics.BOTTOM | Graphics.RIGHT);
			}
		}

		// loading countdown after the copyright page
		if (fadeTimer > 1) {
			// Starting from 2, the countdown text shows for nine frames; when the timer reaches
			// 11, the images load and state 0 begins.
			fadeTimer++;
			textBuffer = TextTable.getText(7);
			Game.drawShadowTextAnchored(textBuffer, centerX, centerY - Game.fontHeight * 2, headingColor, shadowColor, Graphics.TOP | Graphics.HCENTER);
			if (fadeTimer > 10) {
				try {
					// Drops the old image and requests collection before loading the next one, so
					// both are not held at once.
					titleImage = null;
					System.gc();
					titleImage = loadImage("/ebtitle176.png");
				} catch (Exception e) {
				}
				loadGameImages();
				soundPlayer.playSound(4);
				screenState = 0;
				fadeTimer = 0;
			}
		}
	}

	/**
	 * Returns true only when a choice is confirmed. Up and down move menuCount with wrap-around
	 * and start a slide, and input is ignored while a slide is running.
	 */
	private boolean navigateMenu(int count) {
		if (backPressed&&previousScreen!=0) {
			// Back confirms the entry one past the list. Each caller's switch maps that number to
			// its return case, for example count 5 on the level menu becomes 6.
			selectedItem = count+1;
			menuCount = 1;
			SoundManager.stopSound(3);
			soundPlayer.playSound(3);
			return true;
		}


		if (selectPressed || selectTapped||menuPressed||selectHeld) {
			// selectedItem already holds menuCount from the last slide, so the confirmed choice is
			// the highlighted one.
			if (transitionState == 0) {
				menuPressed = false;
                System.out.println("sound = " + soundOn);
				SoundManager.stopSound(3);
				soundPlayer.playSound(3);
				return true;
			}
		} else {
			if (upHeld) {
				if (transitionState == 0) {
					menuCount--;
					if (menuCount < 1) {
						menuCount = count;
					}
					transitionState = 1;
					SoundManager.stopSound(2);
					soundPlayer.playSound(2);
				}
			} else if (downHeld) {
				if (transitionState == 0) {
					menuCount++;
					if (menuCount > count) {
						menuCount = 1;
					}
					transitionState = 1;
					SoundManager.stopSound(2);
					soundPlayer.playSound(2);
				}
			}
		}return false;
	}

	private void clearHighScores() {
		topScore1 = 0;
		topScore2 = 0;
		topScore3 = 0;
		topScore4 = 0;
		topScore5 = 0;
		// Saves the cleared table and then reloads it so the fields reflect what was stored.
		scoreStore.save();
		scoreStore.load();
	}

	private void recordScore() {
		// Inserts into the sorted five-entry table, shifting lower entries down. For example, 900,
		// 500, 300, 0, 0 with score 600 becomes 900, 600, 500, 300, 0. A score equal to an entry
		// goes below it.
		if (score > topScore1) {
			topScore5 = topScore4;
			topScore4 = topScore3;
			topScore3 = topScore2;
			topScore2 = topScore1;
			topScore1 = score;
		} else {
			if (score > topScore2) {
				topScore5 = topScore4;
				topScore4 = topScore3;
				topScore3 = topScore2;
				topScore2 = score;
			} else {
				if (score > topScore3) {
					topScore5 = topScore4;
					topScore4 = topScore3;
					topScore3 = score;
				} else {
					if (score > topScore4) {
						topScore5 = topScore4;
						topScore4 = score;
					} else {
						if (score > topScore5) {
							topScore5 = score;
						}
					}
				}
			}
		}
		// Each recorded score sets unlockedLevel from its own band, from above 250 up to above
		// 1250. A score of 250 or less leaves it unchanged.
		if (score > 1250) {
			unlockedLevel = 5;
		}else{
         if (score > 1000) {
			unlockedLevel = 4;
		}else{
			if (score > 750) {
			unlockedLevel = 3;
		}else{
			if (score > 500) {
			unlockedLevel = 2;
		}else{
			if (score > 250) {
				unlockedLevel = 1;}
			}
		}}}

		scoreStore.save();
		scoreStore.load();
	}

	private void loadHighScores() {
		scoreStore.load();
	}

	public final void handleMenuInput() {
		// Throttles menu handling to one step per 300 ms, however often this method is called.
		if (nextTickTime < System.currentTimeMillis()) {
			switch (screenState) {
				case 0:{
					try {
						// Also loads the selector image that drawMenu needs for its layout, before
						// any menu is shown.
						titleImage = loadImage("/ebmenu176.png");
						lifeImage= loadImage("/life176.png");
					} catch (Exception e) {
					}
					screenState = 4;
					previousScreen = 0;

					} break;

				case 1: {
					// The pause menu: entry 1 resumes play without a reset, and entry 6 returns to
					// the main menu.
					if (navigateMenu(6)) {
						switch (selectedItem) {
							case 1:
								screenState = wwMain.playScreen;
								screenMode = wwMain.playMode;
								 break;
							case 2:
								screenState = 9;
								previousScreen = 1;
								selectedItem = 1;
								menuCount = 1;
								 break;
							case 3:
								screenState = 15;
								previousScreen = 1;
								selectedItem = 1;
								menuCount = 1;
								 break;

							case 4:
								screenState = 8;
								previousScreen = 1;
								 break;
							case 5:
								screenState = 18;
								previousScreen = 1;
								 break;
							case 6:
								screenState = 4;
								previousScreen = 0;
								selectedItem = 1;
								menuCount = 1;
								 break;
						}
					}
				} break;
	            case 2: {
					 // After game over, only mode 0 records the score. A level-menu game clears it
					 // and returns to level selection.
					 if (gameMode==0){
						  recordScore();
						  screenState = 4;
						  previousScreen = 0;
						  selectedItem = 1;
						  menuCount = 1;
						  }
					 else{
						  screenState = 17;
						  selectedItem = 1;
				          menuCount = 1;
					      score=0;}
					} break;


				case 4: {
					// Seven main-menu entries in the order painted by paintMainMenu; the last one
					// closes the application.
					if (navigateMenu(7)) {
						switch (selectedItem) {

					  case 1:
							score=0;
							scrollTimer = 0;
							selectedItem = 1;
							menuCount = 1;
							screenState = 16;
							previousScreen = 4;
							SoundManager.stopSound(3);
							soundPlayer.playSound(3); break;
					  case 2:
                            scrollTimer = 0;
							selectedItem = 1;
							menuCount = 1;
							screenState = 17;
							previousScreen = 4;
							SoundManager.stopSound(3);
							soundPlayer.playSound(3); break;
						  case 3:
							screenState = 9;
							previousScreen = 4;
							selectedItem = 1;
							menuCount = 1;
						    SoundManager.stopSound(3);
							soundPlayer.playSound(3);
							break;
						case 4:
							screenState = 15;
							previousScreen = 4;
							selectedItem = 1;
							menuCount = 1;
						    SoundManager.stopSound(3);
							soundPlayer.playSound(3);
							break;
						case 5:
							screenState = 8;
							previousScreen = 4;
							SoundManager.stopSound(3);
							soundPlayer.playSound(3);
							break;
						case 6:
							screenState = 18;
							previousScreen = 4;
							SoundManager.stopSound(3);
							soundPlayer.playSound(3);
							 break;
						case 7:
							game.midlet.destroyApp(false);
							break;

						}
					}
				} break;

				case 8: {
					screenState = previousScreen;
					previousScreen = 0;
					SoundManager.stopSound(3);
					soundPlayer.playSound(3);
				} break;
			case 9: {
				screenState = previousScreen;
				previousScreen = 0;
				// Returns with the third entry highlighted.
				selectedItem = 3;
				menuCount = 3;
			    SoundManager.stopSound(3);
				soundPlayer.playSound(3);
			} break;
			case 12: {

				fadeTimer = 2;   // starts the loading countdown
			} break;
			case 13: {

				screenState = 12;
			} break;

				case 15: {
					if (navigateMenu(2)) {
						switch (selectedItem) {
							// Entry 1 toggles sound, entry 2 wipes the high scores, and back (3)
							// returns to the main menu on its fourth entry.
							case 1: if(soundOn==0){ soundOn=1;  }
							else{soundOn=0;System.out.println("soundnow "+soundOn);
							}
							break;
							case 2: clearHighScores();
							break;
							case 3: screenState = 4;
								previousScreen = 0;
								selectedItem = 4;
								menuCount = 4;
break;
						}
					}
				} break;

				case 16:{
                 if (navigateMenu(1)) {
						switch (selectedItem) {
							// The single mode-menu entry starts a mode 0 game at level 0.
							case 1: difficultyLevel = 0;
								gameMode =  0;
								resetGame();
								screenState = wwMain.playScreen;
								screenMode = wwMain.playMode;
								break;
							case 2: screenState = 4;
								previousScreen = 0;
								selectedItem = 1;
								menuCount = 1;
							break;

						}
					}
				} break;

				case 17: {
					if (navigateMenu(5)) {
						switch (selectedItem) {
							case 1:
								// Entries 1 to 5 start a level-menu game at difficulty 0 to 4.
								difficultyLevel = 0;
								gameMode =  1;
								resetGame();
								screenState = wwMain.playScreen;
								screenMode = wwMain.playMode;
								break;
							case 2:

								difficultyLevel =  1;
								gameMode =  1;
								resetGame();
								screenState = wwMain.playScreen;
								screenMode = wwMain.playMode;
								break;
							case 3:
								difficultyLevel =  2;
								gameMode =  1;
								resetGame();
								screenState = wwMain.playScreen;
								screenMode = wwMain.playMode;
								break;
							case 4:
								difficultyLevel =  3;
								gameMode =  1;
								resetGame();
								screenState = wwMain.playScreen;
								screenMode = wwMain.playMode;
								break;

								case 5:
								difficultyLevel =  4;
								gameMode =  1;
								resetGame();
								screenState = wwMain.playScreen;
								screenMode = wwMain.playMode;
								break;

								case 6:
								screenState = 4;
								previousScreen = 0;
								selectedItem = 2;
								menuCount = 2;
								break;
						}
					}
				} break;


				case 18: {
					screenState = previousScreen;
					previousScreen = 0;
					SoundManager.stopSound(3);
					soundPlayer.playSound(3);
				} break;
			}
			// The next tick is allowed only after this delay, whether or not anything changed.
			nextTickTime = System.currentTimeMillis() + 300L;
		}
	}


	private void paintMessage(Graphics graphics) {
		// The timer is incremented first, so play resumes on the 31st frame, or switches to screen
		// 2 when the message was a game over.
		messageTimer++;

		drawImage(graphics, commImage, 0, screenHeight,  Graphics.BOTTOM  | Graphics.LEFT);
		textBuffer = headline;
	Game.drawShadowTextAnchored(textBuffer, 65, screenHeight -  Game.fontHeight*4, shadowColor,	helpColor,  Graphics.TOP | Graphics.LEFT);
	textBuffer = subline;
	Game.drawShadowTextAnchored(textBuffer, 65, screenHeight -  Game.fontHeight*3, shadowColor,	helpColor,  Graphics.TOP | Graphics.LEFT);
		if (messageTimer > 30) {
		    if (gameOverFlag==true){setScreen(2); gameOverFlag=false;}
			playState = 1;
			messageTimer = 0;
		} 
	}

	private void paintControls() {

		
		// Right-hand labels are right-aligned 5 px from the edge, and left-hand labels start at x
		// 7, one row per font height around the centre.
		int column = screenWidth -5;
		textBuffer=TextTable.getText(25);
		Game.drawShadowTextAnchored(textBuffer, centerX,centerY-Game.fontHeight*3,  selectedColor, 	titleColor,Graphics.TOP | Graphics.HCENTER);
        textBuffer =  TextTable.getText(26);
		Game.drawShadowText(textBuffer, 7, centerY-Game.fontHeight*1, 	 itemColor, 	titleColor );
		textBuffer =TextTable.getText(27);
		Game.drawShadowTextAnchored(textBuffer,column, centerY-Game.fontHeight*1, 	 itemColor, titleColor,Graphics.TOP | Graphics.RIGHT );
        textBuffer = TextTable.getText(28);
		Game.drawShadowText(textBuffer, 7, centerY, 	 itemColor, 	titleColor );
		textBuffer = TextTable.getText(29);
		Game.drawShadowTextAnchored(textBuffer, column, centerY, 	 itemColor, 	titleColor,Graphics.TOP | Graphics.RIGHT );
		textBuffer = TextTable.getText(30);
		Game.drawShadowText(textBuffer, 7, centerY+Game.fontHeight*1, 	 itemColor, 	titleColor );
        textBuffer = TextTable.getText(31);
		Game.drawShadowTextAnchored(textBuffer,column, centerY+Game.fontHeight*1, 	 itemColor,	titleColor,Graphics.TOP | Graphics.RIGHT );

	}

	private void paintHelp() {

		textBuffer=TextTable.getText(32);
		Game.drawShadowTextAnchored(textBuffer, centerX,centerY-Game.fontHeight*3,  selectedColor,	titleColor,Graphics.TOP | Graphics.HCENTER);

		textBuffer=TextTable.getText(33);
		Game.drawShadowTextAnchored(textBuffer, centerX,centerY-Game.fontHeight*1,  itemColor,	titleColor,Graphics.TOP | Graphics.HCENTER);
        textBuffer=TextTable.getText(34);
		Game.drawShadowTextAnchored(textBuffer, centerX,centerY-Game.fontHeight*0,  itemColor,	titleColor,Graphics.TOP | Graphics.HCENTER);
        textBuffer=TextTable.getText(35);
		Game.drawShadowTextAnchored(textBuffer, centerX,centerY+Game.fontHeight*1,  itemColor,	titleColor,Graphics.TOP | Graphics.HCENTER);



	}


	private void paintSoundOptions() {String soundOnOff;

		String[] items = new String[5];

                           // The first entry's label includes the current sound state. Only two of
                           // the five array slots are filled, matching the count passed to
                           // drawMenu.
                           if(soundOn==1){soundOnOff=TextTable.getText(20);}
					  else{soundOnOff=TextTable.getText(21);}
					  System.out.println(soundOn);
					  System.out.println(soundOnOff);


		items[0] = TextTable.getText(19) + " " + soundOnOff;
		items[1] = TextTable.getText(22);

		drawMenu(TextTable.getText(18), items, 2, selectedItem);

	}

	private void paintMainMenu() {

		// The seven entries line up with the cases of handleMenuInput for screen 4.
		drawMenu("", new String[] {TextTable.getText(0),
		TextTable.getText(1),TextTable.getText(2),
		TextTable.getText(3), TextTable.getText(
		4), TextTable.getText(5),TextTable.getText(6) }, 7,
		selectedItem);
	}

	private void paintModeMenu() {
		drawMenu("", new String[] {TextTable.getText(10),
		},
	1, selectedItem);
	}

	private void paintLevelMenu() {
	// Set on every paint so back works on this screen even when it was reached from game over,
	// which does not set a back target.
	previousScreen = 4;
		drawMenu("", new String[]{TextTable.getText(12),
		TextTable.getText(13),
		TextTable.getText(14),
		TextTable.getText(15),
		TextTable.getText(16)},
	5, selectedItem);

	}

	private void paintHighScores() {

        textBuffer=TextTable.getText(17);
		Game.drawShadowText(textBuffer , centerX-28,centerY-Game.fontHeight*3 , selectedColor, 	titleColor );
        // Each line is the rank, two spaces and the stored score, one font height apart.
        textBuffer= 1+"  "+ topScore1;
		Game.drawShadowText(textBuffer , centerX-15,centerY-Game.fontHeight*1 , 	itemColor,  titleColor );
		textBuffer=2+"  "+ topScore2;
		Game.drawShadowText(textBuffer , centerX-15, centerY+Game.fontHeight*0 ,	itemColor, titleColor  );
        textBuffer=3+"  "+ topScore3;
		Game.drawShadowText(textBuffer , centerX-15, centerY+Game.fontHeight*1 , 	itemColor,  titleColor );
        textBuffer=4+"  "+ topScore4;
		Game.drawShadowText(textBuffer , centerX-15, centerY+Game.fontHeight*2 , 	itemColor,  titleColor );
        textBuffer=5+"  "+ topScore5;
		Game.drawShadowText(textBuffer , centerX-15, centerY+Game.fontHeight*3 , 	itemColor,  titleColor );
  }



	private void paintTitleMenu() {
		String[] items;
		// Six entries matching the cases of handleMenuInput for screen 1; the first resumes the
		// paused game.
		items = new String[6];

		items[0] = TextTable.getText(24);
		items[1] = TextTable.getText(2);
		items[2] = TextTable.getText(3);
		items[3] = TextTable.getText(4);
		items[4] = TextTable.getText(5);
		items[5] = TextTable.getText(6);

		drawMenu("", items, 6, selectedItem);
	}

	private void paintLoading() {
		textBuffer = TextTable.getText(36);
		Game.drawCenteredText(textBuffer, centerY - Game.fontHeight * 1, itemColor, titleColor);
	}

	private void paintSplash(Graphics graphics) {
		graphics.drawImage(titleImage,screenWidth/2,screenHeight/2,Graphics.HCENTER | Graphics.VCENTER);
	}

	private void paintCopyright(Graphics graphics) {
		// Fixed credit lines over a black fill, spaced in font-height steps from the centre.
		graphics.setColor(0x000000);
		graphics.fillRect(0,0,screenWidth,screenHeight);
		textBuffer = "'Maple Games presents'";
		Game.drawCenteredText(textBuffer, centerY - Game.fontHeight * 6,
				headingColor, shadowColor);
		textBuffer = "";
		Game.drawCenteredText(textBuffer, centerY - Game.fontHeight * 5,
				headingColor, shadowColor);
		textBuffer = "Extreme Ball Control";
		Game.drawCenteredText(textBuffer, centerY - Game.fontHeight * 3,
				headingColor, shadowColor);
		textBuffer = "(c) copyright 2006";
		Game.drawCenteredText(textBuffer, centerY - Game.fontHeight * 1,
				headingColor, shadowColor);
		textBuffer = "Maple Games Ltd";
		Game.drawCenteredText(textBuffer, centerY - Game.fontHeight * 0,
				headingColor, shadowColor);
		textBuffer = "all rights reserved.";
		Game.drawCenteredText(textBuffer, centerY + Game.fontHeight * 1,
				headingColor, shadowColor);
		textBuffer = "maplegames.example";
		Game.drawCenteredText(textBuffer, centerY + Game.fontHeight * 3,
				headingColor, shadowColor);


	}


	private void drawMenu(String title, String[] options, int count,	int selectedIndex) {
		// Rows are 12 px apart and centred on the screen. For example, count 7 with centerY 104
		// starts at 12 + 104 - 42 = 74 and ends at 146.
		int itemY = 12 + (centerY - ((count * 12) >> 1));
		// Offset that centres the selector image on the text within a 20 px band.
		int selectorInset = (20 - Game.fontHeight) / 2;
		// The title is drawn 24 px above the first row only when there is room above it for half
		// the selector image plus 3 px.
		if (itemY - (2 * Game.fontHeight) > (3 + lifeImage.getHeight() / 2)) {
			Game.drawCenteredText(title, itemY - 24, selectedColor, titleColor);
		}
		for (int index = 0; index < count; index++) {
			textBuffer = options[index];
			// The highlighted row gets the selector at x 40 and is drawn in itemColor; other rows
			// use selectedColor. All text starts at x 60.
			if (selectedIndex == index + 1) {
				Game.drawImage(lifeImage, 40, itemY - selectorInset, Graphics.TOP | Graphics.LEFT);
				if(screenState==17){
				if(unlockedLevel<index+1&&index!=5){Game.drawShadowText(textBuffer, 60, itemY, itemColor, titleColor);}
				else{ Game.drawShadowText(textBuffer, 60, itemY, itemColor, titleColor);}
				}else{
				Game.drawShadowText(textBuffer, 60, itemY, itemColor, titleColor);
				}
			} else {
				if(screenState==17){
					if(unlockedLevel<index+1&&index!=5){Game.drawShadowText(textBuffer, 60, itemY, selectedColor, titleColor);}
					else{ Game.drawShadowText(textBuffer, 60, itemY, selectedColor, titleColor);}
				}else{
				Game.drawShadowText(textBuffer, 60, itemY, selectedColor,
						titleColor);}
			}
			itemY += 12;
		}
	}

}
