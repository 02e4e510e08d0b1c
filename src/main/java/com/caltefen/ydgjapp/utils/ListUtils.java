/*
 * Linear search: Exist reports whether any list element matches item under the caller's compare,
 * stopping at the first match.
 */
package com.caltefen.ydgjapp.utils;

import java.util.List;

public class ListUtils {

	public static <T> boolean Exist(List<T> list, T item, equals<T> eq) {
		for (int i = 0; i < list.size(); i++) {
			if (eq.compare(item, list.get(i))) {
				return true;
			}
		}
		return false;
	}

	public interface equals<T> {
		boolean compare(T one, T two);
	}

}
