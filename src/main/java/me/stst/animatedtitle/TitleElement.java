package me.stst.animatedtitle;

import java.util.List;

/**
 * One line of a title: its frames and the ticks between two frames.
 */
public class TitleElement {

	private List<String> text;
	private int interval;

	/**
	 * Keeps the caller's list itself, so a later change to that list shows here.
	 */
	public TitleElement(List<String> text, int interval){
		this.text=text;
		this.interval=interval;
	}

	public List<String> getText(){
		return text;
	}

	public int getInterval(){
		return interval;
	}
}
