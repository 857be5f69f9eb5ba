/*
 * Feeds an expandable list in which each question string is a group, and the strings stored under
 * that same question in the answers map are its children. Every child lookup goes through the
 * question text, so the map needs a list for each question, or getChildrenCount and getChild fail
 * on a null list. Rows are inflated only when no recycled view is offered, and after that only
 * their text is rebound.
 */
package com.obrodex.dukani.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obrodex.dukani.R;
import com.obrodex.dukani.util.FontFunctions;

import java.util.HashMap;
import java.util.List;

/**
 * FAQ rows: each question is a group, its answers (one) the children, looked up by the question
 * text.
 */
public class FAQAdapter extends BaseExpandableListAdapter {

    Context mContext;
    List<String> mQuestions;
    /**
     * Keyed by the exact question string, so two equal questions share one answer list.
     */
    HashMap<String, List<String>> mAnswers;

    public FAQAdapter(Context context, List<String> questions, HashMap<String, List<String>> answers) {
        this.mContext = context;
        this.mQuestions = questions;
        this.mAnswers = answers;
    }

    @Override
    public int getGroupCount() {
        return mQuestions.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Resolves the group's question first, then counts the answers filed under it; a question
        // missing from the map gives a null list here.
        return mAnswers.get(mQuestions.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mQuestions.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return mAnswers.get(mQuestions.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the lists change, so they are declared
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_faq_question, parent, false);
            // The font is applied only when the row is first inflated; a recycled row keeps it, so
            // only the text is set below.
            FontFunctions.getInstance().FontSegoeSemiBold(mContext, (TextView) convertView.findViewById(R.id.tvTitle));
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_faq_answer, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvDescription)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers are for reading only; taps on them are not reported.
        return false;
    }
}
