/*
 * Orders CityInfo entries by their sort-letter string: equal letters tie, "@" sorts ahead of
 * everything, "#" sorts behind everything, and the rest compare lexically.
 */
package com.braberel.utils.pinyin;

import com.braberel.domain.CityInfo;

import java.util.Comparator;

/**
 * 拼音比较，确定右边栏的首字母，排序比较
 */
public class CityPinyinComparator implements Comparator<CityInfo> {

	public int compare(CityInfo o1, CityInfo o2) {
		// Checked first, so two "@" or two "#" entries tie instead of falling into the marker
		// branches.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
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
