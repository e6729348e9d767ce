/*
 * Stand-in for the maker's bdf JSONArray, which can't be had here. It hands on to org.json; put
 * returns this type for chaining.
 */
package com.melnelor.bdf.util.json;

public class JSONArray extends org.json.JSONArray {

	@Override
	public JSONArray put(Object value) {
		super.put(value);
		return this;
	}
}
