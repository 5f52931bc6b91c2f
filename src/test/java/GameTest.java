/*
 * Drives the whole game through Phone: each test starts the MIDlet with an empty record store,
 * presses keys, waits for painted frames and checks canvas fields and pixel colours at fixed
 * points. Random events are forced by writing canvas fields directly, such as putting the boss or
 * a front car in the car's lane. Stored results are proven by clearing the static HighScores
 * fields in memory and restarting, which reloads them from the record store.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** What the game does, each part through the MIDlet as MicroEmulator starts it. */
public class GameTest
{
	/**
	 * RGB values without alpha, matched against Phone.pixel; TITLE also marks where an arrow or
	 * lock is expected to be absent.
	 */
	static final int REVOLVER=0x303030,LOCK=0x202020,ARROW=0x3e0d08,TITLE=0x7a1a10,SPLASH=0x383030;

	@Test
	public void startGameShowsTheStoryTheLevelChoiceAndTheMissionThenTheChase()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		ChicagoWarsCanvas screen=game.gameScreen;
		Phone.press(Phone.FIRE);
		assertSame(screen,Phone.current());
		Phone.shows("down arrow under the story",88,190,ARROW);
		Phone.shows("no up arrow at the top of the story",88,53,TITLE);
		// Six frames of DOWN scroll the story, leaving upDownAniCount negative; ten frames of UP
		// must stop it at 0 and not beyond.
		Phone.hold(Phone.DOWN,6);
		assertTrue(screen.upDownAniCount<0);
		Phone.shows("up arrow once the story scrolled",88,53,ARROW);
		Phone.hold(Phone.UP,10);
		assertEquals(0,screen.upDownAniCount);

		Phone.press(Phone.FIRE);
		Phone.shows("revolver on level 1",16,67,REVOLVER);
		Phone.shows("lock on level 2",28,104,LOCK);
		Phone.shows("lock on level 3",28,134,LOCK);
		// On a new store only level 1 is unlocked, so neither key can move the choice off it.
		Phone.press(Phone.DOWN);
		assertEquals(1,screen.level);
		Phone.press(Phone.UP);
		assertEquals(1,screen.level);

		Phone.press(Phone.FIRE);
		// The mission screen's screenMode equals the chosen level, here 1.
		assertEquals(1,screen.screenMode);
		Phone.shows("level 1 title over the mission",10,30,TITLE);
		Phone.press(Phone.FIRE);
		assertEquals(0,screen.screenMode);
		assertEquals(1,screen.inGame);
		Phone.shows("the road",88,100,0x505050);
	}

	@Test
	public void playChangesLaneShootsTheBossPausesAndOpensTheInGameMenu()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		ChicagoWarsCanvas screen=game.gameScreen;
		Phone.toChase(game);
		// The boss sits at the car's own x, 117, so shots fired from the start lane can hit it.
		bossInTheCarsLane(screen);
		Phone.press(Phone.LEFT);
		// One lane step moves carX by 117 - 90 = 27 pixels.
		Phone.waitFor("one lane left",()->screen.currentCar==0 && screen.carX==90);
		Phone.press(Phone.RIGHT);
		Phone.waitFor("one lane right",()->screen.currentCar==0 && screen.carX==117);

		Phone.hold(Phone.FIRE,20);
		assertTrue(screen.bossHits>0);

		Phone.press(Phone.SOFT2);
		assertTrue(screen.paused);
		Phone.shows("paused box",45,screen.screenHeight/2-3,0xb87121);
		// Phone.frames counts painted frames, which go on while paused, so an unchanged tickIndex
		// proves the game logic stopped.
		int tick=screen.tickIndex;
		Phone.frames(game,5);
		assertEquals(tick,screen.tickIndex);
		Phone.press(Phone.SOFT2);
		assertFalse(screen.paused);
		Phone.frames(game,5);
		assertTrue(screen.tickIndex>tick);

		// SOFT1 opens the in-game menu, which is the menu canvas in its "submenu" state.
		Phone.press(Phone.SOFT1);
		assertSame(game.menuCanvas,Phone.current());
		assertEquals("submenu",game.menuCanvas.state);
	}

	@Test
	public void inGameMenuContinuesStartsANewGameGoesToTheMenuAndExits()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		ChicagoWarsCanvas screen=game.gameScreen;
		Phone.toChase(game);
		// FIRE on the first in-game menu item resumes the chase.
		Phone.press(Phone.SOFT1);
		Phone.press(Phone.FIRE);
		assertSame(screen,Phone.current());

		// Nonzero scores so that New Game can be seen to clear both.
		screen.cumulativeScore=40;
		screen.totalScore=40;
		// The second item, New Game, goes back to the level choice with level 1 and no score.
		Phone.press(Phone.SOFT1);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertSame(screen,Phone.current());
		assertEquals(0,screen.inGame);
		assertEquals(1,screen.level);
		assertEquals(0,screen.totalScore+screen.cumulativeScore);
		Phone.shows("level choice",16,67,REVOLVER);

		Phone.press(Phone.FIRE);
		Phone.press(Phone.FIRE);
		// The third item leaves to the main menu, whose first label becomes "Continue".
		Phone.press(Phone.SOFT1);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("menu",game.menuCanvas.state);
		assertEquals("Continue",game.menuCanvas.mainMenuLabels[0]);
		Phone.shows("Continue icon",60,70,0x5a3a90);

		Phone.press(Phone.FIRE);
		assertSame(screen,Phone.current());
		// UP from the first in-game item wraps to Exit, which must store the level reached, 2.
		screen.level=2;
		Phone.press(Phone.SOFT1);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the MIDlet to end",()->!(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof ChicagowarsII_N60));
		assertEquals(2,HighScores.unlockedLevel);
	}

	@Test
	public void gameOverShowsTheLoseTextAndTheScoreThenTheMenuOffersPlayAgain()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		ChicagoWarsCanvas screen=game.gameScreen;
		Phone.toChase(game);
		// currentCar reaching 5 marks the car as destroyed.
		crashIntoAFrontCar(screen);
		Phone.waitFor("car destroyed",()->screen.currentCar==5);
		Phone.shows("lose screen",150,150,SPLASH);
		Phone.waitFor("main menu",()->Phone.current()==game.menuCanvas);
		assertEquals("menu",game.menuCanvas.state);
		// A score of 0 is not above the lowest entry of a new table, so no name entry comes before
		// the menu.
		assertEquals(0,screen.totalScore);
		assertEquals("Play Again",game.menuCanvas.mainMenuLabels[0]);
		Phone.shows("Play Again icon",60,70,0x2a6a9e);

		Phone.press(Phone.FIRE);
		assertSame(screen,Phone.current());
		assertEquals(0,screen.inGame);
		assertEquals(0,screen.resultShown);
		Phone.shows("level choice",16,67,REVOLVER);
	}

	@Test
	public void aTopScoreIsNamedAndStoredAtItsRankAndCancelGoesBackToTheMenu()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		ChicagoWarsCanvas screen=game.gameScreen;
		Phone.toChase(game);
		// A crash keeps these points, so totalScore becomes 30.
		screen.bonusPoints=30;	//as if the boss had been hit
		crashIntoAFrontCar(screen);
		Phone.waitFor("name entry",()->Phone.current()==game.nameEntryForm && game.nameEntryForm!=null);
		NameEntryForm form=game.nameEntryForm;
		assertEquals(30,screen.totalScore);
		// OK with an empty name shows an alert and then the form again.
		Phone.command(form.okCommand);
		Phone.waitFor("alert",()->Phone.current()==form.alert);
		Phone.waitFor("form again",()->Phone.current()==form);
		form.nameField.setString("Bugsy");
		Phone.command(form.okCommand);
		Phone.waitFor("menu",()->Phone.current()==game.menuCanvas);

		// Cleared in memory only, so the value seen after restart must come from the record store.
		HighScores.names[0]="";
		ChicagowarsII_N60 restarted=Phone.restart();
		assertEquals("Bugsy",HighScores.names[0]);
		assertEquals(30,HighScores.scores[0]);
		assertEquals("",HighScores.names[1]);

		// 10 is above the 0 of the remaining entries, so name entry opens; Cancel must store
		// nothing and leave the second rank at 0.
		restarted.gameScreen.totalScore=10;
		restarted.gameScreen.finishLevel();
		Phone.waitFor("name entry",()->Phone.current() instanceof NameEntryForm);
		Phone.command(restarted.nameEntryForm.cancelCommand);
		Phone.waitFor("menu",()->Phone.current()==restarted.menuCanvas);
		assertEquals("menu",restarted.menuCanvas.state);
		assertEquals(0,HighScores.scores[1]);
	}

	@Test
	public void winningALevelLeadsToTheNextAndTheLevelReachedStaysUnlocked()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		ChicagoWarsCanvas screen=game.gameScreen;
		Phone.toChase(game);
		for(int level=2;level<=3;level++)
		{
			// Setting bonusIndex to 9 finishes the boss on the next frames; FIRE on the win screen
			// opens the next level's mission.
			screen.bonusIndex=9;	//as if the boss had taken all its hits
			Phone.waitFor("boss destroyed",()->screen.levelNext==1);
			Phone.shows("win screen",150,150,SPLASH);
			Phone.press(Phone.FIRE);
			assertEquals(level,screen.level);
			assertEquals(level,screen.screenMode);
			Phone.shows("title over the mission",10,30,TITLE);
			Phone.press(Phone.FIRE);
			assertEquals(0,screen.screenMode);
		}
		screen.bonusIndex=9;
		// After the third level the boss sets bossDestroyed instead of levelNext and the peace
		// screen follows.
		Phone.waitFor("boss destroyed",()->screen.bossDestroyed==1);
		Phone.shows("peace screen",150,150,SPLASH);
		Phone.press(Phone.FIRE);
		Phone.waitFor("game left",()->Phone.current()!=screen);
		// The final total adds the cumulative score, the current level's score and the bonus
		// points.
		assertEquals(screen.cumulativeScore+screen.currentScore+screen.bonusPoints,screen.totalScore);

		HighScores.unlockedLevel=1;
		// restart keeps the record store, unlike toMenu() alone, which deletes it.
		ChicagowarsII_N60 restarted=Phone.toMenu(Phone.restart());
		assertEquals(3,HighScores.unlockedLevel);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.FIRE);
		// UP from level 1 wraps to level 3, now unlocked, so no lock is painted there.
		Phone.press(Phone.UP);
		assertEquals(3,restarted.gameScreen.level);
		Phone.shows("no lock on level 3",28,134,TITLE);
	}

	@Test
	public void topScoreListsTheStoredTableAndTheRightSoftKeyComesBack()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		// The sixth slot holds the new score; save ranks 70 above the stored zeros into first
		// place.
		HighScores.names[5]="Capone";
		HighScores.scores[5]=70;
		HighScores.save(HighScores.names,HighScores.scores);
		// Opening Top Score, the fourth item, must reload the table from the store and undo this.
		HighScores.names[0]="";
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("topscore",game.menuCanvas.state);
		assertEquals("Capone",HighScores.names[0]);
		Phone.shows("Back box",game.menuCanvas.width-55,game.menuCanvas.height-17,0xb87121);
		Phone.press(Phone.SOFT2);
		assertEquals("menu",game.menuCanvas.state);
	}

	@Test
	public void aScoreOnlyEntersTheTableAboveItsLowestAtItsRankAndTheLowestDropsOut()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		String[] names={"A","B","C","D","E",""};
		int[] scores={50,40,30,20,10,0};
		// The sixth score, 0, is not above 10 and stays last, so it drops out on storing.
		HighScores.save(names,scores);
		// 10 only equals the lowest entry, so the game goes straight back to the menu.
		game.gameScreen.totalScore=10;
		game.gameScreen.finishLevel();
		assertSame(game.menuCanvas,Phone.current());

		// 35 lies between 40 and 30, so it takes the third rank, C and D move down and E's 10
		// drops out, leaving 20 last.
		game.gameScreen.totalScore=35;
		game.gameScreen.finishLevel();
		Phone.waitFor("name entry",()->Phone.current()==game.nameEntryForm && game.nameEntryForm!=null);
		game.nameEntryForm.nameField.setString("Nitti");
		Phone.command(game.nameEntryForm.okCommand);
		Phone.waitFor("menu",()->Phone.current()==game.menuCanvas);

		Phone.restart();
		assertArrayEquals(new String[]{"A","B","Nitti","C","D"},Arrays.copyOf(HighScores.names,5));
		assertEquals(35,HighScores.scores[2]);
		assertEquals(20,HighScores.scores[4]);
	}

	@Test
	public void roadBlocksAndPoliceCarsOnLevelTwoAndNailsOnLevelThreeCrashTheCar()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		ChicagoWarsCanvas screen=game.gameScreen;
		Phone.toChase(game);
		// Each case forces one obstacle into lane 4, the car's start lane, close enough to be hit
		// within a few frames.
		screen.level=2;
		screen.roadBlockLane=4;	//a road block in the car's lane
		screen.roadBlockFlag=1;
		screen.roadBlockTimer=16;
		screen.roadBlockY=135;
		Phone.waitFor("crash into the road block",()->screen.currentCar==5);

		// resetGame restores a fresh car between the cases.
		screen.resetGame();
		// obstacleIndex 1 selects the police car instead of the road block.
		screen.obstacleIndex=1;	//a police car in the car's lane
		screen.policeLane=4;
		screen.policeFlag=1;
		screen.policeTimer=31;
		screen.policeY=145;
		Phone.waitFor("crash into the police car",()->screen.currentCar==5 && screen.policeHit==1);

		screen.resetGame();
		screen.level=3;
		// The nails are placed just below the car's position on level 3.
		screen.shotTimer=6;	//nails under the car
		screen.nailX=screen.carX+2;
		screen.nailY=screen.carY+23;
		// Nails move the car to currentCar 1 with one point of damage instead of destroying it.
		Phone.waitFor("nails push the car aside",()->screen.currentCar==1 && screen.damageTaken==1);
	}

	@Test
	public void aTommyGunPickedUpFiresBurstsAndTheBossShotsShowOnTheLifeBar()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		ChicagoWarsCanvas screen=game.gameScreen;
		Phone.toChase(game);
		bossInTheCarsLane(screen);
		screen.tommyLane=4;	//a tommy gun in the car's lane
		screen.tommyFlag=1;
		screen.tommyTimer=21;
		screen.tommyY=145;
		// Placing the gun in the car's lane lets it be picked up, setting tommyValue to 1.
		Phone.waitFor("tommy gun picked up",()->screen.tommyValue==1);
		Phone.shows("tommy gun on the panel",72,3,0x202020);
		Phone.shows("life bar full",70,16,0xd02020);
		Phone.hold(Phone.FIRE,20);
		// Held fire must use bullets of the tommy gun.
		assertTrue(screen.tommyBullets<32);
		// The boss shares the lane, so its shots land and shorten the life bar.
		Phone.waitFor("a hit from the boss",()->screen.damageTaken>0);
		Phone.shows("life bar shorter",70,16,0x4a3020);
	}

	//the boss in the car's lane, where no front car comes
	static void bossInTheCarsLane(ChicagoWarsCanvas screen)
	{
		screen.bossX=117;
		screen.bossLane=4;
		screen.enemyState=0;
	}

	//a front car comes down the car's lane
	static void crashIntoAFrontCar(ChicagoWarsCanvas screen)
	{
		// The front car starts 25 pixels above the car in its lane and is set moving, so it
		// reaches the car within a few frames.
		screen.enemyLane=4;
		screen.enemyTimer=5;
		screen.enemyY=screen.carY-25;
		screen.enemyState=1;
	}
}
