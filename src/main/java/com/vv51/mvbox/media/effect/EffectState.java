/*
 * Holds a level or an index. Each setter resets the other field to its unset marker, so the
 * setters leave at most one of them set. Subclasses map the pair to a status code.
 */
package com.vv51.mvbox.media.effect;

public abstract class EffectState {

	// -255 marks an unset level, -1 an unset index
	protected int level = -255;

	protected int index = -1;

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
		this.index = -1;
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
		this.level = -255;
	}

	public abstract int evaluate();

}
