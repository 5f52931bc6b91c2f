/*
 * Runs a vertical-scrolling car chase in which each paint call both advances and draws one frame,
 * so movement speed follows how often the canvas is repainted. The fields inGame, screenMode,
 * paused and titleScreen pick what paint shows: the scrolling story or the level select, a level's
 * intro text, the play field, or the pause boxes. keyPressed and keyReleased only set flags such
 * as fireKeyHeld, tommyFire, currentCar, scrollUpDown, level and screenMode, and the next paint
 * acts on them. hitTest is the one overlap check used for every collision. resetGame puts
 * per-level state back to its starting values, and finishLevel hands the display to the midlet's
 * menu or name-entry screen.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends FullCanvas so the game can use the whole screen and receive the two soft keys as
 * KEY_SOFTKEY1 and KEY_SOFTKEY2 in keyPressed; all game state lives in the fields below, which
 * paint reads and updates on every call.
 */
public final class ChicagoWarsCanvas extends FullCanvas
{
      /**
       * Story drawn on the title screen, one entry per line at 15-pixel spacing; the 35 entries
       * make a block far taller than the window it is shown through, which is why paint scrolls it
       * with upDownAniCount.
       */
      public String introLines[] ={
            "A few years",
            "of relative ",
            "peace amongst",
            "the Mafiosi,",
            "ensured by the",
            "iron hand of",
            "Sam Nitti was",
            "shattered by ",
            "the young and",
            "upstart new",
            "arrivals from",
            "Sicily.With",
            "scant respect",
            "for the ways",
            "of the Cosa",
            "Nostra,these ",
            "newcomers proved",
            "themselves to be",
            "more violent",
            "and bloodthirsty",
            "than any ",
            "of their",
            "predecessors,",
            "killing Sam",
            "Nitti's daughter",
            "to gain dominance ",
            "over the entire ",
            "mafia operations",
            "As underboss",
            "to Sam Nitti,",
            "you have been",
            "instructed to",
            "exact revenge.",
            "Sam Nitti's",
            "revenge!!"
          };

       /**
        * Intro text for screenMode 1, shown before level 1 play starts, drawn from y 65 at
        * 13-pixel spacing.
        */
       public String missionLines[]={
              "The streets ",
              "of Chicago are ",
              "now a war zone.",
              "Chase down the ",
              "Sicilian mob and ",
              " eliminate them  ",
              "  before they gain   ",
              "a stranglehold on",
              " Nitti's operations."
             };
       /**
        * Intro text for screenMode 2, shown before level 2, drawn from y 65 at 13-pixel spacing.
        */
       public String chaseLines[]={
              " Rico Gamboni's",
              "goons have pulled",
              " off a heist at",
              "Sam Nitti's ",
              "operations in",
              "Northbrook and",
              " are getting away ",
              "with the loot.",
              " Chase them down ",
              "and recover the money.  "};
       /**
        * Intro text for screenMode 3, shown before level 3, drawn from y 60 at 13-pixel spacing.
        */
       public String hitLines[]={
              " The Omerta has ",
              "  been broken.You  ",
              "have received news",
              " that Rico himself ",
              " was responsible for",
              "the hit on Sam ",
              " Nitti's daughter.",
              " Hunt him down as ",
              "he flees and exact",
              "your final revenge."};

       /**
        * Win text for levels 1 and 2, drawn at 15-pixel spacing as a shadow pass two pixels up and
        * left followed by the main pass.
        */
       public String winLines[]={
              "You have proven",
              "yourself once again.",
              "No wonder Sam Nitti",
              "holds you in such",
              "high esteem."};
       /**
        * Win text for level 3, shown while the level-3 music plays and before finishLevel is
        * called.
        */
       public String peaceLines[]={
              "Peace reigns once",
              "again with the",
              "Mafiosi and Sam",
              "Nitti has exacted",
              "his revenge."};
       /**
        * Lose text, drawn at 13-pixel spacing once the wrecked car has dropped below y 600.
        */
       public String loseLines[]={
              "You have been",
              "hit and your",
              "career with the",
              "Mafiosi has come",
              " to an abrupt end."};
                                    //Systems Variables
   ChicagowarsII_N60 midlet;
   /**
    * Read once in the constructor. Lanes, scenery and panels use fixed pixel coordinates; these
    * sizes feed text centring, the pause boxes, the title scroll limits and the bottom edge at
    * which a boss volley ends.
    */
   int screenWidth;
   int screenHeight;

      /**
       * While true, paint skips every update and, outside the intro screens, draws only the paused
       * and continue boxes; the second soft key toggles it.
       */
      boolean paused = false;
      /**
       * The sound checks in paint read midlet.gameScreen.soundOn rather than this field.
       */
      boolean soundOn = true;
      /**
       * Spark flags raised when the car touches the edges of a road block; paint draws and clears
       * them only while currentCar is 1 or 2, and while one stays set its hitTest is not repeated.
       */
      boolean shotFlashLeft = false;
      boolean shotFlashRight = false;
      /**
       * Latches the first frame a nail overlaps the car; the nail handling in paint clears it once
       * carX sits on one of the four lane values.
       */
      boolean nailsHit = false;
      /**
       * Set when the car drives over the gun pickup and kept set until the reload delay after the
       * last tommy-gun round, so the same pickup cannot be collected twice.
       */
      boolean tommyHitCar = false;
      /**
       * One latch per tommy-gun bullet column: once a column touches the boss it is no longer
       * drawn or tested until the burst ends or the rounds run out.
       */
      boolean tommyHitLeft = false;
      boolean tommyHitRight = false;
      /**
       * Latches a volley dot touching the car; while set the dots are hidden, and the damage is
       * booked through bossHitPending when bossVolley reaches 28.
       */
      boolean bossBulletHit = false;
      /**
       * Set when the boss's single shot is checked while the car is in a different lane; driving
       * back into the boss's lane then restarts the attack cycle.
       */
      boolean bossMissed = false;
      /**
       * Incremented on every paint in every mode; the title screen skips its scroll arrows
       * whenever this is a multiple of 8, which makes them blink.
       */
      int frameCount = 0;
      int playExplosionSound = 1; //explosion sound is played only once per crash

      /**
       * The score shown on the lose screen and compared by finishLevel with the five stored high
       * scores.
       */
      int totalScore = 0;
      /**
       * Running sum over finished levels: going on after a level-1 or level-2 win adds
       * currentScore plus bonusPoints, and a loss on level 2 or 3 adds them on the lose screen.
       */
      int cumulativeScore = 0;

      int currentScore; //Base score for the level
      int bonusPoints; //points won by hitting the boss
      int gameStarted = 0;
      int resultShown = 0;

      int j; //Generic Loops index
      int buildingNumber; //building image number
      int loopIndex;
      int buildingIndex;
      int streakMultiplier; //streak step for hits taken from the boss
      int bonusMultiplier; //streak step for hits on the boss
      /**
       * Frame counter for an ordinary lane change; it runs from 1 to 11 and is cleared together
       * with currentCar when the move ends.
       */
      int crashFlag;
      /**
       * Frame counters for the bump against the left or right road edge; each runs from 1 to 11
       * and is then cleared.
       */
      int leftCrashCounter;
      int rightCrashCounter;
      int tickIndex; //Index for timer based triggers
      /**
       * Only ever assigned 0, so the boss block in paint runs as soon as shotTimer passes 5.
       */
      int bossActive;
      int lineSpacing; //line spacing of the text screens
      int textY;
      int startY;
      /**
       * Stays 0 until the lose screen has added this level's score, so that sum is made once and
       * not on every frame the screen stays up.
       */
      int scoreSaved;
      Random random;
      /**
       * 1 while the scrolling story is shown; the first fire press clears it, and the next paint
       * draws the level select instead.
       */
      int titleScreen = 1;

      //scrolling input state
      int scrollUpDown = 0;

      int inGame; //0 : menu, 1 : game
      int screenMode; //0 : playing, 1..3 : level intro text
      /**
       * Current level, 1 to 3; it selects the boss image, the obstacles, the pickup image and the
       * intro and win texts, and resetGame leaves it unchanged.
       */
      int level = 1;
      /**
       * Vertical offset added to the story text; it never rises above 0 and changes in steps of 5
       * while the up or down key is held.
       */
      int upDownAniCount;
      /**
       * Set to 1 when the explosion has run 40 frames or the burning boss has left the screen;
       * while set, scenery and road objects stop moving, firing is refused, and sprites stay one
       * pixel left instead of jittering.
       */
      int freezeCount;
      /**
       * Set on the lose screen; the next fire press restarts the same level through resetGame.
       */
      int levelend;
      /**
       * Set on the win screen; the next fire press moves on to the next level's intro, and both
       * soft keys are ignored while it is 1.
       */
      int levelNext;
      /**
       * 1 while right is held, 2 while left is held, 0 otherwise; a held side makes the opposite
       * key do nothing until it is released.
       */
      int lastKeyPressed;
      int menuShown; //blocks the fire key while set
      /**
       * Both bars draw the same image: the life bar slides left 6 pixels per damage step and the
       * boss bar slides right 6 pixels per bonus step, so for example three damage steps draw the
       * life bar at x 2.
       */
      int lifeBarX;
      int lifeBarY;
      int bossBarX;
      int bossBarY;
      int roadX;
      int leftLampX;
      int rightLampX;

      /**
       * Y positions of five road tiles 60 pixels apart; each tile moves down 10 per frame and
       * wraps from 230 or more back to -60, so together they cover a 300-pixel strip.
       */
      int  roadPos[]   = { 180,120,60,0,-60};
      /**
       * Used only in resetGame, where it counts down to rebuild roadPos as 60 times 3, 2, 1, 0 and
       * -1 before being set back to 3.
       */
      int  roadStep = 3;
      /**
       * buildingY places the flipped buildings drawn at x 0 on the left; buildingY2 and buildingX
       * place the right-hand row; paint moves and draws only the first four streetLightPos
       * entries, each as a left and right lamp pair.
       */
      int   buildingX[] ={164,164,164,166,165};
      int   buildingY[] ={101,-58,-192,-279,-411};
      int  buildingY2[] ={76,-11,-145,-304,-411};
      int  streetLightPos[] = {156,100,50,0,-50};

     //Boots Car Variables
      int carX;
      /**
       * Car position; lane changes move carX by 27 pixels, and the nail and boss-destroyed code
       * compare carX with the lane values 36, 63, 90 and 117.
       */
      int carY;
      /**
       * Car state: 0 driving, 1 moving left, 2 moving right, 5 destroyed; paint runs the matching
       * animation, and each move sets it back to 0 when done.
       */
      int currentCar;
      /**
       * Steps 1 to 7 through the edge-spark blink, choosing between two spark images at 0, 15 or
       * 30 pixels down, then wraps to 0.
       */
      int blinkCounter;

     //Boss variables
      int bossX;
      /**
       * Boss position; bossX is set from bossLane to 36, 63, 90 or 117, and bossY starts at -20
       * and rises 6 per frame until it stops at 34.
       */
      int bossY;
      /**
       * bossLane is 1 to 4; bossLaneChosen latches the pick, and resetGame clears it so each level
       * rolls a new lane.
       */
      int bossLane;
      int bossLaneChosen;
      /**
       * Advances once every five frames; the boss block runs only once it is above 5.
       */
      int shotTimer;
      /**
       * Position of the boss's single shot, aimed from the turret and moved down 14 per frame.
       */
      int bossSparkX;
      int bossSparkY;
      /**
       * Set when the single shot hits the car, which stops it being drawn; cleared when the shot
       * is recycled.
       */
      int bossFireDone;
      /**
       * Frame counter for the boss attack: 21 to 29 shows the turret and re-aims the shots, above
       * 30 the shots fly, a finished shot sets it back to 10, and -300 after a crash or boss kill
       * keeps it out of range.
       */
      int bossPhase;
      int turretX;
      int turretY;
      int bossDestroyed;
      /**
       * Counts frames after the burning boss has left the screen; above 60 the win screen appears,
       * and on level 3 above 120 the level ends by itself.
       */
      int endCounter;
      /**
       * Counts every frame the boss's single shot overlaps the car, not separate shots;
       * streakMultiplier turns it into damage steps.
       */
      int bootsHits;
      /**
       * Counts every frame a revolver bullet overlaps the boss; bonusMultiplier turns it into
       * bonus steps.
       */
      int bossHits;
      /**
       * Damage steps taken this level; each moves the life bar, and a ninth wrecks the car.
       */
      int damageTaken;
      /**
       * Bonus steps earned against the boss this level; a ninth destroys the boss.
       */
      int bonusIndex;

     //Boots gun variables
      int fire; //toggles between the two spark frames
      /**
       * 1 while fire is held with the revolver armed; together with fireCount it keeps the
       * revolver shot going.
       */
      int fireKeyHeld;
      /**
       * Shared by the revolver and the tommy gun: gun and flash positions are re-taken from the
       * car while a shot starts, and the bullet then flies on its own.
       */
      int flashX;
      int flashY;
      int gunX;
      int gunY;
      int bulletX;
      int bulletY;
      /**
       * Frame count of the current revolver shot: 0 to 3 draws the muzzle at the car, 4 and up
       * moves the bullet, and -1 marks a shot that left the top.
       */
      int fireCount;

     //front car variables
      int enemyX;
      /**
       * Front car position; it starts each pass at y -100 and moves down 13 per frame until past
       * 400.
       */
      int enemyY;
      /**
       * Set when the front car hits the player, so the crash scene draws the burning front car.
       */
      int hitByEnemyCar;
      int enemyTimer;
      int enemyLane;
      /**
       * Front car state: 0 rolls a lane, 1 drives, and 6 (set when the boss is destroyed) matches
       * neither, which parks it.
       */
      int enemyState;
      /**
       * Picks one of the two front car images and flips at the end of each pass.
       */
      int enemySide;
      /**
       * Frame counter for the explosion: values 0 to 1, 2 to 3, 4 to 5 and 6 to 9 pick the four
       * blast images, and from 10 none is drawn.
       */
      int explode;
      /**
       * Set on the first frame after the boss is destroyed; it limits the push of the player's car
       * to one lane change and blocks the lane keys.
       */
      int bossStopped;

     //road block and police car variables
      int roadBlockX;
      /**
       * Road block position; it starts above the screen at -130 and moves 10 per frame with the
       * scenery.
       */
      int roadBlockY;
      int roadBlockTimer;
      int roadBlockFlag;
      int roadBlockLane;
      /**
       * Whose turn it is on the road: 0 the road block, 1 the police car; each finished pass hands
       * the turn to the other.
       */
      int obstacleIndex;
      int policeX;
      int policeY;
      int policeFlag;
      int policeLane;
      /**
       * Set when the police car hits the player, so the crash scene draws the burning police car.
       */
      int policeHit;
      int policeTimer;

     //nails variables
      int nailX;
      /**
       * Nail position, reset under the boss at bossY+25 on level 3.
       */
      int nailY;
      /**
       * Counts frames on level 3 only; the nails drop once it passes 200, and a nail hit sets it
       * back to 0.
       */
      int nailsTimer;
      /**
       * Set while a nail hit is being handled; meanwhile the nails are not drawn and the lane keys
       * are ignored.
       */
      int nailsFlag;

     //tommy gun variables
      int tommyX;
      /**
       * Gun pickup position; it waits at -150 and moves 10 per frame once tommyTimer passes 20.
       */
      int tommyY;
      /**
       * 0 rolls a lane, 1 shows the pickup, and -1 after collection matches neither, so nothing is
       * rolled or drawn until the reload sets it back to 0.
       */
      int tommyFlag;
      int tommyLane;
      int tommyTimer;
      /**
       * 1 while the tommy gun is armed; fire then starts tommy bursts instead of revolver shots,
       * and the panel shows the tommy gun or rifle.
       */
      int tommyValue;
      /**
       * Rounds left; each frame in which a burst touches the boss spends one, and 0 starts the
       * reload delay.
       */
      int tommyBullets;
      /**
       * 1 while fire is held with the tommy gun armed; released together with fireKeyHeld.
       */
      int tommyFire;
      int tommyShotX;
      /**
       * Y positions of the two five-dot bullet columns of a tommy burst, dots 8 pixels apart,
       * moved up 16 per frame.
       */
      int tommyShotYs[];
      int tommyShotYs2[];
      /**
       * Frame count of the current tommy burst: 0 to 3 lays out the dots at the car, and from 4
       * they fly.
       */
      int tommyCount;
      /**
       * Tommy hits counted toward bonus steps; cleared only when the rounds run out.
       */
      int tommyShotCount;
      /**
       * Frames waited since the rounds ran out; above 20 the pickup is re-armed.
       */
      int reloadCounter;

     //boss bullet variables
      int bossShotX;
      /**
       * Y positions of the five volley dots, laid out 8 pixels apart under the boss and moved down
       * 12 per frame.
       */
      int bossShotYs[];
      /**
       * Counts finished single shots until it passes 6, then counts volley frames up to 28, after
       * which it drops to -9.
       */
      int bossVolley;
      int bossVolleyFlag;
      /**
       * Holds a volley hit so that a whole volley costs at most one damage step, booked when
       * bossVolley reaches 28.
       */
      int bossHitPending;

     //snow properties
      int snowX1;
      /**
       * snowY1 and snowY2 place two copies of each snow strip 200 pixels apart, wrapping from
       * beyond 210 to -175; snowY3 and snowY4 are moved the same way but not drawn.
       */
      int snowY3;
      int snowY4;
      int snowX2;
      int snowY1;
      int snowY2;

                         //Image Resourses
      Image panelImage;
      Image headerImage1;
      Image headerImage2;
      Image headerImage3;
      Image  headerImage4;
      Image  barImage;
      Image  tommyGun;
      Image  gameGun;
      Image  rifle;
      Image   road;
      Image leftLampFlipped;
      Image rightLamp;
      /**
       * The constructor fills these in opposite orders: flipped slot j holds building j+1, normal
       * slot j holds building 5-j.
       */
      Image buildingImagesFlipped[] = new Image[5];
      Image buildingImages[] = new Image[5];
      Image  boots2Flipped;
      Image  boots2left ;
      Image  boots2right;
      Image  sparks2;
      Image  sparks3;
      Image  sparkleGun;
      Image  otherSparkle;
      Image  bossCar1;
      Image  bossCarBurn;
      Image  gunFrame2;
      Image  bossCar2;
      Image  bossCarBurn2;
      Image  truck;
      Image  truckBurn;
      Image  gun;
      Image  fireFlash;
      Image  burnCar3;
      Image  otherCar1;
      Image  otherCar2;
      Image  otherCar2Burn;
      Image  explosion1;
      Image  explosion2;
      Image  explosion3;
      Image  explosion4;
      Image  roadBlock;
      Image  faceLevel1;
      Image  faceLevel2;
      Image  faceLevel3;
      Image splash;
      Image  policeCar;
      Image  policeCarBurn;
      Image  nails;
      Image snow1;
      Image snow2;
      /**
       * Indexed by level 1 to 3; slot 0 is not loaded.
       */
      Image levelTitletext[] = new Image[4];
      Image levelTitle;
      Image  lockImage;

                  //ChicagoWarsCanvas Constructor & Initialization

         ChicagoWarsCanvas(ChicagowarsII_N60 midlet)
  {
          this.midlet = midlet;
          screenWidth = getWidth();
          screenHeight = getHeight();
          TextRenderer.init();
          bossActive=0;
          // Each level starts from a base of 140 points; boss hits and left-lane nail hits take 20
          // each, and a crash sets it to 0.
          currentScore=140;
          bonusPoints=0;
          scoreSaved=0;
          j= 0 ;
          buildingIndex= 0;
          streakMultiplier= 1;
          bonusMultiplier= 1;
          buildingNumber= 0;
          tickIndex= 0;
          inGame= 0;
          screenMode= 0;
          level= 1;
          upDownAniCount= 0;
          freezeCount= 0;
          levelend= 0;
          levelNext= 0;
          lastKeyPressed= 0;
          menuShown= 0;
          lifeBarX= 20;
          lifeBarY= 14;
          bossBarX= 100;
          bossBarY= 14;
          roadX= 0;
          leftLampX= 5;
          rightLampX= 152;
          carX= 117;
          carY= 152;
          currentCar= 0;
          crashFlag= 0;
          leftCrashCounter= 0;
          rightCrashCounter= 0;
          blinkCounter= 1;
          enemyY= -100;
          bossY= -20;
          shotTimer= 0;
          bossPhase= 0;
          bootsHits= 0;
          bossFireDone= 0;
          bossHits= 0;
          this.damageTaken= 0;
          bonusIndex= 0;
          fire= 0;
          fireKeyHeld= 0;
          fireCount= 0;
          enemyState= 0;
          enemySide= 0;
          enemyTimer= 0;
          explode= 0;
          bossActive= 0;
          bossLaneChosen= 0;
          hitByEnemyCar= 0;
          bossDestroyed= 0;
          endCounter= 0;
          bossStopped= 0;
          roadBlockY= -130;
          roadBlockFlag= 0;
          roadBlockTimer= 0;
          obstacleIndex= 0;
          policeY= -130;
          policeTimer= 0;
          policeFlag= 0;
          policeHit= 0;
          nailsTimer= 0;
          nailsFlag= 0;
          tommyFlag= 0;
          tommyY= -150;
          tommyTimer= 0;
          tommyValue= 0;
          tommyBullets= 32;
          tommyFire= 0;
          tommyCount= 0;
          tommyShotCount= 0;
          reloadCounter= 0;
          bossVolley= 0;
          bossVolleyFlag= 0;
          bossHitPending= 0;
          snowX1= 5;
          snowY3= 0;
          snowY4= -200;
          snowX2= 145;
          snowY1= 0;
          snowY2= -200;
      // All resources load in one try block: the first failure skips the rest, leaves those fields
      // null and only prints a message.
      try{
                              // Image Initialization
         random = new Random();
         tommyShotYs=new int[5];
         tommyShotYs2=new int[5];
         bossShotYs=new int[5];

         panelImage = Image.createImage("/unit.png");
         headerImage1 = Image.createImage("/unitface1.png");
         headerImage2 = Image.createImage("/unitface2.png");
         headerImage3 = Image.createImage("/unitface3.png");
         headerImage4 = Image.createImage("/unitface4.png");
         barImage=Image.createImage("/lifebar.png");
         tommyGun=Image.createImage("/tommygun1.png");
         gameGun=Image.createImage("/revolver.png");
         rifle =  Image.createImage("/rifel.png");
         road=Image.createImage("/road.png");

         // buildingNumber runs up to 5 here and back down to 0 below, so for example flipped slot
         // 0 is building 1 while normal slot 0 is building 5.
         for (j=0;j<5;j++)
                {
           buildingNumber++;
           buildingImagesFlipped[j] = Image.createImage("/bldg"+buildingNumber+"_flp.png");
                 }
         for(j=0;j<5;j++)
         {
        	 buildingImages[j] = Image.createImage("/bldg"+buildingNumber+".png");
        	 buildingNumber--;
         }

         for(j=1;j<4;j++){
         levelTitletext[j] = Image.createImage("/leveltitle"+j+".png");
         }

          leftLampFlipped=Image.createImage("/streetlight1_fl.png");
          rightLamp=Image.createImage("/streetlight1.png");

          boots2Flipped =Image.createImage("/usercar1.png");
          boots2left= Image.createImage("/usercar1c.png");
          Image.createImage("/usercar1d.png");
          boots2right= Image.createImage("/usercar1a.png");
          Image.createImage("/usercar1b.png");

          burnCar3=Image.createImage("/userburn3.png");

          sparkleGun= Image.createImage("/sidespark1.png");
          otherSparkle=Image.createImage("/sidespark2.png");
          bossCar1=Image.createImage("/bosscar1.png");
          bossCarBurn=Image.createImage("/bosscarburn.png");
          bossCar2=Image.createImage("/bosscarred.png");
          bossCarBurn2=Image.createImage("/bosscarredburn.png");
          truck=Image.createImage("/bosstruck.png");
          truckBurn=Image.createImage("/bosstruckburn.png");
          gun=Image.createImage("/shooter.png");
          gunFrame2=Image.createImage("/shooter1.png");
          fireFlash=Image.createImage("/fire1.png");
          sparks2=Image.createImage("/spark1.png");
          sparks3=Image.createImage("/spark2.png");
          otherCar1=Image.createImage("/frontcar_a1.png");
          otherCar2=Image.createImage("/frontcar_b1.png");
          otherCar2Burn=Image.createImage("/frontcar_b-burn.png");
          explosion1=Image.createImage("/blast1.png");
          explosion2=Image.createImage("/blast2.png");
          explosion3=Image.createImage("/blast3.png");
          explosion4=Image.createImage("/blast4.png");
          roadBlock =Image.createImage("/roadblock.png");
          policeCar=Image.createImage("/policecar.png");
          policeCarBurn=Image.createImage("/policecarburn.png");
          nails=Image.createImage("/nails.png");
          splash=Image.createImage("/splashscreen.png");
          faceLevel1=Image.createImage("/level1face.png");
          faceLevel2= Image.createImage("/level2face.png");
          faceLevel3 = Image.createImage("/level3face.png");
          snow1=Image.createImage("/snow.png");
          snow2=Image.createImage("/snow1.png");
          levelTitle=Image.createImage("/menutitle.png");
          lockImage=Image.createImage("/lock.png");
        }
          catch(Exception e)
          {
              System.out.println("image not found."+e);
          }
  }

	/**
	 * Updates and draws one frame. The play branch works in a fixed order: timers and lane rolls,
	 * scenery, road block or police car, gun pickup, player car, front car, boss and its shots,
	 * nails, player shots, panel, then the crash or boss-destroyed endings. Later steps read
	 * positions set earlier in the same frame, so reordering them changes which frame a collision
	 * is seen in.
	 */
	public final void paint(Graphics g)
     {
 		frameCount++;
 		 if(!paused && inGame==1 && screenMode==0){
 			tickIndex++;
            // Road-object timers move only on every fifth frame, so for example enemyTimer passes
            // 4 about 25 frames after it was cleared.
            if(tickIndex%5==0)
            {
                enemyTimer++;
                shotTimer++;
                roadBlockTimer++;
                policeTimer++;
                tommyTimer++;
                }

            if(bossLaneChosen==0){
                // nextInt()%4 lies in -3 to 3, so abs plus one gives lane 1 to 4; the lane then
                // stays fixed until resetGame clears bossLaneChosen.
                bossLane=Math.abs(random.nextInt()%4)+1;
                if (bossLane == 1) {
                    bossX = 36;}
                    else if(bossLane==2)
                    {
                        bossX=63;
                    }
                    else if(bossLane==3)
                    {
                      bossX=90;
                    }
                    else if(bossLane==4)
                    {
                        bossX=117;
                    }

                bossLaneChosen=1;
                }

            // On levels 2 and 3 the lane is rolled again on each frame until it differs from the
            // boss lane, so an obstacle never shares the boss's lane.
            if((level==2 || level==3) && roadBlockFlag==0)
            {
                roadBlockLane=Math.abs(random.nextInt()%4)+1;
                if(roadBlockLane==bossLane)
                {
                   roadBlockFlag=0;  //not come while boss is in the same lane
                }
                else
                {
                    roadBlockFlag=1;
                }
            }

            if((level==2 || level==3) && policeFlag==0){
                policeLane=Math.abs(random.nextInt()%4)+1;
                    if(policeLane==bossLane)
                    {
                     policeFlag=0;  //not come while boss is in the same lane
                    }
                    else
                    {
                     policeFlag=1;
                    }
                }
        if(tommyFlag==0){

           // The pickup also avoids the boss lane, and on level 2 the road block and police lanes
           // as well.
           tommyLane=Math.abs(random.nextInt()%4)+1;
           if(tommyLane==bossLane)
           {
               tommyFlag=0;
           }
           else if(level==2 && (tommyLane==roadBlockLane || tommyLane==policeLane))
                {
                  tommyFlag=0;
                }
                else
                {
                 tommyFlag=1;
                }
                }

            for(j=0;j<5;j++){
                 // Each tile is drawn before it moves; with freezeCount 1 the road stands still.
                 g.drawImage(road,roadX,roadPos[j],20);
                 if(roadPos[j]>=230)
                {
                  roadPos[j]=-60;
                 }
                 else if(freezeCount!=1){
                     roadPos[j]+=10;
                    }
                }

            if(level==2 || level==3)
            {
            // Snow is drawn on levels 2 and 3 only, two copies of each strip down each side of the
            // road.
            g.drawImage(snow1, snowX1, snowY1, 20);
            g.drawImage(snow1, snowX1, snowY2, 20);
            g.drawImage(snow2, snowX2, snowY1, 20);
            g.drawImage(snow2, snowX2, snowY2, 20);

                if(snowY3>210){
                    snowY3=-175;
                }
                else if(freezeCount!=1){
                    snowY3+=10;
                }
                if(snowY4>210){
                snowY4=-175;
                }
                else if(freezeCount!=1){
                    snowY4+=10;
                }

                if(snowY1>210){
                snowY1=-175;
                }
                else if(freezeCount!=1){
                snowY1+=10;
                }

                if(snowY2>210){
                snowY2=-175;
                }
                else if(freezeCount!=1){
                snowY2+=10;
                }
            }

            //prining first half of building images which are flipped
            for(loopIndex=0;loopIndex<5;loopIndex++){
                // Left-hand buildings wrap from beyond 208 to -411 and move 10 per frame like the
                // road.
                if(buildingY[loopIndex]>208)
                {
                    buildingY[loopIndex]=-411;
                }
                else if(freezeCount!=1){
                        buildingY[loopIndex]+=10;
                }

                g.drawImage(buildingImagesFlipped[loopIndex], 0, buildingY[loopIndex], 20);
         }

            // printin second half of building images which are in normal position
         for(buildingIndex=0;buildingIndex<5;buildingIndex++){
                if(buildingY2[buildingIndex]>208)
                {
                    buildingY2[buildingIndex]=-411;
                }
                else if(freezeCount!=1){
                        buildingY2[buildingIndex]+=10;
                }

                g.drawImage(buildingImages[buildingIndex], buildingX[buildingIndex], buildingY2[buildingIndex], 20);
         }

            //edit street light positions now
                for(j=0;j<4;j++){
                    // Street lights wrap to 10, not above the screen, so a lamp pair reappears
                    // already in view.
                    if(streetLightPos[j]>208)
                    {
                        streetLightPos[j]=10;
                    }
                    else if(freezeCount!=1){
                           streetLightPos[j]+=10;
                    }

                    g.drawImage(leftLampFlipped,leftLampX, streetLightPos[j], 20);
                    g.drawImage(rightLamp, rightLampX, streetLightPos[j], 20);
                }

                //road block and police car share the road, only one at a time
                if((level==2 || level==3) && roadBlockFlag==1 && obstacleIndex==0)
                      {
                        // The road-block x values differ slightly from the 36-to-117 lanes the
                        // cars use, and obstacleIndex makes the road block and police car take
                        // turns.
                        if(roadBlockLane==1)
                        {
                            roadBlockX=32;
                        }
                        else if(roadBlockLane==2)
                        {
                            roadBlockX=62;
                        }
                        else if(roadBlockLane==3)
                        {
                            roadBlockX=85;
                        }
                        else if(roadBlockLane==4)
                        {
                            roadBlockX=115;
                        }

                        // The block appears once roadBlockTimer passes 15, about 80 frames after
                        // it was cleared.
                        if(roadBlockTimer>15){

                            // Past 250 the block is recycled and the turn goes to the police car
                            // through obstacleIndex 1.
                            if(roadBlockY>250)
                            {
                                roadBlockY=-100;
                                roadBlockTimer=0;
                                roadBlockFlag=0;
                                obstacleIndex=1;
                            }
                            else if(freezeCount!=1){
                                    roadBlockY+=10;
                                }

                            g.drawImage(roadBlock,roadBlockX,roadBlockY,20);

                            // The two edge tests only raise spark flags; only the third test, on
                            // the block's middle, wrecks the car.
                            if(!shotFlashLeft){
                            shotFlashLeft=hitTest(g,roadBlockX+1,roadBlockY+28,carX+5,carY+10,18,12,10,20);
                            }
                            if(!shotFlashRight){
                            shotFlashRight=hitTest(g,roadBlockX+1,roadBlockY,carX,carY,20,10,15,30);
                            }

                            if(hitTest(g,roadBlockX+4,roadBlockY+15,carX,carY+10,15,7,15,5))
                            {
                               currentCar = 5;
                            }
                           }
                    }
                  else if((level==2 || level==3) && policeFlag==1 && obstacleIndex==1)
                        {
                    if(policeLane==1)
                        {
                        policeX=36;
                        }
                    else if(policeLane==2)
                        {
                        policeX=63;
                        }
                    else if(policeLane==3)
                        {
                        policeX=90;
                        }
                    else if(policeLane==4)
                        {
                        policeX=117;
                        }

                    // The police car waits until policeTimer passes 30, about 155 frames.
                    if(policeTimer>30){

                    // On leaving the screen the turn goes back to the road block, and
                    // roadBlockTimer is cleared so the block waits its full delay again.
                    if(policeY>250)
                    {
                        policeY=-100;
                        policeTimer=0;
                        policeFlag=0;
                        obstacleIndex=0;
                        roadBlockTimer=0;
                    }
                    else if(freezeCount!=1){
                                // The police car moves 13 per frame against the scenery's 10, so
                                // it visibly overtakes.
                                policeY+=13;
                        }

                        // Sprites are drawn one pixel further left on odd frames or while frozen,
                        // giving a shake while driving.
                        if(tickIndex%2==0 && freezeCount!=1){
                                g.drawImage(policeCar,policeX,policeY,20);
                            }
                            else
                                {
                               g.drawImage(policeCar,policeX-1,policeY,20);
                                }

                            // policeHit picks the burning police car for the crash scene.
                            if(hitTest(g,carX,carY,policeX,policeY,10,20,5,10))
                            {
                                currentCar = 5;
                                policeHit=1;
                            }
                            }
                        }

                if(tommyFlag==1){

                            if(tommyLane==1)
                             {
                                 tommyX=36;
                             }
                             else if(tommyLane==2)
                             {
                                 tommyX=63;
                             }
                             else if(tommyLane==3)
                             {
                                 tommyX=90;
                             }
                             else if(tommyLane==4)
                             {
                                 tommyX=117;
                             }

                            if(tommyTimer>20){

                                // The pickup is drawn only while the gun is not armed; level 3
                                // shows the rifle image instead.
                                if(tommyValue==0 && (level==1 || level==2)){
                                g.drawImage(tommyGun,tommyX,tommyY,20);
                                }
                                else if(tommyValue==0 && level==3)
                                {
                                g.drawImage(rifle,tommyX,tommyY,20);
                                }

                                if(tommyY>250)
                                {
                                  tommyY=-150;
                                  tommyTimer=0;
                                  tommyFlag=0;
                                }
                                else if(freezeCount!=1){
                                        tommyY+=10;
                                }

                                if(!tommyHitCar)
                                {
                                    // On collection tommyFlag becomes -1, which stops the pickup
                                    // from being moved and drawn again.
                                    tommyHitCar=hitTest(g,carX,carY,tommyX,tommyY,20,30,20,17);

                            if(tommyHitCar){
                            tommyValue=1;
                            tommyFlag=-1;
                               }
                            }
                            }
                            }

                //tommy gun is empty : wait a while before it can be picked up again
                if(tommyBullets==0){

                    // After more than 20 frames the pickup is re-armed: 32 rounds, placed back
                    // above the screen, and tommyFlag 0 so a new lane is rolled.
                    reloadCounter++;
                    tommyValue=0;
                    if(reloadCounter>20)
                        {
                           tommyY=-150;
                           reloadCounter=0;
                           tommyHitCar=false;
                           tommyBullets=32;
                           tommyFlag=0;
                           tommyTimer=0;
                        }
                }

            // drawing car as like as left movement
            if(currentCar==1 && carX>35){

            // A lane change takes 11 frames: frames 1 to 8 move 3 left and 3 up, frame 9 moves 3
            // left, frames 10 and 11 drop 12 each; for example from 117 the car ends at 90 with
            // carY back at 152.
            crashFlag++;
            if( crashFlag < 9 ){
            carX -=3;
            carY -=3;
            g.drawImage(boots2left,carX,carY,20);
            }
            else if(crashFlag < 10){
                carX -=3;
                g.drawImage(boots2left,carX,carY,20);
                }
            else if( crashFlag < 11){
                    carY +=12;
                    g.drawImage(boots2Flipped,carX,carY,20);
                    }
            else if( crashFlag < 12 ){
                    carY +=12;
                    g.drawImage(boots2Flipped,carX,carY,20);
                    crashFlag = 0;
                    currentCar = 0;
                    }
           }
           else if(currentCar==1 && carX<=35){
            //pushed against the left side of the road

            leftCrashCounter++;
            // Bump against the left edge: the car is pushed outward and up with side sparks, the
            // blink frames run only when carX is exactly 25, then it eases back, drops 24 on frame
            // 11 and clears currentCar and crashFlag.
            if( leftCrashCounter < 3 )
            {
            carX -=2;
            carY -=3;
            g.drawImage(boots2left,carX,carY,20);
            }
            else if(leftCrashCounter < 5)
                {
                carX -=2;
                carY -=3;
                g.drawImage(boots2Flipped,carX,carY,20);
                g.drawImage(sparkleGun,carX - 20,carY,20);
                }
            else if( carX == 25 &&  leftCrashCounter < 7 )
                {
                blinkCounter++;

                //................BLINKING
                g.drawImage(boots2Flipped,carX,carY,20);

                if(blinkCounter < 2){g.drawImage(sparkleGun,carX - 15,carY,20);}
                else if( blinkCounter < 3) g.drawImage(otherSparkle,carX - 15,carY,20);
                else if(blinkCounter < 4) g.drawImage(sparkleGun,carX - 15,carY + 15,20);
                else if( blinkCounter < 5   ) g.drawImage(otherSparkle,carX - 15,carY + 15,20);
                else if(blinkCounter < 6)g.drawImage(sparkleGun,carX - 15,carY + 30,20);
                else if( blinkCounter < 7 )g.drawImage(otherSparkle,carX - 15,carY + 30,20);
                else if( blinkCounter < 8 )blinkCounter = 0;
                }
            else if( leftCrashCounter < 10){
                carX +=3;
                carY -=3;
                g.drawImage(boots2Flipped,carX,carY,20);
                }
            else if(leftCrashCounter < 11 ){
                carX++;
                g.drawImage(boots2Flipped,carX,carY,20);
                }
            else if(leftCrashCounter < 12 ){
                carX++;
                carY +=24;
                leftCrashCounter = 0;
                currentCar = 0;
                crashFlag = 0;
                g.drawImage(boots2Flipped,carX,carY,20);
                }
             }

           // Mirror of the left lane change, 3 pixels right per step; it applies while carX is
           // below 118.
           if(currentCar==2 && carX<118){

            crashFlag++;
            if( crashFlag < 9  ){
            carX +=3;
            carY -=3;
            g.drawImage(boots2right,carX,carY,20);
            }
            else if( crashFlag < 10 ){
                carX +=3;
                g.drawImage(boots2Flipped,carX,carY,20);
                }
            else if(crashFlag < 11 ){
                carY +=12;
                g.drawImage(boots2Flipped,carX,carY,20);
                }
            else if( crashFlag < 12 ){
                carY +=12;
                g.drawImage(boots2Flipped,carX,carY,20);
                crashFlag = 0;
                currentCar = 0;
                }
           }
       else if(currentCar==2 && carX>=118){
           //pushed against the right side of the road

           rightCrashCounter++;
       // Bump against the right edge, mirroring the left one; its blink frames run only when carX
       // is exactly 128.
       if( rightCrashCounter < 4 )
         {
             carX +=2;
             carY -=3;
             g.drawImage(boots2right,carX,carY,20);
         }
       else if(rightCrashCounter < 5)
               {
                carX +=2;
                carY -=3;
                g.drawImage(boots2Flipped,carX,carY,20);
                g.drawImage(sparkleGun,carX + 20,carY,20);
                }
       else if( carX == 128 &&  rightCrashCounter < 7 )
                 {
                     blinkCounter++;

                  //................BLINKING
                   g.drawImage(boots2Flipped,carX,carY,20);

                   if(blinkCounter < 2){g.drawImage(sparkleGun,carX + 8,carY,20);}
                   else if( blinkCounter < 3) g.drawImage(otherSparkle,carX + 8,carY,20);
                   else if(blinkCounter < 4) g.drawImage(sparkleGun,carX + 8,carY + 15,20);
                   else if( blinkCounter < 5   ) g.drawImage(otherSparkle,carX + 8,carY + 15,20);
                   else if(blinkCounter < 6)g.drawImage(sparkleGun,carX + 8,carY + 30,20);
                   else if( blinkCounter < 7 ) {g.drawImage(otherSparkle,carX + 8,carY + 30,20);}
                   else if( blinkCounter < 8 ){blinkCounter = 0;}
                }
       else if(rightCrashCounter < 10 ){
                    carX -=3;
                    carY -=3;
                    g.drawImage(boots2Flipped,carX,carY,20);
                     }
       else if(rightCrashCounter < 11 ){
                    carX--;
                    g.drawImage(boots2Flipped,carX,carY,20);
          }
       else if( rightCrashCounter < 12 ){
                            carX--;
                            carY +=24;
                            rightCrashCounter = 0;
                            currentCar = 0;
                            crashFlag = 0;
                            g.drawImage(boots2Flipped,carX,carY,20);
                 }
        }

            // Road-block sparks are drawn only while the car is mid-move and then cleared;
            // otherwise the flags stay set.
            if(shotFlashLeft && currentCar==1){
                    g.drawImage(otherSparkle,carX+6,carY,20);
                    g.drawImage(otherSparkle,carX+6,carY+30,20);
                     g.drawImage(otherSparkle,carX+6,carY+15,20);
                    shotFlashLeft=false;
               }
        else if(shotFlashLeft && currentCar==2){
                    g.drawImage(otherSparkle,carX,carY,20);
                    g.drawImage(otherSparkle,carX,carY+30,20);
                     g.drawImage(otherSparkle,carX,carY+15,20);
                    shotFlashLeft=false;
               }

               if(shotFlashRight && currentCar==1){
                    g.drawImage(otherSparkle,carX,carY+30,20);
                    shotFlashRight=false;
               }
               else if(shotFlashRight && currentCar==2)
               {
               g.drawImage(otherSparkle,carX+6,carY+15,20);
               shotFlashRight=false;
               }

       //.................................................Front car

            if(enemyState==0)
        {
            // Lane rolled from 1 to 5 and rejected if it matches the boss lane, the lane of the
            // obstacle whose turn it is, or on level 2 the pickup lane; any other roll sets state
            // 1.
            enemyLane=Math.abs(random.nextInt()%5)+1;

               if(enemyLane==bossLane)
          {
              enemyState=0;
          }
               else if((level==2 || level==3) && obstacleIndex==0 && enemyLane==roadBlockLane)
                   {
                   enemyState=0;
                   }
               else if((level==2 || level==3) && obstacleIndex==1 && enemyLane==policeLane)
                   {
                   enemyState=0;
                   }
               else if( level==2 && enemyLane==tommyLane)
                 {
                   enemyState=0;
                 }
          else
          {
              enemyState=1;
          }
        }
                else if(enemyTimer>4 && enemyState==1){

                 // The front car starts driving once enemyTimer passes 4.
                 if(enemyLane==1)
                        {enemyX=36;}
                        else if(enemyLane==2){enemyX=63;}
                          else if(enemyLane==3)
                        {
                            enemyX=90;
                        }
                        else if(enemyLane==4)
                        {
                            enemyX=117;}
                          else if(enemyLane==5)
                        {
                            enemyState=0;
                        }

                 if(enemySide==0)
                 {
                  if(tickIndex%2==0 && freezeCount!=1){
                     g.drawImage(otherCar1, enemyX, enemyY, 20);
                     }
                else
                    {
                        g.drawImage(otherCar1, enemyX-1, enemyY,20);
                    }
                 }
                 else if(tickIndex%2==0 && freezeCount!=1){
                    g.drawImage(otherCar2, enemyX, enemyY, 20);
                }
                 else{
                        g.drawImage(otherCar2, enemyX-1, enemyY,20);
                    }

                 // Any overlap with the player wrecks the player's car.
                 if(hitTest(g,enemyX,enemyY,carX,carY,15,25,10,20))
                    {
                      currentCar = 5;
                      hitByEnemyCar=1;
                    }

                    if(freezeCount!=1){
                        // Past 400 the pass ends and the image side flips; enemyLane set to 6
                        // makes the lane chain above match nothing on later frames, so enemyX
                        // keeps its value for the rest of the pass.
                        if(enemyY>400)
                        {
                            enemyY=-100;
                            enemyState=0;
                            enemyTimer=0;
                             if(enemySide==0)
                            {
                                enemySide=1;
                            }
                            else
                            {
                                enemySide=0;
                            }
                        }
                        else{
                           enemyY+=13;
                           enemyLane=6;
                            }
                      }
              }

       //.................................................BOSS Car and Gun

         if(shotTimer>5 && bossActive==0){

                // In the turret window the single shot and volley dots are re-aimed at the boss,
                // for example bossY 34 puts the volley dots at 94, 86, 78, 70 and 62.
                if(bossPhase>20 && bossPhase<30)
                {
                    turretX=bossX-2;
                    turretY=bossY+10;
                    bossSparkX=turretX + 6 ;
                    bossSparkY=turretY + 15 ;
                    bossShotX=bossX;
                    for(loopIndex=0;loopIndex<5;loopIndex++){
                        bossShotYs[loopIndex]=bossY+60-8*loopIndex;
                    }

                    if(level==3){
                        // On level 3 the nails restart under the boss each time the turret shows.
                        nailX=bossX;
                        nailY=bossY+25;
                    }

                    g.drawImage(gunFrame2, turretX, turretY, 20);
                    g.drawImage(fireFlash, turretX-3,turretY+13, 20);
                    g.setColor(255, 255, 0);
                    g.fillRect(bossSparkX,bossSparkY, 2, 3);
                    g.setColor(0, 0, 0);
                }

             // The volley runs once more than six single shots have finished, drawing the five
             // dots and testing each against the car.
             if( bossVolley>6 && bossPhase>30)
             {
              bossVolleyFlag = 1;

              g.setColor(255, 255, 0);
              if(!bossBulletHit){
                g.fillRect(bossShotX, bossShotYs[0], 2, 3);}
              g.setColor(0, 0, 0);

              for(loopIndex=0;loopIndex<5;loopIndex++){

                  g.setColor(255, 255, 0);
                      if(!bossBulletHit){
                  g.fillRect(bossShotX, bossShotYs[loopIndex], 2, 3);}
                  g.setColor(0, 0, 0);

                  if(!bossBulletHit)
                  {
                       bossBulletHit = hitTest(g,carX,carY,bossShotX,bossShotYs[loopIndex] ,20,20, 2 , 3);
                    }

                  // Any dot past the bottom sets bossPhase to 10, which ends the volley branch
                  // until bossPhase climbs past 30 again, passing through the turret window that
                  // re-aims the dots.
                  if(bossShotYs[loopIndex]>screenHeight)
                  {
                      bossPhase=10;
                      bossBulletHit=false;
                  }
                  else
                  {
                      bossShotYs[loopIndex] +=12;
                  }
              }

                if(bossBulletHit)
              {
              // The hit is only noted here; the spark frames alternate on fire, which the revolver
              // and tommy-gun sparks also toggle.
              bossHitPending=1;

                    if(fire==0)
                {  g.drawImage(sparks2,carX-3,carY-10, 20);
                }
                else if(fire==1)
               {
                    g.drawImage(sparks3,carX+2,carY-10, 20);
                }

                 if(fire==1){
                         fire=0;
                     }
                 else  {
                        fire=1;
                    }
              }

               // At 28 the pending hit costs one damage step and bossVolley drops to -10, then the
               // increment below makes it -9, so 16 more single shots finish before the next
               // volley.
               if(bossVolley==28)
              {
                if(bossHitPending==1)
               {this.damageTaken++;
                bossHitPending=0;
                bossBulletHit=false;
                }
               bossVolleyFlag=0;
               bossVolley=-10;
               }
               bossVolley++;
             }

                else if( bossVolleyFlag ==0 && bossPhase>30)
                {
                // Single shot: drawn until it hits the car, then hidden through bossFireDone.
                if(bossFireDone==0){
                    g.setColor(255, 255, 0);
                    g.fillRect(bossSparkX, bossSparkY, 2, 4);
                    g.setColor(0, 0, 0);
                }

              // The shot is recycled only below 210 and while the boss is in the car's lane, and
              // each recycle counts toward the next volley.
              if(bossSparkY>210 && bossX == carX){
                bossPhase=10;
                bossFireDone=0;
                bossVolley++;
               }
                else
                    {
                    bossSparkY+=14;
                    }
                }
                else if( level==3 && nailsTimer>200)
                {
                   // Nails are drawn only while the car rests with carX between 30 and 86, which
                   // of the lane values means 36 and 63.
                   if(currentCar!=2 && carX<86 && currentCar!=1 && carX>30 && nailsFlag==0) {
                   g.drawImage(nails, nailX, nailY, 20);
                   }

                    // Nails are recycled only past 250 and while the boss is in the car's lane.
                    if(nailY>250 && bossX == carX){
                     nailsTimer=0;
                     nailY=bossY+25;
                    }
                    else if(freezeCount!=1)
                           {
                              nailY+=10;
                          }
                }

              bossPhase++;

        // The nail countdown runs on level 3 only.
        if(level==3){nailsTimer++;}

        if(bossY<30)
            {bossY+=6;  //the boss drives into view
            }

          // Boss image by level, with the same one-pixel jitter as the other cars.
          if(tickIndex%2==0 && freezeCount!=1){
                    if(level==1)
                        {     g.drawImage(bossCar1, bossX, bossY, 20);   }
                     else if(level==2){   g.drawImage(bossCar2, bossX, bossY, 20);   }
                     else if(level==3){g.drawImage(truck, bossX, bossY, 20);}
                     }
                else
                    {
                      if(level==1){  g.drawImage(bossCar1, bossX-1, bossY,20);}
                      else if(level==2){g.drawImage(bossCar2, bossX-1, bossY,20);}
                      else if(level==3){g.drawImage(truck,bossX-1,bossY,20);}
                            }

               if(!nailsHit){
               // The nail test uses the lower part of the car, 20 pixels below its top.
               nailsHit=hitTest(g, carX, carY+20,nailX,nailY,15,10,8,7);
               }

           if(hitTest(g,carX,carY,bossSparkX,bossSparkY,15,20,2,3))
             {
             // Because bootsHits counts overlapping frames, damage lands on the 8th, 15th and 22nd
             // such frame as streakMultiplier grows 1, 2, 3; each step also takes 20 points.
             bootsHits++;

            if(bootsHits>7*streakMultiplier)
             {
               this.damageTaken++;
               streakMultiplier++;
               currentScore-= 20;
              System.out.println("firing by boss Total1 dec : "+currentScore+"c : "+streakMultiplier);
                   }
               if(fire==0)
                {  g.drawImage(sparks2,carX-3,carY-10, 20);
                            }
                          else if(fire==1)
                  { g.drawImage(sparks3,carX-3,carY-10, 20);
                     }

                       if(fire==1){
                               fire=0;}
                           else{
                               fire=1;
                            }

                             bossFireDone=1;
                       }
                     else if(bossX != carX ){
                        bossMissed=true;
                  }
            }

            // Once the car comes back into the boss lane after a miss, shotTimer 6 keeps the boss
            // block above its gate and bossPhase 0 restarts the attack from the start.
            if(bossMissed && carX==bossX)
                        { shotTimer=6;
                          bossPhase=0;
                          bossMissed=false;
                        }

// Nail Gun Statistics

          if(nailsHit)
                {
             // nailsFlag blocks lane keys while the hit is handled.
             nailsFlag=1;

             // Cars in the right-hand lanes are pushed left and left-hand lanes pushed right; each
             // costs a damage step, the left-hand case 20 points too. Mid-move neither branch
             // matches, so the flags stay set and the check repeats next frame.
             if(carX==117 || carX==90)
                {
                  currentCar=1;
                  nailsFlag=0;
                  nailsHit=false;
                  this.damageTaken++;
                }
            else if(carX==36 || carX==63)
                    {
                currentCar=2;
                nailsFlag=0;
                currentScore-= 20;
              System.out.println("nails by boss Total1 dec : "+currentScore+"c : "+streakMultiplier);
                nailsHit=false;
                this.damageTaken++;
            }
                 nailsTimer=0;
            }

            //boots revolver shot
            if(fireKeyHeld==1 || fireCount>0){

                // The sound starts only when fireCount is 1, so once per shot.
                if(midlet.gameScreen.soundOn && fireCount==1){
                    try{
                             midlet.firePlayer.start();
                    }catch(Exception exception){System.out.println("exception caught");}
                      }
                // For fireCount 0 to 3 the muzzle and bullet follow the car; from 4 the bullet
                // flies up 13 per frame.
                if(fireCount<4){
                gunX=carX-3;
                gunY=carY+10;
                flashX=carX-5;
                flashY=carY+5;
                bulletX=carX;
                bulletY=carY;

                g.drawImage(gun,gunX,gunY, 20);
                g.drawImage(fireFlash,flashX,flashY, 20);
                g.setColor(255, 255, 0);
                g.fillRect(bulletX, bulletY, 2, 3);
                g.setColor(0, 0, 0);
                fireCount++;
                 }

                  if(fireCount>=4){

                      g.setColor(255, 255, 0);
                        g.fillRect(bulletX, bulletY, 2, 4);
                        g.setColor(0, 0, 0);
                      fireCount++;

                      if(hitTest(g,bossX, bossY, bulletX, bulletY, 19,20,2,3))
                  {
                    bossHits++;
                    // Overlap frames give a bonus on the 7th, 13th and 19th as bonusMultiplier
                    // grows, each adding 10 points and a boss bar step; the tommy gun shares this
                    // multiplier.
                    if(bossHits>6*bonusMultiplier)
                        {
                             bonusPoints+= 10;
                             bonusIndex++;
                             bonusMultiplier++;

                             System.out.println("2increase total by shoot out boss bullet : "+bonusPoints);
                         }

                      if(level == 3 ){
                       if(fire==0){
                          g.drawImage(sparks2, bossX-3,bossY+45, 20);
                        }
                      else if(fire==1){
                      g.drawImage(sparks3, bossX-3,bossY+45, 20);
                      }
                              }
                      else if(fire==0){
                             g.drawImage(sparks2, bossX-3,bossY+30, 20);
                          }
                      else if(fire==1){
                            g.drawImage(sparks3, bossX-3,bossY+30, 20);
                      }

                       if(fire==1){
                        fire=0;}
                    else{fire=1;}

                           // A hit restarts the shot at the car straight away, so holding fire
                           // keeps hitting the boss.
                           fireCount=0;
                        }

                  // Leaving the top sets fireCount to -1, so the shot ends unless fire is still
                  // held.
                  if(bulletY<0)
                      {
                      fireCount=-1;
                      }
                else{
                      bulletY-=13;
                    }
                }
            }

        //tommy gun shot of boots

            if(tommyValue==1 && (tommyFire==1 || tommyCount>0)){
                // Tommy shot sound starts only when tommyCount is 1, once per burst.
                if(midlet.gameScreen.soundOn && tommyCount==1){
                    try{
                             midlet.firePlayer.start();
                    }catch(Exception exception){System.out.println("exception caught");}
                }

 if(tommyCount<4){

                gunX=carX-3;
                gunY=carY+10;
                flashX=carX-5;
                flashY=carY+5;

                // During the first four frames the five dots are laid out from carY-20 downwards,
                // 8 pixels apart, and follow the car.
                tommyShotX=carX;
                for(loopIndex=0;loopIndex<5;loopIndex++){
                tommyShotYs[loopIndex]=carY-20+8*loopIndex;
                    }
                g.drawImage(gun,gunX,gunY, 20);
                g.drawImage(fireFlash,flashX,flashY, 20);
                g.setColor(255, 255, 0);
                g.fillRect(tommyShotX, tommyShotYs[0], 2, 3);
                g.setColor(0, 0, 0);
                tommyCount++;
                 }

if(tommyCount>=4)
                {
                        tommyCount++;

 // With carY 152 the first column's last dot starts at 164 and moves 16 per frame, reaching 100 on
 // the fifth frame of flight, when the second column is laid out 64 pixels behind.
 if(tommyShotYs[4]==100){
 for( j=0;j<5;j++){
        tommyShotYs2[j]=carY-20+8*j;
    }
                        }

            for(loopIndex=0;loopIndex<5;loopIndex++)
                {
                  g.setColor(255, 255, 0);
                   if(!tommyHitLeft){
                  g.fillRect(tommyShotX, tommyShotYs[loopIndex], 2, 3);}
                if(!tommyHitRight){
                  g.fillRect(tommyShotX, tommyShotYs2[loopIndex], 2, 3);}
                  g.setColor(0, 0, 0);

                         if(!tommyHitLeft){
                       tommyHitLeft=hitTest(g, bossX, bossY, tommyShotX, tommyShotYs[loopIndex], 19,20,2,3);
                       }
                       if(!tommyHitRight)
                        {
                         tommyHitRight=hitTest(g, bossX, bossY, tommyShotX, tommyShotYs2[loopIndex], 19,20,2,3);
                            }

                  // The burst ends once a first-column dot and the second column's last dot are
                  // above the top.
                  if(tommyShotYs[loopIndex]<0 && tommyShotYs2[4]<0){
                      tommyCount=0;
                      tommyHitLeft=false;
                      tommyHitRight=false;
                   }
                  else
                      {
                            tommyShotYs[loopIndex]-=16;
                            tommyShotYs2[loopIndex]-=16;
                          }
                 }

                   if(tommyHitLeft || tommyHitRight)
                {
                        if(level == 3){
                       if(fire==0){
                        g.drawImage(sparks2, bossX-3,bossY+47, 20);
                        }
                      else if(fire==1){
                      g.drawImage(sparks3, bossX+2,bossY+47, 20);
                      }
                        }
                      else if(fire==0){
                             g.drawImage(sparks2, bossX-3,bossY+30, 20);
                          }
                      else if(fire==1){
                            g.drawImage(sparks3, bossX+2,bossY+30, 20);
                          }
                    if(fire==1){fire=0;}
                else{fire=1;}
                  }

                   if(tommyHitLeft || tommyHitRight)
                        {
                        // Each frame in which either column touches the boss spends one round;
                        // more than 30 times bonusMultiplier hits give a 10-point bonus step and
                        // set tommyValue to 0.
                        tommyBullets--;

                           tommyShotCount++;
                           if(tommyShotCount>30*bonusMultiplier)
                           {
                               bonusPoints+= 10;
                               bonusIndex++;
                               bonusMultiplier++;
                               tommyValue=0;
                               System.out.println("2increase total by tommy gun :"+bonusPoints);
                            }

                           // Running out also puts bonusMultiplier back to 1, which lowers the
                           // revolver's bonus thresholds too.
                           if(tommyBullets==0)
                           {
                             tommyShotCount=0;
                             bonusMultiplier=1;
                             tommyCount=0;
                             tommyValue=0;
                             tommyFire=0;
                            tommyHitLeft=false;
                            tommyHitRight=false;
                           }
                      }
                }
            }

                 if(currentCar==0){
                     // The car is drawn here only while driving straight; moves and crashes draw
                     // it above.
                     if(tickIndex%2==0 && freezeCount!=1){
                        g.drawImage(boots2Flipped, carX, carY, 20);
                          }
                     else
                         {
                           g.drawImage(boots2Flipped, carX-1, carY,20);
                            }
                        }

      //................................................. Score Panel

               g.drawImage(panelImage,-2,0, 20);

               // Weapon icon on the panel shows the tommy gun, the rifle on level 3, or the
               // revolver.
               if((level==1 || level==2) && tommyValue==1)
                   {
               g.drawImage(tommyGun,70,1, 20);   }
               else if(level==3 && tommyValue==1)
                   {
               g.drawImage(rifle,70,1, 20);   }
               else {
               g.drawImage(gameGun,80,1, 20);
               }

            g.drawImage(barImage, bossBarX+6*bonusIndex,bossBarY, 20);

          // The ninth bonus step destroys the boss.
          if(bonusIndex>8)
          {
              bossDestroyed = 1;
          }

               g.drawImage(barImage, lifeBarX -6*this.damageTaken, lifeBarY, 20);

              // The ninth damage step wrecks the car.
              if(this.damageTaken>8)
                {
                     currentCar =5;
                }

               g.drawImage(headerImage1,0,0, 20);

               if(level==1)
               {g.drawImage(headerImage2,153,0, 20);  }
               else if( level==2)
               {g.drawImage(headerImage3,153,0, 20);  }
               else if(level==3)
               { g.drawImage(headerImage4,153,0, 20);  }

            if(currentCar==5){ //boots car is destroyed

                // playExplosionSound is cleared below, so the explosion sound starts only on the
                // first crash frame.
                if(midlet.gameScreen.soundOn &&  playExplosionSound==1){
                    try{
                           midlet.expPlayer.start();
                    }catch(Exception exception){System.out.println("exception caught");
                    }
                }

                        // menuShown blocks fire during the crash, and zeroing currentScore means a
                        // loss keeps only the bonus points.
                        menuShown=1;
                        currentScore=0;
                        playExplosionSound = 0;

                        g.drawImage(burnCar3, carX, carY,20);
                        if(hitByEnemyCar==1)
                            {
                            g.drawImage(otherCar2Burn,enemyX, enemyY ,20);
                         }
                        else if(policeHit==1){
                             g.drawImage(policeCarBurn,carX+5, carY-30, 20);
                        }

                    if(explode<2){
                        g.drawImage(explosion1,carX-15, carY-30, 20);
                        }
                    else if(explode<4){
                        g.drawImage(explosion2,carX-15, carY-30, 20);
                        }
                    else if(explode<6){
                        g.drawImage(explosion3,carX-15, carY-30, 20);
                        }
                    else if(explode<10){
                        g.drawImage(explosion4,carX-15, carY-30, 20);
                        }

                        if(hitByEnemyCar==1 && freezeCount!=1){
                           enemyY+=6;
                         }
                         else if(policeHit==1 && freezeCount!=1){
                            policeY+=6;
                         }

                         // Starting from 152 the car falls 6 per frame, passing 600 after 75
                         // frames and 800 after 109, which time the lose screen and the call to
                         // finishLevel.
                         carY+=6;

                         // bossPhase -300 keeps the turret and boss shots out of range for the
                         // rest of the scene.
                         bossPhase=-300;
                         explode++;

                         if( enemyY > 230)
                        {
                            enemyState=0;
                        }

                        if( explode % 40 == 0 )
                            {
                            freezeCount = 1;
                        }

            if( freezeCount == 1 && carY > 600 )
              {
                   g.drawImage(splash, 0,0, 20);

                   if(level==1){g.drawImage(faceLevel1, 0, 0, 20);}
                   else if(level==2){g.drawImage(faceLevel2, 0, 0, 20);}
                   else if(level==3){g.drawImage(faceLevel3, 0, 0, 20);}

                for(int i = 0; i < loseLines.length; i++)
                {
                        TextRenderer.draw(g,loseLines[i],screenWidth/2-2,80 + i*13 - 2, 20, 0, TextRenderer.shadowColor);
                        TextRenderer.draw(g,loseLines[i],screenWidth/2, 80 + i*13, 20, 0, TextRenderer.textColor);
                }

                   if(level==1){g.drawImage(faceLevel1, 0, 0, 20);}
                   else if(level==2){g.drawImage(faceLevel2, 0, 0, 20);}
                   else if(level==3){g.drawImage(faceLevel3, 0, 0, 20);}

                levelend=1;

                // scoreSaved makes this run once per loss; on levels 2 and 3 the total is the
                // cumulative sum.
                if(scoreSaved==0){

            if(level==1){
            totalScore=currentScore+bonusPoints;
            System.out.println("Total1 : "+currentScore+"Total1 : "+currentScore+"score : "+totalScore);
            }
            else if(level==2 || level==3){
                    //add level score to cumulative score
                    cumulativeScore+=currentScore+bonusPoints;
                    totalScore=cumulativeScore;
            }
            if(level==2 || level==3){
                    // The stored unlocked level only ever rises here.
                    if(HighScores.unlockedLevel < midlet.gameScreen.level)
                        {
                        HighScores.unlockedLevel = midlet.gameScreen.level;
                        }
                    HighScores.save();  //save unlocked level data to record store
            }

            scoreSaved = 1;
                      }

            g.setClip(0,0,screenWidth,screenHeight);
            TextRenderer.draw(g,"    Score "+totalScore,screenWidth/2-20, 180, 20, 0, TextRenderer.textColor);
            g.setClip(0,0,screenWidth,screenHeight);
               }

            // finishLevel switches the display away; menuShown is cleared so fire works again.
            if(freezeCount==1 && carY>800){
            finishLevel();
            menuShown=0;
             }
            }

             if(bossDestroyed == 1) //boss car is destroyed
            {
                if(midlet.gameScreen.soundOn && playExplosionSound ==1){
                    try{
                                midlet.expPlayer.start();
                    }catch(Exception exception){System.out.println("exception caught");
                    }
                }

                   menuShown=1;
                   playExplosionSound = 0;

                        // Burning boss image by level, with the same blast sequence as a crash.
                        if(level==1)  {  g.drawImage(bossCarBurn,bossX, bossY, 20);}
                       else if(level==2) {g.drawImage(bossCarBurn2,bossX, bossY,20);  }
                          else if(level==3){g.drawImage(truckBurn,bossX, bossY,20); }

                        if(explode<2){
                        g.drawImage(explosion1,bossX-15, bossY-30, 20);
                        }
                        else if(explode<4){
                        g.drawImage(explosion2,bossX-15, bossY-30, 20);
                        }
                        else if(explode<6){
                        g.drawImage(explosion3,bossX-15, bossY-30, 20);
                        }
                        else if(explode<10){
                        g.drawImage(explosion4,bossX-15, bossY-30, 20);
                        }

                        bossY+=10;  // the burning boss falls back
                        nailY+=14;
                        bossPhase=-300;
                        explode++;
                        // On the first destroyed frame the player's car is pushed one lane inward;
                        // bossStopped stops that repeating and blocks the lane keys.
                        if( bossStopped==0 && (carX==117 || carX==90) )
                            {
                            currentCar=1;
                        }
                        else if( bossStopped==0 && (carX==36 || carX==63) )
                            {
                            currentCar=2;
                        }
                        // State 6 matches neither front-car branch, so no new front car is rolled
                        // or drawn.
                        enemyState=6;
                        bossStopped = 1;

                        // From bossY 34 at 10 per frame the boss passes 250 after 22 frames, which
                        // freezes the scenery and starts endCounter.
                        if( bossY>250 )
                            {
                                freezeCount=1;
                          }

                        if(freezeCount==1){endCounter++;}

                        if(  endCounter > 60 )
                            {
                            g.drawImage(splash, 0,0, 20);

                        if(level==1){g.drawImage(faceLevel1,0, 0, 20);
                            }
                            else if(level==2)
                            {g.drawImage(faceLevel2, 0, 0, 20);
                            }
                          else if(level==3)
                          {g.drawImage(faceLevel3, 0, 0, 20); }

                            // Levels 1 and 2 then wait for fire through levelNext; level 3 shows
                            // the peace text and music instead.
                            if(level==1 || level==2){

                                for(int i = 0; i < winLines.length; i++)
                                    {
                                         TextRenderer.draw(g,winLines[i],screenWidth/2-2, 80 + i*15 -2, 20, 0, TextRenderer.shadowColor);
                                        TextRenderer.draw(g,winLines[i],screenWidth/2, 80 + i*15, 20, 0, TextRenderer.textColor);
                                    }
                            }
                            else if(level==3)
                            {
                                if(midlet.gameScreen.soundOn){
                                    try{
                                          midlet.bgPlayer.start();
                                    }catch(Exception exception){System.out.println("exception caught");}
                                  }

                                for(int i = 0; i < peaceLines.length; i++)
                                    {
                                       TextRenderer.draw(g,peaceLines[i],screenWidth/2-2, 80 + i*15 -2, 20, 0, TextRenderer.shadowColor);
                                        TextRenderer.draw(g,peaceLines[i],screenWidth/2, 80 + i*15, 20, 0, TextRenderer.textColor);
                                    }
                            }

                            levelNext=1;
                            if(level!=3){menuShown=0;}  //level 3 finishes by itself after the peace text
                            bossDestroyed=1;

                            this.damageTaken=0;
                      }
                            // Level 3 ends by itself 60 frames after its win text appears, adding
                            // the level score to the cumulative sum.
                            if(level==3 && endCounter > 120){

                        try{
                                 midlet.bgPlayer.stop();
                            }catch(Exception e){
                            System.out.println("Exception in Playing Intro Sound "+e);
                            }

                        totalScore=cumulativeScore+currentScore+bonusPoints;
                        if(HighScores.unlockedLevel < midlet.gameScreen.level)
                            {
                            HighScores.unlockedLevel = midlet.gameScreen.level;
                            }
                        HighScores.save();
                        finishLevel();
                        return;
                            }
                 }
 }
        else if(!paused && inGame==0){

              if(titleScreen==1)
              {
              // Title screen: menuShown 1 makes the first fire press only clear titleScreen.
              int   x=screenWidth/2;
                 lineSpacing=15;
              menuShown=1;

                g.drawImage(midlet.menuCanvas.menuBackground, 0, 0, 20);
                g.drawImage(levelTitle,10,8,20);
                 for(int i = 0; i < introLines.length; i++)
                    {
                     // Only lines whose base position lies between 50 and 160 are drawn, each 10
                     // pixels lower, so the text shows through a window.
                     if(85+ i*lineSpacing +  upDownAniCount>50 &&85+ i*lineSpacing + upDownAniCount<160){
                             TextRenderer.draw(g,introLines[i],x, 85+ i*lineSpacing +  upDownAniCount+10, 20, 0, TextRenderer.shadowColor);
                       }
                    }

                // scroll the story text while the up/down key is held
                if(85+introLines.length*lineSpacing >screenHeight-85)
                {
                    // The 35 lines reach 85+35*15 = 610, so scrolling applies on any screen under
                    // 695 pixels high; for example at height 208 holding down stops at offset
                    // -490.
                    if(scrollUpDown==1){
                        if(upDownAniCount<0){upDownAniCount+=5;}
                    }
                    else if(scrollUpDown == 2 && 85+ introLines.length*lineSpacing + upDownAniCount>screenHeight-85)
                    {
                        upDownAniCount-=5;
                    }
                }

                g.setClip(0,0,screenWidth,screenHeight);

                //draw up and down arrows
                if(85+introLines.length*lineSpacing >screenHeight-85)
                {
                    // Arrows show only while there is more text in that direction, and vanish
                    // every eighth frame.
                    if(upDownAniCount<0 && frameCount%8!=0)
                        g.drawImage(midlet.menuCanvas.arrowUpImage,screenWidth/2,50,17); //up
                    if(85+ introLines.length*lineSpacing + upDownAniCount>screenHeight-85 && frameCount%8!=0)
                        g.drawImage(midlet.menuCanvas.arrowDownImage,screenWidth/2,screenHeight-85+60,33); //down
                }
                return;
            }

                  // Level select: levels 1 to 3 are drawn at y 59, 89 and 119, with the revolver
                  // marking the current level.
                  lineSpacing=30;
                  startY=30;
                  menuShown=0;
                  g.drawImage(midlet.menuCanvas.menuBackground, 0, 0, 20);

                     for(int levelValue=1;levelValue<4;levelValue++)
                    {
                    if(levelValue==level){
                        g.drawImage(levelTitletext[levelValue],screenWidth/2, startY+levelValue*lineSpacing-1, 17);
                        g.drawImage(gameGun, 12, startY+levelValue*lineSpacing-1+5, 20);
                    }
                    else
                    {
                    g.drawImage(levelTitletext[levelValue], screenWidth/2, startY+levelValue*lineSpacing-1, 17);
                    }
                }

                    // Locks cover the levels above HighScores.unlockedLevel.
                    if ( HighScores.unlockedLevel == 1)
                        {
                        g.drawImage(lockImage, 18, startY+2*lineSpacing-1+5, 20);
                        g.drawImage(lockImage, 18, startY+3*lineSpacing-1+5, 20);
                        return;
                    }
                  if(HighScores.unlockedLevel==2)
                  {
                       g.drawImage(lockImage, 18, startY+3*lineSpacing-1+5, 20);
                       return;
                  }
          }
            else if(screenMode == 1 || screenMode == 2 || screenMode == 3)
            {
                // Intro text for the chosen level; the fire press in keyPressed leaves it and
                // starts play.
                lineSpacing = 13;

                g.drawImage(midlet.menuCanvas.menuBackground, 0, 0, 20);

                if(screenMode==1){
                textY = 65;
                g.drawImage(levelTitletext[1], 5, 25, 20);

                    for(int i = 0; i < missionLines.length; i++)
                    {
                         TextRenderer.draw(g,missionLines[i],screenWidth/2, textY + i*lineSpacing, 20, 0, TextRenderer.shadowColor);
                    }
                      return;
                }
                if(screenMode==2){
                textY = 65;
                g.drawImage(levelTitletext[2], 5, 25, 20);
                    for(int i = 0; i < chaseLines.length; i++)
                    {
                     TextRenderer.draw(g,chaseLines[i],screenWidth/2, textY + i*lineSpacing, 20, 0, TextRenderer.shadowColor);
                    }
                 return;
                }
                if(screenMode==3)
                {
                textY = 60;
                g.drawImage(levelTitletext[3], 5, 25, 20);

                for(int i = 0; i < hitLines.length; i++)
                    {
                 TextRenderer.draw(g,hitLines[i],screenWidth/2, textY + i*lineSpacing, 20, 0, TextRenderer.shadowColor);
                    }
                return;
                }
            }
 else
     {
            // "paused" box
            g.setClip(0,0,screenWidth,screenHeight);
            // Pause overlay: a dark outline with a filled box, centred for the paused label and in
            // the lower right corner for continue.
            g.setColor(62, 13, 8);
            g.drawRoundRect(38,screenHeight/2-12,screenWidth-76,18,10,10);
            g.setColor(184, 113, 33);
            g.fillRoundRect(40,screenHeight/2-10,screenWidth-80,15,10,10);
            g.setColor(0, 0, 0);
            TextRenderer.draw(g,"paused",screenWidth/2, screenHeight/2-5, 20, 0, TextRenderer.shadowColor);
                g.setClip(0,0,screenWidth,screenHeight);
                // "continue" box

            g.setColor(62, 13, 8);
                 g.drawRoundRect(screenWidth-80,screenHeight-24,62,17,10,10);
             g.setColor(184, 113, 33);
                 g.fillRoundRect(screenWidth-78,screenHeight-22,58,13,10,10);
                 g.setColor(0, 0, 0);

                 TextRenderer.draw(g,"continue",screenWidth-50, screenHeight-20, 20, 0, TextRenderer.shadowColor);

g.setClip(0,0,screenWidth,screenHeight);
}
    }

      // .... HIT TEST PROCEDURE : true when a corner or the centre of the second box lies inside the first one
      public final boolean hitTest(Graphics g, int x1, int y1, int x2, int y2, int width1,int height1,int width2, int height2)
       {
              // True when any corner or the centre of the second box lies strictly inside the
              // first; edge contact does not count. For example a 2x3 dot at 120,150 against a
              // 15x20 box at 117,152 hits through its lower-left corner, y 153. The Graphics
              // argument is not used.
              boolean damageDone;

            if(x2 >x1 && x2 <x1+width1 && y2 >y1 && y2 < y1+height1){
             damageDone=true;
      }
              else if(x2+width2>x1  && x2+width2<x1+width1 && y2 >y1 && y2 < y1+height1){
              damageDone=true;
              }
              else if(x2+width2>x1 && x2+width2<x1+width1 && y2+height2 >y1 && y2+height2<y1+height1){
              damageDone=true;
              }
              else if(x2 >x1 && x2 <x1+width1 && y2+height2 >y1 && y2+height2<y1+height1){
              damageDone=true;
              }
         else if(x2+width2/2>x1 && x2+width2/2 <x1+width1 && y2+height2/2 >y1 && y2+height2/2<y1+height1){
              damageDone=true;
              }
      else
          {
           damageDone= false;
          }
       return damageDone;
       }

         public final void resetGame(){
        // Puts every per-level field back to its constructor value; level, cumulativeScore,
        // totalScore, the mode fields and the building positions are left as they are.
        shotFlashLeft=false;
        shotFlashRight=false;
        nailsHit=false;
        tommyHitCar=false;
        tommyHitLeft=false;
        tommyHitRight=false;
        bossBulletHit=false;
        bossMissed=false;
        playExplosionSound=1;
        bossActive=0;
        currentScore=140;
        bonusPoints=0;
        scoreSaved=0;
        j=0;
        buildingIndex=0;
        streakMultiplier=1;
        bonusMultiplier=1;
        buildingNumber=0;
        freezeCount=0;
        levelend=0;
        levelNext=0;
        lastKeyPressed=0;
        menuShown=0;
        tickIndex=0;
        lifeBarX=20;
        lifeBarY=14;
        bossBarX=100;
        bossBarY=14;
        roadX=0;
        // Rebuilds roadPos as 180, 120, 60, 0 and -60 by counting roadStep down from 3.
        for(j=0;j<5;j++){
            roadPos[j]=60*roadStep;
            roadStep--;
        }
        roadStep=3;
        streetLightPos[0]=156;
        streetLightPos[1]=100;
        streetLightPos[2]=50;
        streetLightPos[3]=0;
        streetLightPos[4]=-50;
        leftLampX=5;
        rightLampX=152;
        carX=117;
        carY=152;
        currentCar=0;
        crashFlag = 0;
        leftCrashCounter = 0;
        rightCrashCounter = 0;
        blinkCounter = 1;
        enemyY=-100;
        bossY=-20;
        shotTimer =0;
        bossPhase= 0;
        bootsHits =0;
        bossFireDone = 0;
        this.damageTaken= 0;
        bonusIndex=0;
        bossHits=0;
        fire=0;
        fireKeyHeld=0;
        fireCount=0;
        enemyState=0;
        enemySide=0;
        enemyTimer=0;
        explode=0;
        bossActive=0;
        bossLaneChosen=0;
        hitByEnemyCar=0;
        bossDestroyed=0;
        endCounter=0;
        bossStopped=0;
        roadBlockY=-130;
        roadBlockFlag=0;
        roadBlockTimer=0;
        obstacleIndex=0;
        policeY=-130;
        policeTimer=0;
        policeFlag=0;
        policeHit=0;
        nailsTimer=0;
        nailsFlag=0;
        tommyFlag=0;
        tommyY=-150;
        tommyTimer=0;
        tommyValue=0;
        tommyBullets=32;
        tommyFire=0;
        tommyCount=0;
        tommyShotCount=0;
        reloadCounter=0;
        bossVolley=0;
        bossVolleyFlag=0;
        bossHitPending=0;
        snowX1=5;
        snowY3=0;
        snowY4=-200;
        snowX2=145;
        snowY1=0;
        snowY2=-200;
    }

public final void finishLevel()  {

        // Hands the display away after a level ends.
        resultShown=1;

        HighScores.insert(HighScores.names, HighScores.scores);
        // A total that does not beat any of the five stored scores goes straight back to the menu;
        // otherwise the name-entry form is shown.
        if( totalScore <= HighScores.scores[0] && totalScore <= HighScores.scores[1] && totalScore <= HighScores.scores[2] && totalScore <= HighScores.scores[3] && totalScore <= HighScores.scores[4] )
         {
            midlet.menuCanvas.state = "menu";
            midlet.display.setCurrent(midlet.menuCanvas);
            return;
         }
        midlet.nameEntryForm = new NameEntryForm(midlet);
        midlet.display.setCurrent(midlet.nameEntryForm);
    }

      public final void keyReleased(int keyCode)
    {
    	    // Raw key codes are paired with number keys: -5 with 5, -4 with 6, -3 with 4, -1 with
    	    // 2 and -2 with 8. Releasing fire clears both fire flags; releasing up, down or left
    	    // ends by clearing lastKeyPressed.
    	    switch( keyCode )
        {
            case -5:
            case Canvas.KEY_NUM5:
                fireKeyHeld = 0;
                tommyFire = 0;
                break;
            case -4:
            case Canvas.KEY_NUM6:
            	lastKeyPressed=0;
    	        return;
    	    case -1:
    	    case Canvas.KEY_NUM2:
                scrollUpDown = 0;
            case -2:
            case Canvas.KEY_NUM8:
                scrollUpDown = 0;
            case -3:
            case Canvas.KEY_NUM4:
            	lastKeyPressed=0;
        	    return;
            default:
                break;
        }
    }

    public final void keyPressed(int keyCode)
    {
        // Fire does the first matching action: tommy burst, revolver shot, advance after a win,
        // restart after a loss, leave an intro (levels 2 and 3 call resetGame), or open the chosen
        // level's intro. The level-select key wraps; the soft keys open the submenu or toggle
        // pause.
        switch (keyCode)
        {
    	case -5:
    	case Canvas.KEY_NUM5:
                // Cleared on every fire press, before the menuShown check, so the title press only
                // moves on to the level select.
                titleScreen = 0;
    	        if( menuShown == 0 )
                {
                 if(tommyValue == 1 && inGame!=0 && screenMode==0 && freezeCount!=1 ){
                              tommyFire=1;
                              return;
                            }
                 if(inGame != 0 && screenMode == 0 && freezeCount != 1)
                 {
                             fireKeyHeld =1;
                              return;
                     }
                            if(  levelNext ==1 && level==1 )
                                            {
                                            // A level-1 win adds its score to the sum and shows
                                            // the level-2 intro; the next fire press then starts
                                            // level 2 through resetGame.
                                            cumulativeScore += currentScore+bonusPoints;
                                             level=2;
                                             screenMode=2;
                                             inGame=1;
                                           levelNext =0;
                                           return;
                                             }
                            if(  levelNext ==1 && level==2 )
                                        {
                                         cumulativeScore += currentScore+bonusPoints;
                                          screenMode=3;
                                          inGame=1;
                                         levelNext =0;
                                          level=3;
                                          return;
                                       }

                       if (levelend == 1)
                                    {
                                        screenMode=0;
                                        inGame=1;
                                          resetGame();
                                        return;
                                    }

    	          if(screenMode==1)
    			{
    	        	level = 1;
    	        	screenMode=0;
    	        	return;
    			}
    	          if(screenMode==2)
    			{
    				level = 2;
    				screenMode=0;
    				resetGame();
    				return;
    			}
    	          if(screenMode==3)
    			{
    				level = 3;
    				screenMode=0;
    				resetGame();
    				return;
    			}

                if( titleScreen == 0)
          {
                  if(level==1)
                  {
                      screenMode=1;
                      inGame=1;
                      return;
                  }
                  if(level==2)
                  {
                      screenMode=2;
                      inGame=1;
                      return;
                  }
                  if(level==3)
                  {
                      screenMode=3;
                      inGame=1;
                      return;
                  }
          }
                }
		break;
            case -4:
            case Canvas.KEY_NUM6:
                // A lane change starts only while not already moving the other way, not wrecked,
                // not after the boss kill, and not during a nail hit.
                if( lastKeyPressed != 2 ){
                    lastKeyPressed=1;
			if( currentCar!=1 && currentCar!=5 && bossStopped!=1 && nailsFlag!=1 )
                    {currentCar=2;return;}
                  }
               break;
            case -3:
            case Canvas.KEY_NUM4:
                if( lastKeyPressed != 1 ){
                    lastKeyPressed = 2;
			if( currentCar!=2 && currentCar!=5 && bossStopped!=1 &&  nailsFlag!=1)
                            {currentCar=1;return;}
          }
              break;
        case -2:
        case Canvas.KEY_NUM8:
      if(inGame==0 && titleScreen==1)
            {
                scrollUpDown = 2;
                return;
           }
      if(inGame==0)
             {
               // Moving past the highest unlocked level wraps back to level 1.
               level++;
      if(level>HighScores.unlockedLevel){
               level=1;
               return;
                       }
             }
       break;

        case -1:
        case Canvas.KEY_NUM2:
             if(inGame==0 && titleScreen==1)
             {
             scrollUpDown = 1;
             return;
            }
            if(inGame==0)
            {
                // Moving below level 1 wraps to the highest unlocked level.
                level--;
                if( level < 1 ){
                        level = HighScores.unlockedLevel;
                        return;
                    }
         }
            break;

            default:
    	    // Both soft keys are ignored while the win screen waits for fire.
    	    if( keyCode == KEY_SOFTKEY1 && levelNext ==0)
            {
                midlet.menuCanvas.selection = 0;
                midlet.menuCanvas.state = "submenu";
                 midlet.display.setCurrent(midlet.menuCanvas);
                return;
            }
    	    if( keyCode == KEY_SOFTKEY2 && levelNext ==0)
            {
               if(paused) {
                   paused=false;
                   return;
               }
               if(!paused)
                    paused = true;
            }
            break;
     	}
        }
}
