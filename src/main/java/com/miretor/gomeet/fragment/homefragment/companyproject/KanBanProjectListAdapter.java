/*
 * Shows a list of KanBanProjectData rows in a RecyclerView, one kan_ban_project_list_item row per
 * entry. MyHolder looks up a row's child views once, when onCreateViewHolder inflates it.
 * onBindViewHolder fills those views with the category image, project name, number, status label
 * and contact, then sets a tap handler that opens MoreSubActivity for that project. Category image
 * URLs and the company id sent on a tap both come from the User singleton.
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
import com.miretor.gomeet.domain.User;
import com.miretor.gomeet.utils.ImageUtils;

import java.util.List;

/**
 * The list must be non-null before the first layout, because getItemCount calls size on it
 * directly.
 */
class KanBanProjectListAdapter extends RecyclerView.Adapter<KanBanProjectListAdapter.MyHolder> {
    Context context;
    List<KanBanProjectData> list;

    public KanBanProjectListAdapter(Context context, List<KanBanProjectData> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Keeps the passed list itself, not a copy, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void update(List<KanBanProjectData> items) {
        list=items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kan_ban_project_list_item,parent,false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
         KanBanProjectData item = list.get(position);

        // Hidden on every bind, so no row in this list shows ifEnd, even on a recycled holder.
        holder.ifEnd.setVisibility(View.GONE);

        //分类
        if (item.attType.equals("1")) {
            // attType must be non-null because equals is called on it. Each of the four codes
            // loads a URL read from the user prefs under its own key, with a bundled drawable as
            // fallback. Any other code sets no image, so a recycled holder keeps the image it last
            // showed.
            ImageUtils.setViewImage(context, User.getInstance().getStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_1"),holder.iv_projecImage,R.drawable.projects_attanttype_img_1);

        } else if (item.attType.equals("2")) {
            ImageUtils.setViewImage(context, User.getInstance().getStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_2"),holder.iv_projecImage,R.drawable.projects_attanttype_img_2);

        } else if (item.attType.equals("3")) {
            ImageUtils.setViewImage(context, User.getInstance().getStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_3"),holder.iv_projecImage,R.drawable.projects_attanttype_img_3);

        } else if (item.attType.equals("4")) {
            ImageUtils.setViewImage(context, User.getInstance().getStringValue("PREF_PROJECTS_ATTANTTYPE_IMG_4"),holder.iv_projecImage,R.drawable.projects_attanttype_img_4);

        }


        //项目名称
        holder.tv_projectname.setText(item.projectName);

        //项目编号
        holder.projectNumber.setText(TextUtils.isEmpty(item.projectNo) ? "" : item.projectNo);

        //项目状态
        switch (item.projectStatus) {
            // A String switch needs a non-null projectStatus. Only these four codes get their own
            // label, and every other code, including an empty string, falls to the default label.
            case "001":
                holder.projectStatus.setText("筹备中");
                break;
            case "003":
                holder.projectStatus.setText("在建中");
                break;
            case "004":
                holder.projectStatus.setText("已完工");
                break;
            case "005":
                holder.projectStatus.setText("已停工");
                break;
            default:
                holder.projectStatus.setText("其他");
        }

        //项目负责人
        holder.projectCreate.setText(item.projectCreateUser);

        //项目负责人电话
        holder.projectCreatePhone.setText(item.projectCreateUserPhone);

        //项目点击条目
        holder.projectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is the row bound in this call. A recycled holder gets a new listener on
                // each bind, so a tap opens the row currently shown.
                Intent intent = new Intent(context, MoreSubActivity.class);
                String roleId = User.getInstance().getRoleId();
                // getRoleId must not return null here. Roles "7" and "9" send
                // getSubcontractoridOfChild as companyId, and every other role sends
                // getSubcontractorid.
                intent.putExtra("companyId", (!roleId.equals("7") && !roleId.equals("9")) ? User.getInstance().getSubcontractorid() : User.getInstance().getSubcontractoridOfChild());
                intent.putExtra("projectId",item.projectId);
                intent.putExtra("tpye",0);
                intent.putExtra("projectId",item.projectId);
                intent.putExtra("projectName",item.projectName);
                intent.putExtra("projectState",item.projectState);
                intent.putExtra("attType",item.attType);

                context.startActivity(intent);
            }
        });
    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder{

        ImageView iv_projecImage;
        TextView tv_projectname;

        TextView projectNumber;

        TextView  projectStatus;
        TextView projectCreate;
        TextView projectCreatePhone;
        LinearLayout projectItem;
        LinearLayout ifEnd;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            iv_projecImage = itemView.findViewById(R.id.iv_projecImage);
            tv_projectname = itemView.findViewById(R.id.tv_projectname);

            projectNumber=itemView.findViewById(R.id.projectNumber);

            projectStatus=itemView.findViewById(R.id.projectStatus);

            projectCreate=itemView.findViewById(R.id.projectCreate);
            projectCreatePhone=itemView.findViewById(R.id.projectCreatePhone);

            projectItem=itemView.findViewById(R.id.projectItem);
            ifEnd=itemView.findViewById(R.id.ifEnd);

        }
    }
}
