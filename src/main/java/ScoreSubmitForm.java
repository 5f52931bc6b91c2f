/*
 * Collects a nick, an e-mail address and a country, then reports the game screen's total score to
 * a remote score service with an HTTP request whose query string is built from those fields.
 * commandAction checks the two required fields and starts run on a new thread, so the network wait
 * happens outside the command callback. run replaces the form's items with a summary, opens the
 * connection, waits for the response code and returns to the menu canvas. On an exception, the
 * form is left showing a failure line. encode percent-encodes each field's UTF-8 bytes for the
 * query.
 */
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class ScoreSubmitForm extends Form implements CommandListener,Runnable
{
	ChicagowarsII_N60 game;
	TextField nickField;
	TextField emailField;
	TextField countryField;
	Command okCommand;
	Command cancelCommand;
	Thread submitThread;
	HttpConnection connection;
	Alert alert;
	
	ScoreSubmitForm(ChicagowarsII_N60 game){
		
		super("Global Scorecard");
		this.game=game;
		
		alert=new Alert("Global Scorecard");
		alert.setString("Please enter mandatory fields marked with '*'.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);

		// The asterisk marks the required fields, nick and country; the e-mail field may be empty.
		nickField=new TextField("* Enter your nick:","",10,TextField.ANY);
		emailField=new TextField("Enter your e-mail address:","",50,TextField.EMAILADDR);
		countryField=new TextField("* Enter your Country:","",30,TextField.ANY);
		
		okCommand=new Command("OK",Command.OK,1);
		cancelCommand=new Command("Cancel",Command.CANCEL,2);
		 
		append(nickField);
		append(emailField);
		append(countryField);
		
		addCommand(okCommand);
		addCommand(cancelCommand);
		
		setCommandListener(this);	
	}

	public final void commandAction(Command command,Displayable displayable){
		
		if(command==okCommand)
	    {	
	    	if(nickField.getString().equals("") || countryField.getString().equals(""))
	    	{
	    		game.display.setCurrent(alert,this);
	    	}
	    	else
	    	{
	    		submitThread=new Thread(this);
	    		submitThread.start();
	    		// OK is removed once the request starts, so it cannot be pressed again while the
	    		// request is running.
	    		removeCommand(okCommand);
	    	}
	    	
	    	return;
	    }
	  
	    if(command==cancelCommand)
	    {
	    	okCommand=null;
	    	cancelCommand=null;
	    	nickField=null;
	    	emailField=null;
	    	countryField=null;
			game.menuCanvas.state="menu";
			game.menuCanvas.selection=0;
			game.display.setCurrent(game.menuCanvas);
	    }
	}	
	
	public final void run()
	{
		try
		{
			System.out.println(size());
			// All items are deleted from the end backwards, so the remaining indices stay valid
			// while the summary replaces the fields.
			while(size()>0)
			{
				delete(size()-1);
			}

			append("\nsubmitting your score...");		
			append("\nNick "+nickField.getString() 
				+"\nScore "+game.gameScreen.totalScore
				+"\ne-mail Address "+emailField.getString() 
				+"\nCountry "+countryField.getString() 
				+"\n");


			// Spaces in the nick become underscores before encoding, the score is appended as a
			// plain integer, and every other value goes through encode.
			connection=(HttpConnection)Connector.open("http://www.scorehub.example/backend/scoresubmission.asp" +
					"?game=ChicagowarsII" +
					"&name="+encode(nickField.getString().replace(' ','_')) +
					"&score="+game.gameScreen.totalScore +
					"&series=60"+
					"&email="+encode(emailField.getString()) +
					"&country="+encode(countryField.getString()));
			
			System.out.println("Connection accepted "+connection);
			// Asking for the response code makes the connection send the request and wait for a
			// reply; the code itself is not checked.
			connection.getResponseCode();
		
			while(size()>0)
			{
				delete(size()-1);
			}

			removeCommand(okCommand);
	    	okCommand=null;
	    	cancelCommand=null;
	    	nickField=null;
	    	emailField=null;
	    	countryField=null;
			game.menuCanvas.state="menu";
			game.display.setCurrent(game.menuCanvas);
		}
		catch(Exception e)
		{
			System.out.println("Exception caught "+e);
			e.printStackTrace();
			// The form is left holding only the failure message; Cancel is still available to
			// return to the menu.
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

	// Percent-encodes a value for use in a URL query string
	private static String encode(String value)
	{
		byte[] bytes;
		try
		{
			bytes=value.getBytes("UTF-8");
		}
		catch(UnsupportedEncodingException e)
		{
			bytes=value.getBytes();
		}
		StringBuffer buffer=new StringBuffer();
		for(int i=0;i<bytes.length;i++)
		{
			// Masking with 0xFF turns negative bytes, such as those from multi-byte UTF-8
			// characters, into 128 to 255; for example, a byte of -61 becomes 195 and is written
			// as %C3.
			int ch=bytes[i]&0xFF;
			if((ch>='a'&&ch<='z')||(ch>='A'&&ch<='Z')||(ch>='0'&&ch<='9')||ch=='-'||ch=='_'||ch=='.')
			{
				buffer.append((char)ch);
			}
			else
			{
				buffer.append('%');
				// The high and low four bits each pick one hex digit: a space (32) gives 2 and 0,
				// so it is written as %20.
				buffer.append("0123456789ABCDEF".charAt(ch>>4));
				buffer.append("0123456789ABCDEF".charAt(ch&0xF));
			}
		}
		return buffer.toString();
	}

}
