/*
 * Draws the loading bar, intro animation, menus and text pages on one full-screen canvas, choosing
 * what to paint and how keys act from the string held in state. The repaint thread asks for a
 * repaint about every 50 ms while this canvas is current, so each paint is one frame and counters
 * such as loadProgress, introTimer and introPhase advance once per frame. keyPressed moves between
 * states, changes the selection and toggles sound. It also hands control to the game screen, the
 * score forms or the high-score screen through the shared MIDlet's display, and keeps level
 * progress through HighScores.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends FullCanvas implements Runnable
{	
	ChicagowarsII_N60 game;
	int width;
	int height;
	/**
	 * Compared by name in paint and keyPressed; starting at "loading" makes the first frame show
	 * the logo and progress bar.
	 */
	String state="loading";
	/**
	 * Highlighted row, shared by the main menu (0 to 5) and the submenu (0 to 3); up and down wrap
	 * within whichever list the state names.
	 */
	int selection=0;
	/**
	 * Bar width in pixels while loading; in the intro it is reused as a frame count whose parity
	 * shakes the second intro image.
	 */
	int loadProgress=0;
	/**
	 * Added to the y of each about line; set to 0 on entering the instructions and not changed
	 * elsewhere in this class.
	 */
	int scrollOffset;
	int frameCounter=0;
	/**
	 * Sub-step of the intro's animated part, counting 0 to 4.
	 */
	int introPhase=0;
	/**
	 * Frame count of the intro cycle, running 0 to 16 and then back.
	 */
	int introTimer;
	int tickCounter=1;
	
	Image arrowUpImage;
	Image arrowDownImage;
	Image introImage;
	Image introImage1;
	Image menuBackground;
	Image logoImage;
	Image[] mainMenuIcons=new Image[6];
	Image[] submenuIcons=new Image[4];
	Image soundOffIcon;
	Image playAgainIcon;
	
	/**
	 * 1 when sound is on and 0 when off; paint uses it to pick the icon for row 2.
	 */
	int  soundState=1;
	boolean gameStarted=false;

		/**
		 * Rows are drawn as icons, not as these strings, but entry 2 holds the sound state that
		 * keyPressed compares, and the array length sets where the selection wraps.
		 */
		String[] mainMenuLabels={"Start Game","Instructions","Sound(on)","Top Score","About Pixelworks","Exit"};		
		/**
		 * Only the length is used, as the submenu's wrap point.
		 */
		String[] submenuLabels={"Continue","New Game","Menu","Exit"};
	
	    public String[] aboutLines={"Get the latest","craze of","Mobile Gaming.","@ www.pixelworks.example.",
	   		"Creation Beyond","Expectations."};

		public String[] instructionLines={"Left-Right","to change","road lans.","Fire/5","to shoot.",
		"Collect machine","guns on the way","to improve your","firepower."
		};
			      
	    public String[] scoreLines={"Retrieval of","Global Scorecard","will depend on ",
		"carrier networks","and handset",
		"compatibility"
		};
		public String[] wannaCompeteLines={"Submit your","score to compete","with gamers all",
		"round the globe","This feature ","will depend on ",
		"carrier networks","and handset",
		"compatibility."
		};
		
		
	/**
	 * Loads the icons and logo right away, because the first loading frame already draws
	 * logoImage; a failure is printed and leaves that image and every later one in the block null.
	 */
	MenuCanvas(ChicagowarsII_N60 game){

		this.game=game;
		width=getWidth();
		height=getHeight();
		// Prepares TextRenderer, whose font the text pages pass to drawText.
		TextRenderer.init();
		introTimer=0;
	
		try{
			mainMenuIcons[0]=Image.createImage("/startgame.png");
			mainMenuIcons[1]=Image.createImage("/instruction.png");
			mainMenuIcons[2]=Image.createImage("/sound-on.png");
			mainMenuIcons[3]=Image.createImage("/top-score.png");				
			mainMenuIcons[4]=Image.createImage("/about.png");		
			mainMenuIcons[5]=Image.createImage("/exit.png");		
			
			soundOffIcon=Image.createImage("/sound-off.png");
		
			submenuIcons[0]=Image.createImage("/continue.png");
			submenuIcons[1]=Image.createImage("/new-game.png");			
			submenuIcons[2]=Image.createImage("/menu1.png");			
			submenuIcons[3]=Image.createImage("/exit.png");	
			
			playAgainIcon=Image.createImage("/play-again.png");					
			logoImage=Image.createImage("/logo.png");
		}
		catch(Exception e)
		{
			System.out.println("Exception caught "+e);
		}
	}
	
	/**
	 * Runs on its own thread, started from the first loading frame, and loads the images that are
	 * needed only after loading, while the bar keeps animating.
	 */
	public final void run()
	{
		try
		{
			arrowUpImage=Image.createImage("/arrup.png");
			arrowDownImage=Image.createImage("/arrdown.png");	
			introImage=Image.createImage("/intro.png");
			introImage1=Image.createImage("/intro1.png");
			menuBackground=Image.createImage("/menu.png");
			System.out.println("images loaded");
		}
		catch(Exception e)
			{
				System.out.println("Exception caught "+e);
			}
	}
	
	public final void paint(Graphics graphics)
	{
		frameCounter++;
		tickCounter++;

		if(state.equals("loading"))
		{
			// loadProgress is 0 only on the first loading frame, so the loader thread is started
			// once.
			if(loadProgress==0)
			{	
				new Thread(this).start();
			}
			graphics.drawImage(logoImage,width/2,height/2,Graphics.VCENTER|Graphics.HCENTER);
			
			graphics.setColor(0x0);
			// A black track 105 px wide at (39,192), with a red part as wide as loadProgress.
			graphics.fillRect(39,192,105,8);
			graphics.setColor(0xff0000);
			graphics.fillRect(39,192,loadProgress,8);	
			
			// The bar grows 5 px per frame and does not track the loader thread: frame 1 draws 0
			// px, frame 21 draws 100 px and then reaches 105, which switches to the intro.
			loadProgress+=5;
			if(loadProgress>=105)
			{
				state="intro";
				return;
			}
		}

		else if(state.equals("intro"))
		{
			// While sound is on, start is called on every intro frame; the menu state calls stop
			// on every frame.
			if(game.gameScreen.soundOn){
			
				try
				{
					game.bgPlayer.start();
										
				}
				catch(Exception e)
				{
					System.out.println("exception caught");
				}
			}
			
			// Used here only for its parity, to choose between x 52 and x 51.
			loadProgress++;
			
			// Timer values 0 to 5 animate through introPhase, 6 to 15 show the still intro image,
			// and 16 resets to 0; the increment below then makes it 1, so after the first pass a
			// cycle runs 1 to 16.
			if(introTimer<6)
			{
				// Phases 0 and 1 draw the full image, and 2 and 3 draw only introImage1; at 4
				// nothing is drawn and the phase resets to 0, then increments to 1, so later
				// cycles run 1, 2, 3, 4.
				if(introPhase<2)
				{
					graphics.drawImage(introImage,0,0,Graphics.TOP|Graphics.LEFT);
					
				}
				else if(introPhase<4)
				{
					
					if(loadProgress%2==0)
					{
						graphics.drawImage(introImage1,52,84,Graphics.TOP|Graphics.LEFT);
					}
					else
						{
							graphics.drawImage(introImage1,51,84,Graphics.TOP|Graphics.LEFT);
						}
				}
				else if(introPhase==4)
				{
					introPhase=0;
				}
				introPhase++;
			}
			else if(introTimer<16)
			{
				graphics.drawImage(introImage,0,0,Graphics.TOP|Graphics.LEFT);	
			}
			else if(introTimer==16){
				introTimer=0;
			}

			introTimer++;
		}

		else if(state.equals("submenu"))
		{
			graphics.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
			
			// Submenu rows sit at y 49 + 20i (49, 69, 89, 109), with the gun cursor at x 12, 5 px
			// below the selected row's top.
			for(int i=0;i<submenuIcons.length;i++)
			{
				if(i==selection){
						graphics.drawImage(submenuIcons[i],width/2,50+i*20-1,Graphics.TOP|Graphics.HCENTER);
						graphics.drawImage(game.gameScreen.gameGun,12,50+i*20-1+5,Graphics.TOP|Graphics.LEFT);
					}
					else {
						graphics.drawImage(submenuIcons[i],width/2,50+i*20-1,Graphics.TOP|Graphics.HCENTER);
					}	
			}		
		}
		else if(state.equals("menu"))
		{
			try
			{	
				game.bgPlayer.stop();
			}
			catch(Exception e)
			{
					System.out.println("Exception in Playing Intro Sound "+e);

			}
			
			graphics.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);	
			// The title image is borrowed from the game screen.
			graphics.drawImage(game.gameScreen.levelTitle,10,5,Graphics.TOP|Graphics.LEFT);
			
			graphics.setColor(0,0,0);
			
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

			//mainmenuicons
			
				for(int i=0;i<mainMenuIcons.length;i++)
				{
					
					// Main menu rows sit at y 64 + 20i, so row 0 is at 64 and row 2 at 104; the
					// two overlays below redraw exactly those rows.
					if(i==selection){
						graphics.drawImage(mainMenuIcons[i],width/2+3,65+i*20-1,Graphics.TOP|Graphics.HCENTER);
						graphics.drawImage(game.gameScreen.gameGun,15,65+i*20-1+5,Graphics.TOP|Graphics.LEFT);
					}
					else {
						graphics.drawImage(mainMenuIcons[i],width/2+3,65+i*20-1,Graphics.TOP|Graphics.HCENTER);
					}	
				}
				// The sound row at y 104 is redrawn with the off or on icon according to
				// soundState.
				if(soundState==0)
				{
					graphics.drawImage(soundOffIcon,width/2+3,104,Graphics.TOP|Graphics.HCENTER);
					
				}
				else
				{
					graphics.drawImage(mainMenuIcons[2],width/2+3,104,Graphics.TOP|Graphics.HCENTER);
				}
				
				// Row 0 at y 64 is redrawn as Continue while a game is in progress, or as Play
				// Again once its result has been shown; keyPressed checks the same two flags.
				if(game.gameScreen.gameStarted==1 && game.gameScreen.resultShown==0){
				  
					mainMenuLabels[0]="Continue";
					graphics.drawImage(submenuIcons[0],width/2+3,64,Graphics.TOP|Graphics.HCENTER);
				}	
				else if(game.gameScreen.gameStarted==1 && game.gameScreen.resultShown==1){
					  
					mainMenuLabels[0]="Play Again";
					graphics.drawImage(playAgainIcon,width/2+3,64,Graphics.TOP|Graphics.HCENTER);
				}	
					
		}
		else if(state.equals("instruction"))
		{
								
			int menuitemcenter=width/2;
			
			graphics.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(43+3,32+2,82,18,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(4+44,36,79,14,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"Instruction",menuitemcenter,40,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			
			for(int i=0;i<instructionLines.length;i++)
			{
				TextRenderer.drawText(graphics,instructionLines[i],menuitemcenter,60+i*14,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			}
		
			graphics.setClip(0,0,width,height);
			
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(width-58,height-24,35,13,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(width-57,height-22,33,10,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"Back",width-40,height-20,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			
			graphics.setClip(0,0,width,height);
		}
		
		else if(state.equals("topscore"))
		{	
			int indent=0;
		
			graphics.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
			
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(43+3,32+2,82,18,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(4+44,36,79,14,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"Top Score",width/2-2,40,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			
			// The high-score arrays are reloaded from storage on every frame while this page is
			// shown.
			HighScores.load(HighScores.names,HighScores.scores);
			
			graphics.setClip(0,0,width,height);
		
			// The last slot is left out; it is the slot NameEntryForm writes a new entry into.
			for(int i=0;i<HighScores.scores.length-1;i++)
			{
				graphics.drawString(""+HighScores.names[i],45,70+i*20,Graphics.TOP|Graphics.LEFT);
				// dotted separator between name and score
				for(int j=45;j<52;j++)
				{
					// x = j + 4*indent, with indent rising by 2 each step, places seven dashes at
					// 45, 54, 63, 72, 81, 90 and 99, each 9 px apart and ending before the score
					// at x 110.
					graphics.drawString("-",j+4*indent,70+i*20+4,Graphics.TOP|Graphics.LEFT);
					indent+=2;
				}
				// Reset so that every row's dashes start again at x 45.
				indent=0;
				graphics.drawString(""+HighScores.scores[i],110,70+i*20,Graphics.TOP|Graphics.LEFT);
			}
												
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(width-58,height-24,35,13,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(width-57,height-22,33,10,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"Back",width-40,height-20,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
						
			graphics.setClip(0,0,width,height);				
		}
		
		
		else if(state.equals("wannacompete"))
		{
		
			int menuitemcenter=width/2;
			
			graphics.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
			
			// The Yes button is drawn bottom left and No bottom right; the left soft key opens the
			// score form and the right one returns to the menu.
			for(int i=0;i<wannaCompeteLines.length;i++)
			{
				TextRenderer.drawText(graphics,wannaCompeteLines[i],menuitemcenter,45+i*15,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			}
			
			graphics.setClip(0,0,width,height);
			
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(width-48,height-24,25,13,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(width-46,height-22,21,10,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"No",width-35,height-20,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
		
			graphics.setClip(0,0,width,height);
			
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(29,height-24,34,13,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(30,height-22,30,10,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"yes",43,height-20,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
		
			graphics.setClip(0,0,width,height);
		}

		
		else if(state.equals("about"))
		{
			int menuitemcenter=width/2;
			
			graphics.setColor(255,255,255);
			
			graphics.fillRect(0,0,width,height);
			
			graphics.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
			
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(30,48+3,117,16,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(30+2,48+5,115,12,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"About Pixelworks",menuitemcenter,55,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			
			for(int i=0;i<aboutLines.length;i++)
			{
				// scrollOffset shifts every about line by the same amount.
				TextRenderer.drawText(graphics,aboutLines[i],menuitemcenter,85+i*15+scrollOffset,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			}
			
			graphics.setClip(0,0,width,height);
			
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(width-58,height-24,35,13,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(width-57,height-22,33,10,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"Back",width-40,height-20,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			
			graphics.setClip(0,0,width,height);
			
		}
	
		else if(state.equals("HOF"))
		{
			graphics.drawImage(menuBackground,0,0,Graphics.TOP|Graphics.LEFT);
			
			
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(30,55,119,18,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(30+2,57,117,14,10,10);
			
			graphics.setColor(0,0,0);
			
			// Continue is drawn bottom left and opens the high-score screen through the left soft
			// key; Back is drawn bottom right.
			TextRenderer.drawText(graphics," Global Scorecard",width/2,60,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			
			for(int i=0;i<scoreLines.length;i++)
			{
				TextRenderer.drawText(graphics,scoreLines[i],width/2,85+i*15,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			}
			
			graphics.setClip(0,0,width,height);
									
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(width-58,height-24,35,13,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(width-57,height-22,33,10,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"Back",width-40,height-20,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			
			graphics.setClip(0,0,width,height);
			
			graphics.setClip(0,0,width,height);
			graphics.setColor(62,13,8);
			graphics.drawRoundRect(30,height-24,60,13,10,10);				
			graphics.setColor(184,113,33);
			graphics.fillRoundRect(30+2,height-22,56,10,10,10);
			
			graphics.setColor(0,0,0);
			TextRenderer.drawText(graphics,"Continue",60,height-20,Graphics.TOP|Graphics.LEFT,0,TextRenderer.font);
			
			graphics.setClip(0,0,width,height);
	
			
		}
	}	
	
	public final void keyPressed(int keyCode)
	{
		switch(keyCode)
		{
			// -5 and KEY_NUM5 act alike as select; in the intro, select jumps to the menu, and in
			// the loading and text states it does nothing.
			case -5:
			case Canvas.KEY_NUM5:
			{
				if(state.equals("intro"))
				{
					state="menu";
					return;
				}
				else if(state.equals("menu"))
				{
										
					if(selection==0)//Start Game/Continue/Play Again
					{
					
						// Sets both this flag and the game screen's flag, which paint reads to
						// relabel row 0.
						gameStarted=true;
						game.gameScreen.gameStarted=1;
						
						// After a finished game, scores and game state are cleared before it is
						// shown again, but level is kept, unlike the submenu's New Game; otherwise
						// the paused game simply resumes.
						if(game.gameScreen.resultShown==1){
							
							game.gameScreen.totalScore=0; 
							game.gameScreen.cumulativeScore=0;
							game.gameScreen.resetGame();							
							game.gameScreen.resultShown=0;
							game.gameScreen.inGame=0;
						}
						
						game.display.setCurrent(game.gameScreen);
							
					}
							
					else if(selection==1)//Instructions
					{
						scrollOffset=0;
						state="instruction";
						return;
					}
							
					else if(selection==2)
					{						
						// The toggle is decided by the label text, so the label, soundOn and
						// soundState must always change together.
						if(mainMenuLabels[selection].equals("Sound(on)"))
						{
							mainMenuLabels[selection]="Sound(off)";
							game.gameScreen.soundOn=false;
							soundState=0;
							return;
						}
						else if(mainMenuLabels[selection].equals("Sound(off)"))
						{
							mainMenuLabels[selection]="Sound(on)";
							game.gameScreen.soundOn=true;
							soundState=1;
							return;
						}
						
									
					}
					else if(selection==3)
					{
						state="topscore";
						return;
					}
					else if(selection==4)
					{
						state="about";
						return;
					}
					else if(selection==5)
					{
						exitGame();
						return;
					}

				}
				
				else if(state.equals("submenu"))
				{									
					if(selection==0)//Continue
					{
						game.display.setCurrent(game.gameScreen);
						return;
					}	
					else if(selection==1)//New Game
					{
						// The highest level reached is recorded and saved before level is reset to
						// 1.
						if(HighScores.unlockedLevel<game.gameScreen.level)
						{
							HighScores.unlockedLevel=game.gameScreen.level;
						}
					
						System.out.println("level : "+gameStarted+" RMS varlevel : "+HighScores.unlockedLevel);
						
						HighScores.save();
						game.gameScreen.totalScore=0;  
						game.gameScreen.cumulativeScore=0;
						game.gameScreen.level=1;
						game.gameScreen.resetGame();
						game.gameScreen.inGame=0;
						game.gameScreen.resultShown=0;
						game.display.setCurrent(game.gameScreen);
						return;
					}
					else if(selection==2)//Menu
					{
						state="menu";
						selection=0;
						return;
					}
					else if(selection==3)//Exit
					{
						exitGame();
						return;
					}
				}
	    	
			break;
			}
	
		// These keys and the 4 key are consumed with no effect.
		case -4:
		case Canvas.KEY_NUM6:
			
				{
				
					
					return;
				}
		case -2:
		case Canvas.KEY_NUM8:
		{
			//Down Arrow
				if(state.equals("menu"))
				{
					// Moving past the last row wraps to 0; the up branch wraps from 0 to the last
					// row.
					selection++;
					if(selection>mainMenuLabels.length-1)
					{
						selection=0;
						return;
					}
				}
				else if(state.equals("submenu"))
				{
					selection++;
					if(selection>submenuLabels.length-1)
					{
						selection=0;
						return;
					}
				}
							     
				else if(state.equals("instruction"))
				{
					return;
				}
				else if(state.equals("about"))
				{
					return;
				}
															
			break;
		}
				
		case -3:
		case Canvas.KEY_NUM4:
		{
			//left
				return;
		}
		case Canvas.KEY_NUM2:
		case -1:
		{
		    //up Arrow
					if(state.equals("menu"))
					{
						selection--;
						if(selection<0)
						{
							selection=mainMenuLabels.length-1;
							
							return;
						}
					}
					else if(state.equals("submenu"))
					{
						selection--;
						if(selection<0)
						{
							selection=submenuLabels.length-1;
							
							return;
						}
					}
					else if(state.equals("instruction"))
					{
						return;
					}
					else if(state.equals("about"))
					{	
						return;
					}
					
			break;
		}
		
		default:
		{
			// Soft keys reach the default branch: the left one moves from topscore to HOF and then
			// to a new HighScoreScreen, and from wannacompete to a new ScoreSubmitForm, building a
			// fresh screen each time.
			if(keyCode==KEY_SOFTKEY1)
			{
				if(state.equals("HOF"))
			     {
					game.highScoreScreen=new HighScoreScreen(game);
					game.display.setCurrent(game.highScoreScreen);
					
				
					return;
			     }
				else if(state.equals("wannacompete"))
				{
					game.scoreSubmitForm=new ScoreSubmitForm(game);
					game.display.setCurrent(game.scoreSubmitForm);
					return;
				}
				else if(state.equals("topscore"))
				{
					state="HOF";
					return;
				}
			}
			
			else if(keyCode==KEY_SOFTKEY2)
			{
				// The right soft key returns to the menu from any state, including loading and
				// intro, and leaves selection unchanged.
				state="menu";
			}
		}
				
				break;
		}			
	}
	
	public final void keyReleased(int keycode)
	{		
	}
	
	/**
	 * Uses the same level bookkeeping as New Game and saves before notifyDestroyed; destroyApp
	 * does nothing, so this is where progress is stored on exit.
	 */
	final void exitGame()
	{
				if(HighScores.unlockedLevel<game.gameScreen.level)
				{
					HighScores.unlockedLevel=game.gameScreen.level;
				}
					HighScores.save();
					game.notifyDestroyed();
				}
}
