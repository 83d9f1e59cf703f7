/*
 * Binds a list of AttachmentData to rows that show each attachment's name. Tapping a row opens
 * ContractWebViewActivity with that attachment's URL and contract id. The owning activity passes
 * its own list at construction and later calls upData to swap in a list and redraw every row. The
 * context given to the constructor is the one used to start the web view.
 */
package com.miretor.gomeet.activity.contract;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miretor.gomeet.R;

import java.util.List;

class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyHolder>{

  public Context context;
  public List<AttachmentData> list;

  public AttachmentAdapter(Context context, List<AttachmentData> list) {
    this.context = context;
    this.list = list;
  }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_list_item,parent,false);
      MyHolder myHolder = new MyHolder(view);
      return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
      holder.attachmentName.setText(list.get(position).enclosureName);
      holder.item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, ContractWebViewActivity.class);
          // Appending "" turns a null enclosureUrl into the text "null", so the extra is never a
          // null value.
          String url = list.get(position).enclosureUrl + "";
          intent.putExtra(ContractWebViewActivity.URL_KEY, url);
          intent.putExtra(ContractWebViewActivity.TITLE_KEY, "附件");
          // The remaining extras are fixed: subcontractor, status, name and id number go out
          // empty, and type is "6".
          intent.putExtra("isNeedTitle", false);
          intent.putExtra("contractId", list.get(position).contractId);
          intent.putExtra("subcontractorId", "");
          intent.putExtra("contractStatus", "");
          intent.putExtra("name", "");
          intent.putExtra("idNumber", "");
          intent.putExtra("type", "6");
          context.startActivity(intent);
        }
      });
    }

    @Override
    public int getItemCount() {
      return list.size();
    }

  class MyHolder extends RecyclerView.ViewHolder {
    LinearLayout item;
    TextView attachmentName;
    public MyHolder(View itemView) {
      super(itemView);
      item = itemView.findViewById(R.id.item);
      attachmentName = itemView.findViewById(R.id.attachmentName);
    }
  }

  /**
   * 数据刷新 把整个集合传递过来
   *
   * @param list
   */
  public void upData(List<AttachmentData> list) {
    // The reference replaces the old one rather than being copied, so the caller's later edits to
    // it appear after the next notify.
    this.list = list;
    notifyDataSetChanged();
  }

}
