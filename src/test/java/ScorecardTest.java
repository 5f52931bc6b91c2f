/*
 * Tests score submission and the Global Scorecard against a local ScoreServer. Before each test
 * the server starts and the HTTP proxy properties send the MIDlet's requests to it; after each
 * test it is stopped. Offline cases stop it mid-test to reach the failure paths.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** What the Global Scorecard does, through the MIDlet in MicroEmulator, with the score server's stand-in on this machine. */
public class ScorecardTest
{
	static final int BOX=0xb87121;
	ScoreServer server;

	@Before
	public void startTheScoreServer() throws IOException
	{
		// Port 0 lets the system pick a free port, read back through port().
		server=new ScoreServer(0);
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(server.port()));
	}

	@After
	public void stopTheScoreServer()
	{
		server.stop();
	}

	@Test
	public void aNamedTopScoreIsSubmittedAndWithNoServerTheFormSaysConnectionFailed()
	{
		ChicagowarsII_N60 game=Phone.toMenu();
		Phone.toChase(game);
		game.gameScreen.bonusPoints=30;	//as if the boss had been hit
		// Sets the destroyed value directly instead of arranging a crash.
		game.gameScreen.currentCar=5;	//the car is destroyed
		Phone.waitFor("name entry",()->Phone.current()==game.nameEntryForm && game.nameEntryForm!=null);
		game.nameEntryForm.nameField.setString("Bugsy");
		Phone.command(game.nameEntryForm.okCommand);
		Phone.waitFor("menu",()->Phone.current()==game.menuCanvas);
		// Naming a top score leads to the menu's "wannacompete" state, where SOFT1 opens the
		// submission form.
		assertEquals("wannacompete",game.menuCanvas.state);
		Phone.shows("yes box",32,game.menuCanvas.height-17,BOX);

		Phone.press(Phone.SOFT1);
		ScoreSubmitForm form=game.scoreSubmitForm;
		assertEquals(form,Phone.current());
		// OK with empty fields shows an alert, then the form again.
		Phone.command(form.okCommand);
		Phone.waitFor("alert",()->Phone.current()==form.alert);
		Phone.waitFor("form again",()->Phone.current()==form);
		form.nickField.setString("Al Capone");
		form.countryField.setString("España");
		Phone.command(form.okCommand);
		Phone.waitFor("menu",()->Phone.current()==game.menuCanvas);
		assertEquals("menu",game.menuCanvas.state);
		assertEquals(1,server.entries.size());
		// The space in the nickname arrives as an underscore, and the accented country decodes
		// unchanged.
		assertArrayEquals(new String[]{"ChicagowarsII","Al_Capone","30","España"},server.entries.get(0));

		server.stop();
		// Puts the menu back in its prompt state so the form can be reopened without playing
		// again.
		game.menuCanvas.state="wannacompete";
		Phone.press(Phone.SOFT1);
		ScoreSubmitForm offline=game.scoreSubmitForm;
		offline.nickField.setString("Frank");
		offline.countryField.setString("Italy");
		Phone.command(offline.okCommand);
		// The failure replaces the form's items with a single line.
		Phone.waitFor("Connection Failed",()->offline.size()==1 && ((StringItem)offline.get(0)).getText().startsWith("Connection Failed"));
		Phone.command(offline.cancelCommand);
		Phone.waitFor("menu",()->Phone.current()==game.menuCanvas);
		assertEquals("menu",game.menuCanvas.state);
	}

	@Test
	public void theGlobalScorecardListsTheSubmittedScoresHighestFirst() throws IOException
	{
		// Sent straight to the server; the entry for another game must be left out of the list.
		submit("ChicagowarsII","Frank",40);
		submit("ChicagowarsII","Nitti",90);
		submit("OtherGame","Rico",500);
		ChicagowarsII_N60 game=Phone.toMenu();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		// From Top Score, SOFT1 goes to the "HOF" state, and SOFT1 again opens the scorecard.
		Phone.press(Phone.SOFT1);
		assertEquals("HOF",game.menuCanvas.state);
		Phone.shows("Continue box",34,game.menuCanvas.height-17,BOX);

		Phone.press(Phone.SOFT1);
		assertTrue(Phone.current() instanceof HighScoreScreen);
		HighScoreScreen screen=game.highScoreScreen;
		Phone.waitFor("two entries",()->screen.size()==2);
		// Highest first, each item ending in the newline that HighScoreScreen appends.
		assertEquals("Nitti 90 Italy\n",((StringItem)screen.get(0)).getText());
		assertEquals("Frank 40 Italy\n",((StringItem)screen.get(1)).getText());
		Phone.command(screen.backCommand);
		Phone.waitFor("menu",()->Phone.current()==game.menuCanvas);
		assertEquals("menu",game.menuCanvas.state);

		server.stop();
		game.menuCanvas.state="HOF";
		Phone.press(Phone.SOFT1);
		HighScoreScreen offline=game.highScoreScreen;
		// With no server, exactly one item remains, the failure line.
		Phone.waitFor("Connection Failed",()->offline.size()==1 && ((StringItem)offline.get(0)).getText().equals("Connection Failed\n"));
	}

	void submit(String gameName,String name,int score) throws IOException
	{
		// Uses the server's port directly, without the proxy, with the country fixed.
		InputStream in=new URL("http://127.0.0.1:"+server.port()+"/backend/scoresubmission.asp?game="+gameName
			+"&name="+name+"&score="+score+"&series=60&email=&country=Italy").openStream();
		in.close();
	}
}
