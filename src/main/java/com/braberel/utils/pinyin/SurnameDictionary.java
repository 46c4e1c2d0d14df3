/*
 * Maps the character 长 to the surname reading "chang"; any other character gives null.
 */
package com.braberel.utils.pinyin;

public class SurnameDictionary {

	  public SurnameDictionary() {
	  }

	  public static String populateCorrectSpelling(char ch) {
	  	if (ch == '长') {
			return "chang";
		}
	    return null;
	  }
	}
