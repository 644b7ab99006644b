package evlaria;

/**
 * This general data class holds the data for each sprite in the game.
 */
final class Sprite {
   // Start Editable Members
   /** The sprite type */
   protected byte          kind;
   /** A special drawing offset for the y position. */
   protected int           offset;
   /** The current level of the object */
   protected byte          level;
   /** The remaining lives of the object */
   protected byte          lives;
   /** The speed of the object */
   protected byte          speed;
   /** The direction of the object */
   protected byte          direction;
   /** The object team */
   protected byte          team;
   /** The object's state */
   protected byte          state;
   /** The object's x position */
   protected int           x;
   /** The object's y position */
   protected int           y;
   /** The width of the object */
   protected int           width;
   /** The height of the object */
   protected int           height;

   // End Editable Members

   /**
    * Basic constructor for the Sprite object
    * @param kind The kind of sprite to create
    */
   Sprite( byte kind ) {
      this.kind = kind;
      offset = 0;
   }
}
