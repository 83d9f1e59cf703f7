/*
 * Shows a title and a list of strings passed in by the caller, and returns the picked entry. The
 * caller supplies a "title" extra and a serializable "list" extra. A tap on an item finishes the
 * screen with result code 3, carrying the position, the chosen string and the whole list back.
 */
package com.miretor.gomeet.activity.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ChooseItemActivity extends BaseActivity {

  RecyclerView recyclerView;

  Adapter adapter;

  List<String> list;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_one_day_in_month);
    findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    TextView titleView = findViewById(R.id.center_view);
    Intent intent = getIntent();
    String title = intent.getStringExtra("title");
    titleView.setText(title);

    // The list must arrive as a Serializable List<String>. The cast is unchecked, and a missing
    // extra leaves the list null before the adapter receives it.
    list = (List<String>) intent.getSerializableExtra("list");

    recyclerView = findViewById(R.id.item_recyclerview);
    adapter = new Adapter(this,list);
    LinearLayoutManager layout = new LinearLayoutManager(this);
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layout);
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClick(new Adapter.OnItemClick() {
      @Override
      public void OnItemClick(View v, int position) {
        Intent intent2 = new Intent();
        intent2.putExtra("result",position);
        intent2.putExtra("resultName",list.get(position));
        // The full list is echoed back alongside the pick.
        intent2.putExtra("list", (Serializable) list);
        setResult(3,intent2);
        finish();
      }
    });

  }



}
