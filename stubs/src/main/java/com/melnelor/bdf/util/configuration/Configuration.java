/*
 * Stand-in for the maker's bdf Configuration, which can't be had here. It parses a classpath XML
 * resource with dom4j on every call, so an edited file shows on the next request.
 */
package com.melnelor.bdf.util.configuration;

import java.net.URL;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.io.SAXReader;

public class Configuration {

	public static Document initConfiguration(String path) {
		URL url = Configuration.class.getClassLoader().getResource(path);
		if (url == null) {
			throw new IllegalArgumentException("no such resource: " + path);
		}
		try {
			return new SAXReader().read(url);
		} catch (DocumentException e) {
			throw new IllegalStateException("can't parse " + path, e);
		}
	}
}
