/*
 * Holds one menu entry as six plain properties with getters and setters. Entries nest through
 * children, so a whole menu tree is a list of these objects, and each entry's children hold the
 * entries one level down.
 */
package com.melnelor.pcc.privilege.dto;

import java.util.List;

/**
 * A menu entry of Navigator.xml; children is null for a leaf.
 */
public class NavigatorDTO {

	private String name;
	private String icon;
	private String openType;
	private String params;
	private String routerState;
	/**
	 * The setter stores the given list itself rather than a copy, so later changes to that list
	 * show here.
	 */
	private List<NavigatorDTO> children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getOpenType() {
		return openType;
	}

	public void setOpenType(String openType) {
		this.openType = openType;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getRouterState() {
		return routerState;
	}

	public void setRouterState(String routerState) {
		this.routerState = routerState;
	}

	public List<NavigatorDTO> getChildren() {
		return children;
	}

	public void setChildren(List<NavigatorDTO> children) {
		this.children = children;
	}
}
