/*
 * Carries one page button as three string properties (id, rightName and actionType) with plain
 * getters and setters and no checks, so any of them may be null.
 */
package com.melnelor.pcc.privilege.dto;

/**
 * A button of a group in PageButton.xml.
 */
public class PageButtonDTO {

	private String id;
	private String rightName;
	private String actionType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRightName() {
		return rightName;
	}

	public void setRightName(String rightName) {
		this.rightName = rightName;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
}
