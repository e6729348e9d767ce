/*
 * Carries one portal widget as four string properties with plain getters and setters and no checks
 * or defaults. The controller test tells widgets apart by serviceName on one URL and by name on
 * another.
 */
package com.melnelor.pcc.privilege.dto;

/**
 * A portal widget of PortalWidget.xml.
 */
public class WidgetDTO {

	private String id;
	private String name;
	private String rightName;
	private String serviceName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRightName() {
		return rightName;
	}

	public void setRightName(String rightName) {
		this.rightName = rightName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
}
