/*
 * Lists activity summaries with a month heading, a date or time label, a title and a points line
 * per row. The constructor fixes today's and yesterday's yyyy-MM-dd strings and a calendar at the
 * start of today. setMonthTime compares each row's start date with these and with the previous
 * row's start date. A month heading shows on the first row and wherever the month changes from the
 * row above; between rows of one month a divider line shows instead.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.UnionSummarizeBean;
import com.belvabex.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UnionSummarizeAdapter extends BaseAdapter {
    Context context;
    List<UnionSummarizeBean> resultList;
    private String today;
    private String yesterday; 
    SimpleDateFormat sdf;
    Calendar calToday;
    public UnionSummarizeAdapter(Context context, List<UnionSummarizeBean> resultList) {
        this.context = context;
        this.resultList = resultList;
        // today and yesterday are computed once here, so the labels keep the day the adapter was
        // built even if the list stays open past midnight.
        sdf = new SimpleDateFormat("yyyy-MM-dd");  
        today = sdf.format(new Date());
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,   -1); 
        yesterday = sdf.format(c.getTime()); 
        calToday = Calendar.getInstance();  
        try {
        	// Parsing the formatted date back gives calToday at the start of today; only its year
        	// and month are compared later.
        	calToday.setTime(sdf.parse(today));  
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int i) {
        return resultList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // setMonthTime throws on a date string it cannot parse; this catch prints the error and
        // returns the row as far as it was filled, so one bad row does not break the list.
        try {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.union_summarize_list_item, null);
                holder = new ViewHolder();
                holder.union_month = (TextView) convertView.findViewById(R.id.union_month);
                holder.union_time = (TextView) convertView.findViewById(R.id.union_time);
                holder.union_title = (TextView) convertView.findViewById(R.id.union_title);
                holder.union_score = (TextView) convertView.findViewById(R.id.union_score);
                holder.union_divider_line = convertView.findViewById(R.id.union_divider_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UnionSummarizeBean bean = resultList.get(position);
            if (bean != null) {
            	setMonthTime(bean, holder.union_month,holder.union_time,position, holder.union_divider_line);
            	holder.union_title.setText(StringUtils.newString(bean.getTopicTitle()));
            	// Fills a fixed template with workpoints, then score, e.g. 5 and 10 give "5工分
            	// 获得10积分".
            	holder.union_score.setText(String.format("%s工分  获得%s积分", StringUtils.newString(bean.getWorkpoints() ), StringUtils.newString(bean.getScore())));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return convertView;
    }
    
    class ViewHolder {
        TextView union_month ;//月份
        TextView union_time ;//时间段
        TextView union_title ;//标题
        TextView union_score ;//分数
        View union_divider_line;//分割线
    }
    /**
     * 赋值月份、时间段
     */
    void setMonthTime(UnionSummarizeBean bean, TextView monthView, TextView timeView, int position, View dividerLine) throws Exception {
    	// Without a start time neither the month heading nor the time label is changed, so a
    	// recycled row keeps its previous values there.
    	if(TextUtils.isEmpty(bean.getStartTime())) return;
    	
    	// Parsing and reformatting keeps only the leading date of the start time, e.g. "yyyy-MM-dd
    	// HH:mm" becomes "yyyy-MM-dd"; a start time that does not begin with a date throws.
    	String curTime = sdf.format(sdf.parse(bean.getStartTime()));
    	String curEndTime = TextUtils.isEmpty(bean.getEndTime()) ? "" : sdf.format(sdf.parse(bean.getEndTime()));
		// Because curTime holds no space, this split gives the whole date; the time of day is
		// taken from the raw start time.
		String date = curTime.split(" ")[0];
		Calendar selectedDate = Calendar.getInstance();  
		selectedDate.setTime(sdf.parse(curTime.split(" ")[0]));
		if (position == 0) {
			monthView.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.GONE);
			// Same year and month as today reads 本月; the same year alone shows the month number;
			// any other year adds the year in front.
			if(selectedDate.get(Calendar.YEAR) == calToday.get(Calendar.YEAR) && selectedDate.get(Calendar.MONTH) == calToday.get(Calendar.MONTH)){
        		monthView.setText("本月");
        	}else if(selectedDate.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)){
        		// Calendar months start at 0, and the addition runs before the string is joined,
        		// so month index 2 shows "3月".
        		monthView.setText(selectedDate.get(Calendar.MONTH)+1+"月");
        	}else {
        		monthView.setText(selectedDate.get(Calendar.YEAR)+"年"+(selectedDate.get(Calendar.MONTH)+1) + "月");
        	}
		} else {
			int beforPosition = position - 1;
			if (beforPosition >= 0) {
				String beforTime = resultList.get(beforPosition).getStartTime();
				String beforDate = beforTime.split(" ")[0];
				// 跟前面item相比月份相同
				if (beforDate.substring(0, 7).equals(date.substring(0, 7))) {
					monthView.setVisibility(View.GONE);
					dividerLine.setVisibility(View.VISIBLE);

				} else {
					// 显示月份
					monthView.setVisibility(View.VISIBLE);
					dividerLine.setVisibility(View.GONE);
					if(selectedDate.get(Calendar.YEAR) == calToday.get(Calendar.YEAR) && selectedDate.get(Calendar.MONTH) == calToday.get(Calendar.MONTH)){
		        		monthView.setText("本月");
		        	}else if(selectedDate.get(Calendar.YEAR) == calToday.get(Calendar.YEAR)){
		        		monthView.setText(selectedDate.get(Calendar.MONTH)+1+"月");
		        	}else {
		        		monthView.setText(selectedDate.get(Calendar.YEAR)+"年"+(selectedDate.get(Calendar.MONTH)+1) + "月");
		        	}
				}
			} else {
				monthView.setVisibility(View.GONE);
				dividerLine.setVisibility(View.VISIBLE);
			}

		}
		// Rows from today or yesterday show a word plus the clock time after the first space;
		// other rows show the raw start and end strings joined with no separator.
		if (today.equals(date)) {
			timeView.setText("今天" + timeOfDay(bean.getStartTime()));
		} else if (yesterday.equals(date)) {
			timeView.setText("昨天" + timeOfDay(bean.getStartTime()));
		} else {
			timeView.setText(StringUtils.newString(bean.getStartTime()) + (TextUtils.isEmpty(bean.getEndTime()) ? "" : bean.getEndTime()));
		}
	}
    /**
	 * 获取指定日期是星期几
	 * @param date    参数格式为yyyy-MM-dd
	 */
	public  String getWeekOfDate(String date) throws Exception {
		String[] weekDaysName = {"周日","周一","周二","周三","周四","周五","周六"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));

		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
		// array directly, e.g. Monday gives 1 and 周一.
		int intWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (intWeek < 0) {
			intWeek = 0;
		}
		return weekDaysName[intWeek];
	}

	private String timeOfDay(String dateTime) {
		// Returns the text after the first space, e.g. "yyyy-MM-dd HH:mm" gives "HH:mm", or an
		// empty string when there is no space.
		int space = dateTime.indexOf(' ');
		return space < 0 ? "" : dateTime.substring(space + 1);
	}
}
