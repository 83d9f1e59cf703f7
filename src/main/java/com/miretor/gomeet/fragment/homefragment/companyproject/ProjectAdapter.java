/*
 * Shows SubProjectData rows in a RecyclerView, each inflated from project_list_item and held by a
 * MyHolder that caches its child views. onBindViewHolder fills in the category image, project
 * name, attendance count, parent-contractor name, child-contractor count, contract name and scope,
 * then sets a tap handler. Where a tap leads depends on the row. A row with a subcontractor id
 * opens ProjectDetailActivity for that sub-project. A row without one opens MoreSubActivity, with
 * a company id chosen by the user's role. update swaps in a new list and redraws all rows.
 */
package com.miretor.gomeet.fragment.homefragment.companyproject;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.apply.moresubproject.MoreSubActivity;
import com.miretor.gomeet.activity.myproject.ProjectDetailActivity;
import com.miretor.gomeet.domain.SubProjectData;
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.ImageUtils;

import java.util.List;

/**
 * The list must be non-null before the first layout, because getItemCount calls size on it without
 * a check.
 */
class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.MyHolder> {
    Context context;
    List<SubProjectData> list;

    public ProjectAdapter(Context context, List<SubProjectData> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Stores the given list reference as is, then notifyDataSetChanged rebinds every visible row
     * at once rather than animating single changes.
     */
    public void update(List<SubProjectData> items) {
        list=items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_list_item,parent,false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
         SubProjectData item = list.get(position);
        // Reset on every bind, so ifEnd never shows in this list, even when a holder is recycled
        // from another position.
        holder.ifEnd.setVisibility(View.GONE);

        //分类
        if (item.attType.equals("1")) {
            // attType must be non-null since equals is called on it. Codes "1" to "4" each load a
            // URL from the user prefs under a matching key, falling back to a bundled drawable.
            // Any other code sets no image, leaving whatever image the recycled holder last had.
            ImageUtils.setViewImage(context, User.getInstance().getStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_1"),holder.iv_projecImage,R.drawable.projects_attanttype_img_1);

        } else if (item.attType.equals("2")) {
            ImageUtils.setViewImage(context, User.getInstance().getStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_2"),holder.iv_projecImage,R.drawable.projects_attanttype_img_2);

        } else if (item.attType.equals("3")) {
            ImageUtils.setViewImage(context, User.getInstance().getStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_3"),holder.iv_projecImage,R.drawable.projects_attanttype_img_3);

        } else if (item.attType.equals("4")) {
            ImageUtils.setViewImage(context, User.getInstance().getStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_4"),holder.iv_projecImage,R.drawable.projects_attanttype_img_4);

        }

        //项目名称
        holder.tv_projectname.setText(item.getProjectName());
        //项目出勤人数
        holder.tv_parcontractor.setText(String.valueOf(item.getNumberOfWorkersPresent()));
        //上级承包商
        holder.tv_upData.setText((item.getParContractName() != null && !item.getParContractName().equals("")) ? item.getParContractName() : "无");
        //下级承包商人数
        holder.tv_downData.setText(item.getSubcontractorNumber()+"人");
        //合同名称
        holder.tv_contractorName.setText(item.getContractName());
        //合同承包范围
        holder.tv_companyName.setText(item.getProjectScope());

        holder.projectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so both go to MoreSubActivity. Any
                // non-empty subcontractor id opens the detail page and passes that id with the
                // sub-project id.
                if(!TextUtils.isEmpty(item.getSubcontractorId())){
                        Intent intent = new Intent(context, ProjectDetailActivity.class);
                        intent.putExtra("subProjectId", item.getSubProjectId());
                        intent.putExtra("projectId", item.getProjectId());
                        intent.putExtra("projectName", item.getProjectName());
                        intent.putExtra("undertakeMonitor", item.getUndertakeMonitor());
                        intent.putExtra("projectState", item.getProjectState());
                        intent.putExtra("attType", item.attType);
                        intent.putExtra("subcontractorId", item.getSubcontractorId());
                        context.startActivity(intent);

                }else{

                    Intent intent = new Intent(context, MoreSubActivity.class);
                    String roleId = User.getInstance().getRoleId();
                    // getRoleId must not return null. Roles "7" and "9" send
                    // getSubcontractoridOfChild as companyId, and every other role sends
                    // getSubcontractorid.
                    intent.putExtra("companyId", (!roleId.equals("7") && !roleId.equals("9")) ? User.getInstance().getSubcontractorid() : User.getInstance().getSubcontractoridOfChild());
                    intent.putExtra("projectId",item.getProjectId());
                    // This branch passes the sub-project state and the tpye extra. Unlike the
                    // detail branch, it sends no subProjectId or subcontractorId.
                    intent.putExtra("subProjectStatus",item.getSubProjectState());
                    intent.putExtra("tpye",0);

                    intent.putExtra("projectId",item.getProjectId());
                    intent.putExtra("projectName",item.getProjectName());
                    intent.putExtra("undertakeMonitor",item.getUndertakeMonitor());
                    intent.putExtra("projectState",item.getProjectState());
                    intent.putExtra("attType",item.attType);

                    context.startActivity(intent);
                }
            }
        });
    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once when the row is created, so binding reuses these references
     * instead of searching the view tree again.
     */
    class MyHolder extends RecyclerView.ViewHolder{

        ImageView iv_projecImage;
        TextView tv_projectname;

        TextView tv_parcontractor;
        TextView tv_upData;
        TextView tv_downData;
        TextView tv_contractorName;
        TextView tv_companyName;
        LinearLayout projectItem;
        LinearLayout ifEnd;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iv_projecImage = itemView.findViewById(R.id.iv_projecImage);
            tv_projectname = itemView.findViewById(R.id.tv_projectname);

            tv_parcontractor = itemView.findViewById(R.id.tv_parcontractor);
            tv_upData = itemView.findViewById(R.id.tv_upData);
            tv_downData = itemView.findViewById(R.id.tv_downData);
            tv_contractorName = itemView.findViewById(R.id.tv_contractorName);
            tv_companyName = itemView.findViewById(R.id.tv_companyName);
            projectItem=itemView.findViewById(R.id.projectItem);
            ifEnd=itemView.findViewById(R.id.ifEnd);

        }
    }
}
