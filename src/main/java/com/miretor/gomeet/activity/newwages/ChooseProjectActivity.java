/*
 * Lets the user pick one project from a list passed in the Intent under "list" and shows the
 * "title" extra as the header. Tapping a row returns that project's projectId and projectName with
 * result code 102 and closes the screen. The back view closes without setting a result.
 */
package com.miretor.gomeet.activity.newwages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

public class ChooseProjectActivity extends AppCompatActivity {

    List<ProjectDataModel> list;

    RecyclerView recyclerView;

    Adapter adapter;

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

        ((TextView) findViewById(R.id.center_view)).setText(getIntent().getStringExtra("title"));

        // The extra must be present, because the adapter and the click handler both index into
        // this list.
        list = (List<ProjectDataModel>) getIntent().getSerializableExtra("list");

        recyclerView = findViewById(R.id.item_recyclerview);

        adapter = new Adapter(this,list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClick(new Adapter.OnItemClick() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.putExtra("projectId",list.get(position).projectId);
                intent.putExtra("projectName",list.get(position).projectName);
                // Result code 102 carries the chosen project back; leaving through the back view
                // sets no result.
                setResult(102,intent);

                finish();
            }
        });
    }


}
