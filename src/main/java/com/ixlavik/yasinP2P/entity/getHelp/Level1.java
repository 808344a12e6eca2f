/*
 * One top-level help entry, made of a title and the SecondLevel items beneath it, nested inside
 * GetHelpOutputData's list.
 */
package com.ixlavik.yasinP2P.entity.getHelp;

import java.io.Serializable;
import java.util.ArrayList;

public class Level1 implements Serializable {

	private static final long serialVersionUID = -9212441207280173897L;
	private ArrayList<SecondLevel> secondLevel;
	private String title;

	/**
	 * Hands back the stored list itself, so edits made through it change this entry.
	 */
	public ArrayList<SecondLevel> getSecondLevel() {
		return secondLevel;
	}

	public void setSecondLevel(ArrayList<SecondLevel> secondLevel) {
		this.secondLevel = secondLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Level1() {
		super();
	}

	public Level1(ArrayList<SecondLevel> secondLevel, String title) {
		super();
		this.secondLevel = secondLevel;
		this.title = title;
	}

	/**
	 * Relies on ArrayList.toString, which calls toString on each SecondLevel element in turn.
	 */
	@Override
	public String toString() {
		return "Level1 [secondLevel=" + secondLevel + ", title=" + title + "]";
	}

}
