package com.miretor.gomeet.activity.group.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//多选界面
public class MultipleChoiceActivity extends BaseActivity {

    RecyclerView recyclerView;

    List<String> list;

    List<String> idList;

    Adapter adapter;

    boolean needId=false;

    /**
     * Holds the checked values. onCreate replaces it with the caller's "returnList" extra, so
     * items the caller passes start checked.
     */
    List<String> returnList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_choice);

        findViewById(R.id.left_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView centerTV = findViewById(R.id.center_view);
        centerTV.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The whole current selection is returned under "list" with result code 102.
                // Callers must test for that code.
                intent.putExtra("list",(Serializable) returnList);
                setResult(102,intent);
                finish();
            }
        });

        list=(List<String>)getIntent().getSerializableExtra("list");
        // The caller must supply this extra, because taps add to it and remove from it directly.
        returnList=(List<String>)getIntent().getSerializableExtra("returnList");

        // With needId, a selection stores the "id" entry at the same index instead of the shown
        // text. So "id" must line up with "list" by index and be at least as long.
        needId = getIntent().getBooleanExtra("needId",false);
        if (needId){
            idList=getIntent().getStringArrayListExtra("id");
        }

        recyclerView=findViewById(R.id.item_recyclerview);
        // This is the nested Adapter below, not the package-level one. It reads list, idList and
        // returnList from this activity.
        adapter=new Adapter();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    class Adapter extends RecyclerView.Adapter<Adapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_choose_item, parent, false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

            holder.textView.setText(list.get(position));
            // Rows are recycled, so every bind resets the check state from returnList instead of
            // keeping the previous row's state.
            if (returnList.contains(needId?idList.get(position):list.get(position))){
                holder.check.setChecked(true);
            } else {
                holder.check.setChecked(false);
            }
            // Tapping the text updates returnList and the box together, which keeps them in step.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (returnList.contains(needId?idList.get(position):list.get(position))){
                        // remove(Object) drops only the first equal entry, so equal values in the
                        // list share one selection state.
                        returnList.remove(needId?idList.get(position):list.get(position));
                        holder.check.setChecked(false);
                    } else if(!returnList.contains(needId?idList.get(position):list.get(position))){
                        returnList.add(needId?idList.get(position):list.get(position));
                        holder.check.setChecked(true);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder{

            TextView textView;
            CheckBox check;

            public MyHolder(@NonNull View itemView) {
                super(itemView);

                textView=itemView.findViewById(R.id.item_name);
                check=itemView.findViewById(R.id.check);
            }
        }
    }

}
