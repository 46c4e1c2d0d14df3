/*
 * Treats every pair of UnitRoomInfo entries as equal, so a stable sort such as Collections.sort
 * keeps the input order.
 */
package com.braberel.utils.pinyin;

import com.braberel.domain.UnitRoomInfo;

import java.util.Comparator;

/**
 * 不做排序，所有项视为相等
 */
public class UnitRoomPinyinComparator implements Comparator<UnitRoomInfo> {
	public int compare(UnitRoomInfo o1, UnitRoomInfo o2) {
		return 0;
	}

}
