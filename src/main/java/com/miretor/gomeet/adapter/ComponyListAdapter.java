/*
 * Shows company names in a list and colors the part of each name that matches a search term.
 * setDatas swaps the backing list and refreshes the rows at once. setSearchText only stores the
 * term, so it shows on rows drawn after it is set, for example after a following setDatas. getView
 * reuses row views but looks up the TextView on every call.
 */
package com.miretor.gomeet.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miretor.gomeet.R;
import com.miretor.gomeet.domain.CompanyData;
import com.miretor.gomeet.utils.AppResReadUtils;

import java.util.List;

public class ComponyListAdapter extends BaseAdapter {
	private Context context = null;
	private List<CompanyData> datas = null;
	private TextView tv;
    private String searchText;
	public ComponyListAdapter(Context context, List<CompanyData> datas) {
		this.datas = datas;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any data has arrived.
		return this.datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    public void setSearchText(String searchText){
        this.searchText=searchText;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflated with a null root, so the row gets no layout params from the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.list_compony_item,null);
		}
		this.tv = (TextView) convertView.findViewById(R.id.text_compony_list);
        String textResult=((CompanyData)this.getItem(position)).getCompanyName();
        SpannableString spannable = new SpannableString(textResult);
        // lastIndexOf marks only the last match: for the name "abcab" and the term "ab", the start
        // is 3 and the end is 3+2=5, so only the final "ab" is colored; a null term or no match
        // gives -1 and the name stays plain.
        int startSearchText=searchText==null?-1:textResult.lastIndexOf(searchText);
        if(startSearchText>=0){
            int endSearchText=startSearchText+searchText.length();
            spannable.setSpan(new ForegroundColorSpan(AppResReadUtils.getXmlColor(context,R.color.search_text_result_color)),startSearchText,endSearchText,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
		this.tv.setText(spannable);
		return convertView;
	}

	public List<CompanyData> getDatas() {
		return datas;
	}

	public void setDatas(List<CompanyData> datas) {
		// Keeps the given list reference instead of copying it, then refreshes so getCount and
		// getView read the new data.
		this.datas = datas;
        this.notifyDataSetChanged();
	}

}
