/*
 * Lets the user create, edit or delete a shift schedule made of timed slots, and sends it to the
 * server. onCreate reads the intent extras. When a shiftsId is present, queryData loads the
 * existing schedule into list. Each row of list is a MyData slot shown by the adapter. Slot times
 * are picked in a bottom popup, and the other fields are written back by text watchers that are
 * active only while their field has focus. Submitting first runs verification, then builds a
 * start-sorted copy of list, serializes it with Gson and posts it. Times are counted in minutes
 * from today's midnight, and a next-day time adds 24 hours.
 */
package com.miretor.gomeet.activity.myproject.attendmanager;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ChooseItemActivity;
import com.miretor.gomeet.adapter.basequickadapter.BaseAdapterHelper;
import com.miretor.gomeet.adapter.basequickadapter.QuickAdapter;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.DrawCorner;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.widget.SelectTimePopWindow;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that edits one shift schedule. Its rows live in list, and the scalar settings live in
 * the fields below, which the submit tasks read.
 */
public class AddAttendManagerActivity extends BaseActivity {
    /**
     * Slot rows in the order they were added. The adapter, the time popup, verification and both
     * submit paths all use it. Code changes it in place and then calls notifyDataSetChanged.
     */
    private List<MyData> list;
    private QuickAdapter<MyData> mAdapter;
    private int whichData;
    /**
     * Null or empty means a new schedule. It decides whether onCreate queries the server and
     * whether btn_add inserts or modifies.
     */
    private String shiftsId;
    private String projectId;
    private EditText ce_shiftsName;
    private ListView listview;
    private String shiftsName;
    /**
     * Both values are kept as strings and sent as-is. isTimeCard is "1" or "0", taken from the
     * checkbox. signTime is a count of seconds, starting at "5", then replaced by the picker
     * result or the server value.
     */
    private String isTimeCard = "0",signTime="5";
    private CheckBox cb_isTimeCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the listener and data steps use them. initListener runs before
        // initData, so the setChecked call in initData also updates isTimeCard.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attend_manager);
        buildTitleBar();
        initView();
        initListener();
        initData();
        // Only an existing schedule is loaded; a new one starts with an empty list.
        if (!TextUtils.isEmpty(shiftsId))
            queryData();

    }

    private void initListener() {
        cb_isTimeCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// Turns the check state into the "1"/"0" text that is sent as isTimeCard.
				isTimeCard = arg1 ? "1" : "0";
			}
        	
        });
	}

	private void buildTitleBar() {
        ((TextView)findViewById(R.id.center_view)).setText("新增班制");
        // Hides the right-hand title view but keeps its space in the layout.
        findViewById(R.id.right_view).setVisibility(View.INVISIBLE);
    }

    /**
     * The popup that is currently open. The submit and cancel callbacks use this field to dismiss
     * it, and each call to showinitPopWindow replaces it.
     */
    private SelectTimePopWindow selectTimePopWindow;


    /**
     * Opens a time picker for row position. startOrEndType 0 sets the slot's start and 1 sets its
     * end. The callback gets day (0 means today, anything else means next day), hour oh and minute
     * om. It stores them only when the resulting slot is longer than 0 hours and shorter than 24
     * hours.
     */
    private void showinitPopWindow(final int position, final int startOrEndType) {
        selectTimePopWindow = new SelectTimePopWindow(this);
        selectTimePopWindow.setOnChoiceClickListener(new SelectTimePopWindow.OnChoiceClickListener() {
            @Override
            public void onSubmit(int day, int oh, int om) {
                MyData myData = list.get(position);
                boolean trueTime = false;
                if (startOrEndType == 0) {
                    // A start must fall on today. Returning here skips the dismiss below, so the
                    // popup stays open for another choice.
                    if (day != 0) {
                        showToastMsgShort("入场时间不可选次日");
                        return;
                    }
                    // If no end has been set yet, any start on today is accepted.
                    if (myData.endDayInt != -1 && myData.endTimeInt != -1 && myData.endMimuteInt != -1) {
                        // Example: end next day 02:00 gives (2+24)*60 = 1560. Start 22:30 gives
                        // 1350, since day is 0 in this branch. The difference is 210 minutes, or
                        // 3.5 hours, so the start is accepted.
                        float sum = (myData.endTimeInt + (myData.endDayInt == 0 ? 0 : 24)) * 60 + myData.endMimuteInt - (oh + (day == 0 ? 0 : 24)) * 60 - om;
                        sum = sum / 60;
                        if (sum > 0 && sum < 24)
                            trueTime = true;
                    } else {
                        trueTime = true;
                    }

                    if (trueTime) {
                        myData.startDayInt = day;
                        myData.startTimeInt = oh;
                        myData.startMimuteInt = om;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToastMsgShort("时间不合法");
                    }
                } else {
                    // If the start is not fully set, the end is stored without a check. The
                    // trueTime block below then writes the same values again and refreshes the
                    // list.
                    if (myData.startDayInt == -1 || myData.startTimeInt == -1 || myData.startMimuteInt == -1) {
                        myData.endDayInt = day;
                        myData.endTimeInt = oh;
                        myData.endMimuteInt = om;
                        trueTime = true;
                    } else {
                        // Example: start today 08:00 (480) and end today 07:00 (420) give -1 hour,
                        // so the end is rejected. An end equal to the start gives 0, which is also
                        // rejected. End next day 07:00 (1860) gives 23 hours and is accepted.
                        float sum = (oh + (day == 0 ? 0 : 24)) * 60 + om - (myData.startTimeInt + (myData.startDayInt == 0 ? 0 : 24)) * 60 - myData.startMimuteInt;
                        sum = sum / 60;
                        if (sum > 0 && sum < 24)
                            trueTime = true;
                    }

                    if (trueTime) {
                        myData.endDayInt = day;
                        myData.endTimeInt = oh;
                        myData.endMimuteInt = om;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToastMsgShort("时间不合法");
                    }
                }
                // Reached after a stored time or the invalid-time toast, so the popup closes in
                // both cases.
                selectTimePopWindow.dismiss();
            }

            @Override
            public void onCancel() {
                selectTimePopWindow.dismiss();
            }
        });
        //显示窗口
        selectTimePopWindow.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Binds the header views and adds a footer that holds the two add-slot buttons, addCommonLin
     * and addSpecialLin. The footer is added here, before initAdaper attaches the adapter.
     */
    private void initView() {
        ce_shiftsName = (EditText) findViewById(R.id.ce_shiftsName);
        listview = (ListView) findViewById(R.id.lv_listview);
        cb_isTimeCard = (CheckBox)findViewById(R.id.cb_isTimeCard);
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_add_attendmanager_foorer, listview, false);
        // Gives the footer full list width and only the height of its content.
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        v.findViewById(R.id.addCommonLin).setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), 1, getResources().getColor(R.color.black_bg)));
        v.findViewById(R.id.addSpecialLin).setBackground(DrawCorner.drawCorner(20, getResources().getColor(R.color.white), 1, getResources().getColor(R.color.black_bg)));
        listview.addFooterView(v);
        // Lets the user pick the minimum sign-in interval. It builds the labels, opens
        // ChooseItemActivity with request code 17, and handles the answer in onActivityResult.
        findViewById(R.id.signTime).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				List<String> mylist = new ArrayList<String>();
				// The loop runs from 0 through 60, so it makes 61 labels, "0秒" through "60秒".
				for(int i=0;i<=60;i++){
					mylist.add(i+"秒");
				}
				Intent intent = new Intent(AddAttendManagerActivity.this,ChooseItemActivity.class);
				intent.putExtra("title", "请选择最小打卡间隔时间");
				intent.putExtra("list", (Serializable)mylist);
				startActivityForResult(intent, 17);
			}
        	
        });
    }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without data leaves signTime and its label unchanged.
		if (data == null) {
			return;
		}
		if (requestCode == 17) {
			TextView tv = (TextView) findViewById(R.id.signTime);
			// Reads the int extra "result", which defaults to 0, stores it as signTime text and
			// shows it with the seconds suffix.
			signTime = String.valueOf(data.getIntExtra("result", 0));
			tv.setText(signTime + "秒");
		}
	}

    /**
     * Reads projectId, shiftsId and the initial isTimeCard flag from the intent. The checkbox is
     * checked only for the exact string "1". When that changes the check state, the listener from
     * initListener sets isTimeCard to "1".
     */
    private void initData() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        shiftsId = intent.getStringExtra("shiftsId");
        cb_isTimeCard.setChecked(intent.getStringExtra("isTimeCard") != null
                && intent.getStringExtra("isTimeCard").equals("1"));
        initAdaper();
    }

    /**
     * Creates an empty list and builds the adapter once. The guard on mAdapter keeps an existing
     * adapter.
     */
    private void initAdaper() {
        list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new QuickAdapter<MyData>(this, R.layout.list_item_add_attendmanager, list) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final MyData item) {
                    // Produces "今日" or "次日" followed by a zero-padded HH:mm, or an empty string
                    // while any part is still -1. Example: day 1, hour 7, minute 5 gives
                    // "次日07:05".
                    String startTime = (item.startDayInt != -1 && item.startTimeInt != -1 && item.startMimuteInt != -1) ? ((item.startDayInt == 0 ? "今日" : "次日") + (item.startTimeInt < 10 ? "0" : "") + item.startTimeInt + ":" + (item.startMimuteInt < 10 ? "0" : "") + item.startMimuteInt) : "";
                    String endTime = (item.endDayInt != -1 && item.endTimeInt != -1 && item.endMimuteInt != -1) ? ((item.endDayInt == 0 ? "今日" : "次日") + (item.endTimeInt < 10 ? "0" : "") + item.endTimeInt + ":" + (item.endMimuteInt < 10 ? "0" : "") + item.endMimuteInt) : "";

                    final EditText editText = helper.getView(R.id.tv_timelength);
                    final EditText tv_beforestartTime = helper.getView(R.id.tv_beforestartTime);
                    final EditText tv_afterendTime = helper.getView(R.id.tv_afterendTime);
                    final EditText tv_dependenceName = helper.getView(R.id.tv_dependenceName);
                    // Each watcher finds its row through helper.getPosition() when the event
                    // fires, rather than through item, and writes into list at that index.
                    final TextWatcher editTextTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // An empty work-day field is stored as "0". Other text is kept
                            // unparsed until verification checks it as a float.
                            list.get(helper.getPosition()).wd = TextUtils.isEmpty(editText.getText().toString().trim()) ? "0" : editText.getText().toString().trim();
                        }
                    };
                    final TextWatcher tv_beforeTextWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // An empty field counts as 0 minutes. Any other trimmed text is parsed
                            // as an int.
                            list.get(helper.getPosition()).beforeTime = Integer.parseInt(TextUtils.isEmpty(tv_beforestartTime.getText().toString().trim()) ? "0" : tv_beforestartTime.getText().toString().trim());
                        }
                    };
                    final TextWatcher tv_afterendTimeWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Same rule as the early-entry field, applied to the late-leave
                            // allowance.
                            list.get(helper.getPosition()).afterTime = Integer.parseInt(TextUtils.isEmpty(tv_afterendTime.getText().toString().trim()) ? "0" : tv_afterendTime.getText().toString().trim());
                        }
                    };
                    final TextWatcher nameChange = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Empty text is not stored, so the row keeps its last non-empty name.
                            if (!TextUtils.isEmpty(editable.toString()))
                                list.get(helper.getPosition()).dependenceName = editable.toString();
                        }
                    };
                    // These setText calls fill the row while its watchers are detached. The
                    // watchers are added only on focus gain and removed on focus loss, so binding
                    // a reused row view does not write its old text into the new row.
                    helper.setText(R.id.tv_dependenceName, item.dependenceName)
                            .setText(R.id.tv_startTime, "入场时间：" + startTime)
                            .setText(R.id.tv_beforestartTime, "" + item.beforeTime)
                            .setText(R.id.tv_endTime, "离场时间：" + endTime)
                            .setText(R.id.tv_afterendTime, "" + item.afterTime)
                            .setText(R.id.tv_timelength, item.wd)
                            .setOnClickListener(R.id.tv_startTime, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the popup in start mode (0) for the row's current
                                    // position.
                                    showinitPopWindow(helper.getPosition(), 0);
                                }
                            })
                            .setOnClickListener(R.id.tv_endTime, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the popup in end mode (1) for the row's current
                                    // position.
                                    showinitPopWindow(helper.getPosition(), 1);
                                }
                            })
                            .setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // After confirmation, the row is removed by the item bound to
                                    // this view, not by index, and the list is redrawn.
                                    showCustomAlertDialog("确定删除该时段？", "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            list.remove(item);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }, "取消", null);
                                }
                            })
                            .setOnFocusChangeListener(R.id.tv_beforestartTime, new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean b) {
                                    // Listens only while the field has focus; see the note at
                                    // setText above.
                                    if (b) {
                                        tv_beforestartTime.addTextChangedListener(tv_beforeTextWatcher);
                                    } else {
                                        tv_beforestartTime.removeTextChangedListener(tv_beforeTextWatcher);
                                    }
                                }
                            })
                            .setOnFocusChangeListener(R.id.tv_afterendTime, new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        tv_afterendTime.addTextChangedListener(tv_afterendTimeWatcher);
                                    } else {
                                        tv_afterendTime.removeTextChangedListener(tv_afterendTimeWatcher);
                                    }
                                }
                            })
                            .setOnFocusChangeListener(R.id.tv_timelength, new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View view, boolean b) {
                                    if (b) {
                                        editText.addTextChangedListener(editTextTextWatcher);
                                    } else {
                                        editText.removeTextChangedListener(editTextTextWatcher);
                                    }
                                }
                            }).setOnFocusChangeListener(R.id.tv_dependenceName, new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (b) {
                                tv_dependenceName.addTextChangedListener(nameChange);
                            } else {
                                tv_dependenceName.removeTextChangedListener(nameChange);
                            }
                        }
                    });
                }
            };
            // The adapter is attached once. Later changes go through notifyDataSetChanged.
            listview.setAdapter(mAdapter);
        }
    }

    /**
     * Returns a copy of list sorted by start minutes from today's midnight, leaving the screen's
     * row order untouched. Example: rows that start today 22:00 (1320) and next day 01:00 (1500)
     * sort with 22:00 first. The submit paths number rows by this order, and verification takes
     * the first and last rows from it.
     */
    private List<MyData> getlistUpdateData() {
        List<MyData> listUpdate = new ArrayList<>();
        listUpdate.addAll(list);
        Collections.sort(listUpdate, new Comparator<MyData>() {
            @Override
            public int compare(MyData myData, MyData t1) {
                int s1 = (myData.startTimeInt + (myData.startDayInt == 0 ? 0 : 24)) * 60 + myData.startMimuteInt;
                int s2 = (t1.startTimeInt + (t1.startDayInt == 0 ? 0 : 24)) * 60 + t1.startMimuteInt;
                // Only the sign of the difference is used, so equal starts compare as 0 and keep
                // their relative order.
                int y = s1 - s2;
                if (y > 0) {
                    return 1;
                } else if (y < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return listUpdate;
    }

    /**
     * Inserts a new schedule. verification must pass first. The task shows a loading dialog, posts
     * the JSON and closes the screen when respCode is 1.
     */
    private void addData() {
        if (!verification()) return;
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                // The schedule name is read here, on the UI thread, before doInBackground uses it.
                shiftsName = ce_shiftsName.getText().toString().trim();
            }

            @Override
            protected String doInBackground(Void... voids) {
            	try {
            		List<Object> temps = new ArrayList<>();
            		Map<String, String> paramsMap = new HashMap<>();
            		Map<String, Object> paramsobjMap = new HashMap<>();
            		// Top-level schedule fields. They are placed into one JSON object together
            		// with detailList.
            		paramsobjMap.put("subcontractorId", User.getInstance().getSubcontractorid());
            		paramsobjMap.put("projectId", projectId);
            		paramsobjMap.put("shiftsName", shiftsName);
            		paramsobjMap.put("isTimeCard", isTimeCard);
            		paramsobjMap.put("signIntervalTime", signTime);
            		// Rows are sent in start order, and sortId is each row's index in that order.
            		List<MyData> mylist = getlistUpdateData();
            		int size = mylist.size();
            		for (int i = 0; i < size; i++) {
            			MyData item = mylist.get(i);
            			// A next-day hour is encoded as hour+24. Example: next day 01:30 is sent
            			// as "25:30". queryData reverses this encoding.
            			int sHour = item.startTimeInt + (item.startDayInt == 1 ? 24 : 0);
            			int sMinute = item.startMimuteInt;
            			Map<String, String> objMap = new HashMap<>();
            			objMap.put("sortId", i + "");
            			objMap.put("dependenceName", item.dependenceName);
            			objMap.put("startPass", String.valueOf(item.beforeTime));
            			// Hours and minutes are zero-padded to two digits, so 8:05 is sent as
            			// "08:05".
            			objMap.put("startTime", ((sHour < 10 ? ("0" + sHour) : ("" + sHour)) + ":" + (sMinute < 10 ? ("0" + sMinute) : ("" + sMinute))));
            			int eHour = item.endTimeInt + (item.endDayInt == 1 ? 24 : 0);
            			int eMinute = item.endMimuteInt;
            			objMap.put("endOut", String.valueOf(item.afterTime));
            			objMap.put("endTime", ((eHour < 10 ? ("0" + eHour) : ("" + eHour)) + ":" + ((eMinute < 10 ? ("0" + eMinute) : ("" + eMinute)))));
            			objMap.put("wd", item.wd);
            			objMap.put("type", item.type);
            			temps.add(objMap);
            		}
            		paramsobjMap.put("detailList", temps);
            		Gson gson = new Gson();
            		// The whole object is sent as a JSON string in the single form field "params".
            		String params = gson.toJson(paramsobjMap);
            		paramsMap.put("params", params);
                    // Returns the response body. The caught exceptions lead to null, which
                    // onPostExecute reports as a network error.
                    return WebUtil.doPost("shifts/subcontractor/insertShifts/v1", paramsMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is closed before the result is checked, whatever the outcome.
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("respCode");
                        // entry is read before code is checked, so a reply without it goes to the
                        // catch block for any code.
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Sends a modify request. myclick passes modifyType "1" to save the full schedule and "2" to
     * delete it. verification runs for both values, so a delete also needs a named schedule with
     * valid rows.
     */
    private void updateData(final String modifyType) {
        if (!verification()) return;
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                shiftsName = ce_shiftsName.getText().toString().trim();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    List<Object> temps = new ArrayList<>();
                    Map<String, String> paramsMap = new HashMap<>();
                    Map<String, Object> paramsobjMap = new HashMap<>();
                    // shiftsId and modifyType are plain form fields outside the params JSON. For
                    // "2" they are the only fields sent.
                    paramsMap.put("shiftsId", shiftsId);
                    paramsMap.put("modifyType", modifyType);
                    if (modifyType.equals("1")) {
                        paramsobjMap.put("subcontractorId", User.getInstance().getSubcontractorid());
                        paramsobjMap.put("projectId", projectId);
                        paramsobjMap.put("shiftsName", shiftsName);
                        paramsobjMap.put("isTimeCard", isTimeCard);
                        paramsobjMap.put("signIntervalTime", signTime);
                        List<MyData> mylist = getlistUpdateData();
                        int size = mylist.size();
                        for (int i = 0; i < size; i++) {
                            MyData item = mylist.get(i);
                            int sHour = item.startTimeInt + (item.startDayInt == 1 ? 24 : 0);
                            int sMinute = item.startMimuteInt;
                            Map<String, String> objMap = new HashMap<>();
                            objMap.put("sortId", i + "");
                            objMap.put("dependenceName", item.dependenceName);
                            // Each row also carries its dependenceId. Rows added on this screen
                            // have the default empty id, and loaded rows have the server's id.
                            objMap.put("dependenceId", item.dependenceId);
                            objMap.put("startPass", String.valueOf(item.beforeTime));
                            objMap.put("startTime", ((sHour < 10 ? ("0" + sHour) : ("" + sHour)) + ":" + (sMinute < 10 ? ("0" + sMinute) : ("" + sMinute))));
                            int eHour = item.endTimeInt + (item.endDayInt == 1 ? 24 : 0);
                            int eMinute = item.endMimuteInt;
                            objMap.put("endOut", String.valueOf(item.afterTime));
                            objMap.put("endTime", ((eHour < 10 ? ("0" + eHour) : ("" + eHour)) + ":" + ((eMinute < 10 ? ("0" + eMinute) : ("" + eMinute)))));
                            objMap.put("wd", item.wd);
                            objMap.put("type", item.type);
                            temps.add(objMap);
                        }
                        paramsobjMap.put("detailList", temps);
                        Gson gson = new Gson();
                        String params = gson.toJson(paramsobjMap);
                        paramsMap.put("params", params);
                    }
                    return WebUtil.doPost("shifts/subcontractor/modifyShifts/v1", paramsMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        // As with an insert, success closes the screen, and any other code shows
                        // entry's respMsg.
                        if (code == 1) {
                            finish();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

   

    /**
     * Loads the schedule named by shiftsId with a GET request. On success it clears list, fills
     * the name, checkbox and interval, and rebuilds one row per entry in shiftsDependence.
     */
    private void queryData() {
        new AsyncTask<Void, Void, String>() {
            private MyLoadingDialog mDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mDialog = new MyLoadingDialog(mContext);
                mDialog.setTitle("请稍等");
                mDialog.setMessage("请稍等");
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Map<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("shiftsId", shiftsId);
                    return WebUtil.doGet("shifts/subcontractor/queryShiftsDetail/v1", paramsMap);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (NetworkErrorException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mDialog.dismiss();
                if (result == null) {
                    showToastMsgShort("网络异常，请检查网络");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("respCode");
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        if (code == 1) {
                            list.clear();
                            JSONObject data = entry.getJSONObject("result");
                            // The name is read from result, with a default of null.
                            ce_shiftsName.setText(JsonUtils.getJsonValue(data, "shiftsName", null));
                            // Both defaults are "0" when the key is absent. setChecked also fires
                            // the checkbox listener, which sets isTimeCard to the same value.
                            isTimeCard = JsonUtils.getJsonValue(data, "isTimeCard", "0");
                            cb_isTimeCard.setChecked(isTimeCard.equals("1"));
                            signTime = JsonUtils.getJsonValue(data, "signIntervalTime", "0");
                            ((TextView)findViewById(R.id.signTime)).setText(signTime + "秒");
                            // shiftsDependence arrives as JSON array text and is parsed only when
                            // non-empty. Otherwise list stays cleared.
                            String shiftsDependence = JsonUtils.getJsonValue(data, "shiftsDependence", null);
                            if (!TextUtils.isEmpty(shiftsDependence)) {
                                JSONArray shiftsDependenceObj = new JSONArray(shiftsDependence);
                                int size = shiftsDependenceObj.length();
                                for (int i = 0; i < size; i++) {
                                    data = shiftsDependenceObj.getJSONObject(i);
                                    MyData myData = new MyData();
                                    myData.dependenceId = JsonUtils.getJsonValue(data, "dependenceId", null);
                                    myData.dependenceName = JsonUtils.getJsonValue(data, "dependenceName", null);
                                    String start = JsonUtils.getJsonValue(data, "startTime", "00:00");
                                    // Parses "HH:mm", skipping a leading zero. "25:30" gives hour
                                    // 25, so day 1, hour 1, minute 30. "08:05" gives hour 8 from
                                    // substring(1,2) and minute 5 from substring(4,5). The text
                                    // needs at least five characters with a colon at index 2.
                                    myData.startTimeInt = Integer.parseInt(start.substring(start.substring(0, 1).equals("0") ? 1 : 0, 2));
                                    // Hours of 24 or more mean next day, and 24 is subtracted to
                                    // restore the hour of day.
                                    myData.startDayInt = myData.startTimeInt >= 24 ? 1 : 0;
                                    myData.startTimeInt = myData.startTimeInt >= 24 ? (myData.startTimeInt - 24) : myData.startTimeInt;
                                    myData.startMimuteInt = Integer.parseInt(start.substring((start.substring(3, 4).equals("0") ? 4 : 3), 5));
                                    // startPass and endOut become the early-entry and late-leave
                                    // allowances in minutes, and each defaults to "0".
                                    myData.beforeTime = Integer.parseInt(JsonUtils.getJsonValue(data, "startPass", "0"));
                                    String end = JsonUtils.getJsonValue(data, "endTime", "00:00");
                                    myData.endTimeInt = Integer.parseInt(end.substring(end.substring(0, 1).equals("0") ? 1 : 0, 2));
                                    myData.endDayInt = myData.endTimeInt >= 24 ? 1 : 0;
                                    myData.endTimeInt = myData.endTimeInt >= 24 ? (myData.endTimeInt - 24) : myData.endTimeInt;
                                    myData.endMimuteInt = Integer.parseInt(end.substring((end.substring(3, 4).equals("0") ? 4 : 3), 5));
                                    myData.afterTime = Integer.parseInt(JsonUtils.getJsonValue(data, "endOut", "0"));
                                    // Missing wd and type values default to "0", so an untyped row
                                    // counts as a normal slot.
                                    myData.wd = JsonUtils.getJsonValue(data, "wd", "0");
                                    myData.type = JsonUtils.getJsonValue(data, "type", "0");
                                    list.add(myData);
                                }
                            }
                            // Redraws the rebuilt rows.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToastMsgShort(entry.getString("respMsg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Dispatches clicks by view id to save, delete or add-row actions.
     */
    public void myclick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // With no shiftsId the schedule is inserted. Otherwise it is saved in full with
                // modifyType "1".
                if (TextUtils.isEmpty(shiftsId)) {
                    addData();
                } else {
                    updateData("1");
                }
                break;
            case R.id.btn_delete:
                // Deletion asks for confirmation, then sends modifyType "2".
                showCustomAlertDialog("确定删除该班制？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        updateData("2");
                    }
                }, "取消", null);

                break;
            // Adds a normal slot (type "0"). Any row with an unset time blocks the add. The label
            // number is one more than the count of existing type-"0" rows. Example: two normal
            // rows and one overtime row give "时段3".
            case R.id.addCommonLin: {
                int size = list.size();
                int type = 1;
                for (int i = 0; i < size; i++) {
                    MyData item = list.get(i);
                    if (item.startDayInt == -1 || item.startTimeInt == -1 || item.startMimuteInt == -1 || item.endDayInt == -1 || item.endTimeInt == -1 || item.endMimuteInt == -1) {
                        showToastMsgShort("请先完整填写信息");
                        return;
                    }
                    if (item.type.equals("0")) {
                        type++;
                    }
                }
                list.add(new MyData("0", "时段" + type));
                mAdapter.notifyDataSetChanged();
            }
            break;
            // Adds an overtime slot (type "1"). It uses the same completeness rule and numbers
            // only type-"1" rows. Example: one existing overtime row gives "加班时段2".
            case R.id.addSpecialLin: {
                int size = list.size();
                int type = 1;
                for (int i = 0; i < size; i++) {
                    MyData item = list.get(i);
                    if (item.startDayInt == -1 || item.startTimeInt == -1 || item.startMimuteInt == -1 || item.endDayInt == -1 || item.endTimeInt == -1 || item.endMimuteInt == -1) {
                        showToastMsgShort("请先完整填写信息");
                        return;
                    }
                    if (item.type.equals("1")) {
                        type++;
                    }
                }
                list.add(new MyData("1", "加班时段" + type));
                mAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    /**
     * Checks every rule in order and stops at the first failure with a toast. The order is: a
     * non-empty list, a schedule name, then per-row allowances of at most 240 minutes, a work-day
     * value that parses as a float and is at most 10, complete times, slot lengths, the
     * first-to-last span, and pairwise gaps.
     */
    private boolean verification() {

        if (list.size() == 0) {
            showToastMsgShort("无数据");
            return false;
        }
        if (TextUtils.isEmpty(ce_shiftsName.getText().toString().trim())) {
            showToastMsgShort("请填写班制名称");
            return false;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MyData item = list.get(i);
            if (item.beforeTime > 240) {
                // Row numbers in the messages follow list order, not start order.
                showToastMsgShort("时段" + (i + 1) + "允许提前入场时间不能大于240分钟");
                return false;
            }
            if (item.afterTime > 240) {
                showToastMsgShort("时段" + (i + 1) + "允许延迟离场时间不能大于240分钟");
                return false;
            }
            float wd;
            try {
                // Any text that Float.parseFloat rejects fails here. Empty input was stored as "0"
                // by the watcher.
                wd = Float.parseFloat(item.wd);
            } catch (NumberFormatException e) {
                showToastMsgShort("时段" + (i + 1) + "工日格式不正确");
                return false;
            }
            if (wd > 10) {
                showToastMsgShort("时段" + (i + 1) + "工日不能大于10");
                return false;
            }
        }
        int size2 = list.size();
        for (int i = 0; i < size2; i++) {
            MyData item = list.get(i);
            // Every day, hour and minute part must be set, that is, not -1, before the time
            // arithmetic below.
            if (item.startDayInt == -1 || item.startTimeInt == -1 || item.startMimuteInt == -1 || item.endDayInt == -1 || item.endTimeInt == -1 || item.endMimuteInt == -1) {
                showToastMsgShort("信息填写不完整");
                return false;
            }
        }

        int size1 = list.size();
        for (int i = 0; i < size1; i++) {
            MyData item = list.get(i);
            // Each slot must last more than 0 and less than 24 hours. Example: start today 09:00
            // (540) and end today 18:00 (1080) give 9 hours, which passes.
            float sum = (item.endTimeInt + (item.endDayInt == 0 ? 0 : 24)) * 60 + item.endMimuteInt - (item.startTimeInt + (item.startDayInt == 0 ? 0 : 24)) * 60 - item.startMimuteInt;
            sum = sum / 60;
            if (!(sum > 0 && sum < 24)) {
                showToastMsgShort("填写信息存在时间段重合");
                return false;
            }
        }
        // The first and last rows are taken in start-time order. Their span, including the last
        // row's late-leave and the first row's early-entry allowances, must stay within 24 hours.
        if (list.size() > 1) {
            List<MyData> sorted = getlistUpdateData();
            MyData mys = sorted.get(0);
            float s1 = (mys.startTimeInt + (mys.startDayInt == 0 ? 0 : 24)) * 60 + mys.startMimuteInt;
            int s2 = mys.endTimeInt;
            int s3 = mys.endDayInt;
            int s4 = mys.endMimuteInt;
            MyData last = sorted.get(sorted.size() - 1);
            int s5 = last.startTimeInt;
            int s6 = last.startDayInt;
            int s7 = last.startMimuteInt;
            float e1 = (last.endTimeInt + (last.endDayInt == 0 ? 0 : 24)) * 60 + last.endMimuteInt;
            // Example: first start today 08:00 (480), last end next day 07:00 (1860) and afterTime
            // 60 give (1860+60-480)/60 = 24. That is not above 24, so it passes. An afterTime of
            // 61 fails.
            if ((e1 + last.afterTime - s1) / 60 > 24) {
                showToastMsgShort("填写信息存在时间段重合");
                return false;
            }
            // The same limit, measured from the first row's start minus its early-entry allowance.
            if (((e1 - (s1 - mys.beforeTime)) / 60) > 24) {
                showToastMsgShort("填写信息存在时间段重合");
                return false;
            }
        }
        // Compares every ordered pair of distinct rows, so each pair is checked from both sides.
        // The later-starting slot, including its early-entry allowance, must begin strictly after
        // the earlier slot ends, including that slot's late-leave allowance.
        int size3 = list.size();
        for (int i = 0; i < size3; i++) {
            MyData ss = list.get(i);
            int s1 = (ss.startTimeInt + (ss.startDayInt == 0 ? 0 : 24)) * 60 + ss.startMimuteInt;
            int s2 = (ss.endTimeInt + (ss.endDayInt == 0 ? 0 : 24)) * 60 + ss.endMimuteInt;
            int size_ = list.size();
            for (int j = 0; j < size_; j++) {
                MyData mys = list.get(j);
                if (i == j) continue;
                int e1 = (mys.startTimeInt + (mys.startDayInt == 0 ? 0 : 24)) * 60 + mys.startMimuteInt;
                int e2 = (mys.endTimeInt + (mys.endDayInt == 0 ? 0 : 24)) * 60 + mys.endMimuteInt;
                // Example: A runs 08:00-12:00 (end 720) with afterTime 30, and B starts 12:30
                // (750). Since 750 <= 750, the pair is rejected. If B starts 12:31 (751) with
                // beforeTime 31, then 751-31 = 720 <= 720, which is rejected too.
                if (s1 < e1) {
                    if (e1 <= (s2 + ss.afterTime)) {
                        showToastMsgShort("填写信息存在时间段重合");
                        return false;
                    }
                    if (e1 - mys.beforeTime <= s2) {
                        showToastMsgShort("填写信息存在时间段重合");
                        return false;
                    }
                } else {

                    // Equal start times take this branch and always fail, so two slots that start
                    // at the same minute are rejected.
                    if (s1 <= (e2 + mys.afterTime)) {
                        showToastMsgShort("填写信息存在时间段重合");
                        return false;
                    }
                    if (s1 - ss.beforeTime <= e2) {
                        showToastMsgShort("填写信息存在时间段重合");
                        return false;
                    }
                }

            }
        }
        return true;
    }

    /**
     * One slot row. Day, hour and minute start at -1, meaning unset. A day of 0 means today and 1
     * means next day. beforeTime and afterTime are allowances in minutes, and wd is the work-day
     * figure kept as text.
     */
    class MyData {
        /**
         * Used by the footer add buttons, which pass the slot type and its generated label.
         */
        public MyData(String type, String dependenceName) {
            this.type = type;
            this.dependenceName = dependenceName;
        }

        /**
         * Used by queryData, which then fills every field from the server reply.
         */
        public MyData() {
        }

        /**
         * dependenceId stays empty for new rows and is sent only by the modify path.
         */
        public String dependenceId = "", dependenceName;
        public int startDayInt = -1, startTimeInt = -1, startMimuteInt = -1;
        public String startTime;
        public int endDayInt = -1, endTimeInt = -1, endMimuteInt = -1;
        public String endTime;
        /**
         * Allowances in minutes. They default to 0 and are capped at 240 by verification.
         */
        public int beforeTime = 0;
        public int afterTime = 0;
        public String type = "0"; // 0时段 1加班时段
        /**
         * Kept as text so that it can be shown and sent unchanged. verification parses it as a
         * float.
         */
        public String wd = "0";
    }
}
