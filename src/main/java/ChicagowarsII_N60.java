/*
 * MIDlet entry point that owns the shared display, menu canvas, game screen and repaint thread;
 * every other screen reaches them through this object's fields. startApp loads three MIDI players,
 * prepares the high scores, starts the repaint loop and shows the menu.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class ChicagowarsII_N60 extends MIDlet 
{	
	Display display=Display.getDisplay(this);

	MenuCanvas menuCanvas=new MenuCanvas(this);
	RepaintThread repaintThread=new RepaintThread(this);	
	ChicagoWarsCanvas gameScreen=new ChicagoWarsCanvas(this);
    /**
     * These screens start null and are built only when the menu or the forms move to them.
     */
    ScoreSubmitForm scoreSubmitForm;
	HighScoreScreen highScoreScreen;
	NameEntryForm nameEntryForm;
   	Player bgPlayer;
   	Player expPlayer;
    Player firePlayer;
   	 
	public final void startApp() 
	{
		try{
				bgPlayer= Manager.createPlayer(getClass().getResourceAsStream("/chicagowars_bg.mid"), "audio/midi");
				bgPlayer.prefetch();
				bgPlayer.realize();
				
				expPlayer= Manager.createPlayer(getClass().getResourceAsStream("/exp.mid"), "audio/midi");
				expPlayer.prefetch();
				expPlayer.realize();
				
				firePlayer= Manager.createPlayer(getClass().getResourceAsStream("/fire.mid"), "audio/midi");
				firePlayer.prefetch();
				firePlayer.realize();
				
		}
		catch (IOException e) {
	    		System.out.println("not created"+e);
		}
		catch (MediaException e) {
            System.out.println("not created"+e);           
        }
		catch (Exception e){
			System.out.println("created"+e);
		}
		HighScores.initialize();
		// A Thread can be started only once, and startApp may run again after a pause, so the
		// repaint loop is started only when it is not yet running.
		if(!repaintThread.isAlive()) repaintThread.start();
		display.setCurrent(menuCanvas);	
		
	}

	public final void pauseApp() 
	{
	}

	//This method will be called when the midlet is exited
	public final void destroyApp(boolean unconditional) 
	{
	}	

	
}
