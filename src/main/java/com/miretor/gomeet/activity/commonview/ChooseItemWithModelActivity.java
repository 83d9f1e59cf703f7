/*
 * Shows a titled vertical list of PairModel entries supplied by the caller and returns the tapped
 * entry as the activity result. The caller passes the title under "title" and a serializable
 * List<PairModel> under "list". Tapping a row puts that entry's name, value and value2 into the
 * result Intent under "name", "code" and "code2", sets result code 3 and finishes. The left view
 * closes the screen without setting a result.
 */
package com.miretor.gomeet.activity.commonview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.util.List;

public class ChooseItemWithModelActivity extends BaseActivity {

    RecyclerView recyclerView;
    Adapter adapter;
    List<PairModel> list;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_one_day_in_month);
        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView textView = findViewById(R.id.center_view);
        textView.setText(getIntent().getStringExtra("title"));

        // The list is kept in a field so the click handler can index it by adapter position, and
        // it is the same instance given to the adapter, so positions line up.
        list = (List<PairModel>) getIntent().getSerializableExtra("list");

        recyclerView = findViewById(R.id.item_recyclerview);

        adapter = new Adapter(this, list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClick((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("name", list.get(position).name);
            intent.putExtra("code", list.get(position).value);
            intent.putExtra("code2", list.get(position).value2);
            // Callers must check for result code 3 rather than RESULT_OK to pick up the three
            // extras.
            setResult(3, intent);
            finish();
        });
    }
}
