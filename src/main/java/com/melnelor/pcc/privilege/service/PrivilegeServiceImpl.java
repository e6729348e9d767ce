/*
 * Builds menu, button and portal-widget lists from XML files under navigator/ and filters them by
 * the user's privileges, which come from ORUPAdapter. Each public method loads its file with
 * Configuration.initConfiguration and reads the root's privilege attribute. Only when that
 * attribute equals "true" does it drop each element whose rightName is not among the user's
 * privilege names, checked by checkPrivilege. The array variants copy all attributes of each kept
 * element into a JSONObject, while the list variants map fixed attributes onto DTOs. Menus are
 * walked recursively, so an item hidden by privilege also hides its whole subtree.
 */
package com.melnelor.pcc.privilege.service;

import com.melnelor.bdf.base.privilege.BasePrivilege;
import com.melnelor.bdf.util.configuration.Configuration;
import com.melnelor.bdf.util.json.JSONArray;
import com.melnelor.bdf.util.json.JSONObject;
import com.melnelor.bdf.util.string.StringUtil;
import com.melnelor.dcc.orup.adapter.ORUPAdapter;
import com.melnelor.dcc.security.api.account.UserDTO;
import com.melnelor.pcc.privilege.dto.NavigatorDTO;
import com.melnelor.pcc.privilege.dto.PageButtonDTO;
import com.melnelor.pcc.privilege.dto.WidgetDTO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.stereotype.Service;

/**
 * 权限
 */
@Service("privilegeService")
public class PrivilegeServiceImpl implements PrivilegeService {
	
	/**
	 * Supplies the user's BasePrivilege list. Every method except getNavigatorArray queries it
	 * even when the file's privilege switch is off; getNavigatorArray queries it only when the
	 * switch is on.
	 */
	@Resource
    private ORUPAdapter orupAdapter;
	
	@Override
	public JSONArray getNavigatorArray(String attribute, String value, boolean withChildren, UserDTO userDTO) {
		
		JSONArray result=new JSONArray();
		Document doc=Configuration.initConfiguration("navigator/Navigator.xml");
		// The switch is compared as an exact, case-sensitive string, so only privilege="true"
		// enables filtering; a value such as "TRUE" leaves every element visible.
		Boolean privilegeOn=doc.getRootElement().attributeValue("privilege").equals("true");
		// Stays null when filtering is off. It is not read in that case, because checkPrivilege is
		// called only when privilegeOn is true.
		List<BasePrivilege> privilegeList=null;
		if(privilegeOn) {
			privilegeList=orupAdapter.getPrivileges(userDTO);
		}
		Element base=null;
		// Picks the subtree to list. Without both filter arguments it takes the root, so its
		// children are the top-level items. Otherwise it takes the first Items element anywhere in
		// the document whose named attribute equals value; for example attribute=name, value=sales
		// builds //Items[@name='sales'].
		if(StringUtil.isEmpty(attribute) || StringUtil.isEmpty(value)) {
			base=doc.getRootElement();
		}else if(attribute.matches("[A-Za-z_][\\w.-]*") && !value.contains("'")) {
			// only plain attribute names and unquoted values go into the XPath expression
			String xpath=String.format("//Items[@%s='%s']", attribute,value);
			base=(Element)doc.selectSingleNode(xpath);
		}

		// A null base (no XPath match, or an attribute name or value that fails the check above)
		// and a base with no child elements both return an empty array, never null.
		if(base!=null && base.elements().size()>0) {
			List<Element> itemsList=base.elements();
			result = getNavigatorElements(itemsList,privilegeList,privilegeOn,withChildren);
		}
		
		return result;
	}

	/**
	 * Recursively turns elements into JSON objects and skips any element the user lacks the right
	 * for, along with its descendants. An empty list returns null, so the value put under children
	 * for a leaf item is null. getNavigatorArray avoids this at the top level by checking for
	 * children first.
	 */
	public JSONArray getNavigatorElements(List<Element> elements,List<BasePrivilege> privilegeList,boolean privilegeOn, boolean withChildren) {

		if(elements.size()==0) {
			return null;
		}
		
		JSONArray result = new JSONArray();
		for(Element items:elements) {
			if(privilegeOn) {
				if(!checkPrivilege(items.attributeValue("rightName"),privilegeList )) {
					continue;
				}
			}
			JSONObject jsonObject = assemblerElement2JObject(items);
			if(withChildren) {
				// Recursion depth follows the XML nesting, and each level is filtered with the
				// same privilege list.
				JSONArray children=getNavigatorElements(items.elements(), privilegeList, privilegeOn, withChildren);
				jsonObject.put("children", children);
			}
			result.put(jsonObject);
		}
	
		return result;
	}

	@Override
	public JSONArray getPageButtonArray(String groupName, UserDTO userDTO) {
		
		List<BasePrivilege> privilegeList=orupAdapter.getPrivileges(userDTO);
		JSONArray result=new JSONArray();

		Document doc=Configuration.initConfiguration("navigator/PageButton.xml");
		Element root=doc.getRootElement();
		Boolean privilegeOn=root.attributeValue("privilege").equals("true");
		List<Element> itemsList=root.elements();
		for(Element items:itemsList) {
			// The match is exact and case-sensitive. If several groups share a groupName, all of
			// them are scanned and their buttons are concatenated in document order.
			if(!groupName.equals(items.attributeValue("groupName"))) {
				continue;
			}
			List<Element> itemList=items.elements();
			for(Element item:itemList) {
				String rightName=item.attributeValue("rightName");
				if(privilegeOn) {
					if(!checkPrivilege(rightName, privilegeList)) {
						continue;
					}
				}
				// Every attribute of the button element becomes a JSON field, so new XML
				// attributes reach the client without code changes.
				result.put(assemblerElement2JObject(item));
			}
		}
		
		return result;
	}

	@Override
	public JSONArray getWidgetArray(UserDTO userDTO) {
		
		JSONArray result=new JSONArray();
		List<BasePrivilege> privilegeList=orupAdapter.getPrivileges(userDTO);
		Document doc=Configuration.initConfiguration("navigator/PortalWidget.xml");
		Element root=doc.getRootElement();
		Boolean privilegeOn=root.attributeValue("privilege").equals("true");
		// Only direct children of the root are treated as widgets; deeper elements are not read.
		List<Element> widgetList=root.elements();
		for(Element widget:widgetList) {
			String rightName=widget.attributeValue("rightName");
			if(privilegeOn) {
				if(!checkPrivilege(rightName,privilegeList)) {
					continue;
				}
			}
			result.put(assemblerElement2JObject(widget));
		}
		
		return result;
	}
	
	@Override
    public List<NavigatorDTO> getNavigatorList(String moduleName, UserDTO userDTO) {
        List<NavigatorDTO> result=new ArrayList<NavigatorDTO>();
        List<BasePrivilege> privilegeList=orupAdapter.getPrivileges(userDTO);

        Document doc=Configuration.initConfiguration("navigator/Navigator.xml");
        Element root=doc.getRootElement();
        Boolean privilegeOn=root.attributeValue("privilege").equals("true");
        List<Element> itemsList=root.elements();
        for(Element items:itemsList) {
            // A null or empty moduleName keeps every top-level item; otherwise only the item whose
            // name equals it is kept.
            if(!StringUtil.isEmpty(moduleName) && !moduleName.equals(items.attributeValue("name"))) {
                continue;
            }
            if(privilegeOn) {
                if(!checkPrivilege(items.attributeValue("rightName"),privilegeList)) {
                    continue;
                }
            }
            NavigatorDTO navigatorDTO=assemblerElement2NavDTO(items);
            // Children are filtered by privilege only; moduleName restricts just the top level.
            navigatorDTO.setChildren(getNavigatorElements(items.elements(), moduleName, privilegeList, privilegeOn));
            result.add(navigatorDTO);
        }
        return result;
    }
    
    /**
     * DTO counterpart of the JSON recursion. It always descends and returns null for an empty
     * element list, so leaf DTOs get null children.
     */
    public List<NavigatorDTO> getNavigatorElements(List<Element> elements, String moduleName,List<BasePrivilege> privilegeList,Boolean privilegeOn){
        List<NavigatorDTO> result=new ArrayList<NavigatorDTO>();

        if(elements.size()==0) {
            return null;
        }
        
        for(Element items:elements) {
            if(privilegeOn) {
                if(!checkPrivilege(items.attributeValue("rightName"),privilegeList )) {
                    continue;
                }
            }
            NavigatorDTO navigatorDTO=assemblerElement2NavDTO(items);
            List<NavigatorDTO> childrenNavigatorDTO=getNavigatorElements(items.elements(), moduleName, privilegeList, privilegeOn);
            navigatorDTO.setChildren(childrenNavigatorDTO);
            result.add(navigatorDTO);
        }

        return result;
    }
    
    @Override
    public List<PageButtonDTO> getPageButtonList(String groupName, UserDTO userDTO) {
        List<BasePrivilege> privilegeList=orupAdapter.getPrivileges(userDTO);
        // The overload takes an already fetched privilege list and does the file scan and
        // filtering.
        return getPageButtonList(groupName,privilegeList);
    }

    public List<PageButtonDTO> getPageButtonList(String groupName,List<BasePrivilege> privilegeList){
        List<PageButtonDTO> result=new ArrayList<PageButtonDTO>();

        Document doc=Configuration.initConfiguration("navigator/PageButton.xml");
        Element root=doc.getRootElement();
        Boolean privilegeOn=root.attributeValue("privilege").equals("true");
        List<Element> itemsList=root.elements();
        for(Element items:itemsList) {
            if(!groupName.equals(items.attributeValue("groupName"))) {
                continue;
            }
            List<Element> itemList=items.elements();
            for(Element item:itemList) {
                String rightName=item.attributeValue("rightName");
                if(privilegeOn) {
                    if(!checkPrivilege(rightName, privilegeList)) {
                        continue;
                    }
                }
                result.add(assemblerElement2PageBtnDTO(item));
            }
        }

        return result;
    }

    @Override
    public List<WidgetDTO> getWidgetList(UserDTO userDTO) {
        List<WidgetDTO> result=new ArrayList<WidgetDTO>();

        List<BasePrivilege> privilegeList=orupAdapter.getPrivileges(userDTO);
        Document doc=Configuration.initConfiguration("navigator/PortalWidget.xml");
        Element root=doc.getRootElement();
        Boolean privilegeOn=root.attributeValue("privilege").equals("true");
        List<Element> widgetList=root.elements();
        for(Element widget:widgetList) {
            String rightName=widget.attributeValue("rightName");
            if(privilegeOn) {
                if(!checkPrivilege(rightName,privilegeList)) {
                    continue;
                }
            }
            result.add(assemblerElement2WidgetDTO(widget));
        }

        return result;
    }

    /**
     * Maps five fixed attributes, with the XML attribute param stored through setParams. dom4j
     * returns null for a missing attribute, so absent attributes leave null fields.
     */
    protected NavigatorDTO assemblerElement2NavDTO(Element ele) {
        NavigatorDTO dto=new NavigatorDTO();
        dto.setName(ele.attributeValue("name"));
        dto.setIcon(ele.attributeValue("icon"));
        dto.setOpenType(ele.attributeValue("openType"));
        dto.setParams(ele.attributeValue("param"));
        dto.setRouterState(ele.attributeValue("routerState"));
        return dto;
    }

    protected PageButtonDTO assemblerElement2PageBtnDTO(Element ele) {
        PageButtonDTO pageBtnDTO=new PageButtonDTO();
        pageBtnDTO.setId(ele.attributeValue("id"));
        pageBtnDTO.setRightName(ele.attributeValue("rightName"));
        pageBtnDTO.setActionType(ele.attributeValue("actionType"));
        return pageBtnDTO;
    }

    /**
     * Attribute names become keys and values stay strings, so for example order="2" is sent as the
     * string "2", not as a number.
     */
    private JSONObject assemblerElement2JObject(Element ele) {
    	JSONObject json=new JSONObject();
    	List<Attribute> listAttr=ele.attributes();
    	for(Attribute attr:listAttr) {
    		json.put(attr.getName(), attr.getValue());
    	}
    	
    	return json;
    }

    protected WidgetDTO assemblerElement2WidgetDTO(Element ele) {
        WidgetDTO widget=new WidgetDTO();
        widget.setId(ele.attributeValue("id"));
        widget.setName(ele.attributeValue("name"));
        widget.setRightName(ele.attributeValue("rightName"));
        widget.setServiceName(ele.attributeValue("serviceName"));
        return widget;
    }
    
    /**
     * Does a linear scan for a privilege whose name equals rightName exactly. A null list counts
     * as no privileges, so every element is hidden when filtering is on.
     */
    public Boolean checkPrivilege(String rightName,
                                  List<BasePrivilege> privilegeList) {
        if(privilegeList==null) {
            return false;
        }
        for(BasePrivilege privilege:privilegeList) {
            if(rightName.equals(privilege.getName())) {
                return true;
            }
        }
        return false;
    }

}
