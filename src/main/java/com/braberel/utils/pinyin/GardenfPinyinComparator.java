/*
 * Orders GardenBuildInfo entries by sort letters: "@" goes ahead of all others, "#" behind them,
 * and other letters compare by String.compareTo.
 */
package com.braberel.utils.pinyin;

import com.braberel.domain.GardenBuildInfo;

import java.util.Comparator;

/**
 * 拼音比较，确定右边栏的首字母，排序比较
 */
public class GardenfPinyinComparator implements Comparator<GardenBuildInfo> {

	public int compare(GardenBuildInfo o1, GardenBuildInfo o2) {
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
}
