/*
 * Stand-in for Nokia's UI API (com.nokia.mid.ui.FullCanvas), which no registry serves.
 * It holds only what the game uses: a Canvas that fills the whole screen, and the
 * key codes of the two soft keys.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
	public static final int KEY_SOFTKEY1=-6;	//left soft key
	public static final int KEY_SOFTKEY2=-7;	//right soft key

	/**
	 * Unlike Nokia's FullCanvas, addCommand here does not throw.
	 */
	protected FullCanvas()
	{
		setFullScreenMode(true);
	}
}
