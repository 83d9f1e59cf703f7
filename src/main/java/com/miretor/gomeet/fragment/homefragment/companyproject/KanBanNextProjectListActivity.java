/*
 * Shows a list of company projects loaded from the server and lets the user narrow it by a name
 * search, by status codes chosen in a right-side drawer, and by an optional name order picked from
 * a popup. onCreate reads authorityId and builds the popup and the views. Each onResume while
 * logged in resets every filter control and calls initData, whose background task fetches the list
 * into projectList and shows it unfiltered. orderProject is the single place that derives the
 * visible list: it searches and orders projectList, applies statusList, and hands the result to
 * the adapter. Search, drawer buttons and popup choices only change searchName, statusList or
 * ORDERTYPE, then call orderProject.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.JsonUtils;
import com.miretor.gomeet.utils.WebOkHttpApi;
import com.miretor.gomeet.utils.WebUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Arrays;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目看板
 */
public class KanBanNextProjectListActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    public RecyclerView recyclerView;
    public KanBanProjectListAdapter projectAdapter;
    /**
     * Full list from the last load. orderProject only reads it, so every search, order or filter
     * can be reapplied from it. It is created in initView and cleared and refilled in
     * onPostExecute of initData.
     */
    public List<KanBanProjectData> projectList;
    public Button sure;
    public Button reSet;
    public Button projectReDoing;
    public Button projectDoing;//进行中
    public Button projectEnd;//已结束
    public Button projectStop;//已暂停
    public SearchView searchView;
    public DrawerLayout mDrawerLayout;
    public LinearLayout mDrawerList;
    /**
     * Sent with every project-list request. A missing or empty intent extra becomes "" in
     * onCreate.
     */
    public String authorityId;
    /**
     * Set true only after the project type images were fetched and stored with response code 1, so
     * a failed attempt is retried on the next load by this activity instance.
     */
    private boolean isInitImages;
    /**
     * Current search text. It is set only when a query is submitted and reset to "" when the box
     * becomes empty, and orderProject matches it as a case-sensitive substring of projectName.
     */
    public String searchName = "";
    /**
     * Full-screen popup listing the two entries of listPop. Row positions 0 and 1 map to NOORDER
     * and NAMEORDER in its item listener.
     */
    private PopupWindow mPopup;
    private ArrayAdapter<String> adapterPop;
    private ListView listviewPop;
    private View viewpop;
    private List<String> listPop;
    /**
     * Popup row that is currently highlighted, not the header label. Local variables named
     * orderText in the listeners refer to the header view R.id.orderText instead.
     */
    private TextView orderText;
    /**
     * Sort keys for name ordering in output order. A first letter is lowercased before matching;
     * keys not listed here are shown after these groups.
     */
    public final String[] words = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f", "g",
            "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Values taken by ORDERTYPE; orderProject switches on them, so they must stay distinct
     * constants.
     */
    public final int NOORDER = 0;
    public final int NAMEORDER = 1;
    /**
     * Chooses the branch in orderProject. onResume, the reset button and the confirm button all
     * set it back to NOORDER.
     */
    public int ORDERTYPE = NOORDER;
    public List<KanBanProjectData> searchAndOrderDoingList;//排序、查询中的进行中项目。
    public List<KanBanProjectData> searchAndOrderEndList;//排序、查询中的已结束项目

    /**
     * Status codes chosen in the drawer, toggled by the four filter buttons. Empty means no status
     * filter; otherwise a project is shown when its projectStatus equals any listed code, so
     * several selected codes combine as alternatives.
     */
    public List<String> statusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kan_ban_next_project_list);
        Intent intent = getIntent();
        authorityId = intent.getStringExtra("authorityId");
        authorityId = (TextUtils.isEmpty(authorityId)) ? "" : authorityId;
        isInitImages = false;

        initPopWindow();

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a logged-in user gets the reset and reload; otherwise the list keeps what it showed
        // before.
        if(User.getInstance().getLogin())
        {
            searchView.setQuery("", false);
            projectReDoing.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            projectDoing.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            projectEnd.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            projectStop.setBackground(getResources().getDrawable(R.drawable.button_background_item));
            // A new empty list replaces the old selection so that the filter buttons, whose
            // backgrounds were just reset, match an empty status filter.
            statusList=new ArrayList<>();
            TextView sortText = findViewById(R.id.sortText);
            ImageView sortImage = findViewById(R.id.sortImage);
            sortText.setTextColor(Color.parseColor("#999999"));
            sortImage.setColorFilter(Color.parseColor("#999999"));
            TextView orderText = findViewById(R.id.orderText);
            ImageView orderImage = findViewById(R.id.orderImage);
            orderText.setTextColor(Color.parseColor("#999999"));
            orderImage.setColorFilter(Color.parseColor("#999999"));
            ORDERTYPE = NOORDER;
            // initData shows the freshly loaded list directly, without going through orderProject,
            // so the controls are reset first to match an unsearched, unordered, unfiltered view.
            initData();
        }

    }



    /**
     * Builds the order popup once. Its item listener records the choice in ORDERTYPE and reapplies
     * it through orderProject, which keeps the current search text and status filter.
     */
    private void initPopWindow() {
        listPop = new ArrayList<>();
        listPop.add("不排序");
        listPop.add("项目名称");

        // The order of entries in listPop defines the positions handled by the item listener
        // below.
        adapterPop = new ArrayAdapter<>(KanBanNextProjectListActivity.this, R.layout.layout_historyrw_bill_pop_item, listPop);
        viewpop = LayoutInflater.from(KanBanNextProjectListActivity.this).inflate(R.layout.layout_historyrw_bill_pop_layout, null);
        viewpop.findViewById(R.id.lin_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        viewpop.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        listviewPop = viewpop.findViewById(R.id.lv_listview);
        listviewPop.setAdapter(adapterPop);

        mPopup = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        mPopup.setOutsideTouchable(true);
        mPopup.setFocusable(true);


        listviewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopup.dismiss();
                TextView sortItem = view.findViewById(R.id.sort_item);
                // These locals shadow the orderText field: they are the header label and icon,
                // while the field holds the highlighted popup row.
                TextView orderText = findViewById(R.id.orderText);
                ImageView orderImage = findViewById(R.id.orderImage);
                switch (position) {
                    case 0:
                        // The previously highlighted row goes back to the normal text colour
                        // before the tapped row becomes the tracked one; on the first tap there is
                        // nothing to restore.
                        if (null == KanBanNextProjectListActivity.this.orderText) {
                            KanBanNextProjectListActivity.this.orderText = sortItem;
                        } else {
                            KanBanNextProjectListActivity.this.orderText.setTextColor(getResources().getColor(R.color.textcolor));
                            KanBanNextProjectListActivity.this.orderText = sortItem;
                        }
                        // Choosing no order greys the header label and icon and leaves the tapped
                        // row in its normal colour.
                        orderText.setTextColor(Color.parseColor("#999999"));
                        orderImage.setColorFilter(Color.parseColor("#999999"));
                        ORDERTYPE = NOORDER;
                        orderProject();
                        break;
                    case 1:
                        if (null == KanBanNextProjectListActivity.this.orderText) {
                            KanBanNextProjectListActivity.this.orderText = sortItem;
                        } else {
                            KanBanNextProjectListActivity.this.orderText.setTextColor(getResources().getColor(R.color.textcolor));
                            KanBanNextProjectListActivity.this.orderText = sortItem;
                        }
                        // Name order colours the tapped row, the header label and its icon orange.
                        sortItem.setTextColor(getResources().getColor(R.color.text_orange));
                        orderText.setTextColor(getResources().getColor(R.color.text_orange));
                        orderImage.setColorFilter(getResources().getColor(R.color.text_orange));
                        ORDERTYPE = NAMEORDER;
                        orderProject();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Binds the filter buttons, drawer, popup trigger, search box and list. Filter buttons only
     * edit statusList; the visible list changes only when confirm, reset, a search or an order
     * choice calls orderProject.
     */
    public void initView() {
        projectReDoing = (Button) findViewById(R.id.projectReDoing);
        projectDoing = (Button) findViewById(R.id.projectDoing);
        projectEnd = (Button) findViewById(R.id.projectEnd);
        projectStop = (Button) findViewById(R.id.projectStop);
        reSet = (Button) findViewById(R.id.reSet);
        sure = (Button) findViewById(R.id.sure);

        statusList=new ArrayList<>();
        //筛选条件点击事件
        projectReDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each filter button toggles one code in statusList: this one "001", and the next
                // three "003", "004" and "005". The chosen background marks a selected code and
                // the item background an unselected one.
                if (statusList.contains("001")) {
                    statusList.remove("001");
                    projectReDoing.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                } else {
                    statusList.add("001");
                    projectReDoing.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                }

            }
        });
        projectDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusList.contains("003")) {
                    statusList.remove("003");
                    projectDoing.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                } else {
                    statusList.add("003");
                    projectDoing.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                }
            }
        });
        projectEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusList.contains("004")) {
                    statusList.remove("004");
                    projectEnd.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                } else {
                    statusList.add("004");
                    projectEnd.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                }

            }
        });
        projectStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusList.contains("005")) {
                    statusList.remove("005");
                    projectStop.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                } else {
                    statusList.add("005");
                    projectStop.setBackground(getResources().getDrawable(R.drawable.button_background_chooseitem));
                }

            }
        });
        // Reset clears the search box, the status codes and the order, restores the grey
        // indicators, reapplies orderProject with nothing filtered and closes the drawer.
        reSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectReDoing.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                projectDoing.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                projectEnd.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                projectStop.setBackground(getResources().getDrawable(R.drawable.button_background_item));
                searchView.setQuery("", false);
                statusList.clear();
                TextView sortText = findViewById(R.id.sortText);
                ImageView sortImage = findViewById(R.id.sortImage);
                sortText.setTextColor(Color.parseColor("#999999"));
                sortImage.setColorFilter(Color.parseColor("#999999"));
                TextView orderText = findViewById(R.id.orderText);
                ImageView orderImage = findViewById(R.id.orderImage);
                orderText.setTextColor(Color.parseColor("#999999"));
                orderImage.setColorFilter(Color.parseColor("#999999"));
                // Setting the same adapter again makes the popup list rebuild its rows, dropping
                // the orange highlight on a previously chosen row.
                listviewPop.setAdapter(adapterPop);
                ORDERTYPE = NOORDER;
                orderProject();
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps statusList but clears the search box and the name order before
                // orderProject applies the selected statuses. The filter indicator turns orange on
                // every confirm, even when no code is selected.
                searchView.setQuery("", false);
                TextView orderText = findViewById(R.id.orderText);
                ImageView orderImage = findViewById(R.id.orderImage);
                orderText.setTextColor(Color.parseColor("#999999"));
                orderImage.setColorFilter(Color.parseColor("#999999"));
                listviewPop.setAdapter(adapterPop);
                ORDERTYPE = NOORDER;
                TextView sortText = findViewById(R.id.sortText);
                ImageView sortImage = findViewById(R.id.sortImage);
                sortText.setTextColor(getResources().getColor(R.color.text_orange));
                sortImage.setColorFilter(getResources().getColor(R.color.text_orange));
                orderProject();
                mDrawerLayout.closeDrawer(mDrawerList);
            }
        });
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.right_drawer);
        // Makes sure the drawer starts closed.
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        }
        findViewById(R.id.sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.openDrawer(mDrawerList);
                } else {
                    mDrawerLayout.closeDrawer(mDrawerList);
                }

            }
        });
        // The popup drops down below the tapped order control.
        findViewById(R.id.order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.showAsDropDown(v);
            }
        });
        searchView = findViewById(R.id.searchView);
        // Without a search box the method returns here, so the list, its layout manager and the
        // adapter below are not created.
        if (searchView == null) {
            return;
        }
        // 设置搜索框文字样式
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        // The query text view inside SearchView is reached through the platform id
        // search_src_text. Its layout params are cast to LinearLayout.LayoutParams, which needs
        // that view's parent to be a LinearLayout.
        TextView textView = searchView.findViewById(id);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        textView.setHintTextColor(Color.parseColor("#7B7B7B"));

        searchView.setOnQueryTextListener(this);
        projectList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.project_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given projectList at creation; later lists reach it only through update.
        projectAdapter = new KanBanProjectListAdapter(this, projectList);
        recyclerView.setAdapter(projectAdapter);
    }


    /**
     * Derives the visible list in three steps: search by name, optional name order, then status
     * filter. With NOORDER the result keeps projectList order. With NAMEORDER, projects with
     * status "003" come first and every other status second, each group ordered by its
     * first-letter key.
     */
    public void orderProject() {
        List<KanBanProjectData> searchList = new ArrayList<>();
        // Recreated on every call so groups from an earlier ordering never carry over.
        searchAndOrderDoingList = new ArrayList<>();
        searchAndOrderEndList = new ArrayList<>();
        switch (ORDERTYPE) {
            case NOORDER:
                if (!searchName.equals("")) {
                    for (KanBanProjectData projectData : projectList) {
                        if (projectData.projectName.indexOf(searchName) != -1) {
                            searchList.add(projectData);
                        }
                    }
                } else {
                    // With no search text, searchList is projectList itself and not a copy; this
                    // branch only reads it afterwards.
                    searchList = projectList;
                }
                break;
            case NAMEORDER:
                if (!searchName.equals("")) {
                    for (KanBanProjectData projectData : projectList) {
                        if (projectData.projectName.indexOf(searchName) != -1) {
                            // Status "003" goes to the first group. Any other status, including ""
                            // from a missing field, goes to the second.
                            if (projectData.projectStatus.equals("003")) {
                                searchAndOrderDoingList.add(projectData);
                            } else {
                                searchAndOrderEndList.add(projectData);
                            }
                        }
                    }
                } else {
                    for (KanBanProjectData projectData : projectList) {
                        if (projectData.projectStatus.equals("003")) {
                            searchAndOrderDoingList.add(projectData);
                        } else {
                            searchAndOrderEndList.add(projectData);
                        }
                    }
                }
                Map<String, List<KanBanProjectData>> doingMap = new HashMap<>();
                if (!searchAndOrderDoingList.isEmpty()) {
                    for (KanBanProjectData projectData : searchAndOrderDoingList) {
                        // The grouping key is the lowercase first letter of the name. For a
                        // character isChinese accepts, it is the first letter of its first pinyin
                        // reading; otherwise it is the first character itself. Example: 北京 gives
                        // pinyin bei3 and so "b", "Alpha" gives "a", "3号楼" gives "3". charAt(0)
                        // requires a name of at least one character.
                        char ch = projectData.projectName.charAt(0);
                        String firstWord;
                        if (isChinese(ch)) {
                            // toHanyuPinyinStringArray returns one entry per reading, so a
                            // character with several readings is keyed by its first one only.
                            String[] strings = PinyinHelper.toHanyuPinyinStringArray(projectData.projectName.charAt(0));
                            // 标点符号等没有拼音
                            firstWord = strings != null ? strings[0].substring(0, 1) : projectData.projectName.substring(0, 1);
                        } else {
                            firstWord = projectData.projectName.substring(0, 1);
                        }
                        // Lowercasing makes "A" and "a" share one group, matching the lowercase
                        // keys in words.
                        firstWord = firstWord.toLowerCase(Locale.ROOT);
                        // Projects are appended in list order, so inside a group they keep their
                        // relative order from projectList.
                        if (null == doingMap.get(firstWord)) {
                            doingMap.put(firstWord, new ArrayList<KanBanProjectData>());
                        }
                        doingMap.get(firstWord).add(projectData);
                    }
                }
                // Same grouping for the second group.
                Map<String, List<KanBanProjectData>> endMap = new HashMap<>();
                if (!searchAndOrderEndList.isEmpty()) {
                    for (KanBanProjectData projectData : searchAndOrderEndList) {
                        char ch = projectData.projectName.charAt(0);
                        String firstWord;
                        if (isChinese(ch)) {
                            String[] strings = PinyinHelper.toHanyuPinyinStringArray(projectData.projectName.charAt(0));
                            // 标点符号等没有拼音
                            firstWord = strings != null ? strings[0].substring(0, 1) : projectData.projectName.substring(0, 1);
                        } else {
                            firstWord = projectData.projectName.substring(0, 1);
                        }
                        firstWord = firstWord.toLowerCase(Locale.ROOT);
                        if (null == endMap.get(firstWord)) {
                            endMap.put(firstWord, new ArrayList<KanBanProjectData>());
                        }
                        endMap.get(firstWord).add(projectData);
                    }
                }
                // Keys listed in words are copied into searchList first. A project whose key is
                // anything else, e.g. an unconverted punctuation mark, follows those groups.
                for (String word : words) {
                    // Worked example: projects "北京改造" and "3号楼" with status "003", and "Alpha"
                    // with another status, give first-group keys "b" and "3" and second-group key
                    // "a". Walking words visits "3" before "b", so the result reads 3号楼, 北京改造,
                    // Alpha.
                    if (null != doingMap.get(word)) {
                        for (KanBanProjectData data : doingMap.get(word)) {
                            searchList.add(data);
                        }
                    }
                }
                // Groups whose keys are outside words, such as a full-width punctuation mark,
                // follow in HashMap iteration order, which is not sorted.
                for (Map.Entry<String, List<KanBanProjectData>> entry : doingMap.entrySet()) {
                    if (!Arrays.asList(words).contains(entry.getKey())) {
                        searchList.addAll(entry.getValue());
                    }
                }
                // The second group is appended only after every project of the first, so under
                // name order status "003" projects always come first.
                for (String word : words) {
                    if (null != endMap.get(word)) {
                        for (KanBanProjectData data : endMap.get(word)) {
                            searchList.add(data);
                        }
                    }
                }
                for (Map.Entry<String, List<KanBanProjectData>> entry : endMap.entrySet()) {
                    if (!Arrays.asList(words).contains(entry.getKey())) {
                        searchList.addAll(entry.getValue());
                    }
                }
                break;
        }

        // The status filter runs after search and ordering, so it keeps their order and only drops
        // entries.
        List<KanBanProjectData> showList = new ArrayList<>();
        if(statusList!=null&&statusList.size()!=0)
        {
            for (KanBanProjectData data : searchList) {
                if(statusList.contains(data.projectStatus))
                {
                    showList.add(data);
                }
            }
        }else {
            // With no codes selected, the list from the search step is passed on unchanged.
            showList =searchList;
        }

        projectAdapter.update(showList);
    }

    /**
     * True for the CJK ideograph blocks and also for general punctuation, CJK symbols and
     * punctuation, and half-width and full-width forms. For those punctuation characters the
     * pinyin lookup in orderProject returns null, and the character itself becomes the key.
     */
    public static boolean isChinese(char a) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(a);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does not filter live. Only clearing the box resets searchName and reapplies
        // orderProject; a new search needs a submit.
        if (TextUtils.isEmpty(newText)) {
            searchName = "";
            orderProject();
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView to perform its default submit handling after the
        // list is refreshed.
        searchName = (query == null) ? "" : query;
        orderProject();
        return false;
    }

    /**
     * Loads the project list on a background thread. The list request is made on every call, while
     * the type-image request is repeated only until one attempt has succeeded.
     */
    public void initData() {
        // executeOnExecutor with the thread pool runs this task in parallel with other AsyncTasks
        // instead of queueing it behind them.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... voids) {

                if (!isInitImages) {
                    try {
                        //处理项目类型图片，并更新到本地首选项，只需执行一次，缓存后可不再请求
                        HashMap<String, String> httpParamsTemp = new HashMap<>();
                        // The image request carries the role and current ids added by the helper
                        // and caches the returned typeA to typeD values in user preferences under
                        // keys 1 to 4.
                        putRoleIdAndCurrId(httpParamsTemp);
                        String resultTemp = WebUtil.doGet("module/temp/queryTempProjectTypeImages/v1", httpParamsTemp);

                        if (!TextUtils.isEmpty(resultTemp)) {
                            JSONObject jsonObjectTemp = new JSONObject(resultTemp);

                            // Only response code 1 stores the images and sets isInitImages.
                            // Network, I/O and JSON errors are printed, and the list request below
                            // still runs.
                            int respCode = JsonUtils.getRespCode(jsonObjectTemp, KanBanNextProjectListActivity.this);
                            JSONObject entryTemp = jsonObjectTemp.getJSONObject("entry");
                            entryTemp.getString("respMsg");

                            if (1 == respCode) {
                                JSONObject resultEntryTemp = entryTemp.getJSONObject("result");
                                User.getInstance().setStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_1", "" + JsonUtils.getJsonValue(resultEntryTemp, "typeA", null));
                                User.getInstance().setStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_2", "" + JsonUtils.getJsonValue(resultEntryTemp, "typeB", null));
                                User.getInstance().setStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_3", "" + JsonUtils.getJsonValue(resultEntryTemp, "typeC", null));
                                User.getInstance().setStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_4", "" + JsonUtils.getJsonValue(resultEntryTemp, "typeD", null));
                                isInitImages = true;
                            }
                        }
                    } catch (NetworkErrorException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Map<String, Object> httpParams = new HashMap<>();

                putRoleIdAndCurrIdObject(httpParams);
                httpParams.put("userId", User.getInstance().getUserId());
                httpParams.put("authorityId", authorityId);
                // The list request body holds the role and current ids from the helper, the user
                // id and authorityId. The raw response string is passed on to onPostExecute.
                String result = WebOkHttpApi.doPostJson("groups/subProject/queryAuthorityProjectBoardInfoList/v1", httpParams);

                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                // Runs on the main thread, so projectList and the adapter are changed there.
                super.onPostExecute(s);
                try {
                    // projectList is cleared before parsing. A null response leaves it empty,
                    // and a JSONException partway through keeps the projects already added; the
                    // adapter is updated with projectList in either case.
                    projectList.clear();
                    if (s != null) {
                        JSONObject jsonObject = new JSONObject(s);
                        JSONObject entry = jsonObject.getJSONObject("entry");
                        JSONArray result = entry.getJSONArray("result");
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject project = result.getJSONObject(i);
                            KanBanProjectData projectData = new KanBanProjectData();
                            projectData.projectId = JsonUtils.getJsonValue(project, "projectId", "");
                            projectData.subProjectId = JsonUtils.getJsonValue(project, "subProjectId", "");
                            projectData.subContractorId = JsonUtils.getJsonValue(project, "subContractorId", "");
                            projectData.projectName = JsonUtils.getJsonValue(project, "projectName", "");
                            projectData.projectStatus = JsonUtils.getJsonValue(project, "projectStatus", "");
                            projectData.projectState = JsonUtils.getJsonValue(project, "projectState", "");
                            projectData.attType = JsonUtils.getJsonValue(project, "attType", "");
                            projectData.projectCreateUser = JsonUtils.getJsonValue(project, "projectCreateUser", "");
                            projectData.projectCreateUserPhone = JsonUtils.getJsonValue(project, "projectCreateUserPhone", "");
                            projectList.add(projectData);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The loaded list is shown as it is, without search, order or status filter;
                // onResume has already reset those controls before calling initData.
                projectAdapter.update(projectList);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
