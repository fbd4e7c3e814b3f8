/*
 * Shallow-copies a list into a new ArrayList; elements are shared, and a null list throws.
 */
package com.vv51.mvbox.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
	public static <T> List<T> copyList(List<T> list){
		List<T> newList = new ArrayList<T>();
		for(T t:list){
			newList.add(t);
		}
		return newList;
	}
}
