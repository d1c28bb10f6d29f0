/*
 * Binds a list of ChildTodayMasterWordsAndPhrasesItem entries to RecyclerView rows. Each row shows
 * the item's value as a title, its definition, and its star count as a RatingBar rating.
 * onCreateViewHolder inflates one row layout per holder. onBindViewHolder runs the base class
 * binding first, then reads dataList at the bound position.
 */
package cn.alvodex.android.parent.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.alvodex.android.parent.R
import cn.alvodex.android.parent.common.BaseRecyclerViewAdapter
import cn.alvodex.android.parent.model.ChildTodayMasterWordsAndPhrasesItem

/**
 * 孩子今日重点掌握单词短语
 */
class ChildWordAndPhraseAdapter(context: Context) : BaseRecyclerViewAdapter<ChildTodayMasterWordsAndPhrasesItem, ChildWordAndPhraseAdapter.ViewHolder>(context) {

    /**
     * Holds no view references, so every bind looks up each child view on itemView again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_child_word_phrase_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.findViewById<TextView>(R.id.title).text = dataList[position].value
        holder.itemView.findViewById<TextView>(R.id.definition).text = dataList[position].definition
        holder.itemView.findViewById<RatingBar>(R.id.ratingBar).rating = dataList[position].star!!.toFloat()

    }
}
