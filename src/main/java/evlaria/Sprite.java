package evlaria;

/**
 * This general data class holds the data for each sprite in the game.
 */
final class Sprite {
   // Start Editable Members
   /** The sprite type */
   protected byte          kind;
   /** Frames left in play; none left when zero or less. */
   protected int           lifetime;
   /** The highest speed of the object, either way on either axis */
   protected byte          maxSpeed;
   /** The horizontal speed of the object */
   protected byte          speedX;
   /** The vertical speed of the object */
   protected byte          speedY;
   /** The number of animation frames */
   protected byte          frames;
   /** The ticks that each animation frame lasts */
   protected byte          frameTicks;
   /** The vertical speed gained each step */
   protected byte          gravity;
   /** The animation tick */
   protected int           tick;
   /** The object's x position */
   protected int           x;
   /** The object's y position */
   protected int           y;
   /** A special drawing offset for the y position. */
   protected int           yOffset;

   // End Editable Members

   /**
    * Basic constructor for the Sprite object
    * @param kind The kind of sprite to create
    */
   Sprite( byte kind ) {
      // Every other field keeps the default of zero.
      this.kind = kind;
      // A lifetime of zero means the new sprite is out of play until it is given one.
      lifetime = 0;
   }
}
