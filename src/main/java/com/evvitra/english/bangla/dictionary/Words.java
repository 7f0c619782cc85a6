/*
 * Holds four strings, each null until set. getName and setName use the field en, getContinent and
 * setContinent use bn, and code and region have plain accessors.
 */
package com.evvitra.english.bangla.dictionary;

public class Words {

	String code = null;
	String en = null;
	String bn = null;
	String region = null;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return en;
	}

	public void setName(String name) {
		this.en = name;
	}

	public String getContinent() {
		return bn;
	}

	public void setContinent(String continent) {
		this.bn = continent;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
