/**
 * Loops forever, repainting the menu canvas or game screen every 50 ms while it is current; other
 * screens are not repainted, and exceptions are printed without stopping the loop.
 */
final class RepaintThread extends Thread
{
	ChicagowarsII_N60 game;
	
	RepaintThread(ChicagowarsII_N60 game){
		this.game=game;
	}
	
	public final void run(){
		
		while(true)
		{
			try
			{
				if(game.display.getCurrent()==game.menuCanvas)
				{	
					game.menuCanvas.repaint();
				}	
				else if(game.display.getCurrent()==game.gameScreen)
				{
					game.gameScreen.repaint();
				}
				Thread.sleep(50); 
			}
			catch(Exception e)
		  	{
		  		System.out.println("Exception caught "+e);
		  	}   
		}		
	}
	

	
}
