/*
 * List adapter for the float log's checklist: one row per entry in floatLog.checklistItems, each
 * titled with its CaseNo and coloured by the matching checkedItems flag. For example, position 0
 * is shown as CaseNo:1 and turns green when checkedItems[0] is true.
 */
package com.dralevex.sdk.debug;

import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class FloatLogAdapter extends BaseAdapter {
    /**
     * The view most recently built by getView, which getItem returns for every position.
     */
    TextView textView;
    final DebugFloatLog floatLog;

    FloatLogAdapter(DebugFloatLog floatLog) {
        this.floatLog = floatLog;
    }

    @Override
    public int getCount() {
        return this.floatLog.checklistItems.length;
    }

    @Override
    public Object getItem(int position) {
        return this.textView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, otherwise creates a new TextView on the float
        // log's activity.
        this.textView = convertView == null ? new TextView(this.floatLog.activity) : (TextView)convertView;
        // The grey default is set on every call, so a recycled row that was green does not stay
        // green.
        this.textView.setTextColor(Color.parseColor("#434343"));
        // The CaseNo is one-based: position 4 reads CaseNo:5.
        this.textView.setText(Html.fromHtml("<b><font color=\"#ffffff\">CaseNo:" + (position + 1) + "</b></font><br>\t\t\t\t\u2714\t " + this.floatLog.checklistItems[position]));
        this.textView.setTextSize(16.0f);
        this.textView.setGravity(Gravity.LEFT);
        // Requires checkedItems to be at least as long as checklistItems, since getCount sizes the
        // list by the latter.
        if (this.floatLog.checkedItems[position]) {
            this.textView.setTextColor(Color.GREEN);
        }
        return this.textView;
    }
}
