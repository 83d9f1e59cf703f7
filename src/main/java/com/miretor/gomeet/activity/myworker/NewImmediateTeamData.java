/*
 * Describes the fields of a team-creation form as data rather than code. getViewMap returns a new
 * list of eleven maps, one per field, in the order the add calls run. Every map uses the same
 * eleven keys, which are the public static strings declared below, so a reader looks a value up
 * with, for example, get(NewImmediateTeamData.name). Values are boxed Integers, Booleans, Strings
 * and R.id view ids, so a reader must cast each value to the matching type.
 */
package com.miretor.gomeet.activity.myworker;

import com.miretor.gomeet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-instance state; all form data comes from the static getViewMap.
 */
public class NewImmediateTeamData {
	/**
	 * Each key's string value is its own field name, e.g. viewType is the key "viewType", so the
	 * maps can also be read with the literal strings.
	 */
	public static String viewType = "viewType";
	
	/**
	 * Key for a Boolean; it is false only on the leader and member entries and true on the other
	 * nine.
	 */
	public static String needShowService = "needShowService";
	
	/**
	 * Key for an int that is 1 only on the team job type entry and 0 on every other entry.
	 */
	public static String getType = "getType";
	
	public static String name="name";
	
	/**
	 * Key for the parameter name a field's value is sent under; in every entry it equals the
	 * downLoadName value, e.g. both are "teamName".
	 */
	public static String upLoadName = "upLoadName";
	
	public static String downLoadName = "downLoadName";
	
	public static String editHint = "editHint";
	
	/**
	 * Key for the R.id of the layout view that shows the field, so a reader can find that view by
	 * its id.
	 */
	public static String viewId = "viewId";
	
	/**
	 * Key for an int that is 2 on the two phone-number entries and 1 on the other nine.
	 */
	public static String editType = "editType";
	
	/**
	 * Key whose value is 0 in every entry, as is needLength's.
	 */
	public static String maxLength = "maxLength";
	
	public static String needLength = "needLength";
	
	/**
	 * Creates eleven maps and appends them to one list; each map gets all eleven keys, so no
	 * reader ever gets null for a declared key.
	 */
	public static List<Map<String,Object>> getViewMap()
	{
		List<Map<String,Object>> views = new ArrayList<Map<String,Object>>();
		Map<String,Object>  arrsp = new HashMap<String, Object>();
		// viewType takes the values 0 to 4 across the list: 3 appears only here, 1 only on the
		// team name entry and 4 only on the memo entry.
		arrsp.put(viewType,3);
		arrsp.put(needShowService, true);
		arrsp.put(getType, 0);
		arrsp.put(name, "所属企业：");
		arrsp.put(upLoadName, "corpName");
		arrsp.put(downLoadName, "corpName");
		arrsp.put(editHint, "请选择所属企业");
		arrsp.put(viewId, R.id.new_team_crop_name);
		arrsp.put(maxLength, 0);
		arrsp.put(needLength, 0);
		arrsp.put(editType, 1);
		views.add(arrsp);
		
		// Despite the variable name, this map describes the team name field, sent as "teamName".
		Map<String,Object>  bank_account = new HashMap<String, Object>();
		bank_account.put(viewType,1);
		bank_account.put(needShowService, true);
		bank_account.put(getType, 0);
		bank_account.put(name, "班组名称：");
		bank_account.put(upLoadName,"teamName");
		bank_account.put(downLoadName,"teamName");
		bank_account.put(editHint, "请输入班组名称");
		bank_account.put(viewId, R.id.new_team_team_name);
		bank_account.put(maxLength, 0);
		bank_account.put(needLength, 0);
		bank_account.put(editType, 1);
		views.add(bank_account);
		
		Map<String,Object>  workArea = new HashMap<String, Object>();
		workArea.put(viewType,2);
		workArea.put(needShowService, true);
		// The only entry with getType 1.
		workArea.put(getType, 1);
		workArea.put(name, "班组工种：");
		workArea.put(upLoadName,"teamJobType");
		workArea.put(downLoadName,"teamJobType");
		workArea.put(editHint, "请选择班组工种");
		workArea.put(viewId, R.id.new_team_team_type);
		workArea.put(maxLength, 0);
		workArea.put(needLength, 0);
		workArea.put(editType, 1);
		views.add(workArea);
		
		// Despite the variable name, this is the leader entry, sent as "leaderId".
		Map<String,Object>  bank_name = new HashMap<String, Object>();
		bank_name.put(viewType,2);
		bank_name.put(needShowService, false);
		bank_name.put(getType, 0);
		bank_name.put(name, "设置组长：");
		bank_name.put(upLoadName,"leaderId");
		bank_name.put(downLoadName,"leaderId");
		bank_name.put(editHint, "请设置组长");
		bank_name.put(viewId, R.id.new_team_set_leader);
		bank_name.put(maxLength, 0);
		bank_name.put(needLength, 0);
		bank_name.put(editType, 1);
		views.add(bank_name);
		
		Map<String,Object>  worker = new HashMap<String, Object>();
		worker.put(viewType,2);
		worker.put(needShowService, false);
		worker.put(getType, 0);
		worker.put(name, "分配组员：");
		worker.put(upLoadName,"leaderTeamMembers");
		worker.put(downLoadName,"leaderTeamMembers");
		worker.put(editHint, "请分配组员");
		worker.put(viewId, R.id.new_team_set_workers);
		worker.put(maxLength, 0);
		worker.put(needLength, 0);
		worker.put(editType, 1);
		views.add(worker);
		
		Map<String,Object>  real_name = new HashMap<String, Object>();
		real_name.put(viewType,0);
		real_name.put(needShowService, true);
		real_name.put(getType, 0);
		real_name.put(name, "负责人姓名：");
		real_name.put(upLoadName,"resPersonName");
		real_name.put(downLoadName,"resPersonName");
		real_name.put(editHint, "请输入负责人姓名");
		real_name.put(viewId, R.id.new_team_head_name);
		real_name.put(maxLength, 0);
		real_name.put(needLength, 0);
		real_name.put(editType, 1);
		views.add(real_name);
		
		Map<String,Object> phone = new HashMap<String, Object>();
		phone.put(viewType, 0);
		phone.put(needShowService, true);
		phone.put(getType, 0);
		phone.put(name, "责任人联系电话：");
		phone.put(upLoadName,"resPersonPhone");
		phone.put(downLoadName,"resPersonPhone");
		phone.put(editHint, "请输入责任人联系电话");
		phone.put(viewId, R.id.new_team_head_phone);
		phone.put(maxLength, 0);
		phone.put(needLength, 0);
		// editType 2 marks this phone entry, like the emergency phone entry below.
		phone.put(editType, 2);
		views.add(phone);
		
		Map<String,Object>  id_card = new HashMap<String, Object>();
		id_card.put(viewType, 0);
		id_card.put(needShowService, true);
		id_card.put(getType, 0);
		id_card.put(name, "负责人身份证号：");
		id_card.put(upLoadName,"resPersonIdNumber");
		id_card.put(downLoadName,"resPersonIdNumber");
		id_card.put(editHint, "请输入负责人身份证号");
		id_card.put(viewId, R.id.new_team_head_idcard);
		id_card.put(maxLength, 0);
		id_card.put(needLength, 0);
		id_card.put(editType, 1);
		views.add(id_card);
		
		Map<String,Object>  emergency_contact = new HashMap<String, Object>();
		emergency_contact.put(viewType,0);
		emergency_contact.put(needShowService, true);
		emergency_contact.put(getType, 0);
		emergency_contact.put(name, "紧急联系人：");
		emergency_contact.put(upLoadName,"emergencyContact");
		emergency_contact.put(downLoadName,"emergencyContact");
		emergency_contact.put(editHint, "请输入紧急联系人");
		emergency_contact.put(viewId, R.id.new_team_emergency_contact);
		emergency_contact.put(maxLength, 0);
		emergency_contact.put(needLength, 0);
		emergency_contact.put(editType, 1);
		views.add(emergency_contact);
		
		Map<String,Object>  emergency_phone = new HashMap<String, Object>();
		emergency_phone.put(viewType,0);
		emergency_phone.put(needShowService, true);
		emergency_phone.put(getType, 0);
		emergency_phone.put(name, "紧急联系人电话：");
		emergency_phone.put(upLoadName,"emergencyPhone");
		emergency_phone.put(downLoadName,"emergencyPhone");
		emergency_phone.put(editHint, "请输入紧急联系人电话");
		emergency_phone.put(viewId, R.id.new_team_emergency_phone);
		emergency_phone.put(maxLength, 0);
		emergency_phone.put(needLength, 0);
		emergency_phone.put(editType, 2);
		views.add(emergency_phone);
		
		Map<String,Object>  remark = new HashMap<String, Object>();
		remark.put(viewType,4);
		remark.put(needShowService, true);
		remark.put(getType, 0);
		remark.put(name, "备注：");
		remark.put(upLoadName,"memo");
		remark.put(downLoadName,"memo");
		remark.put(editHint, "请输入备注");
		remark.put(viewId, R.id.new_team_memo);
		remark.put(maxLength, 0);
		remark.put(needLength, 0);
		remark.put(editType, 1);
		views.add(remark);
		
		// A new list is built on every call and nothing is cached, so a caller may change its copy
		// without affecting later calls.
		return views;
	}
}
