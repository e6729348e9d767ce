/*
 * Stand-in for the maker's bdf JSONObject, which can't be had here. It hands on to org.json; put
 * returns this type for chaining and keeps a null value as JSON null.
 */
package com.melnelor.bdf.util.json;

public class JSONObject extends org.json.JSONObject {

	@Override
	public JSONObject put(String key, Object value) {
		super.put(key, value == null ? NULL : value);
		return this;
	}
}
