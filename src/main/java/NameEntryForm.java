/*
 * Asks for a name of up to 8 characters. On OK it stores that name and the game screen's total
 * score in slot 5 of the high-score arrays, saves them and shows the menu canvas's global-submit
 * prompt. Cancel returns to the main menu with the first row selected.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class NameEntryForm extends Form implements CommandListener
{
	ChicagowarsII_N60 game;
	TextField nameField;
	Command okCommand;
	Command cancelCommand;
	Alert alert;

	NameEntryForm(ChicagowarsII_N60 game)
	{
		super("Top Score");
		this.game=game;	
		
		alert=new Alert("Top Score");
		alert.setString("Please enter your name.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		
		nameField=new TextField("Enter your name","",8,TextField.ANY);
			
		okCommand=new Command("OK",Command.OK,1);
		cancelCommand=new Command("Cancel",Command.CANCEL,1);
	   
		append(nameField);	    
		addCommand(okCommand);
		addCommand(cancelCommand);  
		
		setCommandListener(this);	
	}
	
	public final void commandAction(Command command,Displayable displayable){

	   if(command==okCommand)
	   {
		    if(nameField.getString().equals(""))
	    	{
	    		// The alert shows for one second and then returns to this form, so an empty name
	    		// is never saved.
	    		game.display.setCurrent(alert,this);
	    		return;
	    	}
   		  
		    // Slot 5 is the one the Top Score page leaves out when it lists entries.
		    HighScores.scores[5]=game.gameScreen.totalScore;
	    	HighScores.names[5]=nameField.getString();
		    HighScores.save(HighScores.names,HighScores.scores);
		   
	   		nameField=null;
		    okCommand=null;
		    game.display.setCurrent(game.menuCanvas);
	   		// The menu canvas is switched to its yes/no prompt for submitting the score online.
	   		game.menuCanvas.state="wannacompete";
		    game.menuCanvas.selection=0;
		    return;
	   }
	  
	   if(command==cancelCommand)
	   {
	    	okCommand=null;
	    	cancelCommand=null;
	    	nameField=null;
			game.menuCanvas.state="menu";
			game.menuCanvas.selection=0;
			game.display.setCurrent(game.menuCanvas);
	    }
	}	
}
