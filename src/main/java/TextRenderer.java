import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class TextRenderer
{
	static Font font;
	static int shadowColor=0x3e0d08;	//dark
	static int textColor=0xfff0c0;		//light

	static void init()
	{
		font=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
	}

	//draws a line in the current colour; x is the centre of the line (every caller passes 0 for unused)
	static void drawText(Graphics graphics,String text,int x,int y,int anchor,int unused,Font font)
	{
		graphics.setFont(font);
		graphics.drawString(text,x-font.stringWidth(text)/2,y,anchor);
	}

	//draws a line in the given colour with the game's font
	static void draw(Graphics graphics,String text,int x,int y,int anchor,int unused,int color)
	{
		// The colour stays set on graphics after the call returns.
		graphics.setColor(color);
		drawText(graphics,text,x,y,anchor,unused,font);
	}
}
