/*
 * Shows a flat list of project cost rows. Each row has a name, a scope, three payment amounts
 * shown as given, and a percentage that also drives a round progress bar. upData swaps in a new
 * list and refreshes, and getCount treats a null list as empty.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.ReportCostPro;
import com.miretor.gomeet.view.RoundProgressBar;

import java.util.List;

public class ReportCostProEndAdapter extends BaseAdapter {

    private Context context;
    private List<ReportCostPro> list;

    public ReportCostProEndAdapter(Context context, List<ReportCostPro> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Replaces the list reference, not its contents, then calls notifyDataSetChanged so the
     * visible rows rebind from the new data.
     */
    public void upData(List<ReportCostPro> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportCostPro item = (ReportCostPro) getItem(position);
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered; its found views are cached in
        // the holder, stored as the tag.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.layout_reportform_cost_project_item_new, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_proName = (TextView) convertView.findViewById(R.id.tv_projectname);
            viewHolder.tv_needPay = (TextView) convertView.findViewById(R.id.tv_needpay);
            viewHolder.iv_alreadyPay = (TextView) convertView.findViewById(R.id.tv_alreadypay);
            viewHolder.iv_perPay = (TextView) convertView.findViewById(R.id.tv_perpay);
            viewHolder.tv_tobePay = (TextView) convertView.findViewById(R.id.tv_tobepay);
            viewHolder.tv_projectScope = (TextView) convertView.findViewById(R.id.tv_projectScope);
            viewHolder.rp_roundProgressBar = (RoundProgressBar) convertView.findViewById(R.id.roundProgressBar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_proName.setText(item.getProjectName());
        viewHolder.tv_projectScope.setText(item.getProjectScope());
        viewHolder.tv_needPay.setText(item.getNeedPay());
        viewHolder.iv_alreadyPay.setText(item.getAlreadyPay());
        String perPay = item.getPerPay();
        // "--" marks a missing percentage and is shown as it is; any other value gets a "%"
        // suffix.
        viewHolder.iv_perPay.setText("--".equals(perPay) ? perPay : perPay + "%");
        viewHolder.tv_tobePay.setText(item.getToBePay());
        if ("--".equals(perPay)) {
            // A missing percentage leaves the bar empty.
            viewHolder.rp_roundProgressBar.setProgress(0);
        } else {
            // Otherwise perPay must be an integer string, since Integer.parseInt throws on a value
            // such as "12.5". The result is clamped to 0 to 100 for the bar, e.g. 130 shows 100
            // and -5 shows 0, while the text keeps the raw value.
            int progress = Integer.parseInt(perPay);
            if (progress >= 100) {
                viewHolder.rp_roundProgressBar.setProgress(100);
            } else if (progress < 0) {
                viewHolder.rp_roundProgressBar.setProgress(0);
            } else {
                viewHolder.rp_roundProgressBar.setProgress(progress);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        public TextView tv_proName;
        public TextView tv_needPay;
        public TextView iv_alreadyPay;
        public TextView iv_perPay;
        public TextView tv_tobePay;
        public TextView tv_projectScope;
        public RoundProgressBar rp_roundProgressBar;
    }

}
