/*
 * Shows a list of companies received in the "list" extra, lets the user add and remove entries,
 * and returns the edited list to the caller. The right title button opens AddBelongCompanyActivity
 * with request code 102. Companies it sends back are appended unless their id is already present.
 * Tapping a row's image removes the company with that id. The activity's list field is the same
 * list object the adapter holds, so merges and removals both change the list that the sure button
 * returns with result code 102.
 */
package com.miretor.gomeet.activity.myproject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BelongCompanyActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public BelogCompanyAdapter adapter;
    public List<companyDataModel> list=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_company);
        findViewById(R.id.right_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BelongCompanyActivity.this,AddBelongCompanyActivity.class);
                intent.putExtra("getData",true);
                startActivityForResult(intent,102);
            }
        });
        // Replaces the empty list created at the field with the caller's list; from here on the
        // adapter, the merge and the returned result all use this one reference.
        list= (List<companyDataModel>) getIntent().getSerializableExtra("list");
        recyclerView= (RecyclerView) findViewById(R.id.company_recyclerview);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter=new BelogCompanyAdapter(this,list);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // The list is cast to Serializable so it fits in the extra; the caller reads it
                // back under the same "list" key with result code 102.
                intent.putExtra("list",(Serializable) list);
                setResult(102,intent);
                finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent carries no companies, so nothing is merged and the adapter is not
        // refreshed.
        if(data==null){
            return;
        }
        // Both codes must be 102: the request code this screen used when opening the add screen,
        // and the result code the add screen sets.
        if(resultCode==102&&requestCode==102){
            List<companyDataModel> list1= (List<companyDataModel>) data.getSerializableExtra("list");
            if(list1!=null){
                // Existing ids are collected first so the merge keeps the current order and
                // appends only new ids; e.g. current ids [a, b] with returned ids [b, c] leave the
                // list as [a, b, c].
                List<String> ids=new ArrayList<>();
                for (companyDataModel model:list
                     ) {
                    ids.add(model.id);
                }
                for (companyDataModel model:list1
                     ) {
                    if(!ids.contains(model.id)){
                        list.add(model);
                    }
                }
            }
            // The refresh runs even when the returned list was null, because only the merge above
            // is guarded.
            adapter.upData(list);
        }
    }

    class BelogCompanyAdapter extends RecyclerView.Adapter<BelogCompanyAdapter.MyHolder>{
        Context context;
        List<companyDataModel> adapterList;

        BelogCompanyAdapter(Context context, List<companyDataModel> adapterList) {
            this.context = context;
            this.adapterList = adapterList;
        }

        /**
         * Swaps in a list and redraws every row; in this class it is always passed the activity's
         * own list.
         */
        void upData(List<companyDataModel> adapterList){
            this.adapterList=adapterList;
            notifyDataSetChanged();
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.belog_company_item, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.company_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the tapped company by id in the activity's list instead of removing
                    // by position, removes only the first match, then redraws all rows.
                    for (int i=0;i<list.size();i++){
                        if(adapterList.get(position).id.equals(list.get(i).id)){
                            list.remove(i);
                            adapter.upData(list);
                            break;
                        }
                    }
                }
            });
            holder.company_name.setText(adapterList.get(position).name);
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            ImageView company_image;
            TextView company_name;

            public MyHolder(View itemView) {
                super(itemView);
                company_image= (ImageView) itemView.findViewById(R.id.company_image);
                company_name=(TextView) itemView.findViewById(R.id.company_name);
            }
        }
    }
}
