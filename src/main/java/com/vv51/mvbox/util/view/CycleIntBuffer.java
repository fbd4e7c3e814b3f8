/*
 * Fixed-length ring of Integer slots with a cursor: next moves the cursor forward and wraps, so
 * with length 3 the index goes from 2 to 0. setIndex ignores indices that are not below the
 * length, and current unboxes the slot, so it needs a non-null value there.
 */
package com.vv51.mvbox.util.view;

public class CycleIntBuffer {

	protected int index = 0;
	protected Integer[] items = null;

	public CycleIntBuffer(int length) {
		items = new Integer[length];
	}
	
	public void setIndex(int index){
		if(index < this.items.length){
			this.index = index;
		}
	}
	
	public int getIndex(){
		return index;
	}
	
	public int select(int index){
		setIndex(index);
		return current();
	}
	
	public int next() {
		index++;
		index %= items.length;
		return current();
	};

	public int current() {
		return items[index];
	};

}
