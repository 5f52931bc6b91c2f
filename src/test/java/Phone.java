import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

/** Runs the MIDlet in MicroEmulator's Headless host, as a phone would, and presses its keys. */
final class Phone
{
	/**
	 * These are the key codes given to keyPressed. SOFT1 is the left soft key and SOFT2 the right.
	 */
	static final int UP=-1,DOWN=-2,LEFT=-3,RIGHT=-4,FIRE=-5,SOFT1=-6,SOFT2=-7;

	/** Starts the MIDlet as on a new phone, with no record store. */
	static ChicagowarsII_N60 start()
	{
		// Only the first call boots the Headless host; the emulator then stays up for the whole
		// test run.
		if(MIDletBridge.getMicroEmulator()==null)
		{
			Headless.main(new String[]{"--usesystemclassloader","ChicagowarsII_N60"});
			listenToTheDisplay();
			return game();
		}
		try
		{
			// The store is closed first because deleteRecordStore throws while it is open. This
			// relies on an earlier run having set HighScores.store.
			HighScores.store.closeRecordStore();
			RecordStore.deleteRecordStore("ChicagoWarsII");
		}
		catch(RecordStoreException e)
		{
			throw new RuntimeException(e);
		}
		return restart();
	}

	/** Ends the running MIDlet and starts it again; the record store stays. */
	static ChicagowarsII_N60 restart()
	{
		((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return game();
	}

	/** Starts the MIDlet and waits through the loading bar and the intro to the main menu. */
	static ChicagowarsII_N60 toMenu()
	{
		return toMenu(start());
	}

	/** Waits through the loading bar and the intro of a started MIDlet to the main menu. */
	static ChicagowarsII_N60 toMenu(ChicagowarsII_N60 game)
	{
		waitFor("intro",()->game.menuCanvas.state.equals("intro"));
		press(FIRE);
		waitFor("main menu",()->game.menuCanvas.state.equals("menu"));
		return game;
	}

	/** From the main menu through the story, the level choice and the mission text into the chase. */
	static void toChase(ChicagowarsII_N60 game)
	{
		press(FIRE);
		waitFor("story",()->current()==game.gameScreen);
		// The first press leaves the story and the second picks level 1.
		press(FIRE);
		press(FIRE);
		waitFor("mission text",()->game.gameScreen.screenMode!=0);
		press(FIRE);
		waitFor("chase",()->game.gameScreen.inGame==1 && game.gameScreen.screenMode==0);
		frames(game,2);
	}

	static ChicagowarsII_N60 game()
	{
		return (ChicagowarsII_N60)MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess display()
	{
		MIDletAccess access=MIDletBridge.getMIDletAccess();
		return access==null ? null : access.getDisplayAccess();
	}

	static Displayable current()
	{
		DisplayAccess display=display();
		return display==null ? null : display.getCurrent();
	}

	/** Presses and releases a key on the current Displayable, then lets two frames be painted. */
	static void press(int key)
	{
		DisplayAccess display=display();
		display.keyPressed(key);
		display.keyReleased(key);
		MIDlet midlet=MIDletBridge.getCurrentMIDlet();
		if(midlet instanceof ChicagowarsII_N60)	//not once the key ended the MIDlet
		{
			frames((ChicagowarsII_N60)midlet,2);
		}
	}

	/** Holds a key down while the given number of frames is painted. */
	static void hold(int key,int count)
	{
		// One keyPressed with no repeats is held while count frames are painted.
		display().keyPressed(key);
		frames(game(),count);
		display().keyReleased(key);
		frames(game(),2);
	}

	/** What the emulator does when the soft key of a command is pressed. */
	static void command(Command command)
	{
		display().commandAction(command,current());
	}

	/** Waits until the canvas on the screen has painted the given number of frames more. */
	static void frames(ChicagowarsII_N60 game,int count)
	{
		// The wait also ends when another Displayable replaces the canvas, so a key that leaves it
		// does not time out. On any other Displayable it returns at once.
		if(current()==game.menuCanvas)
		{
			int end=game.menuCanvas.frameCounter+count;
			waitFor("menu frames",()->game.menuCanvas.frameCounter>=end || current()!=game.menuCanvas);
		}
		else if(current()==game.gameScreen)
		{
			int end=game.gameScreen.frameCount+count;
			waitFor("game frames",()->game.gameScreen.frameCount>=end || current()!=game.gameScreen);
		}
	}

	/** The colour at x,y of the last frame that the emulator painted whole. */
	static int pixel(int x,int y)
	{
		// The -1 given before the first frame can match no colour, since colours are masked to 24
		// bits.
		return frame==null ? -1 : frame.getRGB(x,y)&0xffffff;
	}

	/**
	 * This is written on the emulator's paint thread and read on the test thread.
	 */
	static volatile BufferedImage frame;

	//keeps a copy of each frame once the emulator has painted it whole
	static void listenToTheDisplay()
	{
		try
		{
			// The display component is reached through the private field context by reflection.
			Field context=J2SEDeviceDisplay.class.getDeclaredField("context");
			context.setAccessible(true);
			((EmulatorContext)context.get(DeviceFactory.getDevice().getDeviceDisplay())).getDisplayComponent()
				.addDisplayRepaintListener(image->{
					BufferedImage painted=(BufferedImage)((J2SEMutableImage)image).getImage();
					BufferedImage copy=new BufferedImage(painted.getWidth(),painted.getHeight(),BufferedImage.TYPE_INT_RGB);
					copy.getGraphics().drawImage(painted,0,0,null);
					frame=copy;
				});
		}
		catch(ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Waits until a painted frame shows the colour at x,y. */
	static void shows(String what,int x,int y,int color)
	{
		waitFor(what+" at "+x+","+y,()->pixel(x,y)==color);
	}

	static void waitFor(String what,BooleanSupplier condition)
	{
		// Polls every 5 ms and fails after 20 seconds with the name of what was awaited.
		long end=System.currentTimeMillis()+20000;
		while(!condition.getAsBoolean())
		{
			if(System.currentTimeMillis()>end)
			{
				fail("timed out waiting for "+what);
			}
			try
			{
				Thread.sleep(5);
			}
			catch(InterruptedException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
