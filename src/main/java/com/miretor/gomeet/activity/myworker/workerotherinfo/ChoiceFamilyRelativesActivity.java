/*
 * Lists six fixed relation labels and returns the tapped one to the caller. The reply carries the
 * row index as "relationInt" and the label as "relationStr", under result code 2, which
 * AddFamilyRelativesActivty checks before accepting it.
 */
package com.miretor.gomeet.activity.myworker.workerotherinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

/***
 * @fun 选择与工人意的关系
 */
public class ChoiceFamilyRelativesActivity extends BaseActivity {

    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choice_familyrelatives);
        buildTitleBar();
        initView();
        initData();
    }


    private void buildTitleBar() {
        TextView tvTitle = (TextView) findViewById(R.id.center_view);
        tvTitle.setText("选择直属家属关系");

        View rightView = findViewById(R.id.right_view);
        rightView.setVisibility(View.INVISIBLE);
    }

    public void initData() {
    }

    public void initView() {
        listView = (ListView) findViewById(R.id.lv_listview);
        adapter = new ArrayAdapter<String>(this,
                R.layout.list_text_item_defualt);
        setAdapterData();
        listView.setAdapter(adapter);
        setListViewListener();
    }

    /**
     * The insertion order sets the index each label returns: row 0 is 父亲 and row 5 is 女儿.
     * Inserting or reordering rows changes the relation value the caller sends.
     */
    private void setAdapterData() {
        adapter.add("父亲");
        adapter.add("母亲");
        adapter.add("丈夫");
        adapter.add("妻子");
        adapter.add("儿子");
        adapter.add("女儿");
    }

    private void setListViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                // position is the zero-based row; e.g. tapping 妻子 returns 3.
                intent.putExtra("relationInt", position);
                intent.putExtra("relationStr", adapter.getItem(position));
                // Uses result code 2 rather than RESULT_OK, because the caller matches on this
                // exact value.
                setResult(2, intent);
                finish();
            }
        });
    }


}
