/*
 * Turns the dictionary JSON held by User.getInstance().getCommonAllDiscJson() into Dist objects
 * and code-to-name lookups, with country data read from the country.json asset instead. Most
 * methods parse the stored string anew on every call and scan one named array in order, so the
 * first entry with a matching dictCode wins. List builders return a fresh list, or null when
 * parsing throws JSONException. Name lookups return an empty string when nothing matches or
 * parsing fails. Job hierarchies become Dist trees through getLuXunList, which recurses through
 * nested managerJobBoDetailList arrays, and one shared instance is handed out by getInstance.
 */
package com.miretor.gomeet.utils;

import android.content.Context;

import com.miretor.gomeet.domain.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalParseJsonUtils implements Serializable {
	/**
	 * Created lazily by getInstance and then reused. The class has no instance fields, so the
	 * instance only serves as the receiver for the methods and the enclosing object for Dist.
	 */
	private static LocalParseJsonUtils instance;

	private LocalParseJsonUtils() {
	}

	/**
	 * The unlocked check skips locking once the instance exists, and the second check inside the
	 * lock stops two threads that both saw null from creating two instances.
	 */
	public static LocalParseJsonUtils getInstance() {
		if (instance == null) {
			synchronized (LocalParseJsonUtils.class) {
				if (instance == null) {
					instance = new LocalParseJsonUtils();
				}
			}
		}
		return instance;
	}

	public void getCommonAllDists() {

	}

	/**
	 * Dist is an inner, non-static class, so each Dist keeps a reference to the
	 * LocalParseJsonUtils that created it. Code outside this class needs an instance to construct
	 * one, and serializing a Dist also writes that enclosing instance.
	 */
	public class Dist implements Serializable{
		/**
		 * value值
		 */
		public String dictValue;
		/**
		 * dictCode
		 */
		public String dictCode;
		/**
		 * dictType
		 */
		public String dictType;
		/**
		 * remark
		 */
		public String remark;

		/**
		 * Holds children of the same type, filled recursively by getLuXunList for job hierarchies.
		 * Entries built by the flat list methods leave it null.
		 */
		public List<Dist> managerJobBoDetailList;// 路勋包含的类相同类型

		public Dist() {
			super();
		}

		public Dist(String dictValue, String dictCode) {
			super();
			this.dictValue = dictValue;
			this.dictCode = dictCode;
		}
	}

	public class CommonAllDist implements Serializable {
		public List<Dist> adminType;
		public List<Dist> bank;
		public List<Dist> build;
		public List<Dist> job;
		public List<Dist> skill;
	}

	/**
	 * These constants are keys of top-level arrays in the dictionary JSON, for use as the distType
	 * argument of parseCode2Name and getDistCommon.
	 */
	public static String BANK_TYPE = "bank";
	public static String MANAGER_TYPE = "manager";
	public static String BUILD_TYPE = "build";
	public static String SKILL_TYPE = "skill";
	public static String PROFESSIONAL_TITLE_TYPE = "professionalTitle";
	public static String GOV_CITY_TYPE = "govCity";
	public static String PROJECT_JOBTYPE_TYPE = "jobType";
	public static String PROJECT_CORPTYPE_TYPE = "corpType";
	public static String PROJECT_NATION_TYPE = "nation";
	public static String TRAINING_TYPE_TYPE = "trainingTypeCode";
	public static String PROJECT_LEVEL_TYPE = "projectLevel";
	public static String PROJECT_TYPE_TYPE = "projectType";
	public static String PROJECT_STATUS_TYPE = "projectStatus";
	public static String PROJECT_SIZE_TYPE = "projectSize";
	public static String PROJECT_PROPERTY_TYPE = "projectProperty";
	public static String PROJECT_FUNCTION_TYPE = "projectFunction";
	public static String CONTRACT_PERIOD_TYPE = "contractPeriodType";
	public static String CONTRACT_UNIT_TYPE = "contractUnit";
	public static String JOBSALARY_TYPE = "jobSalary";
	// 编码到名字
	public String parseCode2Name(String code, String distType) {
		// Example: with distType "bank" and an array [{dictCode:"01",dictValue:"X"}], code "01"
		// returns "X" and code "02" falls through to "". A missing key or unparsable JSON is
		// logged and also yields "", so callers cannot tell failure from no match. A null code
		// throws NullPointerException as soon as the array has an entry.
		try {
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray(distType);
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				if (code.equals(JsonUtils.getJsonValue(jsonObject2, "dictCode", null))) {
					return JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 工种编码转换
	public String parseJobCode2Name(String code) {
		// Searches in two stages: first the flat job array, then the direct children of every
		// mangerJob entry. A JSONException in the first stage, such as a missing job key, is
		// logged and the second stage still runs.
		String jobName = "";
		try {
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("job");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				if (code.equals(JsonUtils.getJsonValue(jsonObject2, "dictCode", null))) {
					jobName = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
					return jobName;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("mangerJob");
			int count = jsonArray.length();
			List<Dist> mList = new ArrayList<LocalParseJsonUtils.Dist>();
			for (int i = 0; i < count; i++) {

				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				// Each top-level manager job's children are fetched by dictCode through
				// getDistManagerJobBoDetailList, which parses the whole JSON again, so this stage
				// does one full parse per entry. Only these direct children are compared, and
				// deeper levels of each tree are not searched.
				mList = LocalParseJsonUtils.getInstance()
						.getDistManagerJobBoDetailList(JsonUtils.getJsonValue(jsonObject2, "dictCode", null));
				// A null comes back when that entry lacks a managerJobBoDetailList array or
				// parsing fails, and such entries are skipped rather than ending the search.
				if (mList == null) {
					continue;
				}
				for (LocalParseJsonUtils.Dist temp : mList) {
					if (code.equals(temp.dictCode)) {
						jobName = temp.dictValue;
						return jobName;
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 编码到名字------国家
	public String parseCode2Name(Context context, String code, String distType) {
		// Reads the country.json asset on every call, and the asset must hold a top-level JSON
		// array; the match rule and the "" fallback are the same as in the dictionary lookup
		// above.
		try {
			JSONArray jsonArray =new JSONArray( StreamUtils.assetsRead(context,"country.json"));
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				if (code.equals(JsonUtils.getJsonValue(jsonObject2, "dictCode", null))) {
					return JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 开户银行类
	public List<Dist> getDistBank() {
		// Copies the four scalar fields of each bank entry in array order, and
		// managerJobBoDetailList stays null. An empty array gives an empty list, while a missing
		// key or bad JSON gives null, so callers must handle both.
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("bank");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 通用的
	public List<Dist> getDistCommon(String distType) {
		// Does the same copy as getDistBank for whichever top-level array distType names, such as
		// one of the type keys above.
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray(distType);
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	// 通用的
	public List<Dist> addDistCommon(List<Dist> list,String value ,String code,String type ,String remark) {

		// Appends to and returns the caller's own list rather than a copy, so the argument changes
		// in place. A null list throws NullPointerException, and duplicates are not checked.
		Dist mDist = new Dist();
		mDist.dictValue = value;
		mDist.dictCode = code;
		mDist.dictType = type;
		mDist.remark = remark;
		list.add(mDist);
		return list;
	}

	// 通用的------国家
	public List<Dist> getDistCommon(Context context , String distType) {
		// Builds the list from the country.json asset instead of the stored dictionary, with the
		// same null-on-failure rule.
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONArray jsonArray =new JSONArray( StreamUtils.assetsRead(context,"country.json"));
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Gives the same result as getDistCommon("adminType").
	 */
	public List<Dist> getDistAdminType() {
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("adminType");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Gives the same result as getDistCommon("build").
	 */
	public List<Dist> getDistBuild() {
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("build");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Gives the same result as getDistCommon("skill").
	 */
	public List<Dist> getDistSkill() {
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("skill");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Gives the same result as getDistCommon("job").
	 */
	public List<Dist> getDistJob() {
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("job");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike the flat builders, each entry here also gets its full subtree through getLuXunList on
	 * its nested managerJobBoDetailList. The result is a forest with one root per mangerJob entry.
	 */
	public List<Dist> getDistMangerJob() {
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("mangerJob");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				mDist.managerJobBoDetailList = LocalParseJsonUtils.getInstance()
						.getLuXunList(JsonUtils.getJSONArray(jsonObject2, "managerJobBoDetailList"),
								JsonUtils.getJsonValue(jsonObject2, "dictCode", null));
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the same kind of forest as getDistMangerJob, but from the groupsJob array.
	 */
	public List<Dist> getLuXunDistMangerJob() {
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("groupsJob");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
				mDist.managerJobBoDetailList = LocalParseJsonUtils.getInstance()
						.getLuXunList(JsonUtils.getJSONArray(jsonObject2, "managerJobBoDetailList"),
								JsonUtils.getJsonValue(jsonObject2, "dictCode", null));
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	// 路勋类
	public List<Dist> getDistManagerJobBoDetailList(String dictCode) {
		// Returns the children of the first mangerJob entry whose dictCode matches, each with its
		// own subtree, not that entry itself. No match gives an empty list. A matching entry
		// without a managerJobBoDetailList array makes getJSONArray throw, so the result is null,
		// and a null dictCode throws NullPointerException at the first entry.
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			JSONObject jsonObject = new JSONObject(User.getInstance().getCommonAllDiscJson());
			JSONArray jsonArray = jsonObject.getJSONArray("mangerJob");
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                if (dictCode.equals(JsonUtils.getJsonValue(jsonObject3, "dictCode", null))) {

                    JSONArray jsonArray2 = jsonObject3.getJSONArray("managerJobBoDetailList");
                    int count2 = jsonArray2.length();
                    for (int j = 0; j < count2; j++) {
                        JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                        Dist mDist = new Dist();
                        mDist.dictValue = JsonUtils.getJsonValue(jsonObject2, "dictValue", null);
                        mDist.dictCode = JsonUtils.getJsonValue(jsonObject2, "dictCode", null);
                        mDist.dictType = JsonUtils.getJsonValue(jsonObject2, "dictType", null);
                        mDist.remark = JsonUtils.getJsonValue(jsonObject2, "remark", null);
                        mDist.managerJobBoDetailList = LocalParseJsonUtils.getInstance()
                                .getLuXunList(JsonUtils.getJSONArray(jsonObject2, "managerJobBoDetailList"),
                                        JsonUtils.getJsonValue(jsonObject2, "dictCode", null));
                        list.add(mDist);

                    }
                    // Returning on the first match means a later entry with the same dictCode is
                    // never read.
                    return list;
                }


			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/***
	 * 递归解析managerJobBoDetailList
	 * 
	 * @param jsonArray
	 * @param dictCode
	 * @return List<Dist>
	 */
	public List<Dist> getLuXunList(JSONArray jsonArray, String dictCode) {
		// Recursion depth equals the nesting depth of managerJobBoDetailList arrays, and an empty
		// nested array ends a branch with an empty list. A JSONException inside a nested call is
		// caught by that call, so only that node's children become null while its siblings are
		// still built. Example:
		// [{dictCode:"A",managerJobBoDetailList:[{dictCode:"B",managerJobBoDetailList:[]}]}] gives
		// one Dist A whose list holds Dist B, whose own list is empty.
		List<Dist> list;
		try {
			list = new ArrayList<Dist>();
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				Dist mDist = new Dist();
				mDist.dictValue = JsonUtils.getJsonValue(jsonObject, "dictValue", null);
				mDist.dictCode = JsonUtils.getJsonValue(jsonObject, "dictCode", null);
				mDist.dictType = JsonUtils.getJsonValue(jsonObject, "dictType", null);
				mDist.remark = JsonUtils.getJsonValue(jsonObject, "remark", null);
				mDist.managerJobBoDetailList = LocalParseJsonUtils.getInstance()
						.getLuXunList(JsonUtils.getJSONArray(jsonObject, "managerJobBoDetailList"),
								JsonUtils.getJsonValue(jsonObject, "dictCode", null));
				list.add(mDist);
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
