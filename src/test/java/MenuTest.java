/*
 * Tests the start-up sequence and the main menu by running the MIDlet through Phone, pressing keys
 * and checking menu state, labels, sound players and pixel colours. Main menu items are reached by
 * counting DOWN presses from the first item, since selection is kept between visits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** What the main menu does, each part through the MIDlet as MicroEmulator starts it. */
public class MenuTest
{
	static final int MENU_BACKGROUND=0xd8b878,REVOLVER=0x303030,BOX=0xb87121;

	@Test
	public void startShowsTheLoadingBarThenTheIntroAndFireBringsTheMainMenu() throws Exception
	{
		ChicagowarsII_N60 game=Phone.start();
		// The loading bar and logo are painted before the intro state begins.
		Phone.shows("red loading bar",40,195,0xff0000);
		Phone.shows("logo",88,110,0x304878);
		Phone.waitFor("intro",()->game.menuCanvas.state.equals("intro"));
		Phone.shows("intro picture",5,5,0x602018);
		Phone.press(Phone.FIRE);
		assertEquals("menu",game.menuCanvas.state);
		Phone.shows("main menu",5,100,MENU_BACKGROUND);
		assertEquals("Start Game",game.menuCanvas.mainMenuLabels[0]);

		// The platform's pause and resume must not send the menu back to the intro.
		MIDletAccess access=MIDletBridge.getMIDletAccess(game);	//as the platform pauses and resumes it
		access.pauseApp();
		access.startApp();
		Phone.frames(game,2);
		assertEquals("menu",game.menuCanvas.state);
	}

	@Test
	public void upAndDownMoveTheRevolverOverTheSixItemsAndWrap()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		Phone.shows("revolver on Start Game",20,70,REVOLVER);
		// UP from item 0 wraps to item 5; the revolver is drawn at y = 70 + 20 × selection, so at
		// 170.
		Phone.press(Phone.UP);
		assertEquals(5,game.menuCanvas.selection);
		Phone.shows("revolver on Exit",20,170,REVOLVER);
		Phone.shows("no revolver on Start Game",20,70,MENU_BACKGROUND);
		Phone.press(Phone.DOWN);
		assertEquals(0,game.menuCanvas.selection);
		for(int i=1;i<6;i++)
		{
			Phone.press(Phone.DOWN);
			assertEquals(i,game.menuCanvas.selection);
			Phone.shows("revolver on item "+i,20,70+i*20,REVOLVER);
		}
	}

	@Test
	public void instructionsAndAboutOpenWithFireAndTheRightSoftKeyComesBack()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("instruction",game.menuCanvas.state);
		Phone.shows("Instruction title box",50,43,BOX);
		Phone.shows("Back box",game.menuCanvas.width-55,game.menuCanvas.height-17,BOX);
		Phone.press(Phone.SOFT2);
		assertEquals("menu",game.menuCanvas.state);

		// Back keeps the selection at 1, so three DOWN presses reach item 4, About.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("about",game.menuCanvas.state);
		Phone.shows("About Pixelworks box",34,59,BOX);
		Phone.press(Phone.SOFT2);
		assertEquals("menu",game.menuCanvas.state);
		Phone.shows("main menu",5,100,MENU_BACKGROUND);
	}

	@Test
	public void soundOffStartsNoPlayerAndSoundOnStartsThemAgain()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		// Item 2 toggles sound and its label and icon follow the setting.
		Phone.press(Phone.FIRE);
		assertEquals("Sound(off)",game.menuCanvas.mainMenuLabels[2]);
		Phone.shows("sound-off icon",60,110,0x9e2a2a);

		// Two UP presses return to Start Game before entering the chase.
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.toChase(game);
		Phone.hold(Phone.FIRE,10);
		assertTrue(game.gameScreen.fireCount!=0);
		// Firing happened, yet the fire player must not have started.
		assertNotEquals(Player.STARTED,game.firePlayer.getState());

		Phone.press(Phone.SOFT1);
		// From the in-game menu to the main menu, then down to the sound item to switch it back
		// on.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("Continue",game.menuCanvas.mainMenuLabels[0]);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("Sound(on)",game.menuCanvas.mainMenuLabels[2]);
		Phone.shows("sound-on icon",60,110,0x2e7d32);

		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		// FIRE on Continue returns to the running game, where firing now starts the player.
		Phone.press(Phone.FIRE);
		Phone.hold(Phone.FIRE,10);
		assertEquals(Player.STARTED,game.firePlayer.getState());
	}

	@Test
	public void exitStoresTheLevelReachedAndEndsTheMIDlet()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		// Exit must store this level as the one reached.
		game.gameScreen.level=2;
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.waitFor("the MIDlet to end",()->!(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof ChicagowarsII_N60));

		HighScores.unlockedLevel=1;
		Phone.restart();
		assertEquals(2,HighScores.unlockedLevel);
		// restart creates a new MIDlet instance.
		assertFalse(Phone.game()==game);
	}
}
