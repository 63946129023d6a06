package com.ralvovel.xwallet.utils;

import com.ralvovel.xwallet.bean.NationBean;

import java.util.Comparator;

public class NationComparator implements Comparator<NationBean> {
	@Override
	public int compare(NationBean o1, NationBean o2) {
		// "@" sorts before everything and "#" after everything; other keys compare as strings.
		// getSortLetters must not be null.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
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
