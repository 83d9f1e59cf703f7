/*
 * Suggests places for the text the user types and returns the coordinates of the one picked. Each
 * text change sends a suggestion request scoped to the city passed in by the caller.
 * onGetSuggestionResult refills the list and keeps only entries with both a name and a point.
 * Tapping an entry finishes with result code 2 and its latitude and longitude, which SearchAdrr
 * turns into an address. Without location permission the screen closes at once.
 */
package com.miretor.gomeet.activity.myproject;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.miretor.gomeet.R;
import com.miretor.gomeet.adapter.SeachAdrrAdapter;
import com.miretor.gomeet.base.BaseActivity;

import java.util.ArrayList;

public class SearchAdrrByNameActivity extends BaseActivity implements
        OnGetSuggestionResultListener {
    private SuggestionSearch mSuggestionSearch = null;
    private SeachAdrrAdapter<SuggestionInfo> adp;
    private ListView listView;
    private AutoCompleteTextView keyWorldsView = null;
    private ArrayList<SuggestionInfo> list;
    private Intent intentrel;
    private String city = "";
    private String adrr = "";
    private int rel;
    private double mlatitude;
    private double mlongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Returning before setContentView means no views and no suggestion search are created,
        // which is why onDestroy checks for null.
        if(checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) == false) {
        	showToastMsgShort("搜索需打开定位权限");
        	this.finish();
        	return;
        }

        setContentView(R.layout.searchaddr_byname_activity);
        initData();
        initView();
        setListener();
    }

    private void initData() {
        getIntent();
    }

    private void initView() {

        // 搜索联想列表
        listView = (ListView) findViewById(R.id.search_listview);
        // 地址
        keyWorldsView = (AutoCompleteTextView) findViewById(R.id.search_textview);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        list = new ArrayList<SuggestionResult.SuggestionInfo>();
        Intent intent = getIntent();
        city = intent.getStringExtra("city");
        intentrel = new Intent();
        // chushih fills each row with the suggestion's key.
        adp = new SeachAdrrAdapter<SuggestionResult.SuggestionInfo>(this,
                R.layout.list_seachadrr_item) {

            @Override
            protected void chushih(int position, View convertView,
                    ViewGroup parent) {
                SuggestionInfo info = (SuggestionInfo) getItem(position);
                TextView item_tv_nameTextView = (TextView) convertView
                        .findViewById(R.id.add_s);
                item_tv_nameTextView.setText(info.key);
            }
        };

        listView.setAdapter(adp);

    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Entries without a point are dropped in onGetSuggestionResult, so info.pt is set
                // here.
                SuggestionInfo info = (SuggestionInfo) adp.getItem(position);
                Intent intent=new Intent();
                intent.putExtra("latitude", info.pt.latitude);
                intent.putExtra("longitude", info.pt.longitude);
                setResult(2, intent);
                finish();
            }
        });
        // 当输入关键字变化时，动态更新建议列表
        keyWorldsView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                    int count) {
                // An emptied field sends no request and leaves the last suggestions on screen.
                if (TextUtils.isEmpty(cs)) {
                    return;
                }
                // Falls back to 北京 when the caller passed no city.
                if (TextUtils.isEmpty(city))
                    city = "北京";
                mSuggestionSearch
                        .requestSuggestion((new SuggestionSearchOption())
                                .keyword(cs.toString()).city(city));
            }
        });
    }

    public void onGetSuggestionResult(SuggestionResult res) {
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // The same list instance is refilled on each result and handed to the adapter again.
        list.clear();
        for (SuggestionInfo info : res.getAllSuggestions()) {
            if (info.key != null&&info.pt!=null) {
                list.add(info);
            }
        }
        adp.setList(list);
        adp.notifyDataSetInvalidated();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early for lack of permission.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
            mSuggestionSearch = null;
        }
        super.onDestroy();
    }

    public void myclick(View v) {
        switch (v.getId()) {
        case R.id.btn_return:
            finish();

            break;

        }

    }

}
