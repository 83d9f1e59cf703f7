/*
 * Collects the fields for one project and sends them to the server, either creating a new project
 * or editing an existing one. The "flag" extra chooses the mode: 1 builds an empty form, and 0
 * loads the stored project through editProjectGetData and getCompany. Pickers opened with
 * startActivityForResult report back through onActivityResult. They fill the shared lists list and
 * listLatLng, which drive both the address ListView and the map markers. On submit, validate gates
 * the request. A new project then runs subData and then updateGovPlatform before opening the next
 * screen, while an edit runs editProjectSubData and then upDataCompany before finishing. A Baidu
 * LocationClient feeds the current position into the map and the city field.
 */
package com.miretor.gomeet.activity.myproject;

import android.accounts.NetworkErrorException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.group.application.MultipleChoiceActivity;
import com.miretor.gomeet.activity.mine.ChoiceProviceActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.GovInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.NewProjectOtherInfoActivity;
import com.miretor.gomeet.activity.myproject.projectinfo.govinfo.ChoiceGovPlatformActivity;
import com.miretor.gomeet.baiduUtils.OverlayManager;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.fragment.CtractorListActivity;
import com.miretor.gomeet.global.CodeContants;
import com.miretor.gomeet.utils.AppResReadUtils;
import com.miretor.gomeet.utils.AppUtils;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.UIComponerUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;
import com.miretor.gomeet.view.ClearEditText;
import com.miretor.gomeet.view.MyLoadingDialog;
import com.miretor.gomeet.view.NonScrollListView;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 新增工程的Activity之一(multi-point version) 添加地点界面
 */
public class ProjectNewListActivity extends BaseActivity implements
		OnGetGeoCoderResultListener {

	/**
	 * Upper bound on project addresses. myclick opens the add-address search only while
	 * list.size() is below this value, so at most 50 addresses can be added through that path.
	 */
	public final int SIGN_POINT_NUM = 50;
	/**
	 * Registered with mLocClient in onCreate. It receives every location fix while the client
	 * runs.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	// 添加页面
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	private EditText mName;
	private EditText mprojectmoney;
	ClearEditText ce_projectDistance;
	private TextView mContent;
	TextView ce_contractor;
	TextView ce_place;
	TextView ce_division;
	private LinearLayout lin_contractor_layout;//外部项目经理
	private LinearLayout lin_JRProjectDevececode;// 设备编号布局

	/**
	 * Set inside the submit tasks from the money field. It becomes 0 when that field is blank.
	 */
	private double mpay;
	/**
	 * Written by the first location fix, by both geocoder callbacks and by the edit-data load. The
	 * submit payloads read coordinates from listLatLng.
	 */
	private double mlatitude;
	private double mlongitude;
	private TextView tv_company;//所属公司
	/**
	 * Filled only when flag is 0. The edit, company, platform and group requests send it as
	 * "projectId".
	 */
	private String mprojectId; // 编辑时由上个界面传入
	/**
	 * Read from the "flag" extra with default 1, so a missing extra means a new project. myclick
	 * shows an "unknown request" toast for any value other than 0 or 1.
	 */
	private int flag = 1;// 标记为添加界面 1标识为新增 0标识为查看编辑
	/**
	 * Starts as the logged-in user's subcontractor id. It is replaced by the id returned from the
	 * project-manager picker (result code 3) and is sent as "subContractorId" when creating.
	 */
	private String msubContractorId;
	private String roleId;//角色id
	
	private Intent intent;
	private TextView tv_search_submit;

	/**
	 * Updated on every location fix and passed as the "city" extra to SearchAdrr. It stays null
	 * until the first fix arrives.
	 */
	private String city;

	// 定位相关
	LocationClient mLocClient;

	/**
	 * Created in onCreate with this activity as its result listener. Results arrive in
	 * onGetGeoCodeResult and onGetReverseGeoCodeResult, and the geocoder is destroyed in
	 * onDestroy.
	 */
	GeoCoder mSearch = null; // 搜索模块
	/**
	 * 当前地理位置
	 */
	private LatLng currentPt;

	MapView mMapView;

	BaiduMap mBaiduMap;
	private ScrollView sv_scrollview;

	// 添加地点集合相关
	private ArrayAdapter<String> adapter;
	/**
	 * Parallel to listLatLng: entry i is the address text for point i. Every add, set and remove
	 * below touches both lists at the same index, and both submit tasks read them pairwise.
	 */
	private List<String> list;
	private List<LatLng> listLatLng;
	private NonScrollListView lv_listview;
	private TextView tv_submit;
	
	BitmapDescriptor mCurrentMarker;

	private MyLocationConfiguration.LocationMode mCurrentMode;
	/** 是否是第一次定位 */
	boolean isFirstLoc = true;
	Button requestLocButton;
	
	private TextView tv_choiceGov;
	/**
	 * Selected platform entries. They are replaced from the intent in edit mode and from the
	 * platform picker (result code 6), then sent as "addCity" by updateGovPlatform.
	 */
	private List<String> joinCityList = new ArrayList<String>();
	/**
	 * Sent as "deleteCity" alongside joinCityList in updateGovPlatform.
	 */
	private List<String> deleteList = new ArrayList<String>();
	/**可以编辑，否则只能查看*/
	private boolean isEdit = true;
	/**
	 * divisionData holds every division returned by getDivision. choosedDivisionData is the subset
	 * whose roleName the division picker returned.
	 */
	private List<DivisionData> divisionData = new ArrayList<ProjectNewListActivity.DivisionData>();
	private List<DivisionData> choosedDivisionData = new ArrayList<ProjectNewListActivity.DivisionData>();
	/**
	 * One row of the division list. All three fields default to an empty string when the server
	 * omits them.
	 */
	class DivisionData{
		/**分部类型*/
		String roleType;
		/**分部id*/
		String roleId;
		/**分部名*/
		String roleName;
	}
	/**
	 * Selected companies. Their ids are sent as "authRoleId" on create and "authRoleIds" on edit.
	 * The list is filled by getCompany in edit mode or by the company picker (request and result
	 * 102).
	 */
	private List<companyDataModel> companyList = new ArrayList<companyDataModel>();
	private LinearLayout lin_division;
	
	private TextView projectAdress;//工程所在地
	
	private LinearLayout lin_financeNo;//财务编号布局
	private EditText tv_financeNo;//财务编号
	
	/**
	 * Area code from the province picker (request 24) or from the loaded project. validate refuses
	 * to submit while it is empty.
	 */
	private String projectAdressCode;
	
	/**
	 * Wires the screen in a fixed order. The title bar comes first, then the mode is read from the
	 * intent, then initView binds the views, then the map, geocoder and location client are set
	 * up. Edit mode then loads data. initView must run before the edit branch, because that branch
	 * writes to tv_choiceGov and mName.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_add_new_project2);

		// At guide step 3 the return button is made invisible and the step moves to 4. onKeyDown
		// then swallows Back while the step is 4, so neither Back nor the hidden button closes
		// this screen during that step.
		if (User.getInstance().getGuideStep() == 3) {
			findViewById(R.id.btn_return).setVisibility(View.INVISIBLE);
			User.getInstance().setGuideStep(4);
		}

		buildTitleBar();
		msubContractorId = User.getInstance().getSubcontractorid();
		roleId = User.getInstance().getRoleId();
		intent = getIntent();
		// flag defaults to 1 (new) and isEdit defaults to true (editable) when the caller does not
		// pass them.
		flag = intent.getIntExtra("flag",1);
		isEdit = intent.getBooleanExtra("isEdit", true);
		initView();
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mMapView.showZoomControls(false);//去掉缩放控件
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		// Starts one zoom level below the map's maximum.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMaxZoomLevel()-1));
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_geo_custom);

		mBaiduMap
				.setMyLocationConfigeration(new MyLocationConfiguration(
						mCurrentMode, true, mCurrentMarker));
		

		try {
			mLocClient = new LocationClient(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		// Requests bd09ll coordinates and a fix every 1000 ms. It also asks for address data, so
		// that location.getCity() in the listener has a value.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		
		projectAdress = (TextView) findViewById(R.id.projectAdress);
		lin_financeNo = (LinearLayout) findViewById(R.id.lin_financeNo);
		tv_financeNo =(EditText) findViewById(R.id.tv_financeNo);
		// For isLvCheng the finance-number row is relabelled and given its own hint. validate also
		// requires this field for that case.
		if(AppUtils.isLvCheng(mContext)){
			TextView funanceName=(TextView) findViewById(R.id.funanceName);
			funanceName.setText("财务编号：");
			tv_financeNo.setHint("请输入财务编号");
		}
		tv_company =(TextView) findViewById(R.id.tv_company);
		
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		if (flag == 0) {
			mprojectId = intent.getStringExtra("projectId");
			// In edit mode the platform selection comes from the caller, and the label shows how
			// many platforms are selected when the list is not empty.
			joinCityList = getIntent().getStringArrayListExtra("joinCityList");
			// 设置已选择的平台数目
			if(joinCityList.size()>0){
				tv_choiceGov.setText("已选择"+joinCityList.size()+"个平台");
			}
			// For isIWorker the name field is locked and dimmed. editProjectSubData also leaves
			// "projectName" out of the edit request for these users.
			if(AppUtils.isIWorker(ProjectNewListActivity.this)){
				mName.setFocusable(false);
				mName.setEnabled(false);
				TextView tv_nametitle = (TextView) findViewById(R.id.tv_nametitle);
				mName.setTextColor(AppResReadUtils.getXmlColor(ProjectNewListActivity.this, R.color.textcolor_alpha_50));//设置透明度
				tv_nametitle.setTextColor(AppResReadUtils.getXmlColor(ProjectNewListActivity.this, R.color.textcolor_alpha_50));//设置透明度
			}
			tv_title.setText("修改工程");

			if (!isEdit) {//如果只是查看工程信息
				TextView tv_titleView = (TextView)findViewById(R.id.tv_title);
				tv_titleView.setText("查看工程");
			}
			// Starts the async load that fills the form and the address lists. getCompany runs in
			// parallel and fills companyList.
			editProjectGetData();//获取编辑界面的数据
			getCompany();
			// Cleared before mLocClient.start so the first fix does not recentre the map on the
			// device.
			isFirstLoc  =  false;
		} else {
			tv_title.setText("新建工程");
		}
		// Started only after setLocOption, so the first fix already uses the interval and
		// coordinate type set above.
		mLocClient.start();
		
		sv_scrollview = (ScrollView) findViewById(R.id.sv_scrollview);
		// While a finger is down or moving on the map, the enclosing ScrollView is told not to
		// intercept, so drags pan the map instead of scrolling the form. ACTION_UP hands
		// interception back. Returning false leaves the event to the map itself.
		mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_UP){
							sv_scrollview.requestDisallowInterceptTouchEvent(false);
						}else{
							sv_scrollview.requestDisallowInterceptTouchEvent(true);
						}
					
						return false;
					}
				});
		
        setListener();
        
        // 如果是iworker，不显示签到范围
        if (AppUtils.isIWorker(ProjectNewListActivity.this)) {
			findViewById(R.id.lin_project_range).setVisibility(View.GONE);
        }else{
        	findViewById(R.id.lin_project_range).setVisibility(View.VISIBLE);
        }
        
        // The bind check runs only when the app is not isLvCheng and the role id is neither "2"
        // nor "8". Its result decides whether the finance-number row is visible.
        if(!AppUtils.isLvCheng(ProjectNewListActivity.this)&&!User.getInstance().getRoleId().equals("2")&&!User.getInstance().getRoleId().equals("8")){
        	// 获取配置参数
        new AsyncTask<Void, Void, String>(){
        	@Override
        	protected void onPreExecute() {
        		super.onPreExecute();
        	}
        	@Override
        	protected String doInBackground(Void... params) {
        		try {
					Map<String, String> param=new HashMap<String, String>();
					return WebUtil.doGet("company/querySubcontractorIsBindCompany/v1", param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
        	}
        	@Override
        	protected void onPostExecute(String result) {
        		super.onPostExecute(result);
        		if(null == result){
        			showToastMsgShort("网络异常，请检查网络");
        		}else{
        			try{
        				 JSONObject returnObj = new JSONObject(result);
 						//响应码
 						int respCode = getRespCode(returnObj);

        				// entry is read before the code check because both branches need it: the
        				// success branch reads isBindGroups and the failure branch reads respMsg.
        				JSONObject dataObj = returnObj.getJSONObject("entry");
        				if(respCode == 1){
        					// 获取配置参数
        					boolean  isBindGroups = JsonUtils.getBooleanValue(dataObj, "isBindGroups", false);
        					
        					//是否显示财务编号
        					lin_financeNo.setVisibility(isBindGroups?View.VISIBLE:View.GONE);
        				}else{
        					showToastMsgShort(dataObj.getString("respMsg"));
        				}
        			}catch(JSONException e){
        				e.printStackTrace();
        			}
        		}
        	}
        }.execute();
        }

	}
	
	/**
	 * Returns true, consuming Back, while the guide is at step 4. Every other key, and Back at
	 * other steps, goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(User.getInstance().getGuideStep() == 4){
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A tap reopens SearchAdrr in edit mode with the row position. Result code 5 later writes the
	 * new address back at that same index. A long press asks for confirmation and removes the row.
	 */
	private void setListener() {
		// 添加地址listview的点击事件
		lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position,
					long id) {
				// 跳转至查询地址的Activity查询地址
				Intent it = new Intent(mContext, SearchAdrr.class);
				it.putExtra("city", city);
				it.putExtra("PROJECT_TYPE_ADDOREDIT_KEY", CodeContants.INTENT_PROJECT_ADRR_EDIT);
				it.putExtra("position", position);
				startActivityForResult(it, 1);
			}
		});

		// 添加地址的长按事件
		lv_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// 弹框询问是否确认删除地点
				showCustomAlertDialog(
						"是否要删除工程地址" + list.get(position) + "？",
						"删除", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
										// Removes the same index from both lists to keep them
										// aligned. The map is then cleared and redrawn from
										// listLatLng. The counter shows an empty string when no
										// address is left, otherwise the count plus a suffix, for
										// example "2个".
										list.remove(position);
										listLatLng.remove(position);
										//清空地图上所有覆盖物
										mBaiduMap.clear();
										// 更新地图上的坐标点
										initBaiduMapMarkers();
										//刷新listview显示
										adapter.notifyDataSetChanged();
										
										//刷新地址选项上显示的数字
										ce_place.setText(list.size() == 0?"":list.size()+"个");

							}
						}, "取消", null);
				return true;
			}
		});


	}
	
	/**
	 * 在地图上设置各个地址的Marker点
	 */
	private void initBaiduMapMarkers() {

		// Can run from the delayed handler message five seconds after the edit load. It does
		// nothing if the activity is finishing or the map has not been created yet.
		if (isFinishing() || mBaiduMap == null) {
			return;
		}

		// Builds one marker option per stored point. Every caller except the delayed handler
		// clears the map first, so markers from earlier draws do not pile up.
		final List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();
		for (int i = 0; i < listLatLng.size(); i++) {
			MarkerOptions options = new MarkerOptions().position(
					listLatLng.get(i)).icon(
					BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_p));
			overlayOptions.add(options);
		}

		// getOverlayOptions hands the prepared list to the manager. A marker click returns true,
		// which reports the click as handled.
		OverlayManager manager = new OverlayManager(mBaiduMap) {
			@Override
			public List<OverlayOptions> getOverlayOptions() {
				return overlayOptions;
			}

			@Override
			public boolean onMarkerClick(Marker marker) {
				return true;
			}

			@Override
			public boolean onPolylineClick(Polyline polyline) {
				return false;
			}
		};
		manager.addToMap();
		// addToMap draws the markers, and zoomToSpan then fits the camera around them.
		manager.zoomToSpan();

	}

	/**
	 * Always sets the new-project title. onCreate and initView later overwrite it for edit and
	 * view-only modes, so the call order decides which title is shown.
	 */
	private void buildTitleBar() {

		TextView mTitleView = ((TextView) findViewById(R.id.tv_title));
		mTitleView.setText("新建工程");

		findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
	}

	/**
	 * 搜索地址
	 */
	private void searchAddr() {
		// Geocodes the current text of ce_place with an empty city. The answer arrives
		// asynchronously in onGetGeoCodeResult.
		mSearch.geocode(new GeoCodeOption().city("").address(
				ce_place.getText().toString()));
	}

	/**
	 * 地址检索结果回调
	 */
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

		// 地理编码查询结果回调函数
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			// A null result or any error code only shows a "not found" toast. The map and the
			// stored coordinates stay as they were.
			showToastMsgShort("抱歉，未能找到结果");
			return;
		}
		// Clears every overlay, including the per-address markers, and places a single marker at
		// the result. It stores that point in mlatitude and mlongitude and moves the camera there
		// without changing the address lists.
		mBaiduMap.clear();
		mBaiduMap.addOverlay(new MarkerOptions().position(
				result.getLocation()).icon(
				BitmapDescriptorFactory
						.fromResource(R.drawable.icon_mark_p)));
		mlatitude = result.getLocation().latitude;
		mlongitude = result.getLocation().longitude;
		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newLatLng(result.getLocation()));
	}

	/**
	 * 反地址检索结果回调
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// 反地理编码查询结果回调函数

		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			showToastMsgShort("抱歉，未能找到结果");
			return;
		}
		// Reached from the edit load, which reverse-geocodes only the first stored point. The
		// result replaces the map contents with one marker. The delayed message 17 posted by
		// editProjectGetData then adds markers for every stored point.
		mBaiduMap.clear();
		mBaiduMap.addOverlay(new MarkerOptions().position(
				result.getLocation()).icon(
				BitmapDescriptorFactory
						.fromResource(R.drawable.icon_mark_p)));
		mlatitude = result.getLocation().latitude;
		mlongitude = result.getLocation().longitude;
		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newLatLng(result.getLocation()));

	}

	/**
	 * Creates the two parallel lists and an ArrayAdapter backed by list. Any code that changes
	 * list must call adapter.notifyDataSetChanged for the ListView to follow.
	 */
	private void initView() {
		listLatLng = new ArrayList<LatLng>();
		lv_listview = (NonScrollListView) findViewById(R.id.lv_listview);
		list = new ArrayList<String>();
		adapter = new ArrayAdapter<String>(this,
				R.layout.list_text_item_addprojectadrr, list);
		lv_listview.setAdapter(adapter);
		mContent = (TextView) findViewById(R.id.ce_range);
		tv_choiceGov = (TextView) findViewById(R.id.tv_choiceGov);
		
		mName = (EditText) findViewById(R.id.ce_project_name);
		mprojectmoney = (EditText) findViewById(R.id.ce_project_money);
		
		lin_contractor_layout =(LinearLayout) findViewById(R.id.lin_layout_company);//外部项目经理
		lin_division =(LinearLayout) findViewById(R.id.lin_division);//分部
		// Shows the project-manager row only for role ids "2", "8" and "9". validate applies the
		// same role check to require a chosen manager.
		if (User.getInstance().getRoleId().equals("2")
				|| User.getInstance().getRoleId().equals("8")
				|| User.getInstance().getRoleId().equals("9")) {
			lin_contractor_layout.setVisibility(View.VISIBLE);
		}
		
		ce_place = (TextView) findViewById(R.id.ce_place);

		ce_contractor = (TextView) findViewById(R.id.ce_project_contractor);
		ce_division = (TextView) findViewById(R.id.ce_division);
		ce_projectDistance =(ClearEditText) findViewById(R.id.ce_project_projectDistance);
		
		UIComponerUtils.setPoint(ce_projectDistance, 2);
		
		lin_JRProjectDevececode = (LinearLayout) findViewById(R.id.lin_JRProjectDevececode);

		tv_submit = (TextView) findViewById(R.id.tv_submit);

		// Relies on flag having been read before initView runs. Edit mode shows a finish label,
		// and new mode shows a next-step label.
		tv_submit.setText(flag==0?"完成":"下一步");

		tv_search_submit = (TextView) findViewById(R.id.tv_search_submit);
		tv_search_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchAddr();
			}
		});
		
		// View-only mode disables the inputs and the add-address button and hides submit, so no
		// request can be sent from this screen.
		if (!isEdit) {//如果只是查看工程信息
			findViewById(R.id.ib_addproject).setEnabled(false);
			findViewById(R.id.ce_project_name).setEnabled(false);
			findViewById(R.id.ce_project_money).setEnabled(false);
			findViewById(R.id.ce_project_projectDistance).setEnabled(false);
			findViewById(R.id.ce_range).setEnabled(false);
			findViewById(R.id.tv_choiceGov).setEnabled(false);
			findViewById(R.id.tv_submit).setVisibility(View.INVISIBLE);
			
			((TextView)findViewById(R.id.tv_title)).setText("查看工程");
		}
		
		// The platform row is visible only for a new project when isGongCehngzhiKong is false. The
		// if/else below hides it in every other case.
		if (AppUtils.isGongCehngzhiKong(ProjectNewListActivity.this)) {
			findViewById(R.id.lin_govChoice).setVisibility(View.GONE);
		}
		// 判断是否要显示（如果是编辑界面，就隐藏，如果是新建工程界面就显示）
		if(flag == 1 && !AppUtils.isGongCehngzhiKong(ProjectNewListActivity.this)){//flag==1标示是新建工程
			findViewById(R.id.lin_govChoice).setVisibility(View.VISIBLE);
		}else{//为编辑
			findViewById(R.id.lin_govChoice).setVisibility(View.GONE);
		}
		
	}

	/**
	 * 验证添加数据
	 */
	private boolean validate() {

		// Spaces are removed before the emptiness test, so a name of "   " becomes "" and is
		// rejected. Other whitespace, such as tabs, is kept.
		if (mName.getText().toString().replace(" ", "") == null
				|| "".equals(mName.getText().toString().replace(" ", ""))) {
			showToastMsgShort("请填写项目名称");
			return false;
		}
		// At least one address is required. Both submit tasks read index 0 of list and listLatLng
		// without a further check.
		if (list.size() <=0) {
			showToastMsgShort("地址不能为空");
			return false;
		}
		if ((User.getInstance().getRoleId().equals("2")
				|| User.getInstance().getRoleId().equals("8")
				|| User.getInstance().getRoleId().equals("9")) 
				&& (ce_contractor.getText().toString().trim() == null || "".equals(ce_contractor.getText().toString().trim()))) {
			showToastMsgShort("请选择项目经理");
			return false;
		}
		// A blank range passes here, and the submit tasks then send "3". A given value must parse
		// to more than 0, so "0" and "-1.5" are rejected while "0.5" passes.
		if (ce_projectDistance.getText().toString().replace(" ", "") != null && !ce_projectDistance.getText().toString().replace(" ", "").equals("")&&Double.parseDouble(ce_projectDistance.getText().toString().replace(" ", "")) <= 0) {//如果设置了签到范围
			showToastMsgShort("签到范围必须大于0公里");
			return false;
		}
		//路成账号，如果不输入财务编号不能建立工程
		if(AppUtils.isLvCheng(mContext)){
			if(TextUtils.isEmpty(tv_financeNo.getText().toString().trim())){
				showToastMsgShort("请输入财务编号");
				return false;
			}
		}else if(User.getInstance().getRoleId().equals("2")){
			if(TextUtils.isEmpty(tv_financeNo.getText().toString().trim())){
				showToastMsgShort("请输入项目编号");
				return false;
			}
			if(null == companyList||companyList.size()==0){
				showToastMsgShort("请选择所属公司");
				return false;
			}
		}
		
		// An area code is required in every mode. It comes from the province picker or from the
		// loaded project.
		if(TextUtils.isEmpty(projectAdressCode)){
			showToastMsgShort("请选择项目所在地");
			return false;
		}

		return true;

	}

	/**
	 * 添加工程请求
	 */
	private void subData() {
		// Create request. onPreExecute reads every text field on the main thread and keeps the
		// values for doInBackground, which only builds and sends the map. The submit button stays
		// unclickable until onPostExecute, which blocks double submits.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;
			private String name, projectmoney;
			private String content;
			private String projectDistance;
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				tv_submit.setClickable(false);
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();
				name = mName.getText().toString().replace(" ", "");
				projectmoney = mprojectmoney.getText().toString().replace(" ",
						"");
				projectDistance=ce_projectDistance.getText().toString()
						.replace(" ", "");
				content = mContent.getText().toString().trim();
			}

			protected String doInBackground(Void... params) {
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("subContractorId", msubContractorId);// 登录后
				param.put("projectCode", "6t6547ji");
				
				param.put("projectName", name);
				// The first address and its point become the project's main address and
				// coordinates. validate guarantees that index 0 exists.
				param.put("projectAddress", list.get(0));// 第一个
				param.put("latitude", listLatLng.get(0).latitude+"");// 第一个
				param.put("longitude", listLatLng.get(0).longitude+"");// 第一个

				// A blank money field is sent as 0. Other text is parsed as a double, so "1234.5"
				// becomes 1234.5 before formatting.
				if (projectmoney != null && !projectmoney.equals("")) {
					mpay = Double.parseDouble(projectmoney);
				} else {
					mpay = 0.0f;
				}
				param.put("projectDistance", TextUtils.isEmpty(projectDistance)?"3":projectDistance);// 签到范围
				// The "0.##" pattern keeps at most two decimals. For example, 1234.5 becomes
				// "1234.5" and 0.5 becomes "0.5".
				param.put("projectPay", new DecimalFormat("0.##").format(mpay));// 项目金额
				// A blank scope is replaced by a fixed default label.
				param.put("projectScope", TextUtils.isEmpty(content) ? "综合组"
						: content);// 工程类型

				//多点打卡坐标点
				List<Map<String,Object>> coordinates =new ArrayList<Map<String,Object>>();
				for(int i = 0;i<list.size();i++){
					Map<String,Object>map = new HashMap<String, Object>();
					map.put("latitude", listLatLng.get(i).latitude+"");
					map.put("longitude", listLatLng.get(i).longitude+"");
					map.put("order", i+"");
					map.put("address", list.get(i));
					coordinates.add(map);
				}
				Gson gson = new Gson();
				param.put("coordinates", gson.toJson(coordinates).toString());
				
				
				param.put("projectNo", tv_financeNo.getText().toString().trim());//财务编号，如果是路成账号，必填
				
				// Collects the ids of the chosen companies. When none are chosen the list is sent
				// empty.
				List<String> autList = new ArrayList<String>();
				for (companyDataModel data : companyList) {
					autList.add(data.id);
				}
				param.put("authRoleId", autList);//权限分组id
				
				param.put("areaCode", projectAdressCode);
				
				// Sent as a JSON body through WebOkHttpApi.doPostJson, while the edit request is
				// form-posted through WebUtil.doPost.
				return WebOkHttpApi
						.doPostJson(
								"subproject/subcontractor/insertProject/v6",
								param);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The button is re-enabled and the dialog dismissed before the response is parsed,
				// so a parse error still leaves the form usable.
				tv_submit.setClickable(true);
				//关闭网络提示框
				mDialog.dismiss();
				
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");

				} else {
					try {
						JSONObject returnObj = new JSONObject(result);
						// 响应码
						int respCode = getRespCode(returnObj);
						// On success the new projectId (null if the entry lacks it) is handed to
						// updateGovPlatform, which is the second request of the create flow.
						if(respCode == 1){
							JSONObject returnValueObj = returnObj.getJSONObject("entry");
							String projectId = JsonUtils.getJsonValue(returnValueObj,
									"projectId",  null);
							
							//上传政府平台集合
							updateGovPlatform(projectId);
						}else{
							showToastMsgShort(returnObj.getJSONObject("entry").getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		}.execute();
	}

	/**更新平台集合*/
	public void updateGovPlatform(final String projectId) {
		// Sends the platform changes for the new project as a JSON string under "json". It has the
		// shape {"deleteCity":[...],"addCity":[...]}. On success it opens GovInfoActivity if any
		// platform is selected and NewProjectOtherInfoActivity otherwise. This screen finishes on
		// success, on a server error and on a network failure, but not on a JSON parse error.
		new AsyncTask<Void, String, String>(){
			private MyLoadingDialog mDialog;
			@Override
			protected void onPreExecute() {
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("请稍等");
				mDialog.show();
			}
			@Override
			protected String doInBackground(Void... arg0) {
				String ret=null;
				try {
					Map<String, String>param=new HashMap<String, String>();
					//要删除和添加的平台
					Map<String,Object>map = new HashMap<String, Object>();
					param.put("projectId", projectId);
					
					map.put("deleteCity", deleteList);
					map.put("addCity", joinCityList);
					
					param.put("json", new Gson().toJson(map).toString());
					
					ret = WebUtil.doPost("project/subcontractor/modifiyJoinCity/v1", param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return ret;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (null!=result) {
					try {
						JSONObject returnObj = new JSONObject(result);
						int respCode = getRespCode(returnObj);
						// respMsg is read from entry before the code is checked, so an entry
						// without respMsg throws into the catch even when the code is 1.
						String respMsg = returnObj.getJSONObject("entry").getString("respMsg");
						if(respCode == 1){
							
							//进入政府配置页面
							if(joinCityList!=null&&!joinCityList.isEmpty()){
								Intent intent=new Intent(mContext,GovInfoActivity.class);
								intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
								intent.putExtra("projectId", projectId);
								startActivity(intent);
							}else{
								Intent intent=new Intent(mContext,NewProjectOtherInfoActivity.class);
								// Passes flag through so the next screen can tell a new project
								// from an edit.
								intent.putExtra("flag", flag);//标识是否为编辑
								intent.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);
								intent.putExtra("projectId", projectId);
								startActivity(intent);
							}
							finish();
						}else{
							showToastMsgShort(respMsg);
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					showToastMsgShort("网络异常，请检查网络");
					finish();
				}
			}
		}.execute();
	}

	/**
	 *  编辑工程的网络请求
	 */
	private void editProjectSubData() {

		// Edit request. It reads the fields on the main thread like subData but form-posts them
		// through WebUtil.doPost with "projectId" instead of "subContractorId". Success chains to
		// upDataCompany, which finishes the screen.
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			private String name, projectmoney;
			private String content;
			private String projectDistance;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				tv_submit.setClickable(false);
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
				name = mName.getText().toString().replace(" ", "");
				projectmoney = mprojectmoney.getText().toString().replace(" ",
						"");
				projectDistance = ce_projectDistance.getText().toString()
						.replace(" ", "");
				content = mContent.getText().toString().trim();

			}
      
			protected String doInBackground(Void... params) {
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put("projectId", mprojectId);
					param.put("projectAddress",list.get(0));
					//iworker不允许修改工程名称
					if(!AppUtils.isIWorker(ProjectNewListActivity.this)){
						param.put("projectName", name);
					}
					
					param.put("latitude", listLatLng.get(0).latitude+"");//地址的纬度
					param.put("longitude", listLatLng.get(0).longitude+"");//地址的经度
					if (projectmoney != null && !projectmoney.equals("")) {
						mpay = Double.parseDouble(projectmoney);
					} else {
						mpay = 0;
					}
					param.put("projectPay", new DecimalFormat("0.##").format(mpay));// 项目金额
					param.put("projectScope", TextUtils.isEmpty(content) ? "综合组"
							: content);// 工程类型
					// Same defaults as create: a blank range becomes "3", and blank money becomes
					// 0 through the branch above.
					param.put("projectDistance",
							TextUtils.isEmpty(projectDistance) ? "3"
									: projectDistance);// 签到范围 默认为3公里
					
					//多点打卡坐标点
					List<Map<String,Object>> coordinates =new ArrayList<Map<String,Object>>();
					// Builds the same coordinate entries as subData, with index order and text
					// address, so that both requests send one format.
					for(int i = 0;i<list.size();i++){
						Map<String,Object>map = new HashMap<String, Object>();
						map.put("latitude", listLatLng.get(i).latitude+"");
						map.put("longitude", listLatLng.get(i).longitude+"");
						map.put("order", i+"");
						map.put("address", list.get(i));
						coordinates.add(map);
					}
					
					Gson gson = new Gson();
					param.put("coordinates",gson.toJson(coordinates).toString());
					param.put("projectNo", tv_financeNo.getText().toString().trim());//财务编号，如果是路成账号，必填
					param.put("areaCode", projectAdressCode);
					return WebUtil.doPost("subproject/editProjectV3",
							param);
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
				tv_submit.setClickable(true);
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject returnObj = new JSONObject(result);
						//响应码
						int respCode = getRespCode(returnObj);
						if(respCode == 1){
							// The project update alone does not finish the screen. The group
							// reassignment must also succeed.
							upDataCompany();
							
						}else{
							showToastMsgShort(returnObj.getJSONObject("entry").getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();

	}

	/**
	 * 编辑工程时，更新工程分组
	 */
	public void upDataCompany() {
		// Sends the chosen company ids as "authRoleIds" for the edited project. It runs on
		// THREAD_POOL_EXECUTOR instead of the default serial executor used by the other tasks.
		// Success shows a toast and finishes, and failure leaves the form open.
		new AsyncTask<Void, Void, String>(){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected String doInBackground(Void... arg0) {
				Map<String,Object> param=new HashMap<String, Object>();
				param.put("projectId", mprojectId);
				List<String> autList = new ArrayList<String>();
				for (companyDataModel data : companyList) {
					autList.add(data.id);
				}
				param.put("authRoleIds", autList);//权限分组id集合
				
				try {
					return WebOkHttpApi.doPostJson("groups/groups/projectAuthRoleDistributionAndRemoveBefore/v1", param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");
				}else{
					try {
						JSONObject returnObj = new JSONObject(result);
						int respCode = getRespCode(returnObj);
						JSONObject entryObj = returnObj.getJSONObject("entry");
						if(respCode==1){
							showToastMsgShort("修改成功");
							finish();
						}else{
							showToastMsgShort(entryObj.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 编辑工程时请求刷新数据
	 */
	private void editProjectGetData() {
		// Loads the stored project into the form. The button stays disabled and a dialog shows
		// until the response is handled. Coordinates are appended to list and listLatLng without
		// clearing them first, so this relies on being called once from onCreate while both lists
		// are still empty.
		new AsyncTask<Void, Void, String>() {
			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				tv_submit.setClickable(false);
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			protected String doInBackground(Void... params) {
				try {
					Map<String, String> param = new HashMap<String, String>();
					param.put("projectId", mprojectId);
					return WebUtil.doGet("subproject/editProjectV2",
							param);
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
				tv_submit.setClickable(true);
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject returnObj = new JSONObject(result);
						//响应码
						int respCode = getRespCode(returnObj);
						JSONObject returnObjValue = returnObj.getJSONObject("entry");
						if(respCode == 1){
							JSONObject dataObj = returnObjValue.getJSONObject("projectInfo");
							mName.setText(JsonUtils.getJsonValue(dataObj,"projectName", null));
							if (!dataObj.isNull("projectPay")) {
								// The shortest decimal form is shown with no trailing zeros.
								// For example, 100.0 shows as "100" and 12.5 as "12.5".
								mprojectmoney.setText(BigDecimal.valueOf(dataObj
										.getDouble("projectPay")).stripTrailingZeros().toPlainString());
							} else {
								mprojectmoney.setText("0");
							}
							
							// Missing fields fall back to null through JsonUtils.getJsonValue and
							// are set as text as they are.
							mContent.setText(JsonUtils.getJsonValue(dataObj,"projectScope", null));
							//多点打卡
							if (!dataObj.isNull("latitude")) {
								// Missing coordinates become 0. The address lists below are what
								// the map and the submit tasks use.
								mlatitude = dataObj.getDouble("latitude");
							} else {
								mlatitude = 0;
							}
							
							if (!dataObj.isNull("longitude")) {
								mlongitude = dataObj.getDouble("longitude");
							} else {
								mlongitude = 0;
							}
							
							// The coordinates field holds a JSON array encoded as a string, so it
							// is parsed a second time. A missing latitude or longitude in an entry
							// parses from "0".
							if (!dataObj.isNull("coordinates")) {
								String coordinates =dataObj.getString("coordinates");
								JSONArray jsonArray = new JSONArray(coordinates);
								int size = jsonArray.length();
								for(int i = 0;i<size;i++){
									JSONObject obj = jsonArray.getJSONObject(i);
									list.add(obj.getString("address"));
									listLatLng.add(new LatLng(Double.parseDouble(JsonUtils.getJsonValue(obj, "latitude", "0")), Double.parseDouble(JsonUtils.getJsonValue(obj, "longitude", "0"))));
								}
							}
							//只反地址编码查第一个
							if (!listLatLng.isEmpty()) {
								// Only the first point is reverse-geocoded. Its callback clears
								// the map and moves the camera to that point.
								mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(listLatLng.get(0)));
							}
							
							
							tv_financeNo.setText(JsonUtils.getJsonValue(dataObj, "projectNo", ""));//财务编号
							
							// A non-empty area code triggers getAreaName to turn the code into
							// display text.
							projectAdressCode=JsonUtils.getJsonValue(dataObj, "areaCode", "");
							if(!TextUtils.isEmpty(projectAdressCode)){
								getAreaName();
							}

							// The lists were filled directly, so the adapter is notified once
							// after all entries are added. The counter follows the same
							// empty-or-count rule as the delete handler.
							adapter.notifyDataSetChanged();
							//刷新地址选项上显示的数字
							ce_place.setText(list.size() == 0?"":list.size()+"个");
							if (!dataObj.isNull("projectDistance")) {
								ce_projectDistance.setText(dataObj
										.getString("projectDistance"));
							} else {
								ce_projectDistance.setText("");
							}
							if(list.size()>0){
								// Markers for all points are drawn five seconds later through
								// message 17. This runs after the reverse-geocode callback has
								// cleared the map.
								handler.sendEmptyMessageDelayed(17, 5000);
							}
							

						}else{
							showToastMsgShort(returnObjValue.getString("respMsg"));
						}
					
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();

	}
	/**
	 * Acts only on message 17, which draws every stored point. Other message codes are ignored.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 17){
				initBaiduMapMarkers();
			}
		}
		
	};
	
	/**
	 * Maps an area code to the concatenation of province, city and area name. For example, a code
	 * whose parts are "P", "C" and "A" maps to "PCA".
	 */
	public Map<String,String> codeCityNameMap = new HashMap<String, String>();
public void getAreaName(){
	// Looks up the display name for projectAdressCode. The code is wrapped in a one-element list,
	// turned into JSON by Gson, URL-encoded as UTF-8 and sent as "codes". The submit button stays
	// disabled until the answer is handled.
	new AsyncTask<Void, Void, String>(){
		private MyLoadingDialog mDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			tv_submit.setClickable(false);
			mDialog = new MyLoadingDialog(mContext);
			mDialog.setTitle("请稍等");
			mDialog.setMessage("正在刷新数据");
			mDialog.show();
		}
		@Override
		protected String doInBackground(Void... arg0) {
			try {
				List<String> codeSet = new ArrayList<String>();
				codeSet.add(projectAdressCode);
				Map<String, String> param = new HashMap<String, String>();
				param.put("codes", URLEncoder.encode(new Gson().toJson(codeSet), "UTF-8"));
				return WebUtil.doGet("common/all/queryCityCodeDetail/v1",
						param);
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
			tv_submit.setClickable(true);
			if (null == result) {
				showToastMsgShort("网络异常，请检查网络");
			} else {
				try {
					JSONObject returnObj = new JSONObject(result);
					//响应码
					int respCode = getRespCode(returnObj);
					JSONObject returnObjValue = returnObj.getJSONObject("entry");
					if(respCode == 1){
						if(!returnObjValue.isNull("result")){
							JSONArray jsonArray = returnObjValue.getJSONArray("result");
							if(jsonArray.length()>0){
								for(int i = 0,j=jsonArray.length();i<j;i++){
									JSONObject object=jsonArray.getJSONObject(i);
									codeCityNameMap.put(JsonUtils.getJsonValue(object, "code", null),
											JsonUtils.getJsonValue(object, "provinceName", null)+JsonUtils.getJsonValue(object, "cityName", null)+JsonUtils.getJsonValue(object, "name", null));
								}
							}
							if(!TextUtils.isEmpty(projectAdressCode)){
								// Shows the name for the current code. If the response had no
								// entry for it, the map returns null.
								projectAdress.setText(codeCityNameMap.get(projectAdressCode));
							}
						}
					}else{
						showToastMsgShort(returnObjValue.getString("respMsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}.execute();
}

	@Override
	protected void onPause() {
		// Forwards the activity lifecycle to the MapView, which the map view needs in order to
		// pause and resume its rendering.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * Stops location first, then turns off the location layer, destroys the geocoder and the map,
	 * and finally clears mMapView. The listener checks that field, so fixes that arrive late are
	 * dropped.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mSearch.destroy();
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}


	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		/**
		 * Each fix moves the my-location dot with the reported accuracy and a fixed direction of
		 * 100, and refreshes city. Only the first fix, while isFirstLoc is true, stores the
		 * coordinates and animates the camera there.
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			city = location.getCity();
			if (isFirstLoc) {
				isFirstLoc = false;
				// 获取全局变量的值
				mlatitude = location.getLatitude();
				mlongitude = location.getLongitude();

				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}

		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	/**
	 * Asks the server for managers already bound to this user. A non-empty list opens
	 * CtractorListActivity with request code 1. An empty list, a server error or a network failure
	 * shows a toast and finishes this screen.
	 */
	private void queryctraloadData() {
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> param = new HashMap<String, String>();
				putRoleIdAndCurrId(param);
				param.put("userId", User.getInstance().getSubcontractorid());
				try {
					return WebUtil.doPost(
							"groups/contractor/queryAlreadyBindContractorList/v1",
							param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络，查不到项目经理");
					finish();
				} else {
					try {
						JSONObject returnObj = new JSONObject(result);
						// 响应码
						int respCode = getRespCode(returnObj);
						JSONObject entryObj = returnObj.getJSONObject("entry");
						if (respCode==1) {
							JSONArray listobj = entryObj.getJSONArray("list");
							if (listobj.length() > 0) {
								Intent intent = new Intent(mContext,
										CtractorListActivity.class);
								startActivityForResult(intent, 1);
							} else {
								showToastMsgShort("没有项目经理");
								finish();
							}
						} else {
							showToastMsgShort(entryObj.getString("respMsg")
									+ ",查不到项目经理");
							finish();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}

	/**
	 * Request code 1 is shared by SearchAdrr, the manager list, the platform picker and the
	 * division picker, and the result code tells them apart. Codes 2, 24 and 102 come from the
	 * scope, area and company pickers.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 2 && requestCode == 1) {// 选择完SearchAddr
			// Result 2 shows the chosen address text and geocodes it in the returned city. The
			// callback moves the single marker and the camera.
			String searchrel = data.getStringExtra("searchrel");
			String city = data.getStringExtra("city");
			// 设置当前ce_place上显示的地址信息
			ce_place.setText(searchrel);
			// 更新经纬度坐标：根据具体的地名获取Marker在bmapview中的经纬度
			mSearch.geocode(new GeoCodeOption().city(city).address(searchrel));
		} else if (resultCode == 3 && requestCode == 1) {// 选择项目经理
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			ce_contractor.setText(name);
			msubContractorId = id;
		} else if (resultCode == 4 && requestCode == 1) {// 选择地址新增Address
			// Result 4 appends one address and its point to both lists. Missing coordinates
			// default to 0. The map is cleared and redrawn, and the counter becomes the new size.
			list.add(data.getStringExtra("adrr"));
			listLatLng.add(new LatLng(data.getDoubleExtra("latitude", 0 ), data.getDoubleExtra("longitude", 0)));
			//清空地图上所有覆盖物
			mBaiduMap.clear();
			
			//更新地图坐标
			initBaiduMapMarkers();
			
			//刷新地址列表adapter数据
			adapter.notifyDataSetChanged();
			//地址个数显示处理
			ce_place.setText(list.size()+"个");
		}else  if (resultCode == 5 && requestCode == 1) {// 编辑地址修订Address
			// Result 5 overwrites the entry at the returned position in both lists. The position
			// defaults to -1 when absent. The counter is not changed because the size stays the
			// same.
			int position = data.getIntExtra("position",-1);
			list.set(position, data.getStringExtra("adrr"));
			listLatLng.set(position, new LatLng(data.getDoubleExtra("latitude", 0 ), data.getDoubleExtra("longitude", 0)));
			//清空地图上所有覆盖物
			mBaiduMap.clear();
			
			//更新地图坐标
			initBaiduMapMarkers();
			
			//刷新地址列表adapter数据
			adapter.notifyDataSetChanged();
		}
		else if (resultCode == 3 && requestCode == 2) {// 选择完项目范围
			mContent.setText(data.getStringExtra("projectScope"));
		}else if (resultCode == 6 && requestCode == 1) {// 选择完政府平台
			//解析joinCityList返回值数据
			joinCityList = data.getStringArrayListExtra("joinCityList");
			
			//设置已选择的平台数目
			tv_choiceGov.setText(joinCityList!=null&&joinCityList.size()>0?"已选择"+joinCityList.size()+"个平台":"");
		}else if (resultCode == 102 && requestCode == 1) {// 所属分部
			//如果选择没有分部标示位空
			choosedDivisionData.clear();
			if (null!=data) {
				List<String> list = data.getStringArrayListExtra("list");
				list = list == null?new ArrayList<String>():list;
				for (DivisionData divisionData2 : divisionData) {
					if (list.contains(divisionData2.roleName)) {
						choosedDivisionData.add(divisionData2);
					}
				}
				
				String divisionName ="";
				for (DivisionData divisionData2 : choosedDivisionData) {
					divisionName+=divisionData2.roleName+";";
				}
				((TextView)findViewById(R.id.ce_division)).setText(divisionName);
			}
		}
		else if (resultCode == 102 && requestCode == 102) {// 所属公司
			if(null== data)return;
			
			if(resultCode==102 &&requestCode ==102){
				// The picker's list replaces companyList. A null list becomes an empty one, so the
				// hint shows a count of 0.
				companyList = (List<companyDataModel>)data.getSerializableExtra("list");
				if(companyList == null){
					companyList = new ArrayList<companyDataModel>();
				}
				tv_company.setHint("已选择"+companyList.size()+"家公司");
			}
			
		}
		else if (resultCode == ChoiceProviceActivity.RESULT_CODE_OK && requestCode == 24) {// 工程地址
			// The label is the province, city and area names joined, and the code is stored for
			// validate and both submit tasks.
			projectAdress.setText(data.getStringExtra("proviceName")+data.getStringExtra("cityName")+data.getStringExtra("areaName"));
			projectAdressCode = data.getStringExtra("areaCode");
		}
	}

	/**
	 * 点击签到范围选择，跳转
	 * 
	 * @param v
	 */
	public void tvclick(View v) {
		openActivity(ProjectScopeActivity.class);
	}
	
	public void getDivision() {
		// Fetches the user's sub-divisions, rebuilds divisionData, and opens
		// MultipleChoiceActivity with every name plus the names already chosen. The selection
		// returns with result code 102 under request code 1. An empty result only shows a toast.
		new AsyncTask<Void, Void, String>() {

			private MyLoadingDialog mDialog;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				mDialog = new MyLoadingDialog(mContext);
				mDialog.setTitle("请稍等");
				mDialog.setMessage("正在刷新数据");
				mDialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> param = new HashMap<String, String>();
				param.put("userId", User.getInstance().getUserId());
				try {
					return WebUtil.doPost("groups/authority/querySonAuthorityList/v1", param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				if (null == result) {
					// A failed division lookup opens no picker; the form stays as typed.
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject returnObj = new JSONObject(result);
						// 响应码
						int respCode = getRespCode(returnObj);
						JSONObject entryObj = returnObj.getJSONObject("entry");
						if (respCode==1) {
							JSONArray listobj = entryObj.getJSONArray("result");
							int size = listobj.length();
							if(size>0){
								divisionData.clear();
								List<String> showList = new ArrayList<String>();
								for(int i=0;i<size;i++){
									JSONObject object = listobj.getJSONObject(i);
									DivisionData divisionDat = new DivisionData();
									divisionDat.roleId =JsonUtils.getJsonValue(object, "roleId", "");
									divisionDat.roleName = JsonUtils.getJsonValue(object, "roleName", "");
									divisionDat.roleType = JsonUtils.getJsonValue(object, "roleType", "");
									divisionData.add(divisionDat);
									showList.add(divisionDat.roleName);
								}
								// Pre-selects the names from the previous choice so that the
								// picker opens with them marked.
								List<String> returnList = new ArrayList<String>();
								if (!choosedDivisionData.isEmpty()) {
									for (DivisionData divisionData : choosedDivisionData) {
										returnList.add(divisionData.roleName);
									}
								}
								Intent intent = new Intent(mContext, MultipleChoiceActivity.class);
								intent.putExtra("title", "所属分部");
								intent.putExtra("list", (Serializable)showList);
								intent.putExtra("returnList", (Serializable)returnList);
								startActivityForResult(intent, 1);
							}else{
								showToastMsgShort("没有所属分部");
							}
						} else {
							showToastMsgShort(entryObj.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}
	
	public void getCompany() {
		// Edit mode only. It loads the companies bound to the project into companyList and shows
		// their count. An empty result keeps the current list and hint.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected String doInBackground(Void... params) {
				Map<String, String> param = new HashMap<String, String>();
				param.put("projectId", mprojectId);
				try {
					return WebUtil.doGet("groups/groups/queryProjectBindAuthRoleInfoList/v1", param);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (null == result) {
					showToastMsgShort("网络异常，请检查网络");
				} else {
					try {
						JSONObject returnObj = new JSONObject(result);
						// 响应码
						int respCode = getRespCode(returnObj);
						JSONObject entryObj = returnObj.getJSONObject("entry");
						if (respCode==1) {
							JSONArray listobj = entryObj.getJSONArray("result");
							int size = listobj.length();
							if(size>0){
								companyList.clear();
								for(int i=0;i<size;i++){
									JSONObject object = listobj.getJSONObject(i);
									companyDataModel statisticsModel = new companyDataModel();
									statisticsModel.id = JsonUtils.getJsonValue(object, "authorityId", "");
									statisticsModel.name = JsonUtils.getJsonValue(object, "authorityName", "");
									companyList.add(statisticsModel);
								}
								tv_company.setHint("已选择"+companyList.size()+"家公司");
							}
						} else {
							showToastMsgShort(entryObj.getString("respMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}.execute();
	}
	
	/**
	 * Routes clicks by view id. Several pickers share request code 1, so the result code decides
	 * which branch of onActivityResult handles them.
	 */
	public void myclick(View v){
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.ce_project_contractor:// 选择项目经理
			Intent intent = new Intent(mContext, CtractorListActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.ce_division:// 所属分部
			getDivision();
			break;
		case R.id.ce_range:// 签到范围
			Intent intent2 = new Intent(mContext, ProjectScopeActivity.class);
			startActivityForResult(intent2, 2);
			break;
		case R.id.tv_company://所属公司
			Intent intent4 = new Intent(mContext, BelongCompanyActivity.class);
			// Passes the current selection and whether this is a new project to the company
			// picker, whose answer arrives under request and result 102.
			intent4.putExtra("list", (Serializable)companyList);
			intent4.putExtra("isNew", flag==1);//新建工程时为true
			startActivityForResult(intent4, 102);
			break;
		case R.id.tv_choiceGov://选择政府平台
			Intent intent3=new Intent(mContext,ChoiceGovPlatformActivity.class);
			intent3.putStringArrayListExtra("joinCityList", (ArrayList<String>) joinCityList);//已经选择的平台集合
			intent3.putExtra("projectId", mprojectId);//工程id
			startActivityForResult(intent3, 1);
			break;
			
		case R.id.tv_submit:
			
			// A new project is checked by validate and then created by subData. An edit is checked
			// by validate and then updated by editProjectSubData.
			if(flag == 1){//新增工程
				if(TextUtils.isEmpty(mName.getText().toString().replace(" ", ""))){
					showToastMsgShort("请填写项目名称");
				}else{
					if(validate()){
						subData();
					}
				}
			}else if(flag==0){// 编辑工程
				if(validate()){
					editProjectSubData();
				}
			}else{
				showToastMsgShort("未知请求");
			}
			break;
		case R.id.ib_addproject://新建地址
			// The count check keeps the address list at SIGN_POINT_NUM entries or fewer. The
			// search result returns as code 4 and is appended in onActivityResult.
			if (list.size() < SIGN_POINT_NUM) {
			//跳转至查询地址的Activity查询地址
			Intent it = new Intent(mContext, SearchAdrr.class);
			it.putExtra("city", city);
			it.putExtra("PROJECT_TYPE_ADDOREDIT_KEY", CodeContants.INTENT_PROJECT_ADRR_ADD);
			startActivityForResult(it, 1);
			}else {
				showToastMsgShort("添加工程地点不能超过" + SIGN_POINT_NUM + "个");
			}
			break;
		case R.id.projectAdress:
			// Asks the province picker for an area level as well. Its answer arrives under request
			// code 24.
			Intent it=new Intent(this,ChoiceProviceActivity.class);
			it.putExtra("isNeedArea", true);
			startActivityForResult(it, 24);
			break;
		}
	}

	/**
	 * 隐藏键盘
	 */
	public void showSoftInput(View view) {
		// Hides the soft keyboard for the window that holds the given view.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

}
