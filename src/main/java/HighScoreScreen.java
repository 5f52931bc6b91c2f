/*
 * Fetches a score list over HTTP on a background thread and shows it in a form, one item per line.
 * The constructor adds a placeholder and Back, then starts the thread, so the fetch runs while the
 * form is already usable. run replaces the items with the response lines, or with one failure line
 * on any exception, and closes the connection in finally. Back returns to the menu canvas in its
 * main state with the first item selected.
 */
import java.io.InputStreamReader;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class HighScoreScreen extends Form implements CommandListener,Runnable
{
	ChicagowarsII_N60 game;
	Command backCommand;
	Thread retrieveThread;
	HttpConnection connection;

	HighScoreScreen(ChicagowarsII_N60 game){

		super("Global Scorecard");
		this.game=game;

		backCommand=new Command("Back",Command.BACK,1);

		append("\nretrieving scores...");
		addCommand(backCommand);
		setCommandListener(this);

		retrieveThread=new Thread(this);
		retrieveThread.start();
	}

	public final void commandAction(Command command,Displayable displayable){

		if(command==backCommand)
		{
			game.menuCanvas.state="menu";
			game.menuCanvas.selection=0;
			game.display.setCurrent(game.menuCanvas);
		}
	}

	public final void run()
	{
		try
		{
			connection=(HttpConnection)Connector.open("http://www.scorehub.example/backend/scoreretrieval.asp" +
					"?game=ChicagowarsII" +
					"&series=60");

			InputStreamReader reader=new InputStreamReader(connection.openInputStream(),"UTF-8");
			StringBuffer line=new StringBuffer();
			int ch;

			while(size()>0)
			{
				delete(size()-1);
			}

			//one entry a line
			while((ch=reader.read())!=-1)
			{
				// A CR before the LF is dropped, so "a 5 b\r\n" becomes the item "a 5 b\n".
				if(ch=='\n')
				{
					append(line.toString()+"\n");
					line.setLength(0);
				}
				else if(ch!='\r')
				{
					line.append((char)ch);
				}
			}
			if(line.length()>0)
			{
				append(line.toString()+"\n");
			}
			reader.close();
		}
		catch(Exception e)
		{
			System.out.println("Exception caught "+e);
			// Also removes any lines appended before the failure.
			while(size()>=1)
			{
				delete(size()-1);
			}
			append("Connection Failed\n");
		}
		finally
		{
			if(connection!=null)
			{
				try
				{
					connection.close();
				}
				catch(Exception e)
				{
				}
			}
		}
	}
}
