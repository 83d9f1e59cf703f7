/*
 * Shows a list of strings passed in by the caller and returns the tapped one under the "data"
 * extra with result code 102. The title, the list and the name used in the prompt all come from
 * the launching intent. If the tapped item is the last one and reads "其他", an edit dialog asks for
 * free text instead, and only non-empty input is returned; empty input leaves the screen open. The
 * left title button closes the screen without setting a result.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;
import com.miretor.gomeet.dialog.DialogUtils;
import com.miretor.gomeet.dialog.EditDialogListener;

import java.util.List;

public class ChooseIndustryActivity extends BaseActivity {
    public Adapter adapter;
    public RecyclerView recyclerView;
    public List<String> list;
    public String type;
    public String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_industry);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.center_view)).setText(getIntent().getStringExtra("title"));
        list= (List<String>) getIntent().getSerializableExtra("list");
        type=getIntent().getStringExtra("type");
        name=getIntent().getStringExtra("name");
        recyclerView=(RecyclerView) findViewById(R.id.item_recyclerview);
        adapter=new Adapter(this,list);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(new Adapter.OnItemClick() {
            @Override
            public void OnItemClick(View v, final int position) {
                // Both conditions must hold for the free-text path; "其他" anywhere but the last
                // position is returned as an ordinary choice.
                if(position+1==list.size()&&list.get(position).equals("其他")){
                    DialogUtils.showEditDialog(ChooseIndustryActivity.this, "请填写" + name, "确定",new EditDialogListener() {
                        @Override
                        public void doDialogClick(String inputContent) {
                            // Empty input returns nothing and keeps the list on screen, so the
                            // user can pick again.
                            if(!TextUtils.isEmpty(inputContent)){
                                Intent intent=new Intent();
                                intent.putExtra("data",inputContent);
                                setResult(102,intent);
                                finish();
                            }
                        }
                    });
                }else{
                    Intent intent=new Intent();
                    intent.putExtra("data",list.get(position));
                    setResult(102,intent);
                    finish();
                }
            }
        });
    }
}
